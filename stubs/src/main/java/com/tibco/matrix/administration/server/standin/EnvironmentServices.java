/*
 * Part of the stand-in for the AMX Administrator server: the operations of the services environment, node, managementDaemon, uddiserver, components, managedresources.
 */
package com.tibco.matrix.administration.server.standin;

class EnvironmentServices {

	static void register(StandInAdminServer server) {
	}
}
