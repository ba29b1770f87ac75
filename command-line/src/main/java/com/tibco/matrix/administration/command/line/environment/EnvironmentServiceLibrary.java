/*
 * Wraps the environment service for adding, editing and removing environments. Each method logs an
 * attempt, builds an XMLBeans request document, calls ClientStubs.environmentClient and hands the
 * reply to LogUtil for reporting. Service faults and other errors are logged and not rethrown,
 * while a BuildException passes through unchanged. Single-entity replies go through
 * handleEntityActionResponse, which also covers a null reply.
 */
package com.tibco.matrix.administration.command.line.environment;

import com.tibco.matrix.admin.server.services.environment.messages.AddEnvironmentDataDocument;
import com.tibco.matrix.admin.server.services.environment.messages.EditEnvironmentDataDocument;
import com.tibco.matrix.admin.server.services.environment.messages.EntityActionResponseDocument;
import com.tibco.matrix.admin.server.services.environment.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.environment.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.environment.types.AddEnvironmentData;
import com.tibco.matrix.admin.server.services.environment.types.EditEnvironmentData;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfEntityNameAndID;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.environment.OperationFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * Operate on environments using the environment service.
 */
public class EnvironmentServiceLibrary implements PropertyConstant {

	/**
	 * Add an environment.
	 * @return id of the new environment, or -1 when there is no answer
	 */
	public static long addEnvironment(String name, String desc) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_ADD_ATTEMPT, name);
		logger.info(msg);
		// Stays -1 when an exception is caught below, and handleEntityActionResponse also yields
		// -1 for a null reply.
		long id = -1;
		try {
			AddEnvironmentDataDocument doc = AddEnvironmentDataDocument.Factory.newInstance();
			AddEnvironmentData data = doc.addNewAddEnvironmentData();
			data.setName(name);
			// A null description is left unset in the request rather than sent.
			if (desc != null) {
				data.setDescription(desc);
			}
			EntityActionResponseDocument responseDoc = ClientStubs.environmentClient.addEnvironment(doc);
			id = handleEntityActionResponse(responseDoc,
					LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_ADD_SUCCESSFUL, name),
					LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_ADD_FAILED, name));
		} catch (BuildException e) {
			// Caught ahead of the generic handler, which would otherwise catch this exception and
			// only log it, so a build stop raised inside the try is kept.
			throw e;
		} catch (OperationFault e) {
			// The fault detail from the service is logged and the method goes on to return -1.
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
		return id;
	}

	/**
	 * Edit an environment.
	 */
	public static void editEnvironment(long id, String name, String desc) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_EDIT_ATTEMPT, name);
		logger.info(msg);
		try {
			EditEnvironmentDataDocument doc = EditEnvironmentDataDocument.Factory.newInstance();
			EditEnvironmentData data = doc.addNewEditEnvironmentData();
			data.setEntityID(id);
			data.setName(name);
			if (desc != null) {
				data.setDescription(desc);
			}
			EntityActionResponseDocument responseDoc = ClientStubs.environmentClient.editEnvironment(doc);
			// The id from the reply is not used here; the call only reports success or failure.
			handleEntityActionResponse(responseDoc,
					LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_EDIT_SUCCESSFUL, name),
					LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_EDIT_FAILED, name));
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}

	/**
	 * Delete environments.
	 * @param environmentsToDelete id (Long) and name of each environment
	 */
	public static void deleteEnvironments(List<Object[]> environmentsToDelete) {
		// An empty list returns before any logging or service call.
		if (environmentsToDelete.size() == 0) {
			return;
		}
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_DELETE_ATTEMPT);
		logger.info(msg);
		try {
			ListOfEntityNameAndIDDocument doc = ListOfEntityNameAndIDDocument.Factory.newInstance();
			ListOfEntityNameAndID data = doc.addNewListOfEntityNameAndID();
			for (Object[] env : environmentsToDelete) {
				EntityNameAndID nameAndId = data.addNewNameAndID();
				// Each entry must hold a Long id at index 0 and a String name at index 1; other
				// types throw ClassCastException, which the generic handler logs as an unexpected
				// error.
				nameAndId.setEntityID(((Long) env[0]).longValue());
				nameAndId.setName((String) env[1]);
			}
			// All listed environments go to the service in one request.
			ListOfEntityActionResultDocument responseDoc = ClientStubs.environmentClient.removeEnvironments(doc);
			if (responseDoc == null) {
				LogUtil.logBadResponse();
				return;
			}
			// The success text is formatted once for the whole list, with the fixed token XNAMEX
			// in the name slot, and the list of results is logged with it.
			String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_DELETE_SUCCESSFUL, "XNAMEX");
			LogUtil.logListOfEntityActionResult(responseDoc.getListOfEntityActionResult(), successMsg);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}

	private static long handleEntityActionResponse(EntityActionResponseDocument responseDoc, String successMsg, String failedMsg) {
		// A null reply is logged as a bad response and mapped to the same -1 that addEnvironment
		// returns when there is no answer.
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return -1;
		}
		return LogUtil.logEntityActionResponse(responseDoc.getEntityActionResponse(), successMsg, failedMsg);
	}
}
