package org.norlario.web.action;

import javax.servlet.http.HttpServletRequest;

import org.norlario.core.QueryCallback;
import org.norlario.core.QueryTemplate;
import org.norlario.web.validate.Validator;
import org.norlario.web.view.View;

/**
 * Each pagination request will be corresponded to a 
 * PaginationAction instance. 
 *
 */
public interface PaginationAction {
	
	/**
	 * Get the id of the action
	 * @return id
	 */
	public String getId();
	
	/**
	 * Get the page size of the pagination result
	 * @return page size
	 */
	public int getPageSize();
	
	/**
	 * The path to forward when the query is done. 
     * @return the path to forward to
	 */
	public String getForwardPath();
	
	/**
	 * The path to forward to when the validate process fails
	 * @return input path
	 */
	public String getInputPath();
	
	/**
	 * The QueryCallback instance that will be used to process the
	 * sql query process, such as building the SQL statement and set
	 * the parameters. 
	 * @return QueryCallback instance
	 */
	public QueryCallback getQueryCallback(HttpServletRequest request);
	
	/**
	 * The QueryTemplate instance that we use to query the data. 
	 * @return QueryTemplate instance
	 */
	public QueryTemplate getQueryTemplate();
	
	/**
	 * The scope where we look for the stored pagination data
	 * @return the scope
	 */
	public String getDataScope();
	
    /**
     * Get the name of the attribute where we keep the pagination data
     * @return name of the attribute value
     */
    public String getAttributeName4Data();
    
    /**
     * Get a implementation of the SearchResultHandler which 
     * is used to handle the search result data.
     * 
     * @return the SearchResultHandler instance 
     */
    public SearchResultHandler getSearchResultHandler();
    
    /**
     * Get the Validator instance will be used when validating the 
     * request.
     * @return Validator instance
     */
    public Validator getValidator();
    
    /**
     * The view instance that will be used to render the results, 
     * if not set, we use default view instance defined in GlobalConfig
     * @return view
     */
    public View getView();
}
