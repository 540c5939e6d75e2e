/*
 * Runs one shared set of paging checks against the Hibernate 2, Hibernate 3 and JPA query
 * templates over the same 55 persons. Each test builds its template and three callbacks and hands
 * them to assertTemplate. That method pages by name, changes the order of the first callback and
 * pages again. It then pages a query with a bound parameter and checks the failure cases.
 */
package org.norlario.dataaccess.orm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.persistence.Persistence;

import org.junit.Test;
import org.norlario.core.PaginationException;
import org.norlario.core.QueryCallback;
import org.norlario.core.QueryOrder;
import org.norlario.core.QueryTemplate;
import org.norlario.dataaccess.jdbc.DefaultJdbcQueryCallback;
import org.norlario.dataaccess.jdbc.JdbcQueryTemplateTest;
import org.norlario.dataaccess.orm.hibernate2.DefaultHBN2QueryCallback;
import org.norlario.dataaccess.orm.hibernate2.Hibernate2QueryTemplate;
import org.norlario.dataaccess.orm.hibernate2.NotProcessResultHBN2QueryCallback;
import org.norlario.dataaccess.orm.hibernate3.DefaultHBN3QueryCallback;
import org.norlario.dataaccess.orm.hibernate3.Hibernate3QueryTemplate;
import org.norlario.dataaccess.orm.hibernate3.NotProcessResultHBN3QueryCallback;
import org.norlario.dataaccess.orm.jpa.DefaultJPAQueryCallback;
import org.norlario.dataaccess.orm.jpa.JPAQueryTemplate;
import org.norlario.dataaccess.orm.jpa.NotProcessResultJPAQueryCallback;

/**
 * Hibernate 2 runs on HSQLDB (its dialects do not page on H2 2.x), Hibernate 3
 * and JPA on the H2 database of the JDBC tests.
 */
public class OrmQueryTemplateTest {
	/**
	 * HQL over the mapped entity, with the alias p that the order clauses name.
	 */
	private static final String BY_NAME = "from Person p";
	/**
	 * The alias fromPerson contains from, so count derivation must not cut at it. Ids above 50 are
	 * 51 to 55, which is five rows.
	 */
	private static final String ABOVE_50 = "select fromPerson from Person fromPerson where fromPerson.id > :min";

	/**
	 * Builds a QueryOrder whose clause reads, for example, " order by p.id asc".
	 */
	private static QueryOrder order(final String orderBy, final boolean ascending) {
		return new QueryOrder() {
			public String getOrderBy() { return orderBy; }
			public boolean isAscending() { return ascending; }
			public String getOrderByClause() { return " order by " + orderBy + (ascending ? " asc" : " desc"); }
		};
	}

	private static List ids(List persons) {
		List ids = new ArrayList();
		for (Object person : persons) {
			ids.add(((Person) person).getId());
		}
		return ids;
	}

	/** byNameDesc: all persons by name descending; above50: persons with id over 50, by id; noFrom: a statement without 'from' */
	private void assertTemplate(QueryTemplate template, QueryCallback byNameDesc, QueryCallback above50, QueryCallback noFrom) {
		assertEquals(Arrays.asList(45, 44, 43, 42, 41), ids(template.query(byNameDesc, 5, 2)));
		assertEquals(55, template.countRows(byNameDesc));
		// This replaces the callback's order in place, so from here on the same callback pages by
		// id ascending: page 2 of size 5 is 11 to 15.
		byNameDesc.setQueryOrder(order("p.id", true));
		assertEquals(Arrays.asList(11, 12, 13, 14, 15), ids(template.query(byNameDesc, 5, 2)));
		// Page 1 of size 2, by id ascending over 51 to 55, gives 53 and 54.
		assertEquals(Arrays.asList(53, 54), ids(template.query(above50, 2, 1)));
		assertEquals(5, template.countRows(above50));
		// A JDBC callback given to an ORM template is refused with PaginationException.
		assertThrows(PaginationException.class, () -> template.query(new DefaultJdbcQueryCallback("select * from person"), 5, 0));
		assertThrows(PaginationException.class, () -> template.countRows(noFrom));
	}

	@Test
	public void hibernate2TemplatePages() throws Exception {
		// Hibernate 2 reads from HSQLDB, so the table and its 55 rows are built by hand here, with
		// the same P01 to P55 names as the H2 table. The configuration below connects to the same
		// in-memory URL.
		try (Connection conn = DriverManager.getConnection("jdbc:hsqldb:mem:people", "SA", "")) {
			conn.createStatement().execute("create table person (id int primary key, name varchar(10))");
			PreparedStatement ps = conn.prepareStatement("insert into person values (?, ?)");
			for (int i = 1; i <= 55; i++) {
				ps.setInt(1, i);
				ps.setString(2, String.format("P%02d", i));
				ps.executeUpdate();
			}
		}
		Properties props = new Properties();
		props.setProperty("hibernate.dialect", "net.sf.hibernate.dialect.HSQLDialect");
		props.setProperty("hibernate.connection.driver_class", "org.hsqldb.jdbc.JDBCDriver");
		props.setProperty("hibernate.connection.url", "jdbc:hsqldb:mem:people");
		props.setProperty("hibernate.connection.username", "SA");
		props.setProperty("hibernate.cache.provider_class", "net.sf.hibernate.cache.HashtableCacheProvider");
		// addClass maps Person through its Person.hbm.xml resource, and the anonymous callback
		// binds the named parameter min to 50.
		assertTemplate(new Hibernate2QueryTemplate(new net.sf.hibernate.cfg.Configuration()
				.addClass(Person.class).setProperties(props).buildSessionFactory()),
				new DefaultHBN2QueryCallback(BY_NAME, "p.name", false),
				new NotProcessResultHBN2QueryCallback(ABOVE_50, "fromPerson.id") {
					public void setValues(net.sf.hibernate.Query query) throws net.sf.hibernate.HibernateException {
						query.setInteger("min", 50);
					}
				}, new DefaultHBN2QueryCallback("select 1"));
	}

	@Test
	public void hibernate3TemplatePages() throws Exception {
		// Called only to create and fill the H2 database; Hibernate then connects to it by the
		// same URL.
		JdbcQueryTemplateTest.database("Regular");
		assertTemplate(new Hibernate3QueryTemplate(new org.hibernate.cfg.Configuration().addAnnotatedClass(Person.class)
				.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect")
				.setProperty("hibernate.connection.url", "jdbc:h2:mem:Regular;MODE=Regular;DB_CLOSE_DELAY=-1")
				.buildSessionFactory()),
				new DefaultHBN3QueryCallback(BY_NAME, "p.name", false),
				new NotProcessResultHBN3QueryCallback(ABOVE_50, "fromPerson.id") {
					public void setValues(org.hibernate.Query query) {
						query.setInteger("min", 50);
					}
				}, new DefaultHBN3QueryCallback("select 1"));
	}

	@Test
	public void jpaTemplatePages() throws Exception {
		JdbcQueryTemplateTest.database("Regular");
		// people names a persistence unit configured outside this class.
		assertTemplate(new JPAQueryTemplate(Persistence.createEntityManagerFactory("people")),
				new DefaultJPAQueryCallback(BY_NAME, "p.name", false),
				new NotProcessResultJPAQueryCallback(ABOVE_50, "fromPerson.id") {
					public void setValues(javax.persistence.Query query) {
						query.setParameter("min", 50);
					}
				}, new DefaultJPAQueryCallback("select 1"));
	}
}
