package org.norlario.dataaccess.orm.hibernate2;

import java.util.List;
import java.util.regex.Matcher;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;

import org.norlario.core.Globals;
import org.norlario.core.PaginationException;
import org.norlario.core.QueryOrder;

/**
 * Abstract implementation of <code>HBN2QueryCallback</code> including common query callback property, such as query statement, order information and so on. 
 * 
 * @see HBN2QueryCallback
 */
public abstract class AbstractHBN2QueryCallback implements HBN2QueryCallback {

	private String queryStmt;

	private String countRowsStmt;

	private QueryOrder order;

	/**
	 * With no order given, getQueryOrder returns null and no order by clause is added.
	 */
	public AbstractHBN2QueryCallback(String queryStmt) {
		this.queryStmt = queryStmt;
	}

	public AbstractHBN2QueryCallback(String queryStmt, String orderBy) {
		this.queryStmt = queryStmt;
		this.order = new QueryOrderImp(orderBy);
	}

	public AbstractHBN2QueryCallback(String queryStmt, String orderBy, boolean ascending) {
		this.queryStmt = queryStmt;
		this.order = new QueryOrderImp(orderBy, ascending);
	}

	public void setCountRecordsQueryStatement(String countRowsStmt) {

		this.countRowsStmt = countRowsStmt;

	}

	public String getQueryStatement() {

		return this.queryStmt;

	}

	/**
	 * An explicitly set count statement always wins. Otherwise one is derived from the query
	 * statement.
	 */
	public String getCountRecordsQueryStatement() {

		if (this.countRowsStmt != null) {
			return this.countRowsStmt;
		}

		// Everything from the first match onward is kept, so "select u.name from User u where
		// u.age > ?" becomes "select count(*) from User u where u.age > ?". An order by written
		// into the statement is kept too.
		Matcher fromMatcher = Globals.FROM_KEYWORD.matcher(this.queryStmt);
		int fromIndex = fromMatcher.find() ? fromMatcher.start() : -1;
		if (fromIndex == -1) {
			throw new PaginationException("Invalid HQL Query Statement with the key word of 'from'.");
		} else {
			return "select count(*) " + this.queryStmt.substring(fromIndex);
		}
	}

	public abstract void setValues(Query query) throws HibernateException;

	/**
	 * Process query result of HQL.
	 * 
	 * @param queriedResult
	 *            A Collection object of Data, result of executing hql query.
	 * @return A Collection object of target class.
	 */
	public abstract List processQueriedResult(List queriedResult);

	public QueryOrder getQueryOrder() {
		return this.order;
	}
	
	public void setQueryOrder(QueryOrder order){
		this.order = order;
	}

	/**
	 * Implementation of <code>QueryOrder</code>. Added default setting of
	 * 'ascending = true'.
	 */
	private class QueryOrderImp implements QueryOrder {

		private String orderBy;

		/**
		 * Ascending unless the two-argument constructor says otherwise.
		 */
		private boolean ascending = true;

		public QueryOrderImp(String orderBy) {
			this.orderBy = orderBy;
		}

		public QueryOrderImp(String orderBy, boolean ascending) {
			this.orderBy = orderBy;
			this.ascending = ascending;
		}

		public String getOrderBy() {
			return this.orderBy;
		}

		public boolean isAscending() {
			return ascending;
		}

		/**
		 * Leading and trailing spaces let the clause be appended directly to a statement.
		 */
		public String getOrderByClause() {
			String orderByClause = " order by " + orderBy;
			orderByClause += (this.ascending ? " asc " : " desc ");
			return orderByClause;
		}
	}
}
