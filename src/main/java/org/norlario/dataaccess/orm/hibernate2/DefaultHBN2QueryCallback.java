/*
 * Ready-made Hibernate 2 callback for parameterless queries that hands the query result back
 * untouched. Statement and order settings go straight to the superclass constructors.
 */
package org.norlario.dataaccess.orm.hibernate2;

import java.util.List;

public class DefaultHBN2QueryCallback extends NoParamBindHBN2QueryCallback {

	public DefaultHBN2QueryCallback(String queryStmt) {
		super(queryStmt);
	}

	public DefaultHBN2QueryCallback(String queryStmt, String orderBy) {
		super(queryStmt, orderBy);
	}

	public DefaultHBN2QueryCallback(String queryStmt, String orderBy, boolean ascending) {
		super(queryStmt, orderBy, ascending);
	}

	/**
	 * Returns the same list instance, so any later change to it is seen by every holder.
	 */
	public List processQueriedResult(List queriedResult) {
		return queriedResult;
	}

}
