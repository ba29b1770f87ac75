/*
 * Part of the stand-in for the AMX Administrator server: the operations of the services sharedresources.
 */
package com.tibco.matrix.administration.server.standin;

class SharedResourceServices {

	static void register(StandInAdminServer server) {
	}
}
