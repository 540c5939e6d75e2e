/*
 * Runs paged and counting queries over JDBC. query appends the callback's ORDER BY clause and a
 * LIMIT/OFFSET window to its statement, then maps each row through the callback. countRows runs
 * the callback's count statement and reads the first column of the first row. Both go through
 * execute, which opens a fresh connection from the data source on each call and wraps any
 * SQLException in PaginationException.
 */
package org.norlario.dataaccess.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.norlario.core.PaginationException;
import org.norlario.core.QueryCallback;
import org.norlario.core.QueryOrder;
import org.norlario.core.QueryTemplate;

/**
 * <code>QueryTemplate</code> for JDBC, paging with LIMIT and OFFSET (MySQL,
 * MariaDB, PostgreSQL, H2).
 * 
 * @see org.norlario.core.QueryTemplate
 */
public class JdbcQueryTemplate implements QueryTemplate {

	private DataSource dataSource;

	public JdbcQueryTemplate(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public List query(QueryCallback callback, int pageSize, int pageNo) {
		// Only JdbcQueryCallback can bind parameters and map rows, so other callback types are
		// rejected before any connection is opened.
		if (!(callback instanceof JdbcQueryCallback)) {
			throw new PaginationException(
					"'JdbcQueryTemplate' only accepts type of 'JdbcQueryCallback' as argument.");
		}
		String sql = callback.getQueryStatement();
		QueryOrder order = callback.getQueryOrder();
		if (order != null) {
			sql += " " + order.getOrderByClause();
		}
		return execute((JdbcQueryCallback) callback, convertPaginationSql(sql, pageNo, pageSize), true);
	}

	public int countRows(QueryCallback callback) {
		List result = execute((JdbcQueryCallback) callback, callback.getCountRecordsQueryStatement(), false);
		return ((Number) result.get(0)).intValue();
	}

	/**
	 * Convert the query statement into one that returns the rows of the given
	 * page only.
	 */
	protected String convertPaginationSql(String sql, int pageNo, int pageSize) {
		// Pages are zero-based: pageNo 2 with pageSize 10 gives "limit 10 offset 20", which is
		// rows 21 to 30.
		return sql + " limit " + pageSize + " offset " + pageNo * pageSize;
	}

	private List execute(JdbcQueryCallback callback, String sql, boolean processRows) {
		try (Connection conn = dataSource.getConnection();
				PreparedStatement ps = conn.prepareStatement(sql)) {
			callback.setValues(ps);
			try (ResultSet rs = ps.executeQuery()) {
				List dataList = new ArrayList();
				while (rs.next()) {
					dataList.add(processRows ? callback.processRow(rs) : rs.getObject(1));
				}
				return dataList;
			}
		} catch (SQLException e) {
			throw new PaginationException("Pagination Query Failed: " + sql, e);
		}
	}
}
