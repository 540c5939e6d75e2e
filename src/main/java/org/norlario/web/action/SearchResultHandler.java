package org.norlario.web.action;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Implement this interface to put the search result
 * data into special Objects.
 *
 */
public interface SearchResultHandler {
	
	public void handleResultData(HttpServletRequest request, List resultData);

}
