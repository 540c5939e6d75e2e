/*
 * Finds pagination beans in the Spring web application context reachable from a request or servlet
 * context, and caches them in static fields. The action map and the GlobalConfig are each fetched
 * at most once under the class lock and then reused, so beans registered later are not seen.
 */
package org.norlario.core;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.norlario.config.GlobalConfig;
import org.norlario.web.action.PaginationAction;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public final class BeanFinder {

  /**
   * Maps bean name to PaginationAction as returned by getBeansOfType; it is null until the first
   * lookup.
   */
  private static Map actionsMap;
  private static GlobalConfig globalConfig;

  private BeanFinder() {
  }

  private static synchronized Map getActionsMap(HttpServletRequest request) {
    if (actionsMap == null) {
      // getSession() creates a session if the request has none, and
      // getRequiredWebApplicationContext throws IllegalStateException when no root context is
      // registered.
      WebApplicationContext wac = WebApplicationContextUtils
          .getRequiredWebApplicationContext(request.getSession()
              .getServletContext());
      actionsMap = wac.getBeansOfType(PaginationAction.class);
    }
    return actionsMap;
  }

  public static PaginationAction findActionByID(HttpServletRequest request,
      String id) {
    Map actions = getActionsMap(request);
    if (actions != null) {
      Iterator it = actions.values().iterator();
      while (it.hasNext()) {
        PaginationAction action = (PaginationAction) it.next();
        // This is a linear scan in which the first match in the map's iteration order wins. A null
        // id throws NullPointerException.
        if (id.equals(action.getId())) {
          return action;
        }
      }
    }
    // Returned when no action has the given id.
    return null;
  }

  public static synchronized GlobalConfig findGlobalConfig(ServletContext servletCtx) {
    if (globalConfig == null) {
      WebApplicationContext wac = WebApplicationContextUtils
          .getRequiredWebApplicationContext(servletCtx);
      Map beansMap = wac.getBeansOfType(GlobalConfig.class);
      if (beansMap != null) {
        Iterator it = beansMap.values().iterator();
        // With several GlobalConfig beans only the first one iterated is kept. With none, null is
        // returned and the lookup runs again on the next call.
        if (it.hasNext()) {
          globalConfig = (GlobalConfig) it.next();
        }
      }
    }
    return globalConfig;
  }

  public static GlobalConfig findGlobalConfig(HttpServletRequest request) {
    return findGlobalConfig(request.getSession().getServletContext());
  }
}
