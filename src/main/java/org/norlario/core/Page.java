/*
 * Read-only view of one page of results: position, size, total count, sort column and direction,
 * plus navigation checks.
 */
package org.norlario.core;

public interface Page {
  public int getCurrentPage();

  public int getPageSize();

  public int getTotalCount();

  public String getOrderBy();

  public boolean isAscending();

  public boolean hasPrevious();

  public boolean hasNext();

  public int totalPagesCount();
}
