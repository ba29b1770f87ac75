/*
 * Stand-in for MatrixAdminNodeHelper of the AMX Administrator server library, which cannot be had:
 * reads and adds super users and reads admin servers in the admin cluster's data store.
 */
package com.tibco.matrix.administration.server.nodehandler;

import com.tibco.matrix.administration.server.exception.ConfigurationException;
import com.tibco.matrix.models.administrationmodel.MatrixAdminInstance;
import com.tibco.matrix.persistence.util.PersistenceUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public class MatrixAdminNodeHelper {

	/**
	 * @return the names of the super users of the admin cluster; none if its data store is not initialized
	 * @throws IllegalStateException if the data store cannot be read
	 */
	public static List<String> getMatrixSuperUsers(String clusterName) {
		if (!PersistenceUtil.isInitialized(clusterName))
			return new ArrayList<String>();
		try {
			List<String> users = new ArrayList<String>();
			for (Map<String, String> row : PersistenceUtil.select(clusterName,
					"SELECT USERNAME FROM AMX_SUPERUSER WHERE ADMINCLUSTER=? ORDER BY USERNAME", clusterName))
				users.add(row.get("USERNAME"));
			return users;
		} catch (SQLException e) {
			throw new IllegalStateException("Unable to read the super users of the admin cluster " + clusterName + ": "
					+ e.getMessage(), e);
		}
	}

	/** Makes the user a super user of the admin cluster (if it is not one already). */
	public static void createMatrixSuperUser(String userName, String clusterName) throws ConfigurationException {
		if (getMatrixSuperUsers(clusterName).contains(userName))
			return;
		try {
			PersistenceUtil.update(clusterName, "INSERT INTO AMX_SUPERUSER (ADMINCLUSTER, USERNAME) VALUES (?, ?)",
					clusterName, userName);
		} catch (SQLException e) {
			throw new ConfigurationException("Unable to make " + userName + " a super user of the admin cluster "
					+ clusterName + ": " + e.getMessage(), e);
		}
	}

	/** @return the admin servers of the admin cluster */
	public static List<MatrixAdminInstance> getAllMatrixAdminInstance(String clusterName) throws SQLException {
		List<MatrixAdminInstance> instances = new ArrayList<MatrixAdminInstance>();
		for (EObject o : PersistenceUtil.executeQuery(clusterName, "FROM MatrixAdminInstance",
				Collections.<String, String> emptyMap()).getContents())
			instances.add((MatrixAdminInstance) o);
		return instances;
	}
}
