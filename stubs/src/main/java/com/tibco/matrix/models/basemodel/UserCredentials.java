/*
 * Stand-in for the model type UserCredentials of the AMX Administrator server, which cannot be had:
 * a user name and password, here the admin cluster's root (bootstrap) user read from the data store.
 */
package com.tibco.matrix.models.basemodel;

public class UserCredentials {

	private final String username;
	private final char[] password;

	public UserCredentials(String username, char[] password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public char[] getPassword() {
		return password;
	}
}
