package org.norlario.web.action;

import java.beans.PropertyDescriptor;

import javax.servlet.http.HttpServletRequest;

/**
 * Populates a command object from the request parameters of the same names.
 */
class BeanUtil {
	private static final Class[] PRIMITIVES = { Integer.TYPE, Long.TYPE,
			Short.TYPE, Byte.TYPE, Float.TYPE, Double.TYPE, Boolean.TYPE };
	private static final Class[] WRAPPERS = { Integer.class, Long.class,
			Short.class, Byte.class, Float.class, Double.class, Boolean.class };

	/**
	 * Set each writable property of the command whose request parameter is
	 * present, converted to the property's type.
	 * @param command the command object
	 * @param request the HttpServletRequest
	 * @throws Exception if a value cannot be converted or set
	 */
	public static void copyObject(Object command, HttpServletRequest request) throws Exception {
		PropertyDescriptor[] descriptors = PropertyUtil.getPropertyDescriptors(command);
		for (int i = 0; i < descriptors.length; i++) {
			String name = descriptors[i].getName();
			String value = request.getParameter(name);
			if (value != null && PropertyUtil.getWriteMethod(descriptors[i]) != null) {
				PropertyUtil.setPropertyValue(command, name,
						convert(value, descriptors[i].getPropertyType()));
			}
		}
	}

	private static Object convert(String value, Class type) throws Exception {
		if (type == String.class) {
			return value;
		}
		for (int i = 0; i < PRIMITIVES.length; i++) {
			if (type == PRIMITIVES[i]) {
				type = WRAPPERS[i];
			}
		}
		return type.getMethod("valueOf", new Class[] { String.class }).invoke(null, new Object[] { value });
	}
}
