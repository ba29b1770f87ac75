/*
 * Turns a list of {id, name, queueName} rows for one service assembly into one update request to
 * the deployment client and logs the outcome. editServices logs the attempt, builds the XML with
 * createEditServicesRequest, sends it and passes the reply to handleEditServicesResponse. Faults
 * are logged rather than thrown, apart from BuildException. The order is fixed.
 */
package com.tibco.matrix.administration.command.line.service;

import com.tibco.matrix.admin.server.services.deployment.messages.ListOfDeploymentActionResultDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceAndQueueNameForSADocument;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfDeploymentActionResult;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfServiceAndQueueNameForSA;
import com.tibco.matrix.admin.server.services.deployment.types.ServiceAndQueueName;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.deployment.DeploymentFaultMsg;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.List;

import org.apache.tools.ant.BuildException;

public class ServiceServiceLibrary
implements
PropertyConstant
{
	public static void editServices(
			long saId, String saName,
			List<Object[]> ses)
	{
		// An empty list sends nothing and logs nothing, so callers may pass the list even when no
		// service qualified.
		if (ses.size() == 0)
			return;
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SERVICE_EDIT_ATTEMPT,
				saName);
		logger.info(msg);
		try
		{
			ListOfServiceAndQueueNameForSADocument doc = createEditServicesRequest(
					saId, saName, ses);
			ListOfDeploymentActionResultDocument responseDoc = ClientStubs.deploymentClient
					.updateServicesForServiceAssembly(doc);
			handleEditServicesResponse(saName, responseDoc);
		}
		catch (BuildException e)
		{
			// BuildException is caught ahead of the generic Exception clause and rethrown so it
			// still aborts the Ant build; placed below that clause it would be logged as an
			// unexpected error instead.
			throw e;
		}
		catch (DeploymentFaultMsg e)
		{
			// A deployment fault ends the edit with its fault detail logged, and the method then
			// returns normally.
			LogUtil.logOperationFault(e.getFaultInfo().getDeploymentFault());
		}
		catch (Exception e)
		{
			// Any other failure, including a ClassCastException from a badly shaped row, is logged
			// and not propagated.
			LogUtil.logUnexpectedError(e);
		}
	}

	/**
	 * The assembly is named once by id and name, then each row adds one service entry; for example
	 * the row {7L, "svc", "q1"} becomes entity id 7, name svc, queue q1. A row whose element 0 is
	 * not a Long, or whose other elements are not Strings, throws ClassCastException.
	 */
	private static ListOfServiceAndQueueNameForSADocument createEditServicesRequest(
			long saId, String saName,
			List<Object[]> ses)
	{
		ListOfServiceAndQueueNameForSADocument doc = ListOfServiceAndQueueNameForSADocument.Factory
				.newInstance();
		ListOfServiceAndQueueNameForSA data = doc
				.addNewListOfServiceAndQueueNameForSA();
		EntityNameAndID saNameAndId = data.addNewServiceAssemblyEntity();
		saNameAndId.setEntityID(saId);
		saNameAndId.setName(saName);
		for (Object[] serviceData : ses)
		{
			ServiceAndQueueName serviceAndQueueName = data
					.addNewServiceAndQueueName();
			EntityNameAndID sNameAndId = serviceAndQueueName
					.addNewServiceEntityNameAndId();
			sNameAndId.setEntityID((Long) serviceData[0]);
			sNameAndId.setName((String) serviceData[1]);
			serviceAndQueueName.setQueueName((String) serviceData[2]);
		}
		return doc;
	}

	private static void handleEditServicesResponse(
			String saName,
			ListOfDeploymentActionResultDocument responseDoc)
	{
		// A missing document and a missing result list are both reported as a bad response, and no
		// per-entity results are logged.
		if (responseDoc == null)
		{
			LogUtil.logBadResponse();
			return;
		}
		ListOfDeploymentActionResult response = responseDoc
				.getListOfDeploymentActionResult();
		if (response == null)
		{
			LogUtil.logBadResponse();
			return;
		}
		// The success text is built once from the assembly name and handed to LogUtil together
		// with the per-entity results.
		String successMsg = LocalizationUtil
				.getLocalizedMessage(LineMessageBundle.SERVICE_EDIT_SUCCESSFUL,
						"XNAMEX", saName);
		LogUtil.logListOfEntityActionResult(
				response.getListOfEntityActionResult(), successMsg);
	}
}
