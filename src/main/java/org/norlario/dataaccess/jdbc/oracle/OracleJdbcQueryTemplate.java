package org.norlario.dataaccess.jdbc.oracle;

import javax.sql.DataSource;

import org.norlario.dataaccess.jdbc.JdbcQueryTemplate;

/**
 * <code>QueryTemplate</code> for oracle database.
 * 
 * @see org.norlario.core.QueryTemplate
 */
public class OracleJdbcQueryTemplate extends JdbcQueryTemplate {

	public OracleJdbcQueryTemplate(DataSource dataSource) {
		super(dataSource);
	}

	/**
	 * Revised method of converting query statement from JdbcQueryCallback, which can be used by Oracle database only.
	 * 
	 */
	protected String convertPaginationSql(String sql, int pageNo, int pageSize) {
		// Page numbers start at zero: pageNo 2 with pageSize 10 keeps rows 21 to 30. The upper
		// bound sits in the inner query because rownum is numbered as rows pass its filter.
		return " select * from " +
                "    (select a.*,rownum myrownum from ( "
                + sql + " ) a "
                + "    where rownum <= " + (pageNo + 1) * pageSize
                + "    ) b " + " where b.myrownum > " + pageNo*pageSize;
	}

}
