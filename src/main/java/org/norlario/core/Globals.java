/*
 * Holds shared names for request parameters, attribute keys and scopes, plus a default page size
 * of 10 and a regex for the FROM keyword; the private constructor stops instances from being
 * created.
 */
package org.norlario.core;

import java.util.regex.Pattern;

public final class Globals {
  public static final String PAGE_NO_PARAM = "page_no"; //target page number if click page navigation
  public static final String ORDER_BY_PARAM = "order_by"; //order by which field

  public static final String PAGINATION_ACTION_ID = "pagi_action_id";
  public static final String QUERY_RESULT_KEY = "query_result";
  public static final String PAGE = "page";
  public static final int DEFAULT_PAGE_SIZE = 10;
  public static final String REQUEST_SCOPE = "request";
  public static final String SESSION_SCOPE = "session";
  public static final String APPLICATION_SCOPE = "application";
  public static final String PAGING_URL = "_pagination";
  public static final String ERROR_MESSAGE = "_pgd_error_messages";
  /**
   * Word boundaries mean names such as fromDate or date_from do not match, in any letter case.
   */
  public static final Pattern FROM_KEYWORD = Pattern.compile("\\bfrom\\b", Pattern.CASE_INSENSITIVE); //the from of a query statement

  private Globals() {
  }

}
