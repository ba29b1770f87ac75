/*
 * Stand-in for ResourceHelper of the AMX Administrator server's persistence layer, which cannot be had:
 * runs a query on the data store of the admin cluster initialized last.
 */
package com.tibco.matrix.persistence.util;

import java.sql.SQLException;
import java.util.Collections;

import org.eclipse.emf.ecore.resource.Resource;

public class ResourceHelper {

	/**
	 * @param query "FROM Type [alias] [where ...]", see {@link PersistenceUtil#executeQuery}
	 * @return a resource holding the objects found
	 */
	public static Resource getResource(String query) throws SQLException {
		return PersistenceUtil.executeQuery(PersistenceUtil.getCurrentCluster(), query,
				Collections.<String, String> emptyMap());
	}
}
