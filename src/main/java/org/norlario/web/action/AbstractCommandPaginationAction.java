/*
 * Builds a query callback for a paginated request from a command object. A configured class is
 * instantiated, filled from the request, optionally validated, and then handed to the subclass's
 * two-argument getQueryCallback. The command class must be set by constructor, setCommandClass or
 * setCommandName before any request is handled.
 */
package org.norlario.web.action;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.norlario.core.ConfigureException;
import org.norlario.core.PaginationException;
import org.norlario.core.QueryCallback;
import org.norlario.web.validate.ErrorMessages;
import org.norlario.web.validate.ValidateException;
import org.norlario.web.validate.Validator;

/**
 * The PaginationAction with a command object. The command object is
 * instantiated from the command class and populated from the http request
 * when processing the request.
 *
 */
public abstract class AbstractCommandPaginationAction 
	extends AbstractPaginationAction {
	private static final Log log = LogFactory.getLog(AbstractCommandPaginationAction.class);
	/**
	 * Shared by every request; while it is null, getQueryCallback throws a ConfigureException.
	 */
	private Class commandClass;
	
	public AbstractCommandPaginationAction() {}
	
	public AbstractCommandPaginationAction(Class commandClazz) {
		commandClass = commandClazz;
	}
	
	public Class getCommandClass() {
		return commandClass;
	}
	
	public void setCommandClass(Class commandClass) {
		this.commandClass = commandClass;
	}
	
	public void setCommandName(String commandName) {
		try {
			commandClass = Class.forName(commandName);
		} catch (Exception e) {
			throw new ConfigureException("Failed to populate property 'commandClass' of " +
					"AbstractCommandPaginalAction with invalid class name '" + commandName + "'");
		}
	}
	
	public QueryCallback getQueryCallback(HttpServletRequest request) {
		if (commandClass == null) {
			throw new ConfigureException("Property 'commandClass' of AbstractCommandPaginalAction was not set");
		}
		
		Object command = null;
		try {
			// Needs an accessible no-argument constructor; a failure here or in copying is wrapped
			// as a PaginationException.
			command = commandClass.newInstance();
			BeanUtil.copyObject(command, request);
		} catch (Exception e) {
			throw new PaginationException("Failed to populate command properties from request parameters", e);
		}

		//validate
		Validator validator = this.getValidator();
		// With no validator the command goes straight to the subclass; a null result from validate
		// also counts as valid.
		if (validator != null) {			
			ErrorMessages errors = validator.validate(request, command);
			if (errors != null && errors.hasErrors()) {
				throw new ValidateException(errors);
			}
		}

		return getQueryCallback(request, command);
	}

	public abstract QueryCallback getQueryCallback(HttpServletRequest request, Object command);
}
