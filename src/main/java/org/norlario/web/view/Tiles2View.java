/*
 * Renders a view by fetching the Tiles container from the servlet context and asking it to render
 * the named definition with the request and response.
 */
package org.norlario.web.view;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.tiles.TilesContainer;
import org.apache.tiles.TilesException;
import org.apache.tiles.access.TilesAccess;
import org.norlario.core.ConfigureException;

/**
 * 显示器Tiles2实现。
 * 
 */
public class Tiles2View implements View {

    /**
     * 执行显示跳转
     *
     * @param tileName 将要跳转的Tiles的名字
     * @param request  请求对象
     * @param response 响应对象
     */
    public void render(String tileName, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        TilesContainer container = null;
        try {
            // getSession() creates a session when the request has none, so this render can start
            // one.
            container = TilesAccess.getContainer(request.getSession().getServletContext());
            container.render(tileName, new Object[]{request, response});
        } catch (TilesException te) {
            // Tiles failures are rethrown as ConfigureException with the cause kept, rather than
            // answered with a 404.
            throw new ConfigureException("Can not find forward path: " + tileName, te);
        }
    }
}
