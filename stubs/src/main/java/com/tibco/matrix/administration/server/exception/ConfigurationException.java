/*
 * Stand-in for ConfigurationException of the AMX Administrator server library, which cannot be had:
 * a failure while reading or changing the admin server's configuration.
 */
package com.tibco.matrix.administration.server.exception;

public class ConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigurationException(String message) {
		super(message);
	}

	public ConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
