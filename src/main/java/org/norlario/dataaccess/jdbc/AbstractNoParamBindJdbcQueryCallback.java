/*
 * Base for JDBC query callbacks whose statements take no bound parameters. It inherits the
 * statement and order settings from its parent, and subclasses supply only the per-row mapping.
 */
package org.norlario.dataaccess.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class AbstractNoParamBindJdbcQueryCallback extends AbstractJdbcQueryCallback {

	public AbstractNoParamBindJdbcQueryCallback(String queryStmt) {
		super(queryStmt);
	}

	public AbstractNoParamBindJdbcQueryCallback(String queryStmt,
			String orderBy) {
		super(queryStmt, orderBy);
	}

	public AbstractNoParamBindJdbcQueryCallback(String queryStmt, String orderBy, boolean isAsc) {
		super(queryStmt, orderBy, isAsc);
	}

	/**
	 * Leaves the PreparedStatement unchanged, so the SQL text must contain no placeholders.
	 */
	public void setValues(PreparedStatement ps) throws SQLException {
	}

	public abstract Object processRow(ResultSet rs) throws SQLException;

}
