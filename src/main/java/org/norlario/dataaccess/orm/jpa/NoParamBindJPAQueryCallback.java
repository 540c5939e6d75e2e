/*
 * Base JPA callback for queries with no parameters: binding does nothing, so subclasses supply
 * only the result-processing step.
 */
package org.norlario.dataaccess.orm.jpa;

import java.util.List;

import javax.persistence.Query;

public abstract class NoParamBindJPAQueryCallback
    extends AbstractJPAQueryCallback
{

    public NoParamBindJPAQueryCallback(String queryStmt)
    {
        super(queryStmt);
    }

    public NoParamBindJPAQueryCallback(String queryStmt, String orderBy)
    {
        super(queryStmt, orderBy);
    }

    public NoParamBindJPAQueryCallback(String queryStmt, String orderBy,
        boolean ascending)
    {
        super(queryStmt, orderBy, ascending);
    }

    /**
     * The template calls this on both the page query and the count query before running them;
     * because it is empty, any parameter placeholder would be left unbound.
     */
    public void setValues(Query query)
    {
        //nothing to do.
    }

    public abstract List processQueriedResult(List queriedResult);
}
