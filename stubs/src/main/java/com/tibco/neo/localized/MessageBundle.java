/*
 * Stand-in for MessageBundle of TIBCO's localization library (com.tibco.neo.localized), which cannot be had:
 * a subclass names its resource bundle in a static BUNDLE_NAME and calls initializeMessages(itself) once.
 */
package com.tibco.neo.localized;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class MessageBundle {

	/**
	 * Bind every static BundleMessage field of the class to the text of its key (the field's name) in the
	 * resource bundle named by the class's static BUNDLE_NAME. A missing bundle or key leaves the text null.
	 * 
	 * @param bundleClass
	 *            the message bundle class
	 */
	protected static void initializeMessages(Class<? extends MessageBundle> bundleClass) {
		ResourceBundle bundle = null;
		try {
			Field nameField = bundleClass.getDeclaredField("BUNDLE_NAME");
			nameField.setAccessible(true);
			bundle = ResourceBundle.getBundle((String) nameField.get(null), Locale.getDefault(),
					bundleClass.getClassLoader());
		} catch (NoSuchFieldException | IllegalAccessException | MissingResourceException e) {
			// no bundle: every message falls back to its key
		}
		for (Field field : bundleClass.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()) || field.getType() != BundleMessage.class)
				continue;
			String key = field.getName();
			String text = bundle != null && bundle.containsKey(key) ? bundle.getString(key) : null;
			try {
				field.setAccessible(true);
				field.set(null, new BundleMessage(key, text));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException("cannot bind message " + key, e);
			}
		}
	}
}
