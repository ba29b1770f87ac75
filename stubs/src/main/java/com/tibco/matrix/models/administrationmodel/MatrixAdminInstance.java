/*
 * Stand-in for the EMF model type MatrixAdminInstance of the AMX Administrator server, which cannot be had:
 * an admin server of the admin cluster, on a host and a TIBCO home; read from the data store (table
 * AMX_MATRIXADMININSTANCE).
 */
package com.tibco.matrix.models.administrationmodel;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class MatrixAdminInstance extends MinimalEObjectImpl.Container {

	private final String name;
	private final String hostName;
	private final String tibcoHome;

	public MatrixAdminInstance(String name, String hostName, String tibcoHome) {
		this.name = name;
		this.hostName = hostName;
		this.tibcoHome = tibcoHome;
	}

	public String getName() {
		return name;
	}

	public String getHostName() {
		return hostName;
	}

	public String getTibcoHome() {
		return tibcoHome;
	}
}
