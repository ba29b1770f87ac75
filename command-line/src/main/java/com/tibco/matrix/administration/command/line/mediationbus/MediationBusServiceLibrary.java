/*
 * Sends a quality-of-service change for an environment's mediation bus to the administration web
 * service and logs the outcome. editMediationBus builds a request document naming the parent
 * environment by id and name and carrying the quality string, calls the environment client, then
 * passes the response to a handler that logs a localized success or failure message. Ant
 * BuildException is rethrown, while operation faults and any other exception are only logged.
 */
package com.tibco.matrix.administration.command.line.mediationbus;

import com.tibco.matrix.admin.server.services.environment.messages.EditQualityOfServiceDataDocument;
import com.tibco.matrix.admin.server.services.environment.messages.EntityActionResponseDocument;
import com.tibco.matrix.admin.server.services.environment.types.EditQualityOfServiceData;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.environment.OperationFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import org.apache.tools.ant.BuildException;

/**
 * <p>
 * This class provides API to manage a mediation bus configuration.
 * </p>
 * 
 * 
 */
public class MediationBusServiceLibrary implements PropertyConstant {

	/**
	 * Edit mediation bus configuration of an existing environment.
	 * 
	 * @param envId
	 *            id of an existing environment.
	 * @param envName
	 *            name of the environment.
	 * @param quality
	 *            quality of mediation bus configuration service.
	 */
	public static void editMediationBus(long envId, String envName, String quality) {
		// Logged before the request is built, so the attempt appears even when the call later
		// fails.
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MESSAGING_BUS_EDIT_ATTEMPT, envName);
		logger.info(msg);

		try {
			// make request document
			EditQualityOfServiceDataDocument doc = createEditMediationBusRequest(envId, envName, quality);

			// call the web service
			EntityActionResponseDocument responseDoc = ClientStubs.environmentClient.editQualityOfService(doc);

			// handle the response
			handleEditMediationBusResponse(envName, responseDoc);
		} catch (BuildException e) {
			// Rethrown unchanged so it reaches the caller; this catch must stay ahead of the
			// generic Exception catch, which would otherwise swallow it.
			throw e;
		} catch (OperationFault e) {
			// Service-side faults are reported from their fault info and not propagated, so the
			// caller continues with its next element.
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}

	private static EditQualityOfServiceDataDocument createEditMediationBusRequest(long envId, String envName,
			String quality) {
		EditQualityOfServiceDataDocument doc = EditQualityOfServiceDataDocument.Factory.newInstance();

		EditQualityOfServiceData data = doc.addNewEditQualityOfServiceData();
		EntityNameAndID nameAndId = data.addNewParentEnvironment();
		nameAndId.setEntityID(envId);
		nameAndId.setName(envName);
		// The quality string goes into the delivery mode field; the processor passes the bus
		// element's quality-of-service value converted with toString.
		data.setDeliveryMode(quality);

		// fixed value
		data.setIsCompressionEnabled(false);
		// The request always carries false for both compression and encryption; the inputs offer
		// no way to set them.
		data.setIsEncryptionEnabled(false);

		return doc;
	}

	private static void handleEditMediationBusResponse(String envName, EntityActionResponseDocument responseDoc) {
		// A null response logs a bad-response message and skips the success and failure messages.
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}

		String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MESSAGING_BUS_EDIT_SUCCESSFUL,
				envName);
		String failedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MESSAGING_BUS_EDIT_FAILED, envName);
		// Both texts are built in advance so the logging helper can report whichever fits the
		// action result.
		LogUtil.logEntityActionResponse(responseDoc.getEntityActionResponse(), successMsg, failedMsg);
	}

}
