package org.norlario.dataaccess.orm.jpa;

import java.util.List;

import javax.persistence.Query;

import org.norlario.core.QueryCallback;

/**
 * JPA Query Call Back ensures hibernate query is performed by inserting query
 * setting value.
 * <p>
 * A pagenation query performs through two query statements. One for getting the
 * total count of resulting records, while anther one for retrieving those
 * records by giving one page or cycle range (pageSize * pageNo, pageSize).
 * </p>
 * <p>
 * In this case, <code>getQueryStatement()</code> and
 * <code>getCountRecordsQueryStatement()</code> returns corresponding query
 * statement. And <code>setValues(Query query)</code> are called to set the
 * variables for JPA Query object. When process the returned result by JPA,
 * <code>processQueriedResult</code> method is called.
 * </p>
 */
public interface JPAQueryCallback extends QueryCallback {

	public void setValues(Query query);

	public List processQueriedResult(List queriedResult) ;
}
