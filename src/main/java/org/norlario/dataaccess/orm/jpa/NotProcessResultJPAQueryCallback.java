/*
 * Base JPA callback whose results pass through unchanged, while subclasses must bind their
 * parameters in setValues.
 */
package org.norlario.dataaccess.orm.jpa;

import java.util.List;

import javax.persistence.Query;

public abstract class NotProcessResultJPAQueryCallback
    extends AbstractJPAQueryCallback
{

    public NotProcessResultJPAQueryCallback(String queryStmt)
    {
        super(queryStmt);
    }

    public NotProcessResultJPAQueryCallback(String queryStmt, String orderBy)
    {
        super(queryStmt, orderBy);
    }

    public NotProcessResultJPAQueryCallback(String queryStmt, String orderBy,
        boolean ascending)
    {
        super(queryStmt, orderBy, ascending);
    }

    /**
     * Returns the very list instance the query produced, so the caller receives the provider's
     * list directly.
     */
    public List processQueriedResult(List queriedResult)
    {
        return queriedResult;
    }

    public abstract void setValues(Query query);
}
