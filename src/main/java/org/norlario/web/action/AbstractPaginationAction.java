package org.norlario.web.action;

import javax.servlet.http.HttpServletRequest;

import org.norlario.core.QueryCallback;
import org.norlario.core.QueryTemplate;
import org.norlario.web.validate.Validator;
import org.norlario.web.view.View;

/**
 * Encapsulation of all the information that made up of one pagination request. 
 *
 */
public abstract class AbstractPaginationAction implements PaginationAction {
    private String id;

    private int pageSize;

    private String forwardPath;
    
    /**
     * If input validate errors happen, this path will be forwarded to. If not
     * set, we use forwardPath instead. 
     */
    private String inputPath;
 
    private QueryTemplate queryTemplate;

    /**
     * The scope where we keep the search result
     */
    private String dataScope;

    /**
     * The name where we keep the search result with
     */
    private String attributeName4Data;
    
    /**
     * Used to handle the search result data, if not set, the result
     * data is stored in the configured data scope.
     */
    private SearchResultHandler searchResultHandler;
    
    /**
     * Validator used for the action
     */
    private Validator validator;
    
    /**
     * The view instance that will be used to render the results, 
     * if not set, we use default view instance defined in GlobalConfig
     */
    private View view;
    
    public String getAttributeName4Data() {
		return attributeName4Data;
	}

	public String getDataScope() {
		return dataScope;
	}

	public String getForwardPath() {
		return forwardPath;
	}

	public String getInputPath() {
		return inputPath == null ? forwardPath : inputPath;
	}

	public String getId() {
        return id;
    }

    public int getPageSize() {
        return pageSize;
    }

    public QueryTemplate getQueryTemplate() {
        return queryTemplate;
    }

    // setter methods

    public void setId(String id) {
        this.id = id;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setForwardPath(String forwardPath) {
        this.forwardPath = forwardPath;
    }

    public void setInputPath(String inputPath) {
		this.inputPath = inputPath;
	}

	public void setQueryTemplate(QueryTemplate queryTemplate) {
        this.queryTemplate = queryTemplate;
    }

    public void setDataScope(String scope) {
        this.dataScope = scope;
    }

    public void setAttributeName4Data(String name) {
        this.attributeName4Data = name;
    }

	public SearchResultHandler getSearchResultHandler() {
		return searchResultHandler;
	}

	public void setSearchResultHandler(SearchResultHandler resultHandler) {
		this.searchResultHandler = resultHandler;
	}

	public Validator getValidator() {
		return this.validator;
	}

	public void setValidator(Validator validator) {
		this.validator = validator;
	}
	
	public abstract  QueryCallback getQueryCallback(HttpServletRequest request);
	
	public View getView() {
		return this.view;
	}

	public void setView(View view) {
		this.view = view;
	}
}
