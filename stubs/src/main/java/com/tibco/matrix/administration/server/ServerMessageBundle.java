/*
 * Stand-in for ServerMessageBundle of the AMX Administrator server library, which cannot be had:
 * only the messages that the command line uses.
 */
package com.tibco.matrix.administration.server;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ServerMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.matrix.administration.server.ServerMessages";

	public static BundleMessage VALIDATION_CANNOT_BE_NULL_OR_EMPTY;

	static {
		initializeMessages(ServerMessageBundle.class);
	}
}
