/*
 * Stand-in for MatrixAdminUtil of the AMX Administrator server library, which cannot be had: the classes of the
 * realms' login modules and user managers, the data store's details and root user, and LDAP settings.
 * Realm names: TibcoAdministrator, LDAPAuthentication, DatabaseAuthentication, XMLAuthentication. Of the login
 * modules named here, the LDAP and database ones are in this stand-in library (they are the ones the command line
 * runs); the others, like the user managers, are only names written to the security-config file for the admin server.
 */
package com.tibco.matrix.administration.server.nodehandler;

import com.tibco.matrix.admin.server.services.adminconfiguration.types.PropertyHolder;
import com.tibco.matrix.administration.server.exception.ConfigurationException;
import com.tibco.matrix.administration.server.nodecreator.MatrixAdminNodeCreator;
import com.tibco.matrix.administration.server.nodecreator.MatrixAdminNodeCreatorUtility;
import com.tibco.matrix.administration.server.pramati.JDOMUtil;
import com.tibco.matrix.models.basemodel.UserCredentials;
import com.tibco.matrix.persistence.util.PersistenceUtil;

import java.net.URI;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class MatrixAdminUtil {

	/** realm name, login module class, user manager class */
	private static final String[][] REALMS = {
		{ "TibcoAdministrator", "com.tibco.atlas.auth.tibco.TibcoAdministratorLoginModule", "com.tibco.atlas.auth.tibco.TibcoAdministratorUserManager" },
		{ "LDAPAuthentication", "com.pramati.services.security.spi.LDAPLoginModule", "com.pramati.services.security.spi.LDAPUserManager" },
		{ "DatabaseAuthentication", "com.tibco.atlas.auth.matrix.realm.MatrixDBLoginModule", "com.tibco.atlas.auth.matrix.realm.MatrixDBUserManager" },
		{ "XMLAuthentication", "com.pramati.services.security.spi.XMLLoginModule", "com.pramati.services.security.spi.XMLUserManager" } };

	private static String[] realm(String authenticationName) throws ConfigurationException {
		for (String[] realm : REALMS) {
			if (realm[0].equals(authenticationName))
				return realm;
		}
		throw new ConfigurationException("Unknown authentication realm type " + authenticationName);
	}

	public static String getLoginModuleImpl(String authenticationName) throws ConfigurationException {
		return realm(authenticationName)[1];
	}

	public static String getUserMgrImpl(String authenticationName) throws ConfigurationException {
		return realm(authenticationName)[2];
	}

	/** @return the realm name whose login module is that class */
	public static String getAuthenticationModelName(String loginModuleClassName) throws ConfigurationException {
		for (String[] realm : REALMS) {
			if (realm[1].equals(loginModuleClassName))
				return realm[0];
		}
		throw new ConfigurationException("Unknown login module " + loginModuleClassName);
	}

	/** @return the data store's database details (url, driver, user, password) from the admin server's security-config */
	public static Properties getDBProperties(String clusterName, String adminName) throws ConfigurationException {
		return JDOMUtil.getDataStoreProperties(MatrixAdminDirStructureHelper.getSecurityConfigFile(clusterName, adminName));
	}

	public static boolean isDatastoreInitialize(String clusterName) {
		return PersistenceUtil.isInitialized(clusterName);
	}

	/**
	 * @return the admin cluster's root user from its data store (initialized from the admin server's security-config
	 *         if it is not yet)
	 */
	public static UserCredentials getUserCredentials(String clusterName, String adminName) throws ConfigurationException {
		if (!isDatastoreInitialize(clusterName)) {
			Properties db = getDBProperties(clusterName, adminName);
			MatrixAdminNodeCreator.initializeDataStore(db.getProperty("url"), db.getProperty("driver"),
					db.getProperty("user"), db.getProperty("password"), clusterName, false);
		}
		List<Map<String, String>> rows;
		try {
			rows = PersistenceUtil.select(clusterName, "SELECT USERNAME, PASSWORD FROM AMX_ROOTUSER WHERE ADMINCLUSTER=?",
					clusterName);
		} catch (SQLException e) {
			throw new ConfigurationException("Unable to read the root user of the admin cluster " + clusterName + ": "
					+ e.getMessage(), e);
		}
		if (rows.isEmpty())
			throw new ConfigurationException("The data store of the admin cluster " + clusterName + " holds no root user");
		String password = MatrixAdminNodeCreatorUtility.tibcoDecrypt(rows.get(0).get("PASSWORD"));
		return new UserCredentials(rows.get(0).get("USERNAME"), password.toCharArray());
	}

	/** Sets the root user of the admin cluster whose data store was initialized last (password kept obfuscated). */
	public static void updateRootUserDetails(String username, String password) throws ConfigurationException {
		try {
			String cluster = PersistenceUtil.getCurrentCluster();
			String obfuscated = MatrixAdminNodeCreatorUtility.tibcoEncrypt(password);
			if (PersistenceUtil.update(cluster, "UPDATE AMX_ROOTUSER SET USERNAME=?, PASSWORD=? WHERE ADMINCLUSTER=?",
					username, obfuscated, cluster) == 0)
				PersistenceUtil.update(cluster, "INSERT INTO AMX_ROOTUSER (ADMINCLUSTER, USERNAME, PASSWORD) VALUES (?, ?, ?)",
						cluster, username, obfuscated);
		} catch (SQLException e) {
			throw new ConfigurationException("Unable to store the root user " + username + ": " + e.getMessage(), e);
		}
	}

	/** @return the properties as name-value pairs of the admin configuration service, in the order of their names */
	public static PropertyHolder[] getPropertyHolderArray(Properties props) {
		TreeMap<String, String> sorted = new TreeMap<String, String>();
		for (Map.Entry<Object, Object> e : props.entrySet())
			sorted.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		PropertyHolder[] holders = new PropertyHolder[sorted.size()];
		int i = 0;
		for (Map.Entry<String, String> e : sorted.entrySet()) {
			holders[i] = PropertyHolder.Factory.newInstance();
			holders[i].setName(e.getKey());
			holders[i++].setValue(e.getValue());
		}
		return holders;
	}

	/** @return the host of an LDAP URL (ldap://host:port/...; the scheme may be left out) */
	public static String getLdapHost(String ldapUrl) throws ConfigurationException {
		return ldapUri(ldapUrl).getHost();
	}

	/** @return the port of an LDAP URL, 389 (636 for ldaps) if it has none */
	public static String getLdapPort(String ldapUrl) throws ConfigurationException {
		URI uri = ldapUri(ldapUrl);
		return String.valueOf(uri.getPort() >= 0 ? uri.getPort() : "ldaps".equalsIgnoreCase(uri.getScheme()) ? 636 : 389);
	}

	private static URI ldapUri(String ldapUrl) throws ConfigurationException {
		try {
			URI uri = new URI(ldapUrl.contains("://") ? ldapUrl.trim() : "ldap://" + ldapUrl.trim());
			if (uri.getHost() == null)
				throw new IllegalArgumentException("no host");
			return uri;
		} catch (Exception e) {
			throw new ConfigurationException("Invalid LDAP server URL " + ldapUrl + ": " + e.getMessage(), e);
		}
	}

	/**
	 * @param scope an LDAP search scope: object (or base), onelevel, subtree, or the number 0, 1, 2
	 * @return the number of the scope as javax.naming.directory.SearchControls has it (0 object, 1 one level, 2 subtree)
	 */
	public static String convertSearchScope(String scope) throws ConfigurationException {
		String s = scope == null ? "" : scope.trim().toLowerCase();
		if (s.equals("0") || s.equals("1") || s.equals("2"))
			return s;
		if (s.contains("object") || s.equals("base"))
			return "0";
		if (s.contains("one"))
			return "1";
		if (s.contains("sub"))
			return "2";
		throw new ConfigurationException("Invalid LDAP search scope " + scope + " (object, onelevel or subtree)");
	}
}
