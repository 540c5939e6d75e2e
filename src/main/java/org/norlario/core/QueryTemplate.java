package org.norlario.core;

import java.util.List;

public interface QueryTemplate {

  public List query(QueryCallback callback, int startIndex, int maxResults);

  public int countRows(QueryCallback callback);
}
