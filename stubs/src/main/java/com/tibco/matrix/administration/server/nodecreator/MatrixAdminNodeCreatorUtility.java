/*
 * Stand-in for MatrixAdminNodeCreatorUtility of the AMX Administrator server library, which cannot be had:
 * obfuscates and reveals the passwords kept in configuration, with the scheme of the ObfuscationEngine stand-in.
 */
package com.tibco.matrix.administration.server.nodecreator;

import com.tibco.matrix.administration.server.exception.ConfigurationException;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

public class MatrixAdminNodeCreatorUtility {

	/**
	 * @param plain a password, or null
	 * @return its obfuscated form, or null for null
	 */
	public static String tibcoEncrypt(String plain) throws ConfigurationException {
		if (plain == null)
			return null;
		try {
			return ObfuscationEngine.encrypt(plain.toCharArray());
		} catch (AXSecurityException e) {
			throw new ConfigurationException(e.getMessage(), e);
		}
	}

	/**
	 * @param obfuscated a value made by {@link #tibcoEncrypt(String)} or the ObfuscationEngine, or null
	 * @return the password, or null for null
	 * @throws ConfigurationException if the value is not an obfuscated one
	 */
	public static String tibcoDecrypt(String obfuscated) throws ConfigurationException {
		if (obfuscated == null)
			return null;
		try {
			return new String(ObfuscationEngine.decrypt(obfuscated));
		} catch (AXSecurityException e) {
			throw new ConfigurationException("Unable to reveal an obfuscated password: " + e.getMessage(), e);
		}
	}
}
