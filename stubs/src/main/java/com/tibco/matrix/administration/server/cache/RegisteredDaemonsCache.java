/*
 * Stand-in for RegisteredDaemonsCache of the AMX Administrator server library, which cannot be had:
 * the key of a management daemon, which is known by its host and TIBCO home.
 */
package com.tibco.matrix.administration.server.cache;

public class RegisteredDaemonsCache {

	/** @return the daemon's key, "host:tibcoHome" */
	public static String getDaemonID(String hostName, String tibcoHome) {
		return hostName + ":" + tibcoHome;
	}
}
