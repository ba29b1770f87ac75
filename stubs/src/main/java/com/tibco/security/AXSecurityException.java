/*
 * Stand-in for AXSecurityException of its maker's security library, which cannot be had:
 * thrown when a value cannot be obfuscated or revealed.
 */
package com.tibco.security;

public class AXSecurityException extends Exception {

	private static final long serialVersionUID = 1L;

	public AXSecurityException(String message) {
		super(message);
	}
}
