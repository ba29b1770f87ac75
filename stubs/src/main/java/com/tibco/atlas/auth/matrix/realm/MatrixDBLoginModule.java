/*
 * Stand-in for the login module of the database realm of its maker's authentication library, which cannot be had:
 * checks the user against the table AMX_REALM_USER (USERNAME, PASSWORD, the password obfuscated with the
 * ObfuscationEngine stand-in) of the realm's database, reached with JDBC. Options (as AdminNodeServiceLibrary
 * makes them): hibernate.connection.driver_class, .url, .username, .password (obfuscated).
 */
package com.tibco.atlas.auth.matrix.realm;

import com.pramati.services.security.spi.RealmLoginModule;
import com.tibco.matrix.persistence.util.PersistenceUtil;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

public class MatrixDBLoginModule extends RealmLoginModule {

	protected void check(String username, String password) throws LoginException {
		String stored;
		try {
			String dbPassword = option("hibernate.connection.password", null);
			Connection con = PersistenceUtil.connect(option("hibernate.connection.url", null),
					option("hibernate.connection.driver_class", null), option("hibernate.connection.username", null),
					dbPassword == null ? null : new String(ObfuscationEngine.decrypt(dbPassword)));
			try {
				PreparedStatement ps = con.prepareStatement("SELECT PASSWORD FROM AMX_REALM_USER WHERE USERNAME=?");
				ps.setString(1, username);
				ResultSet rs = ps.executeQuery();
				stored = rs.next() ? rs.getString(1) : null;
				ps.close();
			} finally {
				con.close();
			}
		} catch (Exception e) {
			throw new LoginException("Unable to read the users of the database realm: " + e.getMessage());
		}
		try {
			if (stored == null || !new String(ObfuscationEngine.decrypt(stored)).equals(password))
				throw new FailedLoginException("The database realm refuses the user " + username);
		} catch (AXSecurityException e) {
			throw new FailedLoginException("The stored password of " + username + " is not obfuscated: " + e.getMessage());
		}
	}
}
