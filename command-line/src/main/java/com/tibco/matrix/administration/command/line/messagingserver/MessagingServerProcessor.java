/*
 * Applies add, edit or delete actions to the messaging-server children of a messaging bus element,
 * limited to those in the set of objects selected for processing. For each selected server it
 * looks up an existing id by name in the environment, with -1 meaning none, then dispatches on the
 * action. Add and edit read either a direct or a JNDI configuration and call the service library;
 * deletes are collected and sent in one batch after the loop. addMessagingServer and
 * editMessagingServer can call each other: adding an existing server with overwrite and merge
 * becomes an edit, and editing a missing server with createIfNotExists becomes an add.
 */
package com.tibco.matrix.administration.command.line.messagingserver;

import com.tibco.amxadministrator.command.line.types.MessagingServer;
import com.tibco.amxadministrator.command.line.typesBase.MessagingBusBase;
import com.tibco.amxadministrator.command.line.typesBase.MessagingServerBase;
import com.tibco.amxadministrator.command.line.typesDetailed.DirectConfiguration;
import com.tibco.amxadministrator.command.line.typesDetailed.JNDIConfiguration;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * <p>
 * This class is used to process "messaging-server" element.
 * </p>
 * 
 * 
 */
public class MessagingServerProcessor implements PropertyConstant {

	/**
	 * An envId of -1 means the parent environment does not exist; each action then logs an error
	 * per selected server instead of calling the service.
	 */
	public static void processMessagingServers(long envId, String envName, MessagingBusBase mbBase,
			HashSet<XmlObject> objectsToProcess, String action, boolean overwrite, boolean merge,
			boolean createIfNotExists) {
		// An empty array simply skips the loop; for delete, the empty batch is then ignored by the
		// service library.
		MessagingServerBase[] mses = mbBase.getMessagingServerArray();
		if (mses == null) {
			return;
		}

		// this list is used to hold all the messaging servers that will be deleted
		List<Object[]> msesToDelete = new ArrayList<Object[]>();

		// Null entries and elements not selected for processing are skipped without any message.
		for (MessagingServerBase msBase : mses) {

			// if current element is in the objectsToProcess
			if (msBase != null && objectsToProcess.contains(msBase)) {
				// The name is the lookup key; the id found for it decides whether add creates,
				// skips, merges or replaces, whether edit updates or creates, and whether delete
				// proceeds.
				String name = msBase.getName();

				// get id of an existing messaging server with the same name.
				long id = InternalServiceLibrary.getMessagingServerId(envId, envName, name);
				// "add" actions is allowed.
				if (action.equalsIgnoreCase("add")) {
					// if parent environment doesn't exist
					if (envId == -1) {
						String msg = LocalizationUtil.getLocalizedMessage(
								LineMessageBundle.MESSAGING_SERVER_PARENT_NOT_EXISTS_CANNOT_ADD, name, envName);
						LogUtil.logError(msg);
					} else {
						// Only the detailed MessagingServer type carries the configuration fields
						// read later; any other base-typed element is reported as a wrong format.
						if (msBase instanceof MessagingServer) {
							addMessagingServer(id, envId, envName, (MessagingServer) msBase, overwrite, merge);
						} else {
							String msg = LocalizationUtil.getLocalizedMessage(
									LineMessageBundle.MESSAGING_SERVER_ADD_WRONG_FORMAT, name);
							LogUtil.logError(msg);
						}
					}
				} else if (action.equalsIgnoreCase("edit")) {
					// if parent environment doesn't exist
					if (envId == -1) {
						String msg = LocalizationUtil.getLocalizedMessage(
								LineMessageBundle.MESSAGING_SERVER_PARENT_NOT_EXISTS_CANNOT_EDIT, name, envName);
						LogUtil.logError(msg);
					} else {
						// Same format check as for add, since editing reads the same configuration
						// fields.
						if (msBase instanceof MessagingServer) {
							editMessagingServer(id, envId, envName, (MessagingServer) msBase, createIfNotExists);
						} else {
							String msg = LocalizationUtil.getLocalizedMessage(
									LineMessageBundle.MESSAGING_SERVER_EDIT_WRONG_FORMAT, name);
							LogUtil.logError(msg);
						}
					}
				} else if (action.equalsIgnoreCase("delete")) {
					// if environment doesn't exist.
					if (envId == -1) {
						String msg = LocalizationUtil.getLocalizedMessage(
								LineMessageBundle.MESSAGING_SERVER_PARENT_NOT_EXISTS_CANNOT_DELETE, name, envName);
						LogUtil.logError(msg);
						// if messaging server doesn't exists
					} else if (id == -1) {
						String msg = LocalizationUtil.getLocalizedMessage(
								LineMessageBundle.MESSAGING_SERVER_NOT_EXISTS_CANNOT_DELETE, name);
						LogUtil.logError(msg);
					} else {
						// add it to the list of messaging servers to delete
						msesToDelete.add(new Object[] { Long.valueOf(id), name });
					}
				} else {
					// other actions on messaging servers are not supported
					String msg = LocalizationUtil.getLocalizedMessage(
							LineMessageBundle.MESSAGING_SERVER_ACTION_NOT_SUPPORTED, action);
					// The warning is issued once per selected server, so three selected servers
					// with an unsupported action produce three warnings.
					logger.warn(msg);
				}
			}
		}

		// delete all the messaging servers
		if (action.equalsIgnoreCase("delete")) {
			// All deletions go out in one request after every element has been checked; selecting
			// two existing servers A and B yields one request holding two id and name pairs.
			MessagingServerServiceLibrary.deleteMessagingServers(msesToDelete);
		}

	}

	/**
	 * With id -1 the server is created. With an existing server: overwrite false logs and skips,
	 * overwrite and merge both true edit in place, and overwrite true with merge false deletes and
	 * then recreates.
	 */
	private static void addMessagingServer(long id, long envId, String envName, MessagingServer ms, boolean overwrite,
			boolean merge) {
		String name = ms.getName();

		if (id != -1) {
			if (!overwrite) {
				String msg = LocalizationUtil.getLocalizedMessage(
						LineMessageBundle.MESSAGING_SERVER_EXISTS_DOING_NOTHING, name);
				logger.info(msg);
				return;
			} else if (merge) {
				String msg = LocalizationUtil
						.getLocalizedMessage(LineMessageBundle.MESSAGING_SERVER_EXISTS_MERGING, name);
				logger.info(msg);
				// Here id is not -1, so this edit never falls back to adding, and the two methods
				// cannot recurse into each other endlessly.
				editMessagingServer(id, envId, envName, ms, false);
				return;
			} else {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MESSAGING_SERVER_EXISTS_NOT_MERGING,
						name);
				logger.info(msg);
				// delete existing messaging server with the same name
				List<Object[]> msesToDelete = new ArrayList<Object[]>();
				msesToDelete.add(new Object[] { Long.valueOf(id), name });
				// The old server is removed in its own one-item batch before the add below; a
				// failed delete is only logged, and the add still runs.
				MessagingServerServiceLibrary.deleteMessagingServers(msesToDelete);
			}
		}

		String desc = ms.getDescription();
		String username = ms.getUsername();
		String password = ms.getPassword();
		String clientId = ms.getClientID();
		// Exactly one of providerURL and the JNDI name is set; the service library picks the
		// direct subtype when providerURL is non-null and JNDI otherwise.
		String providerURL = null;
		String jndiSharedResourceDefinitionName = null;
		String connectionFactory = null;
		// A direct configuration takes precedence; the JNDI configuration is read only when no
		// direct one is present.
		if (ms.getDirectConfiguration() != null) {
			DirectConfiguration dc = ms.getDirectConfiguration();
			providerURL = dc.getProviderURL();
			connectionFactory = dc.getConnectionFactory();
		} else {
			JNDIConfiguration jc = ms.getJNDIConfiguration();
			jndiSharedResourceDefinitionName = jc.getJNDISharedResourceDefinition().getName();
			connectionFactory = jc.getConnectionFactory();
		}
		// The id returned for the new server is not used here.
		MessagingServerServiceLibrary.addMessagingServer(envId, envName, name, desc, username, password, clientId,
				providerURL, jndiSharedResourceDefinitionName, connectionFactory);
	}

	/**
	 * With id -1 the server is created only when createIfNotExists is true; otherwise it logs and
	 * returns. An existing server is updated with the same field extraction as add.
	 */
	private static void editMessagingServer(long id, long envId, String envName, MessagingServer ms,
			boolean createIfNotExists) {
		String name = ms.getName();

		if (id == -1) {
			if (createIfNotExists) {
				String msg = LocalizationUtil.getLocalizedMessage(
						LineMessageBundle.MESSAGING_SERVER_NOT_EXISTS_ADDING, name);
				logger.info(msg);
				// Because id is -1, addMessagingServer skips its existing-server branch, so the
				// false overwrite and merge flags are not consulted.
				addMessagingServer(id, envId, envName, ms, false, false);
			} else {
				String msg = LocalizationUtil.getLocalizedMessage(
						LineMessageBundle.MESSAGING_SERVER_NOT_EXISTS_DOING_NOTHING, name);
				logger.info(msg);
			}
			return;
		}

		String desc = ms.getDescription();
		String username = ms.getUsername();
		String password = ms.getPassword();
		String clientId = ms.getClientID();
		String providerURL = null;
		String jndiSharedResourceDefinitionName = null;
		String connectionFactory = null;
		if (ms.getDirectConfiguration() != null) {
			DirectConfiguration dc = ms.getDirectConfiguration();
			providerURL = dc.getProviderURL();
			connectionFactory = dc.getConnectionFactory();
		} else {
			JNDIConfiguration jc = ms.getJNDIConfiguration();
			jndiSharedResourceDefinitionName = jc.getJNDISharedResourceDefinition().getName();
			connectionFactory = jc.getConnectionFactory();
		}
		// The argument order differs from add: the server id replaces the environment, and
		// clientId comes before username.
		MessagingServerServiceLibrary.editMessagingServer(id, name, desc, clientId, username, password, providerURL,
				jndiSharedResourceDefinitionName, connectionFactory);
	}

}
