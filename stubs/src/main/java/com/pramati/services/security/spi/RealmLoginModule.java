/*
 * Stand-in for the base of the Pramati server's realm login modules, which cannot be had: a JAAS login module
 * that asks its callback handler for the user name and password and checks them against the realm.
 */
package com.pramati.services.security.spi;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public abstract class RealmLoginModule implements LoginModule {

	private CallbackHandler handler;
	private Map<String, ?> options;
	private boolean succeeded;

	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
			Map<String, ?> options) {
		this.handler = callbackHandler;
		this.options = options;
	}

	/** @return true if the realm accepts the user's password */
	public boolean login() throws LoginException {
		NameCallback name = new NameCallback("user name: ");
		PasswordCallback password = new PasswordCallback("password: ", false);
		try {
			handler.handle(new Callback[] { name, password });
		} catch (Exception e) {
			throw new LoginException("Unable to get the user name and password: " + e);
		}
		char[] secret = password.getPassword();
		if (name.getName() == null || name.getName().length() == 0 || secret == null || secret.length == 0)
			throw new FailedLoginException("A user name and a password are needed");
		check(name.getName(), new String(secret));
		succeeded = true;
		return true;
	}

	/**
	 * @throws FailedLoginException if the realm refuses the user, LoginException if the realm cannot be reached
	 */
	protected abstract void check(String username, String password) throws LoginException;

	/** @return the option's value as text, or the default if it is not set */
	protected String option(String name, String defaultValue) {
		Object value = options == null ? null : options.get(name);
		return value == null || String.valueOf(value).length() == 0 ? defaultValue : String.valueOf(value);
	}

	public boolean commit() {
		return succeeded;
	}

	public boolean abort() {
		succeeded = false;
		return true;
	}

	public boolean logout() {
		succeeded = false;
		return true;
	}
}
