/*
 * Sends node-mapping updates for a service unit to the deployment service and logs what happens.
 * Each public method skips empty input and logs the attempt. It then builds a request that lists
 * the full set of nodes the service unit should keep, not just the change, by merging the caller's
 * list with the current mapping from InternalServiceLibrary. One shared handler checks the
 * response and logs each result. Node entries are Object arrays holding a Long id at index 0 and a
 * String name at index 1.
 */
package com.tibco.matrix.administration.command.line.serviceunit;

import com.tibco.matrix.admin.server.services.deployment.messages.ListOfDeploymentActionResultDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.UpdateServiceUnitNodeMappingsRequestDocument;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfDeploymentActionResult;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfServiceUnitNodeMapping;
import com.tibco.matrix.admin.server.services.deployment.types.ServiceUnitEntity;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.deployment.DeploymentFaultMsg;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.tools.ant.BuildException;

/**
 * Operate on ServiceUnit using basic services.
 *
 */
public class ServiceUnitServiceLibrary implements PropertyConstant
{
	/**
	 * Makes the service unit also map to the given nodes. A node whose name is already mapped is
	 * skipped, so calling this twice with the same list sends the same final mapping.
	 */
	public static void addNodesToServiceUnit(long saId, String saName, long suId, String suName, List<Object[]> nodesToAdd)
	{
		// An empty list returns before logging or any service call.
		if (nodesToAdd.size() == 0)
			return;
		
		{
            String msg  = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SU_ADD_NODE_ATTEMPT, suName, saName);
            logger.info(msg);
		}
		
		try
		{
			UpdateServiceUnitNodeMappingsRequestDocument doc = createAddNodesToServiceUnitRequest(saId, saName, suId, suName, nodesToAdd);
			ListOfDeploymentActionResultDocument responseDoc = ClientStubs.deploymentClient.updateServiceUnitNodeMappings(doc);
            handleAssociateNodesWithServiceUnitResponse(suName, responseDoc);
		}
		catch (BuildException e)
		{
		    // BuildException is rethrown so an Ant build can still fail. Other exceptions are only
		    // logged, and the method returns normally.
		    throw e;
		}
		catch (DeploymentFaultMsg e)
		{
            // A deployment fault is logged through its fault detail instead of the exception
            // itself.
            LogUtil.logOperationFault(e.getFaultInfo().getDeploymentFault());
		}
        catch (Exception e)
        {
            LogUtil.logUnexpectedError(e);
        }
	}
	
	/**
	 * Removes the named nodes from the service unit by sending the mapping that is left once they
	 * are taken out. Names that are not currently mapped have no effect.
	 */
	public static void deleteNodesFromServiceUnit(long saId, String saName, long suId, String suName, List<Object[]> nodesToDelete)
	{
		if (nodesToDelete.size() == 0)
			return;
		
		{
            String msg  = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SU_DELETE_NODE_ATTEMPT, suName, saName);
            logger.info(msg);
		}
		
		try
		{
			UpdateServiceUnitNodeMappingsRequestDocument doc = createDeleteNodesFromServiceUnitRequest(saId, saName, suId, suName, nodesToDelete);
			ListOfDeploymentActionResultDocument responseDoc = ClientStubs.deploymentClient.updateServiceUnitNodeMappings(doc);
            handleAssociateNodesWithServiceUnitResponse(suName, responseDoc);
		}
		catch (BuildException e)
		{
		    throw e;
		}
		catch (DeploymentFaultMsg e)
		{
            LogUtil.logOperationFault(e.getFaultInfo().getDeploymentFault());
		}
        catch (Exception e)
        {
            LogUtil.logUnexpectedError(e);
        }
	}
	
	/**
	 * Builds an add request whose node list is the current mapping followed by each requested node
	 * not already present by name. For example, current {A, B} plus requested {B, C} gives A, B,
	 * C. Matching uses only the name at index 1; the id is not compared.
	 */
	private static UpdateServiceUnitNodeMappingsRequestDocument createAddNodesToServiceUnitRequest(long saId, String saName, long suId, String suName, List<Object[]> nodesToAdd)
	{
		UpdateServiceUnitNodeMappingsRequestDocument doc = UpdateServiceUnitNodeMappingsRequestDocument.Factory.newInstance();
		
		ListOfServiceUnitNodeMapping data = doc.addNewUpdateServiceUnitNodeMappingsRequest();
		
		ServiceUnitEntity suEntity = data.addNewServiceUnitEntity();
		EntityNameAndID saNameAndId = suEntity.addNewParentServiceAssembly();
		saNameAndId.setEntityID(saId);
		saNameAndId.setName(saName);
		
		EntityNameAndID suNameAndId = suEntity.addNewServiceUnitIdentifier();
		suNameAndId.setEntityID(suId);
		suNameAndId.setName(suName);
		
		List<Object[]> nodesInServiceUnit = InternalServiceLibrary.getNodesInServiceUnit(saId, saName, suId, suName);
		Set<String> nodesInServiceUnitSet = new HashSet<String>();
		// Current nodes go into the request first, and their names are collected so the next loop
		// can skip them.
		for (Object[] node : nodesInServiceUnit)
		{
			nodesInServiceUnitSet.add((String) node[1]);
			EntityNameAndID nodeNameAndId = data.addNewNodeEntityNameAndId();
			nodeNameAndId.setEntityID((Long) node[0]);
			nodeNameAndId.setName((String) node[1]);
		}
		
		for (Object[] node : nodesToAdd)
		{
			if (!nodesInServiceUnitSet.contains(node[1]))
			{
				EntityNameAndID nodeNameAndId = data.addNewNodeEntityNameAndId();
				nodeNameAndId.setEntityID((Long) node[0]);
				nodeNameAndId.setName((String) node[1]);
			}
		}
		
		return doc;
	}
	
	/**
	 * Builds a delete request whose node list is every current node whose name is not in the
	 * delete list. For example, current {A, B, C} minus requested {B, X} gives A, C, and X is
	 * ignored. If every node is removed, the request has no node entries.
	 */
	private static UpdateServiceUnitNodeMappingsRequestDocument createDeleteNodesFromServiceUnitRequest(long saId, String saName, long suId, String suName, List<Object[]> nodesToDelete)
	{
		UpdateServiceUnitNodeMappingsRequestDocument doc = UpdateServiceUnitNodeMappingsRequestDocument.Factory.newInstance();
		
		ListOfServiceUnitNodeMapping data = doc.addNewUpdateServiceUnitNodeMappingsRequest();
		
		ServiceUnitEntity suEntity = data.addNewServiceUnitEntity();
		EntityNameAndID saNameAndId = suEntity.addNewParentServiceAssembly();
		saNameAndId.setEntityID(saId);
		saNameAndId.setName(saName);
		
		EntityNameAndID suNameAndId = suEntity.addNewServiceUnitIdentifier();
		suNameAndId.setEntityID(suId);
		suNameAndId.setName(suName);
		
		List<Object[]> nodesInServiceUnit = InternalServiceLibrary.getNodesInServiceUnit(saId, saName, suId, suName);
		Set<String> nodesToDeleteSet = new HashSet<String>();
		for (Object[] node : nodesToDelete)
		{
			nodesToDeleteSet.add((String) node[1]);
		}
		
		// Only nodes the service unit currently has can appear in the request, so names that are
		// requested but not mapped drop out.
		for (Object[] node : nodesInServiceUnit)
		{
			if (!nodesToDeleteSet.contains((String) node[1]))
			{
				EntityNameAndID nodeNameAndId = data.addNewNodeEntityNameAndId();
				nodeNameAndId.setEntityID((Long) node[0]);
				nodeNameAndId.setName((String) node[1]);
			}
		}
		
		return doc;
	}
	
    /**
     * Handle response from the service unit node mapping update.
     */
    private static void handleAssociateNodesWithServiceUnitResponse(String suName, ListOfDeploymentActionResultDocument responseDoc)
    {
        // A null document or a null inner list is logged as a bad response and nothing else is
        // reported.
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

		// The bound-node success message is built once here and passed to the shared logger, which
		// uses it for each entity result.
		final String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SU_NODE_BOUND, suName, "XNAMEX");
        LogUtil.logListOfEntityActionResult(response.getListOfEntityActionResult(), successMsg);
    }
}
