/*
 * Stand-in for MatrixAdminValidator of the AMX Administrator server library, which cannot be had:
 * checks database details by connecting with JDBC.
 */
package com.tibco.matrix.administration.server.nodecreator;

import com.tibco.matrix.administration.server.exception.ConfigurationException;
import com.tibco.matrix.persistence.util.PersistenceUtil;

import java.sql.Connection;
import java.sql.SQLException;

public class MatrixAdminValidator {

	/**
	 * Connects to the database with the given details (the driver must be on the class path).
	 * 
	 * @param maxConnections the largest number of connections to the database (a positive number)
	 * @param timeout the time to wait for a connection, in seconds (a positive number)
	 * @throws ConfigurationException with the cause, if the database cannot be reached with these details
	 */
	public static void validateDatabaseConnectionDetails(String url, String driver, String username, String password,
			String maxConnections, String timeout) throws ConfigurationException {
		positive("maximum connections", maxConnections);
		positive("connection timeout", timeout);
		if (url == null || url.trim().length() == 0)
			throw new ConfigurationException("The database URL is empty");
		if (driver == null || driver.trim().length() == 0)
			throw new ConfigurationException("The database driver is empty");
		try {
			Connection con = PersistenceUtil.connect(url, driver, username, password);
			con.close();
		} catch (SQLException e) {
			throw new ConfigurationException("Unable to connect to the database " + url + " as " + username + ": "
					+ e.getMessage(), e);
		}
	}

	private static void positive(String what, String value) throws ConfigurationException {
		try {
			if (Integer.parseInt(value.trim()) > 0)
				return;
		} catch (RuntimeException e) {
			// reported below
		}
		throw new ConfigurationException("The " + what + " must be a positive number: " + value);
	}
}
