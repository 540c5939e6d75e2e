/*
 * Ready-to-use Hibernate callback for parameterless queries whose rows are returned exactly as
 * fetched: binding is the inherited no-op, and processQueriedResult hands back the same list it
 * receives.
 */
package org.norlario.dataaccess.orm.hibernate3;

import java.util.List;

public class DefaultHBN3QueryCallback extends NoParamBindHBN3QueryCallback
{

    public DefaultHBN3QueryCallback(String queryStmt)
    {
        super(queryStmt);
    }

    public DefaultHBN3QueryCallback(String queryStmt, String orderBy)
    {
        super(queryStmt, orderBy);
    }

    public DefaultHBN3QueryCallback(String queryStmt, String orderBy,
        boolean ascending)
    {
        super(queryStmt, orderBy, ascending);
    }

    public List processQueriedResult(List queriedResult)
    {
        return queriedResult;
    }
}
