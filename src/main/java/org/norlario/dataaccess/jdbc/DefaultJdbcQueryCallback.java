/*
 * Concrete JDBC callback for parameterless queries that adds no behaviour of its own. Its
 * constructors pass the statement and optional order settings upward, and row handling comes from
 * the column-map parent.
 */
package org.norlario.dataaccess.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DefaultJdbcQueryCallback extends AbstractColumnMapJdbcQueryCallback {

	public DefaultJdbcQueryCallback(String queryStmt) {
		super(queryStmt);
	}

	public DefaultJdbcQueryCallback(String queryStmt, String orderBy) {
		super(queryStmt, orderBy);
	}

	public DefaultJdbcQueryCallback(String queryStmt, String orderBy, boolean isAsc) {
		super(queryStmt, orderBy, isAsc);
	}

	/**
	 * Binds nothing, so the statement must not expect any parameters.
	 */
	public void setValues(PreparedStatement ps) throws SQLException {
	}
	

}
