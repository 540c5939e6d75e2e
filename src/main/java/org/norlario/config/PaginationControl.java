/*
 * Extends Output with a page number alongside its label.
 */
package org.norlario.config;

public interface PaginationControl extends Output {
  int getPageNo();
}
