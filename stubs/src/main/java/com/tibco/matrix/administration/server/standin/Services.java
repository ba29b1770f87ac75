/*
 * Part of the stand-in for the AMX Administrator server: registers the operations of every service it serves.
 */
package com.tibco.matrix.administration.server.standin;

class Services {

	static void registerAll(StandInAdminServer server) {
		UserServices.register(server);
		EnvironmentServices.register(server);
		DeploymentServices.register(server);
		SharedResourceServices.register(server);
	}
}
