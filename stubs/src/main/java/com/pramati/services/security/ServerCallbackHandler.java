/*
 * Stand-in for ServerCallbackHandler of the Pramati server's security services, which cannot be had:
 * answers a JAAS login module's name and password callbacks with the given user name and password.
 */
package com.pramati.services.security;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class ServerCallbackHandler implements CallbackHandler {

	private final String username;
	private final String password;

	public ServerCallbackHandler(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
		for (Callback callback : callbacks) {
			if (callback instanceof NameCallback)
				((NameCallback) callback).setName(username);
			else if (callback instanceof PasswordCallback)
				((PasswordCallback) callback).setPassword(password == null ? null : password.toCharArray());
			else
				throw new UnsupportedCallbackException(callback);
		}
	}
}
