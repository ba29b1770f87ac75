/*
 * Stand-in for the EMF model type RegisteredDaemon of the AMX Administrator server, which cannot be had:
 * a management daemon registered with the admin cluster, keyed by host and TIBCO home, reached at its JMX
 * address; read from the data store (table AMX_REGISTEREDDAEMON).
 */
package com.tibco.matrix.models.mgmtdaemonmodel;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class RegisteredDaemon extends MinimalEObjectImpl.Container {

	private final String hostName;
	private final String tibcoHome;
	private final String managementJMXAddress;

	public RegisteredDaemon(String hostName, String tibcoHome, String managementJMXAddress) {
		this.hostName = hostName;
		this.tibcoHome = tibcoHome;
		this.managementJMXAddress = managementJMXAddress;
	}

	public String getHostName() {
		return hostName;
	}

	public String getTibcoHome() {
		return tibcoHome;
	}

	public String getManagementJMXAddress() {
		return managementJMXAddress;
	}
}
