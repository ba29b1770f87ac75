/*
 * Sends one batch edit of topic definition physical names for a service assembly to the deployment
 * service and logs the outcome. editTopicDefinitions builds the request with
 * createEditTopicDefinitionsRequest, calls the deployment client stub, and passes the reply to
 * handleEditTopicDefinitionsResponse. Each queued entry is an Object[] of {Long id, String name,
 * String physical name}, in that order.
 */
package com.tibco.matrix.administration.command.line.topicdefinition;

import com.tibco.matrix.admin.server.services.deployment.messages.ListOfDeploymentActionResultDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfTopicDefinitionPhysicalNameDocument;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfDeploymentActionResult;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfTopicDefinitionPhysicalName;
import com.tibco.matrix.admin.server.services.deployment.types.TopicDefinitionPhysicalName;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.deployment.DeploymentFaultMsg;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * Provides access to the service library for topic definitions.
 */
public class TopicDefinitionServiceLibrary
implements PropertyConstant
{
	public static void editTopicDefinitions (long saId, String saName, List<Object[]> tds)
	{
		// An empty list returns before the attempt message is logged and before any remote call.
		if (tds.size() == 0)
			return;
		
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.TOPIC_EDIT_ATTEMPT, saName);
		logger.info(msg);

		try
		{
			ListOfTopicDefinitionPhysicalNameDocument doc = createEditTopicDefinitionsRequest(saId, saName, tds);
			ListOfDeploymentActionResultDocument responseDoc = ClientStubs.deploymentClient.updateTopicDefinition(doc);
			handleEditTopicDefinitionsResponse(saName, responseDoc);
		}
		catch (BuildException e)
		{
			// Rethrown so that the broader Exception handler below does not swallow it; this catch
			// must stay ahead of that handler.
			throw e;
		}
		catch (DeploymentFaultMsg e)
		{
			// A deployment fault is logged and not rethrown, so the caller returns normally after
			// a failed edit.
			LogUtil.logOperationFault(e.getFaultInfo().getDeploymentFault());
		}
		catch (Exception e)
		{
			LogUtil.logUnexpectedError(e);
		}
	}

	private static ListOfTopicDefinitionPhysicalNameDocument createEditTopicDefinitionsRequest (long saId, String saName, List<Object[]> tds)
	{
		ListOfTopicDefinitionPhysicalNameDocument doc = ListOfTopicDefinitionPhysicalNameDocument.Factory.newInstance();
		ListOfTopicDefinitionPhysicalName data = doc.addNewListOfTopicDefinitionPhysicalName();
		
		EntityNameAndID saNameAndId = data.addNewServiceAssemblyEntity();
		saNameAndId.setEntityID(saId);
		saNameAndId.setName(saName);
		
		for (Object[] tdArray : tds)
		{
			TopicDefinitionPhysicalName td = data.addNewTopicDefinitionPhysicalName();
			EntityNameAndID tdNameAndId = td.addNewTopicDefinitionEntityNameAndID();
			// The casts depend on the entry order {id, name, physical name}; an entry of the wrong
			// shape throws ClassCastException, which the generic handler in editTopicDefinitions
			// logs.
			tdNameAndId.setEntityID((Long)tdArray[0]);
			tdNameAndId.setName((String)tdArray[1]);
			td.setPhysicalName((String)tdArray[2]);
		}
		return doc;
	}

	private static void handleEditTopicDefinitionsResponse (String saName, ListOfDeploymentActionResultDocument responseDoc)
	{
		// A null document or a null result list is logged as a bad response, and no per-entity
		// results are logged.
		if (responseDoc == null)
		{
			LogUtil.logBadResponse();
			return;
		}

		ListOfDeploymentActionResult response = responseDoc.getListOfDeploymentActionResult();
		if (response == null)
		{
			LogUtil.logBadResponse();
			
			return;
		}
		
		String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.TOPIC_EDIT_SUCCESSFUL, "XNAMEX", saName);
		LogUtil.logListOfEntityActionResult(response.getListOfEntityActionResult(), successMsg);
	}
}
