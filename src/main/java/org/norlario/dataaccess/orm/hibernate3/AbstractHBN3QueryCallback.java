/*
 * Holds an HQL statement and an optional sort order for a paged Hibernate query, leaving
 * subclasses to bind query parameters and post-process the fetched rows. The count statement is
 * either the one set explicitly or is derived on request from the main statement. The two- and
 * three-argument constructors build the order from a property name through the inner class, and
 * the setter can replace it later.
 */
package org.norlario.dataaccess.orm.hibernate3;

import java.util.List;
import java.util.regex.Matcher;

import org.norlario.core.Globals;
import org.norlario.core.PaginationException;
import org.norlario.core.QueryOrder;
import org.hibernate.Query;

public abstract class AbstractHBN3QueryCallback
    implements HBN3QueryCallback
{

    private String queryStmt;

    private String countRowsStmt;

    /**
     * Stays null when the one-argument constructor is used and no order is set later.
     */
    private QueryOrder order;

    public AbstractHBN3QueryCallback(String queryStmt)
    {
        this.queryStmt = queryStmt;
    }

    public AbstractHBN3QueryCallback(String queryStmt, String orderBy)
    {
        this.queryStmt = queryStmt;
        this.order = new QueryOrderImp(orderBy);
    }

    public AbstractHBN3QueryCallback(String queryStmt, String orderBy,
        boolean ascending)
    {
        this.queryStmt = queryStmt;
        this.order = new QueryOrderImp(orderBy, ascending);
    }

    public void setCountRecordsQueryStatement(String countRowsStmt)
    {
        this.countRowsStmt = countRowsStmt;
    }

    public abstract void setValues(Query query);

    public abstract List processQueriedResult(List queriedResult);

    public String getQueryStatement()
    {
        return queryStmt;
    }

    public String getCountRecordsQueryStatement()
    {
        // An explicitly set count statement wins over derivation; setting it back to null restores
        // the derived form.
        if (countRowsStmt != null)
        {
            return countRowsStmt;
        }
        Matcher fromMatcher = Globals.FROM_KEYWORD.matcher(queryStmt);
        int fromIndex = fromMatcher.find() ? fromMatcher.start() : -1;
        if (fromIndex == -1)
        {
            // Without a match, a count statement must be set before paging, or this call fails.
            throw new PaginationException(
                "Invalid HQL Query Statement with the key word of 'from'.");
        }
        // Drops everything before the first match of Globals.FROM_KEYWORD and keeps the rest,
        // including any trailing order by. If that match is the word from in "select u from User u
        // where u.age > :a", the result is "select count(*) from User u where u.age > :a".
        return "select count(*) " + queryStmt.substring(fromIndex);
    }

    public QueryOrder getQueryOrder()
    {
        return order;
    }

    public void setQueryOrder(QueryOrder aOrder)
    {
        order = aOrder;
    }

    private class QueryOrderImp
        implements QueryOrder
    {
        private String orderBy;

        /**
         * Defaults to ascending for the one-argument constructor.
         */
        private boolean ascending = true;

        public QueryOrderImp(String sOrderBy)
        {
            orderBy = sOrderBy;
        }

        public QueryOrderImp(String sOrderBy, boolean bAscending)
        {
            orderBy = sOrderBy;
            ascending = bAscending;
        }

        public String getOrderBy()
        {
            return orderBy;
        }

        public boolean isAscending()
        {
            return ascending;
        }

        public String getOrderByClause()
        {
            String orderByClause = " order by " + orderBy;
            // With orderBy "name" and ascending false, the clause is " order by name desc ". The
            // spaces on both sides let it be appended directly to a statement.
            orderByClause += (ascending ? " asc " : " desc ");
            return orderByClause;
        }
    }
}
