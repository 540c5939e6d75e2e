/*
 * Pairs a target page index with the label shown for it; each link pattern creates one of these
 * for every control it emits.
 */
package org.norlario.config.pattern;

import org.norlario.config.PaginationControl;

/**
 * This is the default implementation of interface {@link PaginationControl}.
 */
class DefaultPaginationControl implements PaginationControl {
  private String label;
  private int pageNo;

  public DefaultPaginationControl(int pageNo, String label) {
    this.pageNo = pageNo;
    this.label = label;
  }

  public int getPageNo() {
    return pageNo;
  }

  public String getLabel() {
    return label;
  }

}
