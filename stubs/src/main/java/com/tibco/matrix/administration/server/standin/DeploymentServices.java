/*
 * Part of the stand-in for the AMX Administrator server: the operations of the services deployment, bwse, adminconfiguration.
 */
package com.tibco.matrix.administration.server.standin;

class DeploymentServices {

	static void register(StandInAdminServer server) {
	}
}
