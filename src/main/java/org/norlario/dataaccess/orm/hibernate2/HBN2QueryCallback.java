package org.norlario.dataaccess.orm.hibernate2;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;

import org.norlario.core.QueryCallback;

/**
 * Pagination-enabled HQL(Hibernate Query Language for version 2.x) query.
 * 
 * @see net.sf.hibernate.Query
 */
public interface HBN2QueryCallback extends QueryCallback{

	/**
	 * Sets parameter values using Hibernate API, like:
	 * <ul>
	 * <li>query.setString(0,batch);</li>
	 * <li>query.setInt(1,giftCode);</li>
	 * <li>...</li>
	 * </ul>
	 * 
	 * @param query
	 * @throws HibernateException
	 */
	public void setValues(Query query) throws HibernateException;

	/**
	 * Process query result of HQL.
	 * 
	 * @param queriedResult
	 *            A Collection object of <code>Data</code>, result of executing
	 *            HQL query.
	 * @return A Collection object of target class.
	 */
	public List processQueriedResult(List queriedResult);
}
