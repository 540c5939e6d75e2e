/*
 * Checks that the search command carries a name, returning an empty error set when it does.
 */
package org.norlario.example;

import javax.servlet.http.HttpServletRequest;

import org.norlario.web.validate.ErrorMessages;
import org.norlario.web.validate.Validator;

/**
 * Rejects a search without a name.
 */
public class NameValidator implements Validator {

	public ErrorMessages validate(HttpServletRequest request, Object command) {
		ErrorMessages errors = new ErrorMessages();
		String name = ((PersonSearch) command).getName();
		// A name of only spaces counts as missing and adds the required key.
		if (name == null || name.trim().length() == 0) {
			errors.addError("name.required");
		}
		return errors;
	}
}
