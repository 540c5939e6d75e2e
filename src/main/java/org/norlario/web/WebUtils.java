package org.norlario.web;

import javax.servlet.http.HttpServletRequest;

import org.norlario.config.GlobalConfig;
import org.norlario.core.BeanFinder;
import org.norlario.core.ConfigureException;
import org.norlario.core.Globals;
import org.norlario.web.action.PaginationAction;

public final class WebUtils {

	/**
	 * No need to construct an instance
	 */
	private WebUtils() {
		
	}
	
	/**
	 * Clear the search result of a PaginationAction, the result data is
	 * removed from the session or application scope it is kept in
	 * @param action the PaginationAction
	 * @param config the GlobalConfig instance
	 * @param request the HttpServletRequest
	 */
	public static void clearSearchResult(PaginationAction action, 
			GlobalConfig config, HttpServletRequest request) {
		// Scope is resolved in the same order PaginationServlet uses when storing the result: the
		// action's setting, then the GlobalConfig default, then request scope.
		String scope = action.getDataScope();
        if (scope == null) {
            // use default data scope
        	if (config != null && config.getDefaultDataScope() != null) {
        		scope = config.getDefaultDataScope();
        	} else {
        		scope = Globals.REQUEST_SCOPE;
        	}
        }
        String name4Data = action.getAttributeName4Data();
        if (name4Data == null) {
            name4Data = Globals.QUERY_RESULT_KEY;
        }
        
        // Request scope needs no clearing because request attributes do not outlive the request.
        // An unrecognised scope is also left alone, without an error.
        if (scope.equals(Globals.SESSION_SCOPE)) {
            request.getSession().removeAttribute(name4Data);
        } else if (scope.equals(Globals.APPLICATION_SCOPE)) {
            request.getSession().getServletContext().removeAttribute(name4Data);
        } 
	}
	
	/**
	 * Clear the search result of a PaginationAction
	 * @param actionId the id of a PaginationAction 
	 * @param request the HttpServletRequest
	 */
	public static void clearSearchResult(String actionId, HttpServletRequest request) {
		// Unlike the other overload, a missing action or GlobalConfig here is an error rather than
		// a reason to fall back to defaults.
		PaginationAction action = BeanFinder.findActionByID(request, actionId);
		if (action == null) {
			throw new IllegalArgumentException("PaginationAction with id of '" + actionId + "' does not exist");
		}
		GlobalConfig config = BeanFinder.findGlobalConfig(request);
		if (config == null) {
			throw new ConfigureException("No GlobalConfig was found in in WebApplicationContext");
		}
		
		clearSearchResult(action, config, request);
	}
}
