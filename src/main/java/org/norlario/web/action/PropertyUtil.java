package org.norlario.web.action;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reflection helper for copying bean properties. Only getters and setters that are public methods
 * of public classes can be reached.
 */
class PropertyUtil {
	/**
	 * Keyed by class name, and entries are never removed.
	 */
	private static ConcurrentHashMap descriptorCache = new ConcurrentHashMap();
	
	/**
	 * Copy the property values from original object to destination object
	 * @param orig the original object
	 * @param dest the destination object
	 * @throws NoSuchMethodException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public static void copyProperties(Object orig, Object dest) 
	        throws NoSuchMethodException,
            IllegalAccessException, 
            InvocationTargetException { 

		if (orig == null) {
			throw new IllegalArgumentException("No original object specified");
		}
		if (dest == null) {
			throw new IllegalArgumentException("No copyed object specified");
		}
		
		PropertyDescriptor[] origDescriptors = getPropertyDescriptors(orig);
        for (int i = 0; i < origDescriptors.length; i++) {
            PropertyDescriptor origDescriptor = origDescriptors[i];
            String propName = origDescriptor.getName();

            Object propValue = null;
            PropertyDescriptor destDescriptor = PropertyUtil.getPropertyDescriptor(dest, propName);
            // Only properties that both beans know by the same name are copied. Names present only
            // on orig are skipped.
            if (destDescriptor != null) {
            	propValue = PropertyUtil.getPropertyValue(orig, propName);
                // A missing or inaccessible setter is skipped. Read-only properties such as
                // "class", from getClass, are passed over instead of failing the whole copy.
                try {
                	PropertyUtil.setPropertyValue(dest, propName, propValue);
                } catch (NoSuchMethodException nme) {
                	//ignored, this property of object cannot be set
                }	
            } 
        }
	}
	
    /**
     * Return an array of PropertyDescriptor instances for the
     * properties of the specified bean, or 
     * a zero-length array if none can be found.
     *
     * @param bean Bean for which to retrieve the descriptors
     */
    public static PropertyDescriptor[] getPropertyDescriptors(Object bean) {
        if (bean == null) {
        	throw new IllegalArgumentException("No bean specified");
        }
        
        //get from the cache
        Class clazz = bean.getClass();
        String className = clazz.getName();
        
        //if found in the cache, use it
        PropertyDescriptor[] descriptors = null;
        // A cache hit returns the shared array itself, so callers must not modify it.
        if (descriptorCache.containsKey(className)) {
        	return (PropertyDescriptor[])descriptorCache.get(className);
        }
        
        //not found,-generate it
        try {
            BeanInfo beanInfo =Introspector.getBeanInfo(clazz);
            descriptors = beanInfo.getPropertyDescriptors();
            if (descriptors != null) {
            	//store it -cache
            	descriptorCache.put(className, descriptors);
            	
                return descriptors;
            }
            // A failed getBeanInfo or a null descriptor array yields an empty array. That array is
            // not cached, so introspection is tried again on the next call.
            return (new PropertyDescriptor[0]);
        } catch (IntrospectionException ie) {
            return (new PropertyDescriptor[0]);
        }
    }
    
    /**
     * Retrieve the property descriptor for the specified property of the
     * specified bean, or return <code>null</code> if there is no such
     * descriptor.  An IllegalArgumentException is thrown if the bean
     * or the name is null.
     *
     * @param bean Bean for which to retrieve the property descriptor
     * @param name Property name to be evaluated
     *
     * @return PropertyDescriptor object
     */
    public static PropertyDescriptor getPropertyDescriptor(Object bean, String name) {
        if (bean == null || name == null){
        	throw new IllegalArgumentException("No bean or name specified");
        }

        PropertyDescriptor[] descriptors = getPropertyDescriptors(bean);
        if (descriptors == null) {
            return null;
        }

        for (int i = 0; i < descriptors.length; i++) {
            if (name.equals(descriptors[i].getName()))
                return (descriptors[i]);
        }

        return (null);
    }
	
    public static Object getPropertyValue(Object bean, String propertyName) throws  IllegalArgumentException,  NoSuchMethodException, 
		IllegalAccessException, InvocationTargetException { 
    	//validating arguments
    	if (bean == null) {
    		throw new IllegalArgumentException("No bean specified");
    	}
    	if (propertyName == null) {
    		throw new IllegalArgumentException("No property name specified");
    	}

    	PropertyDescriptor propDesc = PropertyUtil.getPropertyDescriptor(bean, propertyName);
		// A missing property and a missing getter both surface as NoSuchMethodException, the same
		// type copyProperties catches for setters.
		if (propDesc == null) {
			
			throw new NoSuchMethodException("Unknown property '" + propertyName + "'");
		}
		
		Method readMethod = PropertyUtil.getReadMethod(propDesc);
		if (readMethod == null){
			throw new NoSuchMethodException("Property '" + propertyName +"' has no getter method");
		}

		// An exception thrown by the getter itself arrives wrapped in InvocationTargetException.
		return readMethod.invoke(bean);
    }
    
    public static void setPropertyValue(Object bean, String propertyName, Object value) 
        throws  IllegalArgumentException,  NoSuchMethodException,  IllegalAccessException,  InvocationTargetException {
    	if (bean == null) {
    		throw new IllegalArgumentException("No bean specified");
    	}
    	if (propertyName == null) {
    		throw new IllegalArgumentException("No property name specified");
    	}
    	
    	PropertyDescriptor propDesc = PropertyUtil.getPropertyDescriptor(bean, propertyName);
		if (propDesc == null){
			throw new NoSuchMethodException("Unknown property '" + propertyName + "'");
		}
		
		Method writeMethod = PropertyUtil.getWriteMethod(propDesc);
		if (writeMethod == null){
			throw new NoSuchMethodException("Property '" + propertyName+ "' has no setter method");
		}

		writeMethod.invoke(bean, value);
    }

	public static Method getReadMethod(PropertyDescriptor propertyDescriptor) {
		Method readMethod = propertyDescriptor.getReadMethod();
		return getAccessibleMethod(readMethod);
	}
	
	public static Method getWriteMethod(PropertyDescriptor propertyDescriptor) {
		Method writeMethod = propertyDescriptor.getWriteMethod();
		return getAccessibleMethod(writeMethod);
	}
	
	/**
	 * Return the given method if it is public and declared by a public
	 * class, so that it can be invoked via reflection, otherwise
	 * return {@code null}.
	 * @param method we wish to invoke
	 * @return The accessible method
	 */
	public static Method getAccessibleMethod(Method method) {
		// Make sure we have a method to check
		if (method == null) {
			return null;
		}
		
		// If the requested method is not public we cannot call it
		if (!Modifier.isPublic(method.getModifiers())) {
			return null;
		}
		
		// If the declaring class is public, we are done
		Class clazz = method.getDeclaringClass();
		if (Modifier.isPublic(clazz.getModifiers())) {
			return method;
		}
		
		return null;
	}
}
