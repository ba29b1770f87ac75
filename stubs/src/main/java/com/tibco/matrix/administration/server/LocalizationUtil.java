/*
 * Stand-in for LocalizationUtil of the AMX Administrator server library, which cannot be had:
 * turns a BundleMessage and its arguments into the text to print.
 */
package com.tibco.matrix.administration.server;

import java.text.MessageFormat;
import java.util.Arrays;

import com.tibco.neo.localized.BundleMessage;

public class LocalizationUtil {

	/**
	 * Format a message with java.text.MessageFormat ({0}, {1}... take the arguments in order).
	 * 
	 * @param message
	 *            the message
	 * @param args
	 *            the arguments
	 * @return the text; the key followed by the arguments if the bundle has no text for the message
	 */
	public static String getLocalizedMessage(BundleMessage message, Object... args) {
		String text = message.getText();
		if (text == null)
			return message.getKey() + (args != null && args.length > 0 ? " " + Arrays.toString(args) : "");
		try {
			return MessageFormat.format(text, args);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}
}
