package org.norlario.dataaccess.orm.hibernate3;

import java.util.List;

import org.norlario.core.QueryCallback;
import org.hibernate.Query;

/**
 * HB3 Query Call Back ensures hibernate query is performed by inserting query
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
 * variables for Hibernate Query object. When process the returned result by
 * hibernate, <code>processQueriedResult</code> method is called.
 * </p>
 *
*/
public interface HBN3QueryCallback
    extends QueryCallback
{

    /**
     * Implementation of this method shall set the variables of query value. It 
     * will be called twice in order of getting correct records and getting total 
     * count of records.
     * @param query
     */
    public void setValues(Query query);

    /**
     * processQueriedResult is called after hiberante application returns a 
     * record set for retrieving cycle range (pageSize, pageSize * pageNo). 
     * @param queriedResult
     * @return
     */
    public List processQueriedResult(List queriedResult);
}
