/*
 * Stand-in for BundleMessage of TIBCO's localization library (com.tibco.neo.localized), which cannot be had:
 * one message of a MessageBundle, its key and its text (null when the bundle lacks the key).
 */
package com.tibco.neo.localized;

public class BundleMessage {

	private final String key;
	private final String text;

	BundleMessage(String key, String text) {
		this.key = key;
		this.text = text;
	}

	/** @return the message's key in its bundle (the name of its field) */
	public String getKey() {
		return key;
	}

	/** @return the message's text (a java.text.MessageFormat pattern), or null if the bundle has no such key */
	public String getText() {
		return text;
	}
}
