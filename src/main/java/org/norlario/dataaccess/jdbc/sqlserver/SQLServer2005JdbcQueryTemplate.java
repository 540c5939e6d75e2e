/*
 * Query template for SQL Server 2005 that adds no behaviour of its own; it runs everything through
 * the standard JDBC template on the given DataSource.
 */
package org.norlario.dataaccess.jdbc.sqlserver;

import javax.sql.DataSource;

import org.norlario.dataaccess.jdbc.StandardJdbcQueryTemplate;

/**
 * <code>QueryTemplate</code> for SQL Server 2005 database.
 * 
 * @see org.norlario.core.QueryTemplate
 */
public class SQLServer2005JdbcQueryTemplate extends StandardJdbcQueryTemplate {

	public SQLServer2005JdbcQueryTemplate(DataSource dataSource){
		super(dataSource);
	}
}
