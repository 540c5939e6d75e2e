/*
 * Runs paged and counted queries through Hibernate sessions for an HBN3QueryCallback, which
 * supplies the query text, binds its parameters and may reshape the rows. Each call opens its own
 * session from the shared factory and closes it in a finally block, so no session outlives a call.
 * The callback hooks run in a fixed order: statement text, optional ordering appended, parameter
 * binding, then result processing. Any failure along the way is rethrown as a PaginationException.
 */
package org.norlario.dataaccess.orm.hibernate3;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.norlario.core.PaginationException;
import org.norlario.core.QueryCallback;
import org.norlario.core.QueryOrder;
import org.norlario.core.QueryTemplate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

public class Hibernate3QueryTemplate
    implements QueryTemplate
{
    private final static Log log = LogFactory.getLog(Hibernate3QueryTemplate.class);

    public SessionFactory sessionFactory;

    /**
     * The factory is stored as given and used to open a new session in every query and count call.
     */
    public Hibernate3QueryTemplate(SessionFactory sessionFac)
    {
        sessionFactory = sessionFac;
    }

    /**
     * Returns one page with pageNo counted from zero: pageSize 10 and pageNo 2 skip the first 20
     * rows and fetch at most 10.
     */
    public List query(QueryCallback callback, int pageSize, int pageNo)
    {
        // The type check runs before any session is opened, so a rejected callback leaves nothing
        // to close.
        if (!(callback instanceof HBN3QueryCallback))
        {
            throw new PaginationException("'Hibernate3QueryTemplate' only " +
                    "accepts type of 'HBN3QueryCallback' as argument.");
        }
        HBN3QueryCallback hbnCallback = (HBN3QueryCallback) callback;
        Session session = null;
        List list;
        try{
            session = sessionFactory.openSession();
            String queryString = hbnCallback.getQueryStatement();
            QueryOrder order = callback.getQueryOrder();
            if (order != null)
            {
                // The order clause is joined with a single space, so the callback's statement must
                // end where an ordering clause can follow.
                queryString += (" " + order.getOrderByClause());
            }
            Query query = session.createQuery(queryString);
            // Binding happens after createQuery because parameters can only be set on the built
            // query object.
            hbnCallback.setValues(query);
            query.setFirstResult(pageNo * pageSize);
            query.setMaxResults(pageSize);
            List dataList = query.list();
            list = hbnCallback.processQueriedResult(dataList);
        }
        catch (Exception e){
            // Exceptions thrown by the callback's own hooks are wrapped here as well, not only
            // Hibernate errors.
            throw new PaginationException("Pagination Query Failed.", e);
        }
        finally {
            if (session != null)
            {
                try
                {
                    session.close();
                } catch (HibernateException e)
                {
                    throw new PaginationException("Close Hibernate Session failed.", e);
                }
            }
        }
        return list;
    }

    /**
     * Counts rows with the callback's separate count statement, binding the same parameters as the
     * page query; the single result must be a Long, which is narrowed to int.
     */
    public int countRows(QueryCallback callback)
    {
        int rowsCount = 0;
        Session session = null;
        HBN3QueryCallback hbnCallback = (HBN3QueryCallback) callback;
        try{
            session = sessionFactory.openSession();
            Query query = session.createQuery(hbnCallback.getCountRecordsQueryStatement());
            hbnCallback.setValues(query);
            rowsCount = ((Long)query.uniqueResult()).intValue();
        }
        catch (Exception e){
            throw new PaginationException("Pagination Count Failed.", e);
        }
        finally {
            if (session != null)
            {
                try
                {
                    session.close();
                } catch (HibernateException e)
                {
                    throw new PaginationException("Close Hibernate Session failed.", e);
                }
            }
        }
        return rowsCount;
    }
}
