package org.norlario.web.servlet;

import java.io.Serializable;

import org.norlario.core.QueryOrder;

class QueryOrderImp implements Serializable, QueryOrder {
	private String orderBy;
	private boolean ascending = true;

	public QueryOrderImp(String sOrderBy) {
		this.orderBy = sOrderBy;
	}

	public QueryOrderImp(String sOrderBy, boolean bAscending) {
		this(sOrderBy);
		this.ascending = bAscending;
	}

	public boolean isAscending() {
		return this.ascending;
	}

	public String getOrderBy() {
		return this.orderBy;
	}
	
	
	/**
	 * 
	 * <pre>
	 * Construct order by clause for order function if necessary
	 * </pre>
	 * 
	 * @return the order by clause, or null if no field to order by is set
	 */
	public String getOrderByClause() {
		if (getOrderBy() == null) {
			return null;
		}
		String orderByClause = " order by " + orderBy;
		orderByClause += (isAscending() ? " asc " : " desc ");

		return orderByClause;
	}

}
