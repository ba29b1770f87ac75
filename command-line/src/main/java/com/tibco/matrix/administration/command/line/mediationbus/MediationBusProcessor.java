package com.tibco.matrix.administration.command.line.mediationbus;

import com.tibco.amxadministrator.command.line.types.MessagingBus;
import com.tibco.amxadministrator.command.line.typesBase.EnvironmentBase;
import com.tibco.amxadministrator.command.line.typesBase.MessagingBusBase;
import com.tibco.matrix.administration.command.line.CommonUtils;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.command.line.messagingserver.MessagingServerProcessor;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashSet;

import org.apache.xmlbeans.XmlObject;

/**
 * <p>
 * This class is used to process "mediation-bus" element.
 * </p>
 * 
 * 
 */
public class MediationBusProcessor implements PropertyConstant {

	/**
	 * Handles the messaging-bus element of one environment and its messaging-server children. For
	 * depth-first and breadth-first actions the servers are processed whether or not the bus
	 * itself is selected. The action only decides whether they are handled before or after the bus
	 * edit.
	 */
	public static void processMediationBus(long envId, String envName, EnvironmentBase envBase,
			HashSet<XmlObject> objectsToProcess, String action, boolean overwrite, boolean merge,
			boolean createIfNotExists) {
		// process mediation bus configuration.
		MessagingBusBase mbBase = envBase.getMessagingBus();
		// With no bus element there are no server children either, so the whole subtree is
		// skipped.
		if (mbBase == null) {
			return;
		}

		// for depth-first actions, process messaging servers before the mediation bus configuration
		if (CommonUtils.isDepthFirstAction(action)) {
			MessagingServerProcessor.processMessagingServers(envId, envName, mbBase, objectsToProcess, action,
					overwrite, merge, createIfNotExists);
		}

		// if current element is in the object list to process
		if (objectsToProcess.contains(mbBase)) {
			// "edit" action is allowed.
			if (action.equalsIgnoreCase("edit")) {
				// if parent environment doesn't exist.
				if (envId == -1) {
					// envId -1 means the parent environment does not exist, so the edit is only
					// logged as an error and nothing is sent.
					String msg = LocalizationUtil.getLocalizedMessage(
							LineMessageBundle.MESSAGING_BUS_PARENT_NOT_EXISTS_CANNOT_EDIT, envName);
					LogUtil.logError(msg);
				} else {
					// Only the full MessagingBus type carries a quality of service, so a
					// base-typed element is rejected instead of edited.
					if (mbBase instanceof MessagingBus) {
						editMediationBus(envId, envName, (MessagingBus) mbBase);
					} else {
						String msg = LocalizationUtil.getLocalizedMessage(
								LineMessageBundle.MESSAGING_BUS_EDIT_WRONG_FORMAT, envName);
						LogUtil.logError(msg);
					}
				}
			} else {
				// other actions on mediation bus configuration are not supported
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MESSAGING_BUS_ACTION_NOT_SUPPORTED,
						action);
				logger.warn(msg);
			}
		}

		// for breadth-first actions, process messaging servers after processing current element
		if (CommonUtils.isBreadthFirstAction(action)) {
			MessagingServerProcessor.processMessagingServers(envId, envName, mbBase, objectsToProcess, action,
					overwrite, merge, createIfNotExists);
		}

	}

	private static void editMediationBus(long envId, String envName, MessagingBus mb) {
		// The quality-of-service value is sent to the server unchanged as its delivery mode.
		String quality = mb.getQualityOfService().toString();
		MediationBusServiceLibrary.editMediationBus(envId, envName, quality);
	}

}
