/*
 * Stand-in for PersistenceUtil of the AMX Administrator server's persistence layer (EMF models stored with
 * Teneo/Hibernate), which cannot be had. Here the data store is a plain JDBC database holding the tables below,
 * one set shared by all admin clusters (column ADMINCLUSTER); queries of the form
 * "FROM Type [alias] [where alias.field=:param and ...]" give EMF resources of the model stand-ins.
 */
package com.tibco.matrix.persistence.util;

import com.tibco.matrix.models.administrationmodel.Environment;
import com.tibco.matrix.models.administrationmodel.MatrixAdminInstance;
import com.tibco.matrix.models.administrationmodel.MatrixNode;
import com.tibco.matrix.models.mgmtdaemonmodel.RegisteredDaemon;
import com.tibco.matrix.persistence.core.ResourceQuery;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

public class PersistenceUtil {

	/** The tables of the data store, as created when missing. */
	public static final String[][] TABLES = {
		{ "AMX_ENVIRONMENT", "ADMINCLUSTER VARCHAR(255) NOT NULL, NAME VARCHAR(255) NOT NULL" },
		{ "AMX_MATRIXNODE", "ADMINCLUSTER VARCHAR(255) NOT NULL, ENVIRONMENT VARCHAR(255) NOT NULL, NAME VARCHAR(255) NOT NULL, HOSTNAME VARCHAR(255), TIBCOHOME VARCHAR(1024)" },
		{ "AMX_MATRIXADMININSTANCE", "ADMINCLUSTER VARCHAR(255) NOT NULL, NAME VARCHAR(255) NOT NULL, HOSTNAME VARCHAR(255), TIBCOHOME VARCHAR(1024)" },
		{ "AMX_REGISTEREDDAEMON", "ADMINCLUSTER VARCHAR(255) NOT NULL, HOSTNAME VARCHAR(255) NOT NULL, TIBCOHOME VARCHAR(1024) NOT NULL, MANAGEMENTJMXADDRESS VARCHAR(1024)" },
		{ "AMX_SUPERUSER", "ADMINCLUSTER VARCHAR(255) NOT NULL, USERNAME VARCHAR(255) NOT NULL" },
		{ "AMX_ROOTUSER", "ADMINCLUSTER VARCHAR(255) NOT NULL, USERNAME VARCHAR(255) NOT NULL, PASSWORD VARCHAR(1024) NOT NULL" } };

	private static final Pattern QUERY = Pattern.compile(
			"\\s*from\\s+(\\w+)(?:\\s+(?!where\\b)\\w+)?(?:\\s+where\\s+(.+?))?\\s*", Pattern.CASE_INSENSITIVE);

	private static final Pattern CONDITION = Pattern.compile("(?:\\w+\\.)?(\\w+)\\s*=\\s*:(\\w+)");

	/** admin cluster name -> JDBC settings (url, driver, user, password) of its data store */
	private static final Map<String, Properties> stores = new HashMap<String, Properties>();

	private static String currentCluster;

	/**
	 * Opens a JDBC connection with the given driver class, which must be on the class path.
	 */
	public static Connection connect(String url, String driver, String user, String password) throws SQLException {
		Driver jdbcDriver;
		try {
			jdbcDriver = (Driver) Class.forName(driver, true, PersistenceUtil.class.getClassLoader())
					.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new SQLException("The JDBC driver class " + driver + " cannot be loaded: " + e);
		}
		if (url == null || !jdbcDriver.acceptsURL(url))
			throw new SQLException("The JDBC driver " + driver + " does not accept the database URL " + url);
		Properties info = new Properties();
		if (user != null)
			info.setProperty("user", user);
		if (password != null)
			info.setProperty("password", password);
		return jdbcDriver.connect(url, info);
	}

	/**
	 * Makes the database the data store of the admin cluster (and the current one), checking that it can be
	 * reached and that it holds the tables of the data store.
	 * 
	 * @param createSchema whether to create the tables that are missing
	 */
	public static synchronized void initialize(String cluster, String url, String driver, String user,
			String password, boolean createSchema) throws SQLException {
		Connection con = connect(url, driver, user, password);
		try {
			DatabaseMetaData meta = con.getMetaData();
			for (String[] table : TABLES) {
				if (tableExists(meta, table[0]))
					continue;
				if (!createSchema)
					throw new SQLException("The database " + url + " has no table " + table[0]
							+ " of the admin server's data store");
				Statement st = con.createStatement();
				try {
					st.executeUpdate("CREATE TABLE " + table[0] + " (" + table[1] + ")");
				} finally {
					st.close();
				}
			}
		} finally {
			con.close();
		}
		Properties settings = new Properties();
		settings.setProperty("url", url);
		settings.setProperty("driver", driver);
		settings.setProperty("user", user == null ? "" : user);
		settings.setProperty("password", password == null ? "" : password);
		stores.put(cluster, settings);
		currentCluster = cluster;
	}

	private static boolean tableExists(DatabaseMetaData meta, String table) throws SQLException {
		for (String name : new String[] { table, table.toLowerCase() }) {
			ResultSet rs = meta.getTables(null, null, name, null);
			try {
				if (rs.next())
					return true;
			} finally {
				rs.close();
			}
		}
		return false;
	}

	public static synchronized boolean isInitialized(String cluster) {
		return stores.containsKey(cluster);
	}

	/** @return the admin cluster whose data store was initialized last */
	public static synchronized String getCurrentCluster() throws SQLException {
		if (currentCluster == null)
			throw new SQLException("No data store is initialized");
		return currentCluster;
	}

	/** @return a new connection to the data store of the admin cluster */
	public static Connection getConnection(String cluster) throws SQLException {
		Properties s;
		synchronized (PersistenceUtil.class) {
			s = stores.get(cluster);
		}
		if (s == null)
			throw new SQLException("The data store of the admin cluster " + cluster + " is not initialized");
		return connect(s.getProperty("url"), s.getProperty("driver"), s.getProperty("user"), s.getProperty("password"));
	}

	/** Runs the query on the data store of the admin cluster initialized last. */
	public static Resource getResource(ResourceQuery query) throws SQLException {
		return executeQuery(getCurrentCluster(), query.getQuery(), Collections.<String, String> emptyMap());
	}

	/**
	 * Runs a query on the data store of an admin cluster.
	 * 
	 * @param query "FROM Type [alias] [where alias.field=:param and ...]", Type one of Environment, MatrixNode,
	 *            MatrixAdminInstance, RegisteredDaemon
	 * @param substitutables the values of the parameters
	 * @return a resource holding the objects found
	 */
	public static Resource executeQuery(String cluster, String query, Map<String, String> substitutables)
			throws SQLException {
		Matcher m = QUERY.matcher(query);
		if (!m.matches())
			throw new SQLException("Query not understood: " + query);
		String type = m.group(1);
		if (!List.of("Environment", "MatrixNode", "MatrixAdminInstance", "RegisteredDaemon").contains(type))
			throw new SQLException("Unknown type " + type + " in query " + query);
		StringBuilder sql = new StringBuilder("SELECT * FROM AMX_").append(type.toUpperCase())
				.append(" WHERE ADMINCLUSTER=?");
		List<String> values = new ArrayList<String>();
		values.add(cluster);
		if (m.group(2) != null) {
			for (String condition : m.group(2).split("(?i)\\s+and\\s+")) {
				Matcher c = CONDITION.matcher(condition.trim());
				if (!c.matches())
					throw new SQLException("Condition not understood: " + condition);
				if (!substitutables.containsKey(c.group(2)))
					throw new SQLException("No value for the parameter :" + c.group(2) + " of " + query);
				sql.append(" AND ").append(c.group(1).toUpperCase()).append("=?");
				values.add(substitutables.get(c.group(2)));
			}
		}
		Resource resource = new ResourceImpl();
		Connection con = getConnection(cluster);
		try {
			for (Map<String, String> row : select(con, sql.toString(), values)) {
				EObject object;
				if (type.equals("Environment")) {
					Environment env = new Environment(row.get("NAME"));
					for (Map<String, String> node : select(con,
							"SELECT * FROM AMX_MATRIXNODE WHERE ADMINCLUSTER=? AND ENVIRONMENT=? ORDER BY NAME",
							List.of(cluster, env.getName())))
						env.getMatrixNodes().add(new MatrixNode(node.get("NAME"), node.get("HOSTNAME"), node.get("TIBCOHOME")));
					object = env;
				} else if (type.equals("MatrixNode")) {
					object = new MatrixNode(row.get("NAME"), row.get("HOSTNAME"), row.get("TIBCOHOME"));
				} else if (type.equals("MatrixAdminInstance")) {
					object = new MatrixAdminInstance(row.get("NAME"), row.get("HOSTNAME"), row.get("TIBCOHOME"));
				} else {
					object = new RegisteredDaemon(row.get("HOSTNAME"), row.get("TIBCOHOME"), row.get("MANAGEMENTJMXADDRESS"));
				}
				resource.getContents().add(object);
			}
		} finally {
			con.close();
		}
		return resource;
	}

	/** Runs an SQL select with string parameters on the data store of an admin cluster. */
	public static List<Map<String, String>> select(String cluster, String sql, String... values) throws SQLException {
		Connection con = getConnection(cluster);
		try {
			return select(con, sql, List.of(values));
		} finally {
			con.close();
		}
	}

	/** Runs an SQL update with string parameters on the data store of an admin cluster. */
	public static int update(String cluster, String sql, String... values) throws SQLException {
		Connection con = getConnection(cluster);
		try {
			PreparedStatement ps = con.prepareStatement(sql);
			try {
				for (int i = 0; i < values.length; i++)
					ps.setString(i + 1, values[i]);
				return ps.executeUpdate();
			} finally {
				ps.close();
			}
		} finally {
			con.close();
		}
	}

	private static List<Map<String, String>> select(Connection con, String sql, List<String> values) throws SQLException {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		PreparedStatement ps = con.prepareStatement(sql);
		try {
			for (int i = 0; i < values.size(); i++)
				ps.setString(i + 1, values.get(i));
			ResultSet rs = ps.executeQuery();
			int columns = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Map<String, String> row = new HashMap<String, String>();
				for (int i = 1; i <= columns; i++)
					row.put(rs.getMetaData().getColumnLabel(i).toUpperCase(), rs.getString(i));
				rows.add(row);
			}
		} finally {
			ps.close();
		}
		return rows;
	}
}
