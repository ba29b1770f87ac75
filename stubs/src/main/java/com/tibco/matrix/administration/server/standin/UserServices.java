/*
 * Part of the stand-in for the AMX Administrator server: the operations of the services usermgmt, permissions, plugins, svar, keystore (and its upload), inventory, loggingconfiguration, monitoringconfig, logserviceconfig.
 */
package com.tibco.matrix.administration.server.standin;

class UserServices {

	static void register(StandInAdminServer server) {
	}
}
