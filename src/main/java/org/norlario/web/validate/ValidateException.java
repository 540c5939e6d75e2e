/*
 * Unchecked exception that carries an ErrorMessages collection for the catcher to read through
 * getErrors.
 */
package org.norlario.web.validate;

/**
 * 验证异常类。
 */
public class ValidateException extends RuntimeException {

	private ErrorMessages errors;

	public ValidateException(ErrorMessages errorMessages) {
		this.errors = errorMessages;
	}

	public ErrorMessages getErrors() {
		return errors;
	}
}
