/*
 * Stand-in for JMXDaemonClientStub of the AMX Administrator server library, which cannot be had. The real one
 * commands a management daemon (which acts on other machines) over JMX; this one only records what it is sent, a
 * line per call appended to <admin home>/managementdaemons.log (see MatrixAdminDirStructureHelper):
 *   <JMX address> TAB <cluster> TAB <TIBCO home> TAB <operation> [TAB name=value]...
 * Passwords are recorded obfuscated.
 */
package com.tibco.matrix.administration.server.util;

import com.tibco.matrix.administration.server.nodecreator.MatrixAdminNodeCreatorUtility;
import com.tibco.matrix.administration.server.nodehandler.MatrixAdminDirStructureHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.TreeSet;

public class JMXDaemonClientStub {

	/** The record of the calls, under the admin home. */
	public static final String RECORD_FILE = "managementdaemons.log";

	private final String jmxAddress;
	private final String clusterName;
	private final String tibcoHome;

	public JMXDaemonClientStub(String jmxAddress, String clusterName, String tibcoHome) {
		this.jmxAddress = jmxAddress;
		this.clusterName = clusterName;
		this.tibcoHome = tibcoHome;
	}

	/** Sends the data store's database details of an admin server. */
	public void updateDBDetails(String adminServerName, String url, String driver, String username, String password,
			Properties extraProperties) throws Exception {
		record("updateDBDetails", "adminServer=" + adminServerName, url, driver, username, password, extraProperties);
	}

	/** Sends the database details of a node of an environment. */
	public void updateMatrixNodeDBDetails(String nodeName, String environmentName, String url, String driver,
			String username, String password, Properties extraProperties) throws Exception {
		record("updateMatrixNodeDBDetails", "node=" + nodeName + "\tenvironment=" + environmentName, url, driver,
				username, password, extraProperties);
	}

	/** Asks the daemon to register again with the admin cluster (so that it takes the new bootstrap credentials). */
	public void invokeRegister() throws Exception {
		write("invokeRegister");
	}

	private void record(String operation, String target, String url, String driver, String username, String password,
			Properties extra) throws Exception {
		StringBuilder line = new StringBuilder(operation).append('\t').append(target).append("\turl=").append(url)
				.append("\tdriver=").append(driver).append("\tusername=").append(username).append("\tpassword=")
				.append(MatrixAdminNodeCreatorUtility.tibcoEncrypt(password));
		if (extra != null) {
			for (String name : new TreeSet<String>(extra.stringPropertyNames()))
				line.append('\t').append(name).append('=').append(extra.getProperty(name));
		}
		write(line.toString());
	}

	private void write(String call) throws Exception {
		if (jmxAddress == null || jmxAddress.trim().length() == 0)
			throw new Exception("The management daemon of the TIBCO home " + tibcoHome + " has no JMX address");
		File file = new File(MatrixAdminDirStructureHelper.getHome(), RECORD_FILE);
		synchronized (JMXDaemonClientStub.class) {
			Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
			try {
				out.write(jmxAddress + "\t" + clusterName + "\t" + tibcoHome + "\t" + call + System.lineSeparator());
			} finally {
				out.close();
			}
		}
	}
}
