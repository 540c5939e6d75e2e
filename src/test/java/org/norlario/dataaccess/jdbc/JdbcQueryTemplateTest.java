/*
 * Pages one 55-row person table through each JDBC template flavour on H2, each in its matching
 * compatibility mode. The tests check page contents and row counts, and that failures surface as
 * PaginationException. The arguments to query are the callback, the page size and the zero-based
 * page number.
 */
package org.norlario.dataaccess.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;
import org.norlario.core.PaginationException;
import org.norlario.core.QueryTemplate;
import org.norlario.dataaccess.jdbc.oracle.OracleJdbcQueryTemplate;
import org.norlario.dataaccess.jdbc.sqlserver.SQLServer2005JdbcQueryTemplate;
import org.norlario.dataaccess.orm.hibernate3.DefaultHBN3QueryCallback;

public class JdbcQueryTemplateTest {

	/** An in-memory H2 database in the given compatibility mode, with 55 persons. */
	public static DataSource database(String mode) throws Exception {
		JdbcDataSource dataSource = new JdbcDataSource();
		// The mode also names the database, so each mode gets its own in-memory store.
		// DB_CLOSE_DELAY=-1 keeps it alive after this connection closes, and "if not exists" makes
		// repeat calls reuse it.
		dataSource.setURL("jdbc:h2:mem:" + mode + ";MODE=" + mode + ";DB_CLOSE_DELAY=-1");
		try (Connection conn = dataSource.getConnection()) {
			// Names run from P01 to P55, zero padded, so sorting by name gives the same order as
			// sorting by id.
			conn.createStatement().execute("create table if not exists person as select x id,"
					+ " concat('P', lpad(x, 2, '0')) name from system_range(1, 55)");
		}
		return dataSource;
	}

	public static List ids(List rows) {
		List ids = new ArrayList();
		for (Object row : rows) {
			// Each row is a map whose id column is read under the key ID.
			ids.add(((Number) ((Map) row).get("ID")).intValue());
		}
		return ids;
	}

	private void assertMiddlePage(QueryTemplate template) {
		// The alias name_from holds the word from inside it, and both paging and the count must
		// still find the real from. Descending by id, page 2 of size 5 skips 55 to 46 and yields
		// 45 to 41.
		DefaultJdbcQueryCallback callback = new DefaultJdbcQueryCallback("select id, name name_from from person", "id", false);
		assertEquals(Arrays.asList(45, 44, 43, 42, 41), ids(template.query(callback, 5, 2)));
		assertEquals(55, template.countRows(callback));
	}

	@Test
	public void limitOffsetTemplatePagesInCallbackOrder() throws Exception {
		assertMiddlePage(new JdbcQueryTemplate(database("Regular")));
	}

	@Test
	public void standardTemplatePagesWithRowNumber() throws Exception {
		StandardJdbcQueryTemplate template = new StandardJdbcQueryTemplate(database("Regular"));
		assertMiddlePage(template);
		assertEquals(Arrays.asList(5, 6), ids(template.query(new DefaultJdbcQueryCallback("select id from person order by id"), 2, 2)));
		assertEquals(2, template.query(new DefaultJdbcQueryCallback("select id from person"), 2, 2).size());
		// Sorted by name descending, page 1 of size 4 skips P55 to P52 and yields 51 to 48, with
		// the table alias p in both the column list and the order.
		assertEquals(Arrays.asList(51, 50, 49, 48), ids(template.query(new DefaultJdbcQueryCallback("select p.id, p.name from person p", "p.name", false), 4, 1)));
		assertEquals(Arrays.asList("P04", "P05", "P06"), template.query(new AbstractNoParamBindJdbcQueryCallback("select name from person", "name") {
			public Object processRow(ResultSet rs) throws SQLException {
				return rs.getString(1);
			}
		}, 3, 1));
	}

	@Test
	public void oracleTemplatePagesWithRownum() throws Exception {
		assertMiddlePage(new OracleJdbcQueryTemplate(database("Oracle")));
	}

	@Test
	public void sqlServer2005TemplatePagesWithRowNumber() throws Exception {
		SQLServer2005JdbcQueryTemplate template = new SQLServer2005JdbcQueryTemplate(database("MSSQLServer"));
		assertMiddlePage(template);
		assertEquals(Arrays.asList(51, 50, 49, 48), ids(template.query(new DefaultJdbcQueryCallback("select p.id, p.name from person p", "p.name", false), 4, 1)));
	}

	@Test
	public void errorsBecomePaginationExceptions() throws Exception {
		JdbcQueryTemplate template = new JdbcQueryTemplate(database("Regular"));
		// A Hibernate 3 callback given to a JDBC template and an unknown column both end as
		// PaginationException.
		assertThrows(PaginationException.class, () -> template.query(new DefaultHBN3QueryCallback("from Person"), 5, 0));
		assertThrows(PaginationException.class, () -> template.query(new DefaultJdbcQueryCallback("select nothing from person"), 5, 0));
		DefaultJdbcQueryCallback noFrom = new DefaultJdbcQueryCallback("select 1");
		// With no from, the count cannot be derived and fails; once a count statement is set, it
		// is run as given.
		assertThrows(PaginationException.class, () -> template.countRows(noFrom));
		noFrom.setCountRecordsQueryStatement("select 7");
		assertEquals(7, template.countRows(noFrom));
	}
}
