/*
 * Base Hibernate callback for statements without parameters: setValues leaves the query untouched,
 * so subclasses only decide how fetched rows are processed.
 */
package org.norlario.dataaccess.orm.hibernate3;

import java.util.List;

import org.hibernate.Query;

public abstract class NoParamBindHBN3QueryCallback 
	extends AbstractHBN3QueryCallback {
	
	public NoParamBindHBN3QueryCallback(String queryStmt){
		super(queryStmt);
	}

	public NoParamBindHBN3QueryCallback(String queryStmt, String orderBy){
		super(queryStmt, orderBy);
	}
	
	public NoParamBindHBN3QueryCallback(String queryStmt, String orderBy, boolean ascending){
		super(queryStmt, orderBy, ascending);
	}
	
	/**
	 * The template calls this for both the page query and the count query, so neither statement
	 * may contain parameters.
	 */
	public void setValues(Query query){
		//nothing to do.
	}
	
	public abstract List processQueriedResult(List queriedResult);
	
}
