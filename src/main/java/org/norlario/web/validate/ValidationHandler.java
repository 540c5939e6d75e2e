/*
 * Runs a pagination action's validator and, when validation fails, turns the errors into page
 * output. doValidation checks the request with the action's validator and throws a
 * ValidateException carrying the collected ErrorMessages. afterValidationFailed takes that
 * exception and fills in missing texts from the configured error bundle for the request locale. It
 * then stores the list under the error-message request attribute, clears earlier search results
 * and renders the action's input path.
 */
package org.norlario.web.validate;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.norlario.config.GlobalConfig;
import org.norlario.core.BeanFinder;
import org.norlario.core.ConfigureException;
import org.norlario.core.Globals;
import org.norlario.core.PaginationException;
import org.norlario.web.WebUtils;
import org.norlario.web.action.AbstractCommandPaginationAction;
import org.norlario.web.action.PaginationAction;
import org.norlario.web.view.View;

/**
 * 校验器处理器 。
 */
public final class ValidationHandler {

    private static final Log log = LogFactory.getLog(ValidationHandler.class);

    private ValidationHandler() {
    }

    /**
     * 提供数据验证功能。
     *
     * @param request  请求对象
     * @param response 响应对象
     * @param action  action
     */
    public static void doValidation(HttpServletRequest request, HttpServletResponse response,
            PaginationAction action) throws ValidateException {
        Validator validator = action.getValidator();
        // Actions extending AbstractCommandPaginationAction are skipped here, and the validator
        // always receives null as its command object.
        if (validator != null && !(action instanceof AbstractCommandPaginationAction)) {
            ErrorMessages errors = validator.validate(request, null);
            // Validators may return null for valid data, so both null and an empty error list let
            // the request pass.
            if (errors != null && errors.hasErrors()) {
                throw new ValidateException(errors);
            }
        }
    }

    /**
     * 数据验证失败后进行数据显示跳转
     *
     * @param request  请求对象
     * @param response 响应对象
     * @param action   Action
     * @param ve       验证异常对象
     * @throws IOException
     * @throws ServletException
     */
    public static void afterValidationFailed(HttpServletRequest request, HttpServletResponse response,
            PaginationAction action, ValidateException ve) throws IOException, ServletException {
        // getErrors hands back the list held by ErrorMessages, so setting messages below changes
        // those ErrorMessage objects in place.
        List errors = ve.getErrors().getErrors();
        GlobalConfig globalConfig = BeanFinder.findGlobalConfig(request);
        String errorMessageBundle = globalConfig.getErrorMessageBundle();
        if (errorMessageBundle == null) {
            throw new ConfigureException("Property 'errorMessageBundle' in GlobalConfig is not set");
        }
        ResourceBundle resourceBundle = ResourceBundle.getBundle(errorMessageBundle, request.getLocale());
        if (resourceBundle == null) {
            throw new PaginationException("Failed to initialize ResourceBundle 'errorMessageBundle'");
        }
        for (Iterator it = errors.iterator(); it.hasNext();) {
            ErrorMessage error = (ErrorMessage) it.next();
            // Only errors without text are looked up by key, so explicit messages are kept;
            // ResourceBundle.getString throws MissingResourceException when the bundle lacks the
            // key.
            if (error.getMessage() == null) {
                error.setMessage(resourceBundle.getString(error.getKey()));
            }
        }
        request.setAttribute(Globals.ERROR_MESSAGE, errors);

        // 验证失败后，清除已有的查询结果。
        WebUtils.clearSearchResult(action, globalConfig, request);

        // 跳转到输入页面
        View view = null;
        // A view set on the action wins over the global view.
        if (action.getView() != null) {
            view = action.getView();
        } else {
            view = globalConfig.getView();
        }
        if (view != null) {
            try {
                // Any failure while rendering is rethrown wrapped in a ConfigureException.
                view.render(action.getInputPath(), request, response);
            } catch (Exception e) {
                throw new ConfigureException(e);
            }
        } else {
            throw new ConfigureException("Property 'view' is not set in GlobalConfig or Action instance.");
        }
    }
}
