/*
 * Mutable bean holding application-wide pagination settings, set through setters and read through
 * plain getters. BeanFinder takes the first such bean from the Spring context and caches it.
 */
package org.norlario.config;

import org.norlario.web.view.InternalResourceView;
import org.norlario.web.view.View;

public class GlobalConfig {
  /**
   * Returned by getUrlSuffix whenever urlSuffix is null, including after setUrlSuffix(null).
   */
  private static final String DEFAULT_URL_SUFFIX = "hdp";
  /**
   * Stays 0 until setPageSize is called, and no range check is made on the value.
   */
  private int pageSize;
  private String defaultDataScope;
  /**
   * Builds the Output array for a page's links; it is null until set.
   */
  private PageLinksPattern pageLinksPattern;
  private String sortUpImage;
  private String sortDownImage;
  private String urlSuffix;
  private String errorMessageBundle;
  /**
   * Starts as an InternalResourceView; unlike urlSuffix, setView(null) makes getView return null
   * with no fallback.
   */
  private View view = new InternalResourceView();

  public GlobalConfig() {
  }

  public int getPageSize() {
    return pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public String getDefaultDataScope() {
    return defaultDataScope;
  }

  public void setDefaultDataScope(String defaultDataScope) {
    this.defaultDataScope = defaultDataScope;
  }

  public PageLinksPattern getPageLinksPattern() {
    return pageLinksPattern;
  }

  public void setPageLinksPattern(PageLinksPattern pattern) {
    this.pageLinksPattern = pattern;
  }

  public String getSortUpImage() {
    return sortUpImage;
  }

  public void setSortUpImage(String sortUpImage) {
    this.sortUpImage = sortUpImage;
  }

  public String getSortDownImage() {
    return sortDownImage;
  }

  public void setSortDownImage(String sortDownImage) {
    this.sortDownImage = sortDownImage;
  }

  public String getUrlSuffix() {
    return urlSuffix == null ? DEFAULT_URL_SUFFIX : urlSuffix;
  }

  public void setUrlSuffix(String urlSuffix) {
    this.urlSuffix = urlSuffix;
  }

  public String getErrorMessageBundle() {
    return errorMessageBundle;
  }

  public void setErrorMessageBundle(String errorMessageBundle) {
    this.errorMessageBundle = errorMessageBundle;
  }

  public View getView() {
    return view;
  }

  public void setView(View view) {
    this.view = view;
  }
}
