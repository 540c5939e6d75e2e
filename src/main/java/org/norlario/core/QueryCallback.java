/*
 * Supplies a query, its record-count query, and a readable and writable ordering.
 */
package org.norlario.core;

public interface QueryCallback {
  public String getQueryStatement();
  public String getCountRecordsQueryStatement();
  public QueryOrder getQueryOrder();
  public void setQueryOrder(QueryOrder order);
}
