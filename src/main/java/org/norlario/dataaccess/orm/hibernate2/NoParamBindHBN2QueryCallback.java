/*
 * Hibernate 2 callback base whose setValues binds nothing. Concrete subclasses only decide how the
 * result list is post-processed.
 */
package org.norlario.dataaccess.orm.hibernate2;

import java.util.List;

import net.sf.hibernate.Query;

/**
 * Abstract implementation of <code>HBN2QueryCallback</code> without parameter
 * binding operation in <code>setValues</code> method.
 * 
 */
public abstract class NoParamBindHBN2QueryCallback extends
		AbstractHBN2QueryCallback {

	public NoParamBindHBN2QueryCallback(String queryStmt) {
		super(queryStmt);
	}

	public NoParamBindHBN2QueryCallback(String queryStmt, String orderBy) {
		super(queryStmt, orderBy);
	}

	public NoParamBindHBN2QueryCallback(String queryStmt, String orderBy, boolean ascending) {
		super(queryStmt, orderBy, ascending);
	}

	/**
	 * Leaves the Query unchanged, so named or positional parameters in the statement stay unbound.
	 */
	public void setValues(Query query) {
	}

	/**
	 * Subclasses return the list to hand back; DefaultHBN2QueryCallback returns its input as is.
	 */
	public abstract List processQueriedResult(List queriedResult);

}
