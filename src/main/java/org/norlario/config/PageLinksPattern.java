/*
 * Turns a Page and the current request into an array of Output elements.
 */
package org.norlario.config;

import javax.servlet.http.HttpServletRequest;

import org.norlario.core.Page;

public interface PageLinksPattern {
  Output[] output(Page page, HttpServletRequest request);
}
