/*
 * Renders a view by forwarding the request to a container resource at the given path, and answers
 * 404 when the container offers no dispatcher for that path.
 */
package org.norlario.web.view;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 内部资源显示器。
 * 
 */
public class InternalResourceView implements View {

    private static final Log log = LogFactory.getLog(InternalResourceView.class);

    /**
     * 执行显示跳转。找不到跳转路径时返回404。
     * 
     * @param forwardTo 将要跳转的路径
     * @param request 请求对象
     * @param response 响应对象
     */
    public void render(String forwardTo, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        RequestDispatcher rd = request.getRequestDispatcher(forwardTo);
        // A null dispatcher means the path resolved to nothing.
        if (rd != null) {
            rd.forward(request, response);
        } else {
            // The level check skips building the warning string when warnings are off.
            if (log.isWarnEnabled()) {
                log.warn("Can not find forward path: " + forwardTo);
            }
            // Ends the request with a 404 instead of throwing, so the caller carries on normally.
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
    }
}
