package org.norlario.dataaccess.orm.hibernate2;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;

/**
 * Abstract implementation of <code>HBN2QueryCallback</code> which will not
 * process query result. <code>processQueriedResult</code> method will directly returns the result 
 * of query without extra process.
 * 
 * @see HBN2QueryCallback
 */
public abstract class NotProcessResultHBN2QueryCallback extends AbstractHBN2QueryCallback{

	public NotProcessResultHBN2QueryCallback(String queryStmt) {
		super(queryStmt);
	}

	public NotProcessResultHBN2QueryCallback(String queryStmt, String orderBy) {
		super(queryStmt, orderBy);
	}

	public NotProcessResultHBN2QueryCallback(String queryStmt, String orderBy, boolean ascending) {
		super(queryStmt, orderBy, ascending);
	}

	public abstract void setValues(Query query) throws HibernateException;

	public List processQueriedResult(List queriedResult) {
		return queriedResult;
	}

}
