/*
 * Stand-in for MatrixAdminNodeCreator of the AMX Administrator server library, which cannot be had:
 * reads the admin server's .tra file and opens the admin cluster's data store.
 */
package com.tibco.matrix.administration.server.nodecreator;

import com.tibco.matrix.administration.server.exception.ConfigurationException;
import com.tibco.matrix.administration.server.nodehandler.MatrixAdminDirStructureHelper;
import com.tibco.matrix.persistence.util.PersistenceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Properties;

public class MatrixAdminNodeCreator {

	/** The admin server's .tra file, under its folder. */
	public static final String TRA_FILE = "bin" + File.separator + "amxadministrator.tra";

	/**
	 * @return the property teneo.mapping of the admin server's .tra file (lines "name=value" or "name value"),
	 *         or null if the file does not set it
	 * @throws IOException if the file cannot be read (or the admin server's folder is not found)
	 */
	public static String getTeneoMappingPropertyFromAdminTRA(String clusterName, String adminNodeName) throws IOException {
		File tra;
		try {
			tra = new File(MatrixAdminDirStructureHelper.getAdminServerDir(clusterName, adminNodeName), TRA_FILE);
		} catch (ConfigurationException e) {
			throw new IOException(e.getMessage(), e);
		}
		Properties props = new Properties();
		InputStream in = new FileInputStream(tra);
		try {
			props.load(in);
		} finally {
			in.close();
		}
		return props.getProperty("teneo.mapping");
	}

	/**
	 * Opens the database as the admin cluster's data store.
	 * 
	 * @param createSchema whether to create the data store's tables that are missing
	 * @throws ConfigurationException if the database cannot be reached or lacks the tables
	 */
	public static void initializeDataStore(String url, String driver, String username, String password,
			String clusterName, boolean createSchema) throws ConfigurationException {
		try {
			PersistenceUtil.initialize(clusterName, url, driver, username, password, createSchema);
		} catch (SQLException e) {
			throw new ConfigurationException("Unable to initialize the data store of the admin cluster " + clusterName
					+ " in the database " + url + ": " + e.getMessage(), e);
		}
	}
}
