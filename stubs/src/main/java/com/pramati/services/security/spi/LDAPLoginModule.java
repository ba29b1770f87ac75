/*
 * Stand-in for the LDAP realm's login module of the Pramati server, which cannot be had: binds over JNDI as the
 * super user (if one is set), finds the user under UserBaseDN with UserFilter ("{0}" or "%U" in it stand for the
 * user name; without either, the user name must match the attribute UserUniqueAttribute, by default uid), then
 * binds as the user's entry with the password. Options (as AdminNodeServiceLibrary makes them): LDAPServerIP,
 * LDAPServerPort, useSSL, LDAPContextFactory, LDAPAuthenticationType, LDAPSuperUserDN, LDAPSuperUserPassword
 * (obfuscated), UserBaseDN, UserFilter, UserSearchScope (0, 1, 2), UserUniqueAttribute.
 */
package com.pramati.services.security.spi;

import com.tibco.security.ObfuscationEngine;

import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

public class LDAPLoginModule extends RealmLoginModule {

	protected void check(String username, String password) throws LoginException {
		String userDN;
		try {
			String bindDN = option("LDAPSuperUserDN", null);
			String bindPassword = option("LDAPSuperUserPassword", null);
			DirContext ctx = connect(bindDN, bindPassword == null ? null : new String(ObfuscationEngine.decrypt(bindPassword)));
			try {
				String filter = option("UserFilter", "(objectClass=*)").replace("%U", "{0}");
				if (!filter.contains("{0}"))
					filter = "(&" + (filter.startsWith("(") ? filter : "(" + filter + ")") + "("
							+ option("UserUniqueAttribute", "uid") + "={0}))";
				SearchControls controls = new SearchControls();
				controls.setSearchScope(Integer.parseInt(option("UserSearchScope", "2")));
				controls.setReturningAttributes(new String[0]);
				NamingEnumeration<SearchResult> found = ctx.search(option("UserBaseDN", ""), filter,
						new Object[] { username }, controls);
				if (!found.hasMore())
					throw new FailedLoginException("The LDAP realm has no user " + username);
				userDN = found.next().getNameInNamespace();
				found.close();
			} finally {
				ctx.close();
			}
		} catch (LoginException e) {
			throw e;
		} catch (Exception e) {
			throw new LoginException("Unable to search the LDAP realm for " + username + ": " + e);
		}
		try {
			connect(userDN, password).close();
		} catch (AuthenticationException e) {
			throw new FailedLoginException("The LDAP realm refuses the password of " + username);
		} catch (NamingException e) {
			throw new LoginException("Unable to bind to the LDAP realm as " + userDN + ": " + e);
		}
	}

	private DirContext connect(String dn, String password) throws NamingException {
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, option("LDAPContextFactory", "com.sun.jndi.ldap.LdapCtxFactory"));
		env.put(Context.PROVIDER_URL, (Boolean.parseBoolean(option("useSSL", "false")) ? "ldaps://" : "ldap://")
				+ option("LDAPServerIP", "localhost") + ":" + option("LDAPServerPort", "389"));
		if (dn != null) {
			env.put(Context.SECURITY_AUTHENTICATION, option("LDAPAuthenticationType", "simple"));
			env.put(Context.SECURITY_PRINCIPAL, dn);
			env.put(Context.SECURITY_CREDENTIALS, password == null ? "" : password);
		}
		return new InitialDirContext(env);
	}
}
