/*
 * Pairs a validation error key with its message text, which only code in the same package can
 * change after construction.
 */
package org.norlario.web.validate;

/**
 * 错误消息。
 * 
 */
public class ErrorMessage {

	private String key;

	private String message;

	/**
	 * Leaves the message null until setMessage fills it.
	 */
	public ErrorMessage(String errorKey) {
		this.key = errorKey;
	}

	public ErrorMessage(String errorKey, String errorMessage) {
		this.key = errorKey;
		this.message = errorMessage;
	}

	public String getMessage() {
		return message;
	}

	void setMessage(String message) {
		this.message = message;
	}

	public String getKey() {
		return key;
	}
}
