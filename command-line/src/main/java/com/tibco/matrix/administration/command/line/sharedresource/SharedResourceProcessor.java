/*
 * Applies one action to each shared resource on a node that is also in the caller's selection set.
 * For each selected resource it first looks up the resource id on the node, where -1 means it does
 * not exist, and the node id is -1 when the parent node does not exist. The actions add and edit
 * run right away for each resource. Delete, install and uninstall collect entries of a Long id and
 * a name, then make one batch call to SharedResourceServiceLibrary after the loop.
 */
package com.tibco.matrix.administration.command.line.sharedresource;

import com.tibco.amxadministrator.command.line.types.SharedResource;
import com.tibco.amxadministrator.command.line.typesBase.NodeBase;
import com.tibco.amxadministrator.command.line.typesReference.SharedResourceDefinitionReference;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

public class SharedResourceProcessor implements PropertyConstant
{
	/**
	 * Process shared resources for a node. Delete, install and uninstall
	 * actions are collected and executed as a batch.
	 */
	public static void processSharedResources(
			long nodeId, String nodeName,
			NodeBase nodeBase,
			HashSet<XmlObject> objectsToProcess,
			String action,
			boolean createIfNotExists)
	{
		// The node's shared resource references, from which the resources to process are chosen.
		SharedResourceDefinitionReference[] srs = nodeBase.getSharedResourceArray();
		
		// Nothing to process
		if (srs == null)
			return;
		
		List<Object[]> srsToDelete = new ArrayList<Object[]>();
		List<Object[]> srsToInstall = new ArrayList<Object[]>();
		List<Object[]> srsToUninstall = new ArrayList<Object[]>();
		
		for (SharedResourceDefinitionReference sr : srs)
		{
			// Null references and references not in the selection set are skipped without any
			// message.
			if (sr != null && objectsToProcess.contains(sr))
			{
				String name = sr.getName();
				
				// The id lookup happens before the action is checked, so it is also made when the
				// node id is -1 or the action is unknown.
				long id = InternalServiceLibrary.getSharedResourceId(nodeId, nodeName, name);
				if (action.equalsIgnoreCase("add"))
				{
					// A missing parent node is reported once for each selected resource, and no
					// service call is made for it.
					if (nodeId == -1)
					{
						final String msg  = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_PARENT_NOT_EXISTS_CANNOT_ADD, name, nodeName);
						LogUtil.logError(msg);
					}
					else
					{
						addSharedResource(nodeId, nodeName, id, sr);
					}
				}
				else if (action.equalsIgnoreCase("edit"))
				{
					if (nodeId == -1)
					{
						final String msg  = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_PARENT_NOT_EXISTS_CANNOT_EDIT, name, nodeName);
						LogUtil.logError(msg);
					}
					else
					{
						editSharedResource(nodeId, nodeName, id, sr, createIfNotExists);
					}
				}
				else if (action.equalsIgnoreCase("delete"))
				{
					if (nodeId == -1)
					{
						final String msg  = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_PARENT_NOT_EXISTS_CANNOT_DELETE, name, nodeName);
						LogUtil.logError(msg);
					}
					else if (id == -1)
					{
						final String msg  = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_NOT_EXISTS_CANNOT_DELETE, name);
						LogUtil.logError(msg);
					}
					else
					{
						// Only resources that exist on an existing node reach the batch, stored as
						// a Long id and a name.
						srsToDelete.add(new Object[] {new Long(id), name});
					}
				}
				else if (action.equalsIgnoreCase("install"))
				{
					if (nodeId == -1)
					{
						final String msg  = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_PARENT_NOT_EXISTS_CANNOT_INSTALL, name, nodeName);
						LogUtil.logError(msg);
					}
					else if (id == -1)
					{
						final String msg  = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_NOT_EXISTS_CANNOT_INSTALL, name);
						LogUtil.logError(msg);
					}
					else
					{
						srsToInstall.add(new Object[] {new Long(id), name});
					}
				}
				else if (action.equalsIgnoreCase("uninstall"))
				{
					if (nodeId == -1)
					{
						final String msg  = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_PARENT_NOT_EXISTS_CANNOT_UNINSTALL, name, nodeName);
						LogUtil.logError(msg);
					}
					else if (id == -1)
					{
						final String msg  = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_NOT_EXISTS_CANNOT_UNINSTALL, name);
						LogUtil.logError(msg);
					}
					else
					{
						srsToUninstall.add(new Object[] {new Long(id), name});
					}
				}
				else
				{
					// An unknown action logs a warning for each selected resource. No batch call
					// follows, because none of the three checks below match.
					final String msg  = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_ACTION_NOT_SUPPORTED, action);
					logger.warn(msg);
				}
			}
		}
		
		// The batch call runs whenever the action matches, even if every resource was rejected and
		// the list is empty.
		if (action.equalsIgnoreCase("delete"))
		{
			// Batch delete
			SharedResourceServiceLibrary.deleteSharedResources(srsToDelete);
		}
		if (action.equalsIgnoreCase("install"))
		{
			// Batch install
			SharedResourceServiceLibrary.installSharedResources(srsToInstall);
		}
		if (action.equalsIgnoreCase("uninstall"))
		{
			// Batch uninstall
			SharedResourceServiceLibrary.uninstallSharedResources(srsToUninstall);
		}
	}
	
	/**
	 * Edits a resource that already exists. If it is missing (id -1), it is added when
	 * createIfNotExists is true and otherwise only reported.
	 */
	private static void editSharedResource(long nodeId, String nodeName, long id,
			SharedResourceDefinitionReference sr, boolean createIfNotExists)
	{
		String name = sr.getName();
		
		if (id == -1)
		{
			// Not exists
			if (createIfNotExists)
			{
				final String msg  = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_NOT_EXISTS_ADDING, name);
				logger.info(msg);
				// The id passed on here is -1, so the existence check in addSharedResource lets
				// the add go ahead.
				addSharedResource(nodeId, nodeName, id, sr);
			}
			else
			{
				final String msg  = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_NOT_EXISTS_DOING_NOTHING, name);
				logger.info(msg);
			}
			return;
		}
		
		// Exists. Edit the properties
		SharedResource.ResourceFunction.Enum[] usedForArray = new SharedResource.ResourceFunction.Enum[0];
		if (sr instanceof SharedResource)
		{
			usedForArray = ((SharedResource) sr).getResourceFunctionArray();
		}
		
		SharedResourceServiceLibrary.editSharedResource(nodeId, nodeName, id, name, usedForArray);
	}
	
	/**
	 * Creates the resource on the node from its definition, looked up by the reference name. A
	 * missing definition is checked before existence, so an already existing resource without a
	 * definition is reported as a definition error.
	 */
	private static void addSharedResource(long nodeId, String nodeName, long id,
			SharedResourceDefinitionReference sr)
	{
		String name = sr.getName();
		
		Object[] srd = InternalServiceLibrary.getSharedResourceDefinition(name);
		
		if (srd == null)
		{
			// No shared resource definition found. Error
			final String msg  = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_SRD_NOT_EXIST, name);
			LogUtil.logError(msg);
			return;
		}
		
		if (id != -1)
		{
			// Exists. Do nothing
			final String msg  = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_EXISTS_DOING_NOTHING, name);
			logger.info(msg);
			return;
		}
		
		// The definition entry holds a Long id at index 0, a name at index 1 and a description at
		// index 2.
		long srdId = ((Long) srd[0]).longValue();
		String srdName = (String) srd[1];
		String srdDesc = (String) srd[2];
		
		SharedResource.ResourceFunction.Enum[] usedForArray = new SharedResource.ResourceFunction.Enum[0];
		if (sr instanceof SharedResource)
		{
			usedForArray = ((SharedResource) sr).getResourceFunctionArray();
		}
		
		SharedResourceServiceLibrary.addSharedResource(nodeId, nodeName, srdId, srdName, srdDesc, usedForArray);
	}
}
