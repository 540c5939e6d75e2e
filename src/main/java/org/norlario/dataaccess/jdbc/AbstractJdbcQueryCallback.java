/*
 * Holds the SQL statement, an optional count statement and an optional sort order for a JDBC
 * paging query, and leaves parameter binding and row mapping to subclasses. A template reads the
 * query and the order from here. It asks getCountRecordsQueryStatement for the total, which is
 * derived from the query unless a count statement was set.
 */
package org.norlario.dataaccess.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.regex.Matcher;

import org.norlario.core.Globals;
import org.norlario.core.PaginationException;
import org.norlario.core.QueryOrder;

/**
 * Abstract implementation of <code>JdbcQueryCallback</code> including common query callback property, such as query statement, order information and so on. 
 * 
 * @see JdbcQueryCallback
 */
public abstract class AbstractJdbcQueryCallback implements JdbcQueryCallback {

	private String queryStmt;

	private String countRowsStmt;

	private QueryOrder order;

	public AbstractJdbcQueryCallback(String queryStmt) {
		this.queryStmt = queryStmt;
	}

	/**
	 * Given only a column name, the order is ascending.
	 */
	public AbstractJdbcQueryCallback(String queryStmt, String orderBy) {
		this.queryStmt = queryStmt;
		this.order = new QueryOrderImp(orderBy, true);
	}

	public AbstractJdbcQueryCallback(String queryStmt, String orderBy, boolean ascending) {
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
	 * An explicit count statement wins. Otherwise everything before the first from match is
	 * swapped for a count, so "select id, name from person where id > 5" becomes "select count(*)
	 * from person where id > 5". A statement with no from match, such as "select 1", throws
	 * PaginationException.
	 */
	public String getCountRecordsQueryStatement() {
		if (this.countRowsStmt != null) {
			return this.countRowsStmt;
		}
		Matcher fromMatcher = Globals.FROM_KEYWORD.matcher(this.queryStmt);
		int fromIndex = fromMatcher.find() ? fromMatcher.start() : -1;
		if (fromIndex == -1) {
			throw new PaginationException("Invalid SQL Query Statement without the key word of 'from'.");
		}
		return "select count(*) " + this.queryStmt.substring(fromIndex);
	}

	public abstract void setValues(PreparedStatement ps) throws SQLException;

	public abstract Object processRow(ResultSet rs) throws SQLException;

	public QueryOrder getQueryOrder() {
		return this.order;
	}

	public void setQueryOrder(QueryOrder order) {
		this.order = order;
	}

	/**
	 * Implementation of <code>QueryOrder</code>.
	 */
	private class QueryOrderImp implements QueryOrder {

		private String orderBy;

		private boolean ascending;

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
		 * Spaces on both sides let the clause be appended straight onto a statement, as in " order
		 * by id desc ".
		 */
		public String getOrderByClause() {
			return " order by " + orderBy + (this.ascending ? " asc " : " desc ");
		}
	}
}
