package org.norlario.web.view;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 显示器。控制显示页面。
 * 
 */
public interface View {

    /**
     * 显示页面。
     *
     * @param forwardTo 将要显示的页面的路径
     * @param request 请求对象
     * @param response 响应对象
     */
    void render(String forwardTo, HttpServletRequest request,
                     HttpServletResponse response) throws Exception;
}
