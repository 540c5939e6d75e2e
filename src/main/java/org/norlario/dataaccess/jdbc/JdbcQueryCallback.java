package org.norlario.dataaccess.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.norlario.core.QueryCallback;

public interface JdbcQueryCallback extends QueryCallback {
	/**
	 * Set values for queryStatement in this methods.
	 * 
	 * @param ps
	 * @throws SQLException
	 */
	public void setValues(PreparedStatement ps) throws SQLException;

	/**
	 * Process result set of <code>ResultSet</code>.
	 * 
	 * @param rs
	 * @return
	 * @throws SQLException
	 */
	public Object processRow(ResultSet rs) throws SQLException;

}
