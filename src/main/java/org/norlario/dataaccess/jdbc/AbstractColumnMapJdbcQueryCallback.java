/*
 * Base for JDBC query callbacks that turn each result row into an ordered map from column label to
 * value, leaving subclasses to bind the statement parameters.
 */
package org.norlario.dataaccess.jdbc;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Abstract implementation of <code>JdbcQueryCallback</code> which returns each
 * row as a <code>Map</code> from column label to value, in column order.
 */
public abstract class AbstractColumnMapJdbcQueryCallback extends AbstractJdbcQueryCallback {

	public AbstractColumnMapJdbcQueryCallback(String queryStmt) {
		super(queryStmt);
	}

	public AbstractColumnMapJdbcQueryCallback(String queryStmt, String orderBy) {
		super(queryStmt, orderBy);
	}

	public AbstractColumnMapJdbcQueryCallback(String queryStmt, String orderBy, boolean isAsc) {
		super(queryStmt, orderBy, isAsc);
	}

	public Object processRow(ResultSet rs) throws SQLException {
		ResultSetMetaData metaData = rs.getMetaData();
		// LinkedHashMap keeps columns in select order, so "select id, name" yields keys id then
		// name; a repeated label keeps only the later column's value.
		Map row = new LinkedHashMap();
		for (int i = 1; i <= metaData.getColumnCount(); i++) {
			row.put(metaData.getColumnLabel(i), rs.getObject(i));
		}
		return row;
	}
}
