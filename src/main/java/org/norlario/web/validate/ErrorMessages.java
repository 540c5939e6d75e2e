package org.norlario.web.validate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 错误消息列表。
 * 
 */
public class ErrorMessages {

	private List errors = new ArrayList();

	/**
	 * 获取错误消息。
	 * 
	 * @param errorKey 消息的键
	 * @return 错误消息对象，不存在时返回<code>null</code>
	 */
	public ErrorMessage getError(String errorKey) {
		for (Iterator it = errors.iterator(); it.hasNext();) {
			ErrorMessage error = (ErrorMessage) it.next();
			if (errorKey.equals(error.getKey())) {
				return error;
			}
		}
		return null;
	}

	/**
	 * 错误消息是否已经存在。
	 * 
	 * @param errorKey 消息的键
	 * @return <code>true</code>：错误已经存在。<code>false</code>：错误不存在。
	 */
	private boolean isErrorExists(String errorKey) {
		return getError(errorKey) != null;
	}

	/**
	 * 添加错误。处理器会从资源文件中获取错误提示内容。
	 * <p>
	 * 如果相同键的消息不存在才添加。
	 * 
	 * @param errorKey 错误消息的键
	 * @return <code>true</code>：成功。同名的错误已经存在，返回<code>false</code>。
	 */
	public boolean addError(String errorKey) {
		if (this.isErrorExists(errorKey)) {
			return false;
		}
		errors.add(new ErrorMessage(errorKey));
		return true;
	}

	/**
	 * 添加错误。
	 * <p>
	 * 如果相同键的消息不存在才添加。
	 * 
	 * @param errorKey 错误消息的键
	 * @param message 错误消息
	 * @return <code>true</code>：成功。同名的错误已经存在，返回<code>false</code>。
	 */
	public boolean addError(String errorKey, String message) {
		if (errorKey != null && this.isErrorExists(errorKey)) {
			return false;
		}
		errors.add(new ErrorMessage(errorKey, message));
		return true;
	}

	/**
	 * 添加错误。
	 * <p>
	 * 错误没有键，可以存在多个这样的消息。这样的消息只能从文本中获取，不能从资源文件中获取。
	 * 
	 * @param errorMessage 错误消息
	 * @return <code>true</code>：成功。
	 */
	public boolean addErrorWithoutKey(String errorMessage) {
		errors.add(new ErrorMessage(null, errorMessage));
		return true;
	}

	/**
	 * 返回是否有错误消息。
	 * 
	 * @return <code>true</code>：有消息。<code>false</code>：<code>errors</code>为<code>null</code>
	 *         或者size为零
	 */
	public boolean hasErrors() {
		return errors != null && errors.size() > 0;
	}

	/**
	 * 返回所有消息。
	 * 
	 * @return 消息
	 */
	public List getErrors() {
		return errors;
	}
}
