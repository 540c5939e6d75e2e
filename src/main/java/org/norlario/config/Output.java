/*
 * Exposes the text label of one element produced by a PageLinksPattern.
 */
package org.norlario.config;

public interface Output {
  String getLabel();
}
