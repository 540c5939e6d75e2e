package org.norlario.dataaccess.jdbc;

import java.util.regex.Matcher;

import javax.sql.DataSource;

import org.norlario.core.Globals;

/**
 * <code>QueryTemplate</code> paging with the SQL standard's
 * <code>row_number()</code> window function, for databases without LIMIT.
 * 
 * @see org.norlario.core.QueryTemplate
 */
public class StandardJdbcQueryTemplate extends JdbcQueryTemplate {

	public StandardJdbcQueryTemplate(DataSource dataSource) {
		super(dataSource);
	}

	/**
	 * The trailing order by clause moves into <code>row_number() over (...)</code>,
	 * placed right before the statement's from so that the clause keeps the
	 * statement's own scope and its columns keep their positions; an outer
	 * select keeps the page's rows.
	 */
	protected String convertPaginationSql(String sql, int pageNo, int pageSize) {
		// row_number() requires an over clause; without an order by, rows are numbered in whatever
		// order the database returns them.
		String orderBy = "order by (select 0)";
		// Only the last "order by" is taken as the trailing clause, so one inside a subquery
		// earlier in the statement stays put.
		int orderIndex = sql.toLowerCase().lastIndexOf("order by");
		if (orderIndex != -1) {
			orderBy = sql.substring(orderIndex);
			sql = sql.substring(0, orderIndex);
		}
		Matcher fromMatcher = Globals.FROM_KEYWORD.matcher(sql);
		int fromIndex = fromMatcher.find() ? fromMatcher.start() : -1;
		// Page numbers start at 0: page 2 of size 5 keeps row numbers 11 to 15.
		return "select * from (" + sql.substring(0, fromIndex) + ", row_number() over (" + orderBy
				+ ") pagi_row_no " + sql.substring(fromIndex) + ") pagi_p"
				+ " where pagi_row_no > " + pageNo * pageSize
				+ " and pagi_row_no <= " + (pageNo + 1) * pageSize
				+ " order by pagi_row_no";
	}
}
