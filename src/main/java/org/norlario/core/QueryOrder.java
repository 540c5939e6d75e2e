/*
 * Describes a sort column, its direction and an order-by clause.
 */
package org.norlario.core;

public interface QueryOrder {
  public String getOrderBy();
  public boolean isAscending();
  public String getOrderByClause();
}
