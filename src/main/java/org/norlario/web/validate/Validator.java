package org.norlario.web.validate;

import javax.servlet.http.HttpServletRequest;

/**
 * 验证器。
 * <p>
 * 用来验证命令对象的属性的值。
 * 
 */
public interface Validator {

	/**
	 * 验证程序。
	 * 
	 * @param request 请求
	 * @param command 命令对象
	 * @return 错误内容对象，如果数据满足要求则返回null，否则返回错误内容对象
	 */
	ErrorMessages validate(HttpServletRequest request, Object command);
}
