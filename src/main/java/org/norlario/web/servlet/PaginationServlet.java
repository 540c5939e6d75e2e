package org.norlario.web.servlet;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.norlario.config.GlobalConfig;
import org.norlario.core.BeanFinder;
import org.norlario.core.ConfigureException;
import org.norlario.core.Globals;
import org.norlario.core.QueryCallback;
import org.norlario.core.QueryTemplate;
import org.norlario.web.action.PaginationAction;
import org.norlario.web.validate.ValidateException;
import org.norlario.web.validate.ValidationHandler;
import org.norlario.web.view.View;

/**
 * The PaginationServlet is the core class of Pagination. 
 * It will process both the pagination request for the first page and 
 * the subsequent pages, it check the request and return the response
 * based on the setting of GlobalConfig and PaginationAction's Settings.
 */
public class PaginationServlet extends HttpServlet {
	private static final Log log = LogFactory.getLog(PaginationServlet.class);

	public void init(ServletConfig config) throws ServletException {

	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		doProcess(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		doProcess(request, response);
	}

	/**
	 * The central processing logic
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException
	 */
	private void doProcess(HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
        try {
            //Retrieve GlobalConfig first
            GlobalConfig globalConfig = BeanFinder.findGlobalConfig(request);
            if (globalConfig == null) {
            	throw new ConfigureException("No GlobalConfig was found in in WebApplicationContext");
            }
            // Example: servlet path "/userList.page" with suffix "page" becomes "userList". The
            // result is compared with the paging URL, or otherwise used as the action id.
            String suffix = globalConfig.getUrlSuffix();
            String path = request.getServletPath();
            //strip the leading slash
            if (path.startsWith("/")) {
            	path = path.substring(1);
            }
            //get the filename
            int suffixIndex = path.indexOf("." + suffix);
            // Requiring an index above zero keeps a name that is only the suffix. indexOf stops at
            // the first ".suffix", so anything after it is dropped as well.
            if (suffixIndex > 0) {
            	path = path.substring(0, suffixIndex);
            }
            
            PaginationAction action = null;
            QueryCallback callback = null;
            // Stays 0 for a first-page request; only the paging branch sets it.
            int pageNo = 0;
    		if (Globals.PAGING_URL.equals(path)) { //request for a subsequent page
	            //get actionID then retrieve corresponding PageImp instance
	            String actionID = request.getParameter(Globals.PAGINATION_ACTION_ID);
	            if (actionID == null || actionID.trim().equals("")) {
	                //no action to find
	            	noActionFound(response, null);
	                return;
	            }
	        	//no validation, get the action id first
	        	action = BeanFinder.findActionByID(request, actionID);
	        	if (action == null) {
	        		noActionFound(response, actionID);
	                return;
	            }
	        	
	        	//retrieve the pagination data saved for the current page
                PageImp page = (PageImp)request.getSession().getAttribute(action.getId());
	        	if (page == null) {
	        		//no first page in this session, or the session expired
	        		response.sendError(HttpServletResponse.SC_NOT_FOUND);
	        		return;
	        	}
	        	callback = page.getQueryCallback();
	            //the current page number
	            String sPageNo = request.getParameter(Globals.PAGE_NO_PARAM);
	            if (sPageNo != null) {
	                // A non-numeric page number throws NumberFormatException. It reaches the
	                // catch-all below and produces a 500 response.
	                pageNo = Integer.parseInt(sPageNo);
	            } else {
	            	//use current page
	                pageNo = page.getCurrentPage();
	            }
	            
	            // order the data, only plain column names are accepted since
	            // the value ends up in the SQL order by clause
	            String sOrderBy = request.getParameter(Globals.ORDER_BY_PARAM);
	            // Only letters, digits, underscores and dots pass. Any other value is ignored
	            // without error, and no ordering is applied from this request.
	            if (sOrderBy != null && !"".equals(sOrderBy.trim())
	            		&& sOrderBy.matches("[A-Za-z0-9_.]+")) {
	            	page.populateOrder(sOrderBy);
	            }

            } else {
        		//for the first pagination only
	        	action = BeanFinder.findActionByID(request, path);
	        	if (action == null) {
	        		noActionFound(response, path);
	                return;
	            }

	        	// Validation runs before the callback is built, so a request that fails validation
	        	// never reaches the query.
	        	try {
	            	//do validation first
	            	ValidationHandler.doValidation(request, response, action);
	            	callback = action.getQueryCallback(request);	            	
	            } catch (ValidateException ve) {
	            	//failed 
	            	ValidationHandler.afterValidationFailed(request, response, action, ve);
	            	return;
	            }
            }
    		
            int pageSize = action.getPageSize();
            // Zero means unset. The fallback is the GlobalConfig page size, then
            // Globals.DEFAULT_PAGE_SIZE.
            if(pageSize == 0){
            	if (globalConfig != null) {
            		pageSize = globalConfig.getPageSize();
                }
	            if (pageSize == 0) {
	        		pageSize = Globals.DEFAULT_PAGE_SIZE;
            	}
            }
            
            QueryTemplate queryTemplate = action.getQueryTemplate();
            
            //query
            List dataList = queryTemplate.query(callback, pageSize, pageNo);
            // The page query and the row count use the same callback, so both see the same
            // criteria.
            int rowsCount = queryTemplate.countRows(callback);
            //Construct new PageImp instance
            PageImp page = new PageImp(callback, pageNo, pageSize, rowsCount);
            //store page data into session
            request.getSession().setAttribute(action.getId(), page);
            //store data list into specified scope
            handleResultData(request, action, dataList);
            //forward to next path
            forward(request, response, action, globalConfig);
        } catch (ServletException se) {
            log.error("Error happened when processing request", se);
            throw se;
        } catch (IOException ie) {
            log.error("Error happened when processing request", ie);
            throw ie;
        } catch (Throwable e) {
            exceptionFound(response, e);
        }
	}

	private void handleResultData(HttpServletRequest request, PaginationAction action, List resultData) 
			throws ServletException {
		//use the handler if defined
		if ( action.getSearchResultHandler() != null) {
			action.getSearchResultHandler().handleResultData(request, resultData);
			return;
		}
		
		GlobalConfig globalConfig = BeanFinder.findGlobalConfig(request);
		//if defined in specific PaginationAction instance, it has 
		//higher priority.
        String scope = action.getDataScope();
        //we check the default value in GlobalConfig if not found
        if (scope == null) {
        	if (globalConfig != null && globalConfig.getDefaultDataScope() != null) {
        		scope = globalConfig.getDefaultDataScope();
        	} else {
        		//if got nothing, use request attribute
        		scope = Globals.REQUEST_SCOPE;
        	}
        }
        
        //name of the data
		String name4Data = action.getAttributeName4Data();
		//if not found in PaginationAction instance, use the default
		if(name4Data == null){
			name4Data = Globals.QUERY_RESULT_KEY;
		}
		
        if (Globals.REQUEST_SCOPE.equals(scope)) {
            request.setAttribute(name4Data, resultData);
        } else if (scope.equals(Globals.SESSION_SCOPE)){
            request.getSession().setAttribute(name4Data, resultData);
        } else if (scope.equals(Globals.APPLICATION_SCOPE)) {
            request.getSession().getServletContext().setAttribute(name4Data, resultData);
        } else {
        	// An unknown scope raises ConfigureException, which doProcess turns into a 500.
        	throw new ConfigureException("GlobalConfig is set with invalid scope '" + scope 
        			+ "', valid scopes include ('request', 'session' and 'application')");
        }
	}
	
	/**
	 * Forward to the specified path, if configured properly, it will be a
	 * jsp page usually. 
	 * @param request
	 * @param response
	 * @param action
	 * @param globalConfig
	 * @throws Exception
	 */
	private void forward(HttpServletRequest request,HttpServletResponse response,
			PaginationAction action, GlobalConfig globalConfig) throws Exception {
		String forwardURL = action.getForwardPath();
		//find the view instance to use
		View view = null;
		// A view set on the action takes priority over the one in GlobalConfig.
		if (action.getView() != null) {
			//view instance defined at action level has higher priority
			view = action.getView();
		} else {
			view = globalConfig.getView();
		}
		
		//now, render the page
		if(view != null){
			view.render(forwardURL, request, response);
		} else {
			throw new ConfigureException("Property 'view' is not set in GlobalConfig or Action instance.");
		}
	}

	/**
	 * If no pagination action is found, we will make the response sent a 404 error
	 * and return. 
	 * @param response
	 * @param actionID
	 * @throws IOException
	 */
    private void noActionFound(HttpServletResponse response, String actionID) throws IOException {
        String warningMsg = null;
        // A missing id and an unknown id both give a 404. Only the logged message differs.
        if (actionID != null && !actionID.trim().equals("")) {
            warningMsg = "No mapping for PaginalAction was found in WebApplicationContext with actionID '"
            	+ actionID+ "'";
        } else {
            warningMsg = "Request parameter 'actionID' is not provided or its value is empty";
        }
        if (log.isWarnEnabled()) {
            log.warn(warningMsg);
        }
        response.sendError(HttpServletResponse.SC_NOT_FOUND);
    }

    /**
     * If any exception happened  when processing, we will sent a error code 
     * 500 and return.
     * @param response
     * @param e
     * @throws IOException
     */
    private void exceptionFound(HttpServletResponse response, Throwable e) throws IOException {
        log.error("Error happened when processing request", e);
        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
    }

}
