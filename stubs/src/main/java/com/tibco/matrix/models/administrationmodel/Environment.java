/*
 * Stand-in for the EMF model type Environment of the AMX Administrator server, which cannot be had:
 * an environment and its nodes; read from the data store (tables AMX_ENVIRONMENT, AMX_MATRIXNODE).
 */
package com.tibco.matrix.models.administrationmodel;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class Environment extends MinimalEObjectImpl.Container {

	private final String name;
	private final EList<MatrixNode> matrixNodes = new BasicEList<MatrixNode>();

	public Environment(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public EList<MatrixNode> getMatrixNodes() {
		return matrixNodes;
	}
}
