/*
 * Stand-in for MatrixAdminDirStructureHelper of the AMX Administrator server library, which cannot be had:
 * where the admin servers' folders are on this machine. The home is the system property amx.admin.home, or else
 * the environment variable AMX_ADMIN_HOME; an admin server's folder is <home>/<adminClusterName>/<adminServerName>,
 * holding config/security-config.xml and bin/amxadministrator.tra.
 */
package com.tibco.matrix.administration.server.nodehandler;

import com.tibco.matrix.administration.server.exception.ConfigurationException;

import java.io.File;

public class MatrixAdminDirStructureHelper {

	public static final String HOME_PROPERTY = "amx.admin.home";

	public static final String HOME_VARIABLE = "AMX_ADMIN_HOME";

	/** The security-config file, under an admin server's folder. */
	public static final String SECURITY_CONFIG_FILE = "config" + File.separator + "security-config.xml";

	/** @return the folder that holds the admin clusters' folders */
	public static File getHome() throws ConfigurationException {
		String home = System.getProperty(HOME_PROPERTY);
		if (home == null || home.length() == 0)
			home = System.getenv(HOME_VARIABLE);
		if (home == null || home.length() == 0)
			throw new ConfigurationException("The folder of the admin servers is not set: set the system property "
					+ HOME_PROPERTY + " or the environment variable " + HOME_VARIABLE);
		File dir = new File(home);
		if (!dir.isDirectory())
			throw new ConfigurationException("The folder of the admin servers " + dir + " does not exist");
		return dir;
	}

	/** @return the admin server's folder, which must exist */
	public static File getAdminServerDir(String clusterName, String adminServerName) throws ConfigurationException {
		File dir = new File(new File(getHome(), clusterName), adminServerName);
		if (!dir.isDirectory())
			throw new ConfigurationException("The admin server " + adminServerName + " of the admin cluster "
					+ clusterName + " has no folder " + dir);
		return dir;
	}

	/** @return the path of the admin server's security-config file */
	public static String getSecurityConfigFile(String clusterName, String adminServerName) throws ConfigurationException {
		return new File(getAdminServerDir(clusterName, adminServerName), SECURITY_CONFIG_FILE).getPath();
	}
}
