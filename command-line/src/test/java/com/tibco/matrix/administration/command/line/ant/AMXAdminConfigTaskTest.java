/*
 * Each test gets a new cluster name and new in-memory HSQLDB URLs from the static counter, and
 * layOutAdminHome runs config-home before the test itself. Tests then call config with an object
 * selector and AdminCluster content; config writes data.xml and runs the config target through
 * ant, which keeps any BuildException in failure and returns what the run wrote to System.err.
 * Results are checked in three places: the log text against LineMessageBundle messages, the admin
 * server's security-config.xml through XPath, and the databases or the management daemon log under
 * the admin home. The tests that expect a refusal compare security-config.xml before and after,
 * and most also require that no daemon log exists.
 */
package com.tibco.matrix.administration.command.line.ant;

import static com.tibco.matrix.administration.command.line.ant.AdminTaskRun.msg;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.server.nodehandler.MatrixAdminUtil;
import com.tibco.security.ObfuscationEngine;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * AMXAdminConfigTask run as a user runs it: the example build file's config-home target lays out an admin home in a
 * temporary folder (its databases in memory), then its config target runs the task on a data file.
 */
class AMXAdminConfigTaskTest {

	/**
	 * Relative path, so the tests must run with the command-line module as working directory.
	 */
	private static final File BUILD_FILE = new File("example/build.xml");

	/**
	 * An XML realm needs no realm database and no bootstrap user, which makes it the simplest
	 * valid realm content.
	 */
	private static final String XML_REALM =
			"<AuthenticationRealm><RealmDetails><RealmType>XMLAuthentication</RealmType></RealmDetails></AuthenticationRealm>";

	/** a new admin cluster and databases for each test: the data store stand-in keeps its clusters for the JVM's life */
	private static int count;

	@TempDir
	Path home;

	/**
	 * Set per test from count; ant passes all three to the build file as user properties.
	 */
	private String cluster, dataStoreURL, realmURL;

	/**
	 * Reset by every ant run; null means the target finished without a BuildException.
	 */
	private BuildException failure;

	/** the failOnError of the config runs */
	private String failOnError = "true";

	@BeforeEach
	void layOutAdminHome() throws Exception {
		// The admin home is set as a system property before any target runs, pointing at this
		// test's temporary folder.
		System.setProperty("amx.admin.home", home.toString());
		// Incremented before the names are built, so the first test uses cluster1, amx1 and
		// realm1.
		count++;
		cluster = "cluster" + count;
		dataStoreURL = "jdbc:hsqldb:mem:amx" + count;
		realmURL = "jdbc:hsqldb:mem:realm" + count;
		// config-home runs as root with the encrypted root-pw, the same login that config uses by
		// default.
		ant("config-home", "root", obf("root-pw"), Map.of());
		assertNull(failure);
	}

	@Test
	void updatesTibcoAdministratorRealm() throws Exception {
		// Records every user name the authority is asked about, in order.
		List<String> asked = new ArrayList<>();
		Map<String, String> users = Map.of("root", "root-pw", "tibadmin", "tib-pw");
		// Port 0 lets the system choose a free port; binding to loopback keeps the server local.
		HttpServer authority = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		authority.createContext("/", exchange -> {
			// substring(6) drops the "Basic " prefix of the Authorization header, and the limit of
			// 2 in split keeps any colon inside the password.
			String[] user = new String(Base64.getDecoder().decode(
					exchange.getRequestHeaders().getFirst("Authorization").substring(6))).split(":", 2);
			asked.add(user[0]);
			// 200 only when the password matches; an unknown user finds null in the map and gets
			// 401. -1 means no response body.
			exchange.sendResponseHeaders(user[1].equals(users.get(user[0])) ? 200 : 401, -1);
			exchange.close();
		});
		authority.start();
		try {
			String url = "http://127.0.0.1:" + authority.getAddress().getPort() + "/authority";
			String log = config("//AuthenticationRealm", "<AuthenticationRealm><RealmDetails><RealmType>TibcoAdministrator</RealmType>"
					+ "<TibcoAdministratorProperties><AuthorityUrl>" + url + "</AuthorityUrl><Username>tibadmin</Username>"
					+ "<Password>tib-pw</Password></TibcoAdministratorProperties></RealmDetails>" + bootStrapUser("root", "root-pw")
					+ "</AuthenticationRealm>");
			assertTrue(log.contains(msg(LineMessageBundle.ADMIN_SERVER_AUTHENTICATION_REALM_UPDATED_SUCCESSFULLY)), log);
			// Exactly three checks are expected: root first, then the realm's own user tibadmin,
			// then root again.
			assertEquals(List.of("root", "tibadmin", "root"), asked);
			assertEquals(MatrixAdminUtil.getLoginModuleImpl("TibcoAdministrator"), securityConfig("//login-module/@class"));
			assertEquals(url, securityConfig("//login-module/option[@name='authority']/@value"));
			assertEquals("tib-pw", plain(securityConfig("//login-module/option[@name='soap_password']/@value")));
			assertEquals(MatrixAdminUtil.getUserMgrImpl("TibcoAdministrator"), securityConfig("//user-manager/@class"));
			assertEquals("tibadmin", securityConfig("//user-manager/option[@name='soap_username']/@value"));
		} finally {
			// In finally so the port is freed even when an assertion fails.
			authority.stop(0);
		}
	}

	@Test
	void updatesLdapRealm() throws Exception {
		InMemoryDirectoryServerConfig directory = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		// Bind credentials for the super user DN that the realm content names.
		directory.addAdditionalBindCredentials("cn=Directory Manager", "dm-pw");
		// Port 0 again picks a free port; the null socket factory gives a plain, non-SSL listener.
		directory.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		InMemoryDirectoryServer ldap = new InMemoryDirectoryServer(directory);
		// The base entry, ou=people, and a root user whose password matches the login the task
		// runs with.
		ldap.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
		ldap.add("dn: ou=people,dc=example,dc=com", "objectClass: organizationalUnit", "ou: people");
		ldap.add("dn: uid=root,ou=people,dc=example,dc=com", "objectClass: inetOrgPerson", "uid: root", "cn: root", "sn: root",
				"userPassword: root-pw");
		ldap.startListening();
		try {
			// no bootstrap user: the root user of the data store is checked against the directory too
			String log = config("//AuthenticationRealm", "<AuthenticationRealm><RealmDetails><RealmType>LDAPAuthentication</RealmType>"
					+ "<LdapAuthenticationProperties><LdapServerURL>ldap://127.0.0.1:" + ldap.getListenPort() + "</LdapServerURL>"
					+ "<LdapContextFactory>com.sun.jndi.ldap.LdapCtxFactory</LdapContextFactory>"
					+ "<LdapAuthenticationType>simple</LdapAuthenticationType><LdapSuperUserDN>cn=Directory Manager</LdapSuperUserDN>"
					+ "<LdapSuperUserPassword>dm-pw</LdapSuperUserPassword><UseSSL>false</UseSSL>"
					+ "<UserBaseDN>ou=people,dc=example,dc=com</UserBaseDN><UserFilter>(uid=%U)</UserFilter>"
					+ "<UserSearchScope>subtree</UserSearchScope><GroupBaseDN>dc=example,dc=com</GroupBaseDN>"
					+ "<GroupFilter>(objectClass=groupOfNames)</GroupFilter><GroupSearchScope>subtree</GroupSearchScope>"
					+ "<MembershipOptionType>UserHasGroup</MembershipOptionType><MembershipOption><UserHasGroup>"
					+ "<GroupAttribKey>memberOf</GroupAttribKey></UserHasGroup></MembershipOption></LdapAuthenticationProperties>"
					+ "</RealmDetails></AuthenticationRealm>");
			assertTrue(log.contains(msg(LineMessageBundle.ADMIN_SERVER_AUTHENTICATION_REALM_UPDATED_SUCCESSFULLY)), log);
			assertEquals(MatrixAdminUtil.getLoginModuleImpl("LDAPAuthentication"), securityConfig("//login-module/@class"));
			// The port is taken out of the server URL and stored as an option of its own.
			assertEquals(String.valueOf(ldap.getListenPort()), securityConfig("//login-module/option[@name='LDAPServerPort']/@value"));
			// The subtree scope is written as 2, the value of SearchControls.SUBTREE_SCOPE.
			assertEquals("2", securityConfig("//login-module/option[@name='UserSearchScope']/@value"));
			assertEquals("dm-pw", plain(securityConfig("//login-module/option[@name='LDAPSuperUserPassword']/@value")));
			assertEquals(MatrixAdminUtil.getUserMgrImpl("LDAPAuthentication"), securityConfig("//user-manager/@class"));
		} finally {
			// shutDown(true) also closes open client connections.
			ldap.shutDown(true);
		}
	}

	@Test
	void updatesDatabaseRealmAndRootUser() throws Exception {
		// a bootstrap user the realm does not know is refused
		String realm = databaseRealm("admin2", "admin2-pw");
		// Kept so the refusal can be shown to leave the file byte for byte unchanged.
		String before = Files.readString(securityConfigFile());
		String log = config("//AuthenticationRealm", realm);
		// failOnError is still true here, so a refusal must surface as a BuildException.
		assertNotNull(failure);
		assertTrue(log.contains(msg(LineMessageBundle.VALIDATION_OF_REALM_DETAILS_FAILED_FOR_BOOTSTRAP_USER,
				"DatabaseAuthentication", "admin2")), log);
		assertEquals(before, Files.readString(securityConfigFile()));

		// Adding admin2, with the encrypted password, to the realm database makes the same realm
		// content acceptable on the next run.
		sql(realmURL, "INSERT INTO AMX_REALM_USER VALUES ('admin2', '" + obf("admin2-pw") + "')");
		log = config("//AuthenticationRealm", realm);
		assertTrue(log.contains(msg(LineMessageBundle.ADMIN_SERVER_AUTHENTICATION_REALM_UPDATED_SUCCESSFULLY)), log);
		assertEquals(MatrixAdminUtil.getLoginModuleImpl("DatabaseAuthentication"), securityConfig("//login-module/@class"));
		assertEquals(realmURL, securityConfig("//login-module/option[@name='hibernate.connection.url']/@value"));
		assertEquals("realm-db-pass", plain(securityConfig("//user-manager/option[@name='password']/@value")));
		// the bootstrap user becomes the root user and a super user; the management daemons are asked to register again
		assertEquals(List.of("admin2"), sql(dataStoreURL, "SELECT USERNAME FROM AMX_ROOTUSER"));
		assertEquals("admin2-pw", plain(sql(dataStoreURL, "SELECT PASSWORD FROM AMX_ROOTUSER").get(0)));
		assertEquals(List.of("admin2", "root"), sql(dataStoreURL, "SELECT USERNAME FROM AMX_SUPERUSER ORDER BY USERNAME"));
		// Non-null means the daemon log has an invokeRegister line.
		assertNotNull(daemonCall("invokeRegister"));
	}

	@Test
	void updatesXmlRealmFromDataFileWithoutDBParameters() throws Exception {
		String log = config("//AuthenticationRealm", XML_REALM);
		assertTrue(log.contains(msg(LineMessageBundle.ADMIN_SERVER_AUTHENTICATION_REALM_UPDATED_SUCCESSFULLY)), log);
		assertEquals(MatrixAdminUtil.getLoginModuleImpl("XMLAuthentication"), securityConfig("//login-module/@class"));
		assertEquals("system", securityConfig("//login-module/option[@name='realmname']/@value"));
		assertEquals(MatrixAdminUtil.getUserMgrImpl("XMLAuthentication"), securityConfig("//user-manager/@class"));
		// the XML realm's bootstrap user is root/pramati; the data store's database details are kept
		assertEquals("pramati", plain(sql(dataStoreURL, "SELECT PASSWORD FROM AMX_ROOTUSER").get(0)));
		assertEquals(dataStoreURL, securityConfig("//data-store/property[@name='url']/@value"));
		assertEquals(cluster, securityConfig("//data-store/property[@name='belongs-to-cluster']/@value"));
	}

	@Test
	void updatesDBParameters() throws Exception {
		String before = Files.readString(securityConfigFile());
		String log = config("//DBParameters", dbParameters(dataStoreURL));
		assertTrue(log.contains(msg(LineMessageBundle.ADMIN_SERVER_DBDETAILS_UPDATED_SUCCESSFULLY)), log);
		// the admin server and the nodes get the details through their management daemons
		Map<String, String> admin = daemonCall("updateDBDetails");
		assertEquals("admin", admin.get("adminServer"));
		assertEquals(dataStoreURL, admin.get("url"));
		assertEquals("amxadmin", admin.get("username"));
		assertEquals("amxadmin-db-pass", plain(admin.get("password")));
		assertEquals("false", admin.get("hibernate.show_sql"));
		Map<String, String> node = daemonCall("updateMatrixNodeDBDetails");
		assertEquals("DevNode1", node.get("node"));
		assertEquals("DevEnvironment", node.get("environment"));
		assertEquals("amxadmin", node.get("username"));
		// A database-details update alone must not touch security-config.xml.
		assertEquals(before, Files.readString(securityConfigFile()));
	}

	@Test
	void updatesRealmAndDBParametersTogether() throws Exception {
		// The XPath union selects both elements, so one run makes both updates.
		String log = config("//AuthenticationRealm|//DBParameters", databaseRealm("root", "root-pw") + dbParameters(dataStoreURL));
		assertTrue(log.contains(msg(LineMessageBundle.ADMIN_SERVER_AUTHENTICATION_REALM_UPDATED_SUCCESSFULLY)), log);
		assertTrue(log.contains(msg(LineMessageBundle.ADMIN_SERVER_DBDETAILS_UPDATED_SUCCESSFULLY)), log);
		assertEquals(MatrixAdminUtil.getLoginModuleImpl("DatabaseAuthentication"), securityConfig("//login-module/@class"));
		assertEquals("amxadmin", securityConfig("//data-store/property[@name='user']/@value"));
		assertEquals("amxadmin-db-pass", plain(securityConfig("//data-store/property[@name='password']/@value")));
		assertEquals("amxadmin", daemonCall("updateDBDetails").get("username"));
	}

	@Test
	void wrongDatabaseUrlIsReportedWithItsMessage() throws Exception {
		String before = Files.readString(securityConfigFile());
		// An HSQL server address that the test never starts, so the connection must fail.
		String wrong = "jdbc:hsqldb:hsql://127.0.0.1:1/amx";
		// Tried with the database details alone and together with a realm update; both must fail
		// with the same message.
		for (String[] run : new String[][] { { "//DBParameters", dbParameters(wrong) },
				{ "//AuthenticationRealm|//DBParameters", XML_REALM + dbParameters(wrong) } }) {
			String log = config(run[0], run[1]);
			assertNotNull(failure, run[0]);
			assertTrue(log.contains("Unable to connect to the database " + wrong), log);
		}
		assertEquals(before, Files.readString(securityConfigFile()));
		// No daemon log means the failed database check stopped the run before any daemon was
		// called.
		assertFalse(Files.exists(home.resolve("managementdaemons.log")));
	}

	@Test
	void userWhoIsNotSuperUserIsRefused() throws Exception {
		String before = Files.readString(securityConfigFile());
		String refused = msg(LineMessageBundle.UNABLE_TO_UPDATE_REALM_CONFIGURATION_USER_IS_NOT_SUPER_USER, "guest");
		for (String[] run : new String[][] { { "//AuthenticationRealm", XML_REALM },
				{ "//DBParameters", dbParameters(dataStoreURL) } }) {
			// Logs in as guest with the encrypted guest-pw instead of root.
			String log = config(run[0], "guest", obf("guest-pw"), run[1]);
			assertNotNull(failure, run[0]);
			assertTrue(log.contains(refused), log);
		}
		assertEquals(before, Files.readString(securityConfigFile()));
		assertFalse(Files.exists(home.resolve("managementdaemons.log")));
	}

	@Test
	void withFailOnErrorFalseAnUpdateThatFailsChangesNothing() throws Exception {
		// With failOnError false the run need not raise a BuildException, so each case checks the
		// log and files instead of failure.
		failOnError = "false";
		String realm = databaseRealm("root", "root-pw");
		String before = Files.readString(securityConfigFile());
		// not a super user; a bootstrap user the realm does not know; a realm database driver of no known dialect
		String[][] runs = { { "//DBParameters", "guest", dbParameters(dataStoreURL) },
				{ "//AuthenticationRealm|//DBParameters", "guest", XML_REALM + dbParameters(dataStoreURL) },
				{ "//AuthenticationRealm", "root", databaseRealm("admin2", "admin2-pw") },
				{ "//AuthenticationRealm", "root", realm.replace("org.hsqldb.jdbc.JDBCDriver", "org.example.Driver") } };
		for (String[] run : runs) {
			// The password is always the user name plus -pw, encrypted: guest-pw for guest,
			// root-pw for root.
			String log = config(run[0], run[1], obf(run[1] + "-pw"), run[2]);
			assertFalse(log.contains(msg(LineMessageBundle.ADMIN_SERVER_AUTHENTICATION_REALM_UPDATED_SUCCESSFULLY))
					|| log.contains(msg(LineMessageBundle.ADMIN_SERVER_DBDETAILS_UPDATED_SUCCESSFULLY)), log);
			assertEquals(before, Files.readString(securityConfigFile()), run[2]);
			assertFalse(Files.exists(home.resolve("managementdaemons.log")), run[2]);
		}
		// the database details, by a login user who cannot log in with the database realm
		config("//AuthenticationRealm", realm);
		// The realm update above may have written the daemon log, so it is removed to let the
		// check below see only the next run.
		Files.deleteIfExists(home.resolve("managementdaemons.log"));
		// root with wrong-pw cannot log in to the database realm, so the database details must be
		// refused.
		String log = config("//DBParameters", "root", obf("wrong-pw"), dbParameters(dataStoreURL));
		assertTrue(log.contains(msg(LineMessageBundle.VALIDATION_OF_REALM_DETAILS_FAILED_FOR_LOGIN_USER, "DatabaseAuthentication", "root")), log);
		assertFalse(log.contains(msg(LineMessageBundle.ADMIN_SERVER_DBDETAILS_UPDATED_SUCCESSFULLY)), log);
		assertFalse(Files.exists(home.resolve("managementdaemons.log")));
	}

	@Test
	void databasePasswordNotObfuscatedIsRefused() throws Exception {
		String before = Files.readString(securityConfigFile());
		String log = config("//DBParameters", dbParameters(dataStoreURL, "amxadmin-db-pass"));
		assertNotNull(failure);
		assertTrue(log.contains("obfuscated"), log);
		assertEquals(before, Files.readString(securityConfigFile()));
	}

	@Test
	void missingObjectSelectorIsReportedAsSuch() throws Exception {
		// An empty selector must fail with exactly the missing-selector message.
		config("", XML_REALM);
		assertEquals(msg(LineMessageBundle.MISSING_OBJECTSELECTOR), failure.getMessage());
	}

	// ---- helpers

	/** Runs the config target as root on a data file holding the given AdminCluster content; returns the log. */
	private String config(String objectSelector, String adminCluster) throws Exception {
		return config(objectSelector, "root", obf("root-pw"), adminCluster);
	}

	private String config(String objectSelector, String username, String password, String adminCluster) throws Exception {
		// data.xml is overwritten by each call, so only the latest content is read.
		Path dataFile = home.resolve("data.xml");
		Files.writeString(dataFile, "<b:Enterprise xmlns:b=\"http://amxadministrator.tibco.com/command/line/typesBase\">"
				+ "<AdminCluster>" + adminCluster + "</AdminCluster></b:Enterprise>");
		return ant("config", username, password, Map.of("objectSelector", objectSelector, "dataFile", dataFile.toString(),
				"failOnError", failOnError));
	}

	/** Runs a target of the example build file as Ant does, with these user properties; keeps the failure and the log. */
	private String ant(String target, String username, String password, Map<String, String> properties) {
		// A new Project for each run, so user properties from an earlier run cannot carry over.
		Project project = new Project();
		project.init();
		Map<String, String> all = new HashMap<>(properties);
		// Applied after the copy, so these five values override any same-named key in properties.
		all.putAll(Map.of("adminClusterName", cluster, "username", username, "password", password,
				"dataStoreURL", dataStoreURL, "realmURL", realmURL));
		// Ant user properties take precedence over properties the build file itself sets.
		all.forEach(project::setUserProperty);
		ProjectHelper.configureProject(project, BUILD_FILE);
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream err = System.err;
		// autoflush true writes every print straight into the buffer.
		System.setErr(new PrintStream(log, true));
		failure = null;
		try {
			project.executeTarget(target);
		} catch (BuildException e) {
			failure = e;
		} finally {
			// Restored in finally, so System.err is put back even when the target throws something
			// other than a BuildException.
			System.setErr(err);
		}
		// The captured output is echoed to the real stderr so it still shows in the test output.
		err.print(log);
		return log.toString();
	}

	/** a database realm in the realm database that config-home made */
	private String databaseRealm(String bootUser, String bootPassword) {
		// Uses realmURL, so the realm points at the database config-home made for this test.
		return "<AuthenticationRealm><RealmDetails><RealmType>DatabaseAuthentication</RealmType>"
				+ "<DatabaseAuthenticationProperties><Url>" + realmURL + "</Url><Driver>org.hsqldb.jdbc.JDBCDriver</Driver>"
				+ "<UserName>realm</UserName><Password>realm-db-pass</Password><MaxConnections>5</MaxConnections>"
				+ "</DatabaseAuthenticationProperties></RealmDetails>" + bootStrapUser(bootUser, bootPassword)
				+ "</AuthenticationRealm>";
	}

	private static String bootStrapUser(String username, String password) {
		return "<BootStrapUser><Username>" + username + "</Username><Password>" + password + "</Password></BootStrapUser>";
	}

	/** the database user amxadmin that config-home made */
	private static String dbParameters(String url) throws Exception {
		// The one-argument form encrypts the password; the two-argument form lets a test send it
		// as given.
		return dbParameters(url, obf("amxadmin-db-pass"));
	}

	private static String dbParameters(String url, String password) {
		return "<DBParameters><Url>" + url + "</Url><Driver>org.hsqldb.jdbc.JDBCDriver</Driver><Username>amxadmin</Username>"
				+ "<Password>" + password + "</Password><ExtraProperties><PropertyName>hibernate.show_sql"
				+ "</PropertyName><PropertyValue>false</PropertyValue></ExtraProperties></DBParameters>";
	}

	private Path securityConfigFile() {
		// The layout is home/cluster/admin/config/security-config.xml.
		return home.resolve(cluster).resolve("admin").resolve("config").resolve("security-config.xml");
	}

	/** @return the value the XPath finds in the admin server's security-config file */
	private String securityConfig(String xpath) throws Exception {
		// evaluate returns the string value of the first node the expression selects.
		return XPathFactory.newInstance().newXPath().evaluate(xpath,
				DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(securityConfigFile().toFile()));
	}

	/** @return the fields (name=value) of the first call of that operation the management daemon stand-in recorded */
	private Map<String, String> daemonCall(String operation) throws Exception {
		// Throws NoSuchFileException when there is no daemon log, so tests check Files.exists
		// first wherever none is expected.
		for (String line : Files.readAllLines(home.resolve("managementdaemons.log"))) {
			String[] fields = line.split("\t");
			// Tab-separated: field 3 is the operation and fields from 4 on are name=value;
			// splitting at the first '=' turns "a=b=c" into key a with value b=c.
			if (fields[3].equals(operation)) {
				Map<String, String> call = new HashMap<>();
				for (int i = 4; i < fields.length; i++)
					call.put(fields[i].substring(0, fields[i].indexOf('=')), fields[i].substring(fields[i].indexOf('=') + 1));
				return call;
			}
		}
		// null when no line records that operation.
		return null;
	}

	/** Runs an SQL statement as SA; @return the first column of the rows of a query */
	private static List<String> sql(String url, String sql) throws Exception {
		List<String> rows = new ArrayList<>();
		// try-with-resources closes the statement and the connection even if the statement fails.
		try (Connection con = DriverManager.getConnection(url, "SA", ""); Statement st = con.createStatement()) {
			// execute returns true only when there is a result set, so an INSERT yields an empty
			// list.
			if (st.execute(sql)) {
				ResultSet rs = st.getResultSet();
				while (rs.next())
					rows.add(rs.getString(1));
			}
		}
		return rows;
	}

	private static String obf(String password) throws Exception {
		return ObfuscationEngine.encrypt(password.toCharArray());
	}

	private static String plain(String obfuscated) throws Exception {
		return new String(ObfuscationEngine.decrypt(obfuscated));
	}
}
