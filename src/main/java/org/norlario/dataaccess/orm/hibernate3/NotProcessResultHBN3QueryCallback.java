/*
 * Base Hibernate callback that returns fetched rows unchanged, leaving subclasses to bind their
 * query parameters in setValues.
 */
package org.norlario.dataaccess.orm.hibernate3;

import java.util.List;

import org.hibernate.Query;

public abstract class NotProcessResultHBN3QueryCallback
    extends AbstractHBN3QueryCallback
{

    public NotProcessResultHBN3QueryCallback(String queryStmt)
    {
        super(queryStmt);
    }

    public NotProcessResultHBN3QueryCallback(String queryStmt, String orderBy)
    {
        super(queryStmt, orderBy);
    }

    public NotProcessResultHBN3QueryCallback(String queryStmt, String orderBy,
        boolean ascending)
    {
        super(queryStmt, orderBy, ascending);
    }

    public List processQueriedResult(List queriedResult)
    {
        return queriedResult;
    }

    /**
     * Runs on both the page query and the count query, so the two statements must declare the same
     * parameters.
     */
    public abstract void setValues(Query query);
}
