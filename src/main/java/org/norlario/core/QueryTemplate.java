/*
 * Runs a QueryCallback for one page of rows, or counts its rows.
 */
package org.norlario.core;

import java.util.List;

public interface QueryTemplate {

  public List query(QueryCallback callback, int pageSize, int pageNo);

  public int countRows(QueryCallback callback);
}
