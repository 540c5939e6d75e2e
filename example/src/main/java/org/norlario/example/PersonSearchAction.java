/*
 * Builds the paged query for the person search: a JDBC callback that matches names containing the
 * form's text, ordered by id, and returns each row as a column map.
 */
package org.norlario.example;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

import org.norlario.core.QueryCallback;
import org.norlario.dataaccess.jdbc.AbstractColumnMapJdbcQueryCallback;
import org.norlario.web.action.AbstractCommandPaginationAction;

/**
 * Searches the persons whose name holds the text of the form, ordered by id.
 */
public class PersonSearchAction extends AbstractCommandPaginationAction {

	public QueryCallback getQueryCallback(HttpServletRequest request, Object command) {
		final String name = ((PersonSearch) command).getName();
		return new AbstractColumnMapJdbcQueryCallback("select id, name from person where name like ?", "id") {
			public void setValues(PreparedStatement ps) throws SQLException {
				// Wraps the text in wildcards, so "ann" binds as "%ann%" and matches any name
				// containing it.
				ps.setString(1, "%" + name + "%");
			}
		};
	}
}
