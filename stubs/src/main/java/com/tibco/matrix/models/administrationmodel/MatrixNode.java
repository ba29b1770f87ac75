/*
 * Stand-in for the EMF model type MatrixNode of the AMX Administrator server, which cannot be had:
 * a node of an environment, on a host and a TIBCO home; read from the data store (table AMX_MATRIXNODE).
 */
package com.tibco.matrix.models.administrationmodel;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class MatrixNode extends MinimalEObjectImpl.Container {

	private final String name;
	private final String hostName;
	private final String tibcoHome;

	public MatrixNode(String name, String hostName, String tibcoHome) {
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
