/*
 * Drives PaginationServlet through mock requests against one Spring context, which registers a
 * global config and several pagination actions. Each action shows a different way rows are stored
 * or a request fails. An action is reached by its bean id in the path, as in /people.hdp. Later
 * pages and sorting go through /_pagination.hdp with pagi_action_id, which works from the Page the
 * first request left in the session under the action id. Each test gets a fresh session, while the
 * context, the servlet and the servlet context with its application attributes are shared.
 */
package org.norlario.web.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.norlario.config.GlobalConfig;
import org.norlario.config.Output;
import org.norlario.config.PageLinksPattern;
import org.norlario.config.PaginationControl;
import org.norlario.config.pattern.DefaultPageLinksPattern;
import org.norlario.config.pattern.OnlyNavigatePageLinksPattern;
import org.norlario.config.pattern.YahooPageLinksPattern;
import org.norlario.core.Page;
import org.norlario.core.QueryCallback;
import org.norlario.dataaccess.jdbc.AbstractColumnMapJdbcQueryCallback;
import org.norlario.dataaccess.jdbc.DefaultJdbcQueryCallback;
import org.norlario.dataaccess.jdbc.JdbcQueryTemplate;
import org.norlario.web.WebUtils;
import org.norlario.web.action.AbstractCommandPaginationAction;
import org.norlario.web.action.AbstractPaginationAction;
import org.norlario.web.validate.ErrorMessage;
import org.norlario.web.validate.ErrorMessages;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;

import static org.norlario.dataaccess.jdbc.JdbcQueryTemplateTest.database;
import static org.norlario.dataaccess.jdbc.JdbcQueryTemplateTest.ids;

/**
 * Drives PaginationServlet as a container would. BeanFinder keeps the first
 * context for the life of the JVM, so all the web tests share this one.
 */
public class PaginationServletTest {
	private static final MockServletContext servletContext = new MockServletContext();
	private static final PaginationServlet servlet = new PaginationServlet();
	/**
	 * Replaced before each test; get() keeps the last request so that assertions can read its
	 * attributes.
	 */
	private MockHttpSession session;
	private MockHttpServletRequest request;

	public static class PeopleAction extends AbstractPaginationAction {
		/**
		 * Not final, so the broken action can swap in a failing statement.
		 */
		private String sql = "select id, name from person";

		public QueryCallback getQueryCallback(HttpServletRequest request) {
			return new DefaultJdbcQueryCallback(sql, "id");
		}
	}

	public static class SearchCommand {
		private String name;
		private int minId;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getMinId() { return minId; }
		public void setMinId(int minId) { this.minId = minId; }
	}

	public static class SearchAction extends AbstractCommandPaginationAction {
		/**
		 * The command arrives filled from the request parameters. With name P2 and minId 22, the
		 * statement matches P22 to P29, which is eight rows.
		 */
		public QueryCallback getQueryCallback(HttpServletRequest request, Object command) {
			final SearchCommand search = (SearchCommand) command;
			return new AbstractColumnMapJdbcQueryCallback("select id, name from person where name like ? and id >= ?", "id") {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, search.getName() + "%");
					ps.setInt(2, search.getMinId());
				}
			};
		}
	}

	/**
	 * Each action is registered under its id as the bean name. It stores rows under the id plus
	 * Rows and forwards to /id.jsp, and all actions read the shared H2 table.
	 */
	private static PeopleAction action(GenericWebApplicationContext context, String id, String scope) throws Exception {
		PeopleAction action = new PeopleAction();
		action.setId(id);
		action.setDataScope(scope);
		action.setAttributeName4Data(id + "Rows");
		action.setForwardPath("/" + id + ".jsp");
		action.setQueryTemplate(new JdbcQueryTemplate(database("Regular")));
		context.getBeanFactory().registerSingleton(id, action);
		return action;
	}

	@BeforeClass
	public static void startContext() throws Exception {
		GenericWebApplicationContext context = new GenericWebApplicationContext(servletContext);
		GlobalConfig config = new GlobalConfig();
		config.setPageSize(5);
		config.setErrorMessageBundle("test-messages");
		context.getBeanFactory().registerSingleton("globalConfig", config);
		// With no scope and no attribute name, the rows land in the request as query_result, as
		// the first test checks.
		action(context, "people", null).setAttributeName4Data(null);
		action(context, "inSession", "session");
		action(context, "inApplication", "application");
		// A result handler takes over storing the rows: they go under handled, and handledRows
		// stays unset.
		action(context, "handled", null).setSearchResultHandler((req, rows) -> req.setAttribute("handled", rows));
		// page is not a scope the action accepts, so requests to it end in status 500.
		action(context, "badScope", "page");
		action(context, "broken", null).sql = "select missing from person";
		SearchAction search = new SearchAction();
		search.setId("search");
		// Overrides the global page size of 5, so a search page holds three rows.
		search.setPageSize(3);
		search.setForwardPath("/result.jsp");
		search.setInputPath("/form.jsp");
		// Session scope with no attribute name puts the rows in the session as query_result.
		search.setDataScope("session");
		search.setCommandClass(SearchCommand.class);
		search.setQueryTemplate(new JdbcQueryTemplate(database("Regular")));
		// An empty name yields the key name.required, which the error bundle test-messages turns
		// into "Name is required". The request then forwards to the input path with no rows
		// stored.
		search.setValidator((req, command) -> {
			ErrorMessages errors = new ErrorMessages();
			if ("".equals(((SearchCommand) command).getName())) {
				errors.addError("name.required");
			}
			return errors;
		});
		context.getBeanFactory().registerSingleton("search", search);
		// The context is refreshed and published as the root web application context before the
		// servlet is initialised with the same servlet context.
		context.refresh();
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);
		servlet.init(new MockServletConfig(servletContext));
	}

	@Before
	public void newSession() {
		session = new MockHttpSession(servletContext);
	}

	/**
	 * params are name and value pairs. The path is also set as the servlet path, whose name before
	 * .hdp picks the action.
	 */
	private MockHttpServletResponse get(String path, String... params) throws Exception {
		request = new MockHttpServletRequest(servletContext, "GET", path);
		request.setServletPath(path);
		request.setSession(session);
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response;
	}

	/**
	 * Renders each link as its label, a colon, then the zero-based page number the link leads to.
	 */
	private String labels(Output[] outputs) {
		StringBuilder text = new StringBuilder();
		for (Output output : outputs) {
			text.append(output.getLabel()).append(':').append(((PaginationControl) output).getPageNo()).append(' ');
		}
		return text.toString().trim();
	}

	@Test
	public void firstPageStoresPageAndRowsAndForwards() throws Exception {
		MockHttpServletResponse response = get("/people.hdp");
		Page page = (Page) session.getAttribute("people");
		assertEquals(55, page.getTotalCount());
		assertEquals(0, page.getCurrentPage());
		assertEquals(Arrays.asList(1, 2, 3, 4, 5), ids((List) request.getAttribute("query_result")));
		assertEquals("/people.jsp", response.getForwardedUrl());
	}

	@Test
	public void rowsGoToTheConfiguredScope() throws Exception {
		get("/inSession.hdp");
		assertEquals(5, ((List) session.getAttribute("inSessionRows")).size());
		get("/inApplication.hdp");
		assertEquals(5, ((List) servletContext.getAttribute("inApplicationRows")).size());
		get("/handled.hdp");
		assertEquals(5, ((List) request.getAttribute("handled")).size());
		assertNull(request.getAttribute("handledRows"));
		assertEquals(500, get("/badScope.hdp").getStatus());
	}

	@Test
	public void laterPagesAndSortingToggle() throws Exception {
		get("/people.hdp");
		get("/_pagination.hdp", "pagi_action_id", "people", "page_no", "2");
		assertEquals(Arrays.asList(11, 12, 13, 14, 15), ids((List) request.getAttribute("query_result")));
		assertEquals(2, ((Page) session.getAttribute("people")).getCurrentPage());
		get("/_pagination.hdp", "pagi_action_id", "people", "order_by", "name");
		assertEquals(Arrays.asList(11, 12, 13, 14, 15), ids((List) request.getAttribute("query_result")));
		get("/_pagination.hdp", "pagi_action_id", "people", "order_by", "name", "page_no", "0");
		Page page = (Page) session.getAttribute("people");
		assertEquals("name", page.getOrderBy());
		assertEquals(false, page.isAscending());
		assertEquals(Arrays.asList(55, 54, 53, 52, 51), ids((List) request.getAttribute("query_result")));
		get("/_pagination.hdp", "pagi_action_id", "people", "order_by", "id;drop table person");
		assertEquals("name", ((Page) session.getAttribute("people")).getOrderBy());
	}

	@Test
	public void commandActionIsFilledAndValidated() throws Exception {
		MockHttpServletResponse response = get("/search.hdp", "name", "P2", "minId", "22");
		assertEquals(Arrays.asList(22, 23, 24), ids((List) session.getAttribute("query_result")));
		assertEquals(8, ((Page) session.getAttribute("search")).getTotalCount());
		assertEquals("/result.jsp", response.getForwardedUrl());

		response = get("/search.hdp", "name", "", "minId", "22");
		List errors = (List) request.getAttribute("_pgd_error_messages");
		assertEquals("Name is required", ((ErrorMessage) errors.get(0)).getMessage());
		assertNull(session.getAttribute("query_result"));
		assertEquals("/form.jsp", response.getForwardedUrl());

		// minId "many" cannot be converted to int, which ends in status 500.
		assertEquals(500, get("/search.hdp", "name", "P", "minId", "many").getStatus());
	}

	@Test
	public void unknownActionGives404AndFailingQuery500() throws Exception {
		assertEquals(404, get("/nothing.hdp").getStatus());
		assertEquals(404, get("/_pagination.hdp", "pagi_action_id", "nothing").getStatus());
		assertEquals(404, get("/_pagination.hdp").getStatus());
		// The fresh session holds no Page for people, so continuing its paging is a 404 as well.
		assertEquals(404, get("/_pagination.hdp", "pagi_action_id", "people", "page_no", "1").getStatus());
		// The broken action's missing column fails the query with status 500.
		assertEquals(500, get("/broken.hdp").getStatus());
	}

	@Test
	public void pageLinkPatternsOnAMiddlePage() throws Exception {
		get("/people.hdp");
		get("/_pagination.hdp", "pagi_action_id", "people", "page_no", "5");
		// 55 rows at 5 a page make 11 pages, numbered 0 to 10, and page 5 is current.
		Page page = (Page) session.getAttribute("people");
		DefaultPageLinksPattern pattern = new DefaultPageLinksPattern(5);
		// The default pattern numbers five pages starting at the current one, with labels counting
		// from 1.
		assertEquals("First:0 Previous:4 6:5 7:6 8:7 9:8 10:9 Next:6 Last:10", labels(pattern.output(page, request)));
		pattern.setMessageBundle("test-messages");
		// The bundle relabels First and Last, while Previous and Next keep their defaults.
		assertEquals("<<:0 Previous:4 6:5 7:6 8:7 9:8 10:9 Next:6 >>:10", labels(pattern.output(page, request)));
		OnlyNavigatePageLinksPattern navigate = new OnlyNavigatePageLinksPattern();
		// A bundle that cannot be found leaves every label at its default.
		navigate.setMessageBundle("missing-bundle");
		assertEquals("First:0 Previous:4 Next:6 Last:10", labels(navigate.output(page, request)));
		PageLinksPattern yahoo = new YahooPageLinksPattern(5);
		// The Yahoo pattern centres its five numbers on the current page, covering pages 3 to 7.
		assertEquals("First:0 Previous:4 4:3 5:4 6:5 7:6 8:7 Next:6 Last:10", labels(yahoo.output(page, request)));
	}

	@Test
	public void clearSearchResultRemovesTheStoredRows() throws Exception {
		get("/inSession.hdp");
		assertNotNull(session.getAttribute("inSessionRows"));
		// Removes the rows stored for the action id from its configured scope; an unknown id
		// raises IllegalArgumentException.
		WebUtils.clearSearchResult("inSession", request);
		assertNull(session.getAttribute("inSessionRows"));
		assertThrows(IllegalArgumentException.class, () -> WebUtils.clearSearchResult("nothing", request));
	}
}
