package com.tibco.matrix.administration.command.line.messagingserver;

import com.tibco.matrix.admin.server.services.environment.messages.AddMessagingServerDataDocument;
import com.tibco.matrix.admin.server.services.environment.messages.EditMessagingServerDataDocument;
import com.tibco.matrix.admin.server.services.environment.messages.EntityActionResponseDocument;
import com.tibco.matrix.admin.server.services.environment.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.environment.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.environment.types.AddMessagingServerData;
import com.tibco.matrix.admin.server.services.environment.types.EditMessagingServerData;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfEntityNameAndID;
import com.tibco.matrix.admin.server.services.sharedresources.types.EmsResourceConfig;
import com.tibco.matrix.admin.server.services.sharedresources.types.EmsSubType;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.environment.OperationFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * Builds request documents for messaging-server add, edit and batch delete, calls the environment
 * web service and logs the outcome. Only BuildException escapes these methods; every other failure
 * is logged.
 */
public class MessagingServerServiceLibrary implements PropertyConstant {

	/**
	 * Add a messaging server to an existing environment.
	 * 
	 * @param envId
	 *            environment id.
	 * @param envName
	 *            environment name.
	 * @param name
	 *            name of the messaging server.
	 * @param desc
	 *            description of the messaging server.
	 * @param username
	 *            user name.
	 * @param password
	 *            password.
	 * @param clientId
	 *            client id.
	 * @param providerURL
	 *            provider url.
	 * @param jndiSharedResourceDefinitionName
	 *            jndi shared resource definition name
	 * @param connectionFactory
	 *            connection factory name
	 * @return id of the new messaging server.
	 */
	public static long addMessagingServer(long envId, String envName, String name, String desc, String username,
			String password, String clientId, String providerURL, String jndiSharedResourceDefinitionName,
			String connectionFactory) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MESSAGING_SERVER_ADD_ATTEMPT, name);
		logger.info(msg);
		// The id stays -1 when a fault or unexpected error stops the call. Otherwise it is
		// whatever the logged response yields.
		long id = -1;
		try {
			// make request document.
			AddMessagingServerDataDocument doc = createAddMessagingServerRequest(envId, envName, name, desc,
					username, password, clientId, providerURL, jndiSharedResourceDefinitionName, connectionFactory);

			// call the web service
			EntityActionResponseDocument responseDoc = ClientStubs.environmentClient.addServiceBusConfiguration(doc);

			// handle the response
			id = handleAddMessagingServerResponse(name, responseDoc);
		} catch (BuildException e) {
			// Rethrown so a build failure stops the Ant run instead of being logged like other
			// errors.
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
		return id;
	}

	/**
	 * Edit a messaging server in an existing environment.
	 * 
	 * @param id
	 *            id of the messaging server.
	 * @param name
	 *            name of the messaging server.
	 * @param desc
	 *            description of the messaging server.
	 * @param username
	 *            user name.
	 * @param password
	 *            password.
	 * @param clientId
	 *            client id.
	 * @param providerURL
	 *            provider url.
	 * @param jndiSharedResourceDefinitionName
	 *            jndi shared resource definition name
	 * @param connectionFactory
	 *            connection factory name
	 */
	public static void editMessagingServer(long id, String name, String desc, String clientId, String username,
			String password, String providerURL, String jndiSharedResourceDefinitionName, String connectionFactory) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MESSAGING_SERVER_EDIT_ATTEMPT, name);
		logger.info(msg);

		try {
			// make request document.
			EditMessagingServerDataDocument doc = createEditMessagingServerRequest(id, name, desc, clientId, username,
					password, providerURL, jndiSharedResourceDefinitionName, connectionFactory);

			// call the web service
			EntityActionResponseDocument responseDoc = ClientStubs.environmentClient.editServiceBusConfiguration(doc);

			// handle the response
			handleEditMessagingServerResponse(name, responseDoc);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}

	/**
	 * Delete multiple messaging servers from an existing environment.
	 * 
	 * @param msesToDelete
	 *            id and name of all messaging servers.
	 */
	public static void deleteMessagingServers(List<Object[]> msesToDelete) {
		// if there is no message server to delete, return.
		if (msesToDelete.size() == 0) {
			return;
		}

		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MESSAGING_SERVER_DELETE_ATTEMPT);
		logger.info(msg);

		// All servers go in one request, and the per-server results come back as a list that is
		// logged together.
		try {
			// make request document
			ListOfEntityNameAndIDDocument doc = createDeleteMessagingServersRequest(msesToDelete);

			// call the web service
			ListOfEntityActionResultDocument responseDoc = ClientStubs.environmentClient
					.removeServiceBusConfigurations(doc);

			// handle the response
			handleDeleteMessagingServersResponse(responseDoc);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}

	private static AddMessagingServerDataDocument createAddMessagingServerRequest(long envId, String envName,
			String name, String desc, String username, String password, String clientId, String providerURL,
			String jndiSharedResourceDefinitionName, String connectionFactory) {
		AddMessagingServerDataDocument doc = AddMessagingServerDataDocument.Factory.newInstance();
		AddMessagingServerData data = doc.addNewAddMessagingServerData();

		// parent environment
		EntityNameAndID nameAndID = data.addNewParentEnvironment();
		nameAndID.setEntityID(envId);
		nameAndID.setName(envName);

		// name
		data.setName(name);

		// description
		if (desc != null) {
			// A null description is left out of the request rather than sent as empty.
			data.setDescription(desc);
		}

		// username
		if (username == null) {
			// Null username, password and client id are sent as empty strings, so these elements
			// are always present in the request.
			data.setUsername("");
		} else {
			data.setUsername(username);
		}

		// password
		if (password == null) {
			data.setPassword("");
		} else {
			data.setPassword(password);
		}

		// clientId
		if (clientId == null) {
			data.setClientID("");
		} else {
			data.setClientID(clientId);
		}

		// emsSubType and Configuration
		if (providerURL != null) {
			// The subtype follows providerURL alone: a non-null value means DIRECT, anything else
			// means JNDI, whichever configuration the caller read.
			EmsResourceConfig.DirectConfiguration dc = data.addNewDirectConfiguration();
			dc.setProviderURL(providerURL);
			// On both paths the connection factory name is sent as the topic connection factory.
			dc.setTopicConnectionFactory(connectionFactory);

			// hardcode to false.
			dc.setUseXA(false);
			data.setSubtype(EmsSubType.DIRECT);
		} else {
			EmsResourceConfig.JNDIConfiguration jc = data.addNewJNDIConfiguration();
			jc.setJNDISharedConfigName(jndiSharedResourceDefinitionName);
			jc.setTopicConnectionFactory(connectionFactory);
			data.setSubtype(EmsSubType.JNDI);
		}

		return doc;
	}

	/**
	 * Unlike add, the edit request identifies the server by entity id and carries no parent
	 * environment.
	 */
	private static EditMessagingServerDataDocument createEditMessagingServerRequest(long id, String name, String desc,
			String clientId, String username, String password, String providerURL,
			String jndiSharedResourceDefinitionName, String connectionFactory) {
		EditMessagingServerDataDocument doc = EditMessagingServerDataDocument.Factory.newInstance();
		EditMessagingServerData data = doc.addNewEditMessagingServerData();

		// id
		data.setEntityID(id);

		// name
		data.setName(name);

		// description
		if (desc != null) {
			data.setDescription(desc);
		}

		// username
		if (username == null) {
			data.setUsername("");
		} else {
			data.setUsername(username);
		}

		// password
		if (password == null) {
			data.setPassword("");
		} else {
			data.setPassword(password);
		}

		// clientId
		if (clientId == null) {
			data.setClientID("");
		} else {
			data.setClientID(clientId);
		}

		// emsSubType and Configuration
		if (providerURL != null) {
			EmsResourceConfig.DirectConfiguration dc = data.addNewDirectConfiguration();
			dc.setProviderURL(providerURL);

			// hardcode to false.
			dc.setUseXA(false);
			dc.setTopicConnectionFactory(connectionFactory);
			data.setSubtype(EmsSubType.DIRECT);
		} else {
			EmsResourceConfig.JNDIConfiguration jc = data.addNewJNDIConfiguration();
			jc.setJNDISharedConfigName(jndiSharedResourceDefinitionName);
			jc.setTopicConnectionFactory(connectionFactory);
			data.setSubtype(EmsSubType.JNDI);
		}

		return doc;
	}

	private static ListOfEntityNameAndIDDocument createDeleteMessagingServersRequest(List<Object[]> msesToDelete) {
		ListOfEntityNameAndIDDocument doc = ListOfEntityNameAndIDDocument.Factory.newInstance();
		ListOfEntityNameAndID data = doc.addNewListOfEntityNameAndID();

		// id and name
		for (Object[] msArray : msesToDelete) {
			EntityNameAndID nameAndId = data.addNewNameAndID();
			// Each entry must be an {Long id, String name} pair in that order. Any other layout
			// throws ClassCastException, which the caller's catch logs as an unexpected error.
			nameAndId.setEntityID(((Long) msArray[0]).longValue());
			nameAndId.setName((String) msArray[1]);
		}

		return doc;
	}

	private static long handleAddMessagingServerResponse(String name, EntityActionResponseDocument responseDoc) {
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			// -1 matches the value callers already treat as "no such server".
			return -1;
		}

		String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MESSAGING_SERVER_ADD_SUCCESSFUL,
				name);
		String failedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MESSAGING_SERVER_ADD_FAILED, name);
		// The new server id is whatever the response logger extracts from the action result.
		return LogUtil.logEntityActionResponse(responseDoc.getEntityActionResponse(), successMsg, failedMsg);
	}

	private static void handleEditMessagingServerResponse(String name, EntityActionResponseDocument responseDoc) {
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}

		String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MESSAGING_SERVER_EDIT_SUCCESSFUL,
				name);
		String failedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MESSAGING_SERVER_EDIT_FAILED, name);
		LogUtil.logEntityActionResponse(responseDoc.getEntityActionResponse(), successMsg, failedMsg);
	}

	private static void handleDeleteMessagingServersResponse(ListOfEntityActionResultDocument responseDoc) {
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}

		String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MESSAGING_SERVER_DELETE_SUCCESSFUL,
				"XNAMEX");
		LogUtil.logListOfEntityActionResult(responseDoc.getListOfEntityActionResult(), successMsg);
	}

}
