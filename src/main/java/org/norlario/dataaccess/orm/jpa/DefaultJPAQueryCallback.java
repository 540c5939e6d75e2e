/*
 * Concrete JPA callback for parameterless queries whose results need no change: setValues is
 * inherited as a no-op, and processQueriedResult returns the list it is given.
 */
package org.norlario.dataaccess.orm.jpa;

import java.util.List;

public class DefaultJPAQueryCallback extends NoParamBindJPAQueryCallback
{

    public DefaultJPAQueryCallback(String queryStmt)
    {
        super(queryStmt);
    }

    public DefaultJPAQueryCallback(String queryStmt, String orderBy)
    {
        super(queryStmt, orderBy);
    }

    public DefaultJPAQueryCallback(String queryStmt, String orderBy,
        boolean ascending)
    {
        super(queryStmt, orderBy, ascending);
    }

    public List processQueriedResult(List queriedResult)
    {
        return queriedResult;
    }
}
