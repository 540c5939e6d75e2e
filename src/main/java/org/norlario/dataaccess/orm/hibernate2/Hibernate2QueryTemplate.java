/*
 * Runs paged HQL queries and row counts for HBN2QueryCallback objects, opening a new Hibernate
 * session for each call and closing it in a finally block. query adds the callback's order clause
 * to its statement, lets the callback bind parameters, limits the rows to one page, then passes
 * the list through the callback's result processing. countRows runs the callback's count statement
 * with the same parameter binding and returns a single number.
 */
package org.norlario.dataaccess.orm.hibernate2;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.norlario.core.PaginationException;
import org.norlario.core.QueryCallback;
import org.norlario.core.QueryOrder;
import org.norlario.core.QueryTemplate;

/**
 * <code>QueryTemplate</code> for Hibernate 2.x version.
 * 
 * @see org.norlario.core.QueryTemplate
 */
public class Hibernate2QueryTemplate implements QueryTemplate {

	private static final Log log = LogFactory
			.getLog(Hibernate2QueryTemplate.class);

	public SessionFactory sessionFactory;

	public Hibernate2QueryTemplate(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/**
	 * pageNo is zero-based. Any failure inside the try, including one thrown by the callback, is
	 * rethrown as PaginationException.
	 */
	public List query(QueryCallback callback, int pageSize, int pageNo) {

		if (!(callback instanceof HBN2QueryCallback)) {
			throw new PaginationException(
					"'Hibernate2QueryTemplate' only accepts type of 'HBN2QueryCallback' as argument.");
		}

		HBN2QueryCallback hbnCallback = (HBN2QueryCallback) callback;

		Session session = null;
		try {
			session = sessionFactory.openSession();

			String queryString = hbnCallback.getQueryStatement();

			QueryOrder order = callback.getQueryOrder();
			if (order != null) {
				queryString += " " + order.getOrderByClause();
			}

			Query query = session.createQuery(queryString);

			hbnCallback.setValues(query);

			// Example: pageNo 2 and pageSize 10 skip 20 rows and return at most 10.
			query.setFirstResult(pageNo * pageSize);
			query.setMaxResults(pageSize);

			List dataList = query.list();

			return hbnCallback.processQueriedResult(dataList);

		} catch (Exception e) {
			throw new PaginationException("Pagination Query Failed.", e);
		} finally {
			// An exception thrown here replaces any exception or return value from the try block.
			try {
				if (session != null) {
					session.close();
				}
			} catch (HibernateException he) {
				throw new PaginationException("Close Hibernate Session failed.",
						he);
			}
		}

	}

	public int countRows(QueryCallback callback) {
		Session session = null;

		HBN2QueryCallback hbnCallback = (HBN2QueryCallback) callback;

		try {
			session = sessionFactory.openSession();

			Query query = session.createQuery(hbnCallback
					.getCountRecordsQueryStatement());

			// The count statement must use the same parameters as the main query, because the same
			// setValues binds both.
			hbnCallback.setValues(query);

			// The count query's single result is cast to Integer, so it must return exactly one
			// numeric value.
			return ((Integer) query.uniqueResult()).intValue();

		} catch (Exception e) {
			throw new PaginationException("Pagination Count Failed..", e);
		} finally {
			try {
				if (session != null) {
					session.close();
				}
			} catch (HibernateException he) {
				throw new PaginationException("Close Hibernate Session failed.",
						he);
			}
		}
	}

}
