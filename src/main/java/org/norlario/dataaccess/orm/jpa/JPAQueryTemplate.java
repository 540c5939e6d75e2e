/*
 * Runs paged and counted JPA queries for a JPAQueryCallback, which supplies the query text, binds
 * parameters and post-processes rows. Each call creates its own EntityManager and closes it in a
 * finally block, and errors surface as PaginationException.
 */
package org.norlario.dataaccess.orm.jpa;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.norlario.core.PaginationException;
import org.norlario.core.QueryCallback;
import org.norlario.core.QueryOrder;
import org.norlario.core.QueryTemplate;

public class JPAQueryTemplate implements QueryTemplate {

	private final static Log log = LogFactory.getLog(JPAQueryTemplate.class);

	private EntityManagerFactory entityManagerFactory;

	public JPAQueryTemplate(EntityManagerFactory emFactory) {
		entityManagerFactory = emFactory;
	}

	public List query(QueryCallback callback, int pageSize, int pageNo) {
		if (!(callback instanceof JPAQueryCallback)) {
			throw new PaginationException("'JPAQueryTemplate' only "
					+ "accepts type of 'QueryCallback' as argument.");
		}
		JPAQueryCallback jpaCallback = (JPAQueryCallback) callback;
		EntityManager em = null;
		try {
			em = entityManagerFactory.createEntityManager();
			String queryString = jpaCallback.getQueryStatement();
			QueryOrder order = callback.getQueryOrder();
			if (order != null) {
				queryString += (" " + order.getOrderByClause());
			}
			Query query = em.createQuery(queryString);
			jpaCallback.setValues(query);
			// pageNo is zero-based: pageSize 25 and pageNo 1 start at row offset 25 and return up
			// to 25 rows.
			query.setFirstResult(pageNo * pageSize);
			query.setMaxResults(pageSize);
			List dataList = query.getResultList();
			// Returning inside try still runs the finally block, so the manager is closed only
			// after processQueriedResult completes.
			return jpaCallback.processQueriedResult(dataList);
		} catch (Exception e) {
			throw new PaginationException("Pagination Query Failed.", e);
		} finally {
			if (em != null) {
				em.close();
			}
		}
	}

	public int countRows(QueryCallback callback) {

		JPAQueryCallback jpaCallback = (JPAQueryCallback) callback;
		int rowsCount = 0;

		EntityManager em = null;
		try {
			em = entityManagerFactory.createEntityManager();
			Query query = em.createQuery(jpaCallback
					.getCountRecordsQueryStatement());
			jpaCallback.setValues(query);
			// The count query must yield a Long; its value is narrowed to int, and a non-Long
			// result raises a ClassCastException that is wrapped below.
			rowsCount = ((Long) query.getSingleResult()).intValue();
		} catch (Exception e) {
			throw new PaginationException("Pagination Count Failed.", e);
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return rowsCount;
	}
}
