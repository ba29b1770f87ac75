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
	 * @param maxConnections the largest number of connections to the database
	 * @param timeout the time to wait for a connection, in seconds
	 * @throws ConfigurationException with the cause, if the database cannot be reached with these details
	 */
	public static void validateDatabaseConnectionDetails(String url, String driver, String username, String password,
			String maxConnections, String timeout) throws ConfigurationException {
		try {
			Connection con = PersistenceUtil.connect(url, driver, username, password);
			con.close();
		} catch (SQLException e) {
			throw new ConfigurationException("Unable to connect to the database " + url + " as " + username + ": "
					+ e.getMessage(), e);
		}
	}
}
