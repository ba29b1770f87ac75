/*
 * Applies one action to the service assemblies of an environment and to their child items.
 * processServiceAssemblies looks up each assembly's id by name, where -1 means the assembly or
 * environment was not found. It processes child items before or after the assembly according to
 * CommonUtils and runs add and edit at once for each assembly. Delete, deploy, undeploy, redeploy,
 * start and stop are gathered as {id, name} rows and sent in one call per action after the loop.
 * addServiceAssembly and editServiceAssembly call each other to carry out overwrite, merge and
 * create-if-missing.
 */
package com.tibco.matrix.administration.command.line.serviceassembly;

import com.tibco.amxadministrator.command.line.types.ServiceAssembly;
import com.tibco.amxadministrator.command.line.typesBase.EnvironmentBase;
import com.tibco.amxadministrator.command.line.typesBase.ServiceAssemblyBase;
import com.tibco.amxadministrator.command.line.typesBwse.BWSEServiceAssembly;
import com.tibco.matrix.administration.command.line.CommonUtils;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.command.line.loggingconfiguration.LoggerProcessor;
import com.tibco.matrix.administration.command.line.permissions.PermissionsProcessor;
import com.tibco.matrix.administration.command.line.service.ServiceProcessor;
import com.tibco.matrix.administration.command.line.serviceunit.ServiceUnitProcessor;
import com.tibco.matrix.administration.command.line.sharedresourceprofile.SharedResourceProfileProcessor;
import com.tibco.matrix.administration.command.line.substitutionvariable.SubstitutionVariableProcessor;
import com.tibco.matrix.administration.command.line.topicdefinition.TopicDefinitionProcessor;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

public class ServiceAssemblyProcessor
implements
PropertyConstant
{
	public static void processServiceAssemblies(
			long envId, String envName,
			EnvironmentBase envBase,
			HashSet<XmlObject> objectsToProcess,
			String action,
			boolean overwrite,
			boolean merge,
			boolean createIfNotExists,
			boolean force)
	{
		ServiceAssemblyBase[] serviceAssemblies = envBase
				.getServiceAssemblyArray();
		// With no assembly array there is nothing to do, and no batch call is made.
		if (serviceAssemblies == null)
			return;
		// One list per batched action; only the list matching the action is filled and sent.
		List<Object[]> sasToDelete = new ArrayList<Object[]>();
		List<Object[]> sasToDeploy = new ArrayList<Object[]>();
		List<Object[]> sasToUndeploy = new ArrayList<Object[]>();
		List<Object[]> sasToRedeploy = new ArrayList<Object[]>();
		List<Object[]> sasToStart = new ArrayList<Object[]>();
		List<Object[]> sasToStop = new ArrayList<Object[]>();
		for (ServiceAssemblyBase saBase : serviceAssemblies)
		{
			if (saBase == null)
				continue;
			String name = saBase.getName();
			// The id is -1 when the assembly was not found; add and edit may replace it below.
			long id = InternalServiceLibrary.getServiceAssemblyId(envId,
					envName, name);
			// Depth-first actions handle children first, with the id found before the assembly
			// action, so for an assembly not yet added they get -1. Children are visited whether
			// or not the assembly is selected; whether a child is acted on is left to its
			// processor, as ServiceProcessor does by checking objectsToProcess.
			if (CommonUtils.isDepthFirstAction(action))
			{
				ServiceUnitProcessor.processServiceUnits(envId, id, name,
						saBase, objectsToProcess, action, overwrite, merge,
						createIfNotExists);
				SubstitutionVariableProcessor.processSubstitutionVariables(id,
						name, saBase, -1L, null, null, objectsToProcess,
						action);
				TopicDefinitionProcessor.processTopicDefinitions(id, name,
						saBase, objectsToProcess, action);
				ServiceProcessor.processServices(id, name, saBase,
						objectsToProcess, action);
				SharedResourceProfileProcessor.processSharedResourceProfiles(
						id, name, saBase, objectsToProcess, action);
				PermissionsProcessor.processPermissions(id, name, saBase,
						objectsToProcess, action);
				LoggerProcessor.processLogger(id, name, saBase,
						objectsToProcess, action);
			}
			// Only assemblies in objectsToProcess receive the assembly-level action.
			if (objectsToProcess.contains(saBase))
			{
				if (action.equalsIgnoreCase("add"))
				{
					// With envId -1 the environment is missing, so nothing is attempted for the
					// assembly and the error is logged.
					if (envId == -1L)
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_PARENT_NOT_EXISTS_CANNOT_ADD,
										name, envName);
						LogUtil.logError(msg);
					}
					else if (saBase instanceof ServiceAssembly)
					{
						// The returned id replaces the looked-up one so that breadth-first child
						// processing below targets the assembly just added or edited.
						id = addServiceAssembly(envId, envName, id,
								(ServiceAssembly) saBase, overwrite, merge);
					}
					else
					{
						// Only ServiceAssembly elements carry the fields add needs; other
						// ServiceAssemblyBase subtypes are rejected here.
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_ADD_WRONG_FORMAT,
										name);
						LogUtil.logError(msg);
					}
				}
				else if (action.equalsIgnoreCase("edit"))
				{
					if (envId == -1L)
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_PARENT_NOT_EXISTS_CANNOT_EDIT,
										name, envName);
						LogUtil.logError(msg);
					}
					else if (saBase instanceof ServiceAssembly)
					{
						// createIfNotExists lets a missing assembly be added instead of only
						// logged.
						id = editServiceAssembly(envId, envName, id,
								(ServiceAssembly) saBase, createIfNotExists);
					}
					else
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_EDIT_WRONG_FORMAT,
										name);
						LogUtil.logError(msg);
					}
				}
				else if (action.equalsIgnoreCase("delete"))
				{
					if (envId == -1L)
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_PARENT_NOT_EXISTS_CANNOT_DELETE,
										name, envName);
						LogUtil.logError(msg);
					}
					else if (id == -1L)
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_NOT_EXISTS_CANNOT_DELETE,
										name);
						LogUtil.logError(msg);
					}
					else
					{
						// Deletes are queued, not sent here; they go out together after the loop,
						// with the force flag.
						sasToDelete.add(new Object[] { id, name });
					}
				}
				else if (action.equalsIgnoreCase("deploy"))
				{
					if (envId == -1L)
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_PARENT_NOT_EXISTS_CANNOT_DEPLOY,
										name, envName);
						LogUtil.logError(msg);
					}
					else if (id == -1L)
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_NOT_EXISTS_CANNOT_DEPLOY,
										name);
						LogUtil.logError(msg);
					}
					else
					{
						// Deploy, undeploy, redeploy, start and stop follow the same pattern: both
						// ids must be known, then the {id, name} row is queued for the batch.
						sasToDeploy.add(new Object[] { id, name });
					}
				}
				else if (action.equalsIgnoreCase("undeploy"))
				{
					if (envId == -1L)
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_PARENT_NOT_EXISTS_CANNOT_UNDEPLOY,
										name, envName);
						LogUtil.logError(msg);
					}
					else if (id == -1L)
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_NOT_EXISTS_CANNOT_UNDEPLOY,
										name);
						LogUtil.logError(msg);
					}
					else
					{
						sasToUndeploy.add(new Object[] { id, name });
					}
				}
				else if (action.equalsIgnoreCase("redeploy"))
				{
					if (envId == -1L)
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_PARENT_NOT_EXISTS_CANNOT_REDEPLOY,
										name, envName);
						LogUtil.logError(msg);
					}
					else if (id == -1L)
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_NOT_EXISTS_CANNOT_REDEPLOY,
										name);
						LogUtil.logError(msg);
					}
					else
					{
						sasToRedeploy.add(new Object[] { id, name });
					}
				}
				else if (action.equalsIgnoreCase("start"))
				{
					if (envId == -1L)
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_PARENT_NOT_EXISTS_CANNOT_START,
										name, envName);
						LogUtil.logError(msg);
					}
					else if (id == -1L)
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_NOT_EXISTS_CANNOT_START,
										name);
						LogUtil.logError(msg);
					}
					else
					{
						sasToStart.add(new Object[] { id, name });
					}
				}
				else if (action.equalsIgnoreCase("stop"))
				{
					if (envId == -1L)
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_PARENT_NOT_EXISTS_CANNOT_STOP,
										name, envName);
						LogUtil.logError(msg);
					}
					else if (id == -1L)
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SA_NOT_EXISTS_CANNOT_STOP,
										name);
						LogUtil.logError(msg);
					}
					else
					{
						sasToStop.add(new Object[] { id, name });
					}
				}
				else
				{
					// An unknown action is warned about once per selected assembly and changes
					// nothing.
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_ACTION_NOT_SUPPORTED,
							action);
					logger.warn(msg);
				}
			}
			// Breadth-first actions handle children after the assembly action, using the updated
			// id; CommonUtils decides whether an action is depth-first, breadth-first or both.
			if (CommonUtils.isBreadthFirstAction(action))
			{
				ServiceUnitProcessor.processServiceUnits(envId, id, name,
						saBase, objectsToProcess, action, overwrite, merge,
						createIfNotExists);
				SubstitutionVariableProcessor.processSubstitutionVariables(id,
						name, saBase, -1L, null, null, objectsToProcess,
						action);
				TopicDefinitionProcessor.processTopicDefinitions(id, name,
						saBase, objectsToProcess, action);
				ServiceProcessor.processServices(id, name, saBase,
						objectsToProcess, action);
				SharedResourceProfileProcessor.processSharedResourceProfiles(
						id, name, saBase, objectsToProcess, action);
				PermissionsProcessor.processPermissions(id, name, saBase,
						objectsToProcess, action);
				LoggerProcessor.processLogger(id, name, saBase,
						objectsToProcess, action);
			}
		}
		// Each batch call is made once for the matching action, even when its list is empty;
		// entries whose environment or assembly was missing were already left out.
		if (action.equalsIgnoreCase("delete"))
		{
			ServiceAssemblyServiceLibrary.deleteServiceAssemblies(envId,
					envName, sasToDelete, force);
		}
		if (action.equalsIgnoreCase("deploy"))
		{
			ServiceAssemblyServiceLibrary.deployServiceAssemblies(envId,
					envName, sasToDeploy);
		}
		if (action.equalsIgnoreCase("undeploy"))
		{
			ServiceAssemblyServiceLibrary.undeployServiceAssemblies(envId,
					envName, sasToUndeploy);
		}
		if (action.equalsIgnoreCase("redeploy"))
		{
			ServiceAssemblyServiceLibrary.redeployServiceAssemblies(envId,
					envName, sasToRedeploy);
		}
		if (action.equalsIgnoreCase("start"))
		{
			ServiceAssemblyServiceLibrary.startServiceAssemblies(envId,
					envName, sasToStart);
		}
		if (action.equalsIgnoreCase("stop"))
		{
			ServiceAssemblyServiceLibrary.stopServiceAssemblies(envId, envName,
					sasToStop);
		}
	}

	/**
	 * Adds an assembly from its archive and returns the resulting id, and decides by the flags
	 * what to do when one already exists. Without overwrite the existing assembly is kept and its
	 * id returned. With overwrite and merge it is edited in place. With overwrite alone it is
	 * force-deleted and then added afresh.
	 */
	private static long addServiceAssembly(
			long envId, String envName,
			long id, ServiceAssembly sa,
			boolean overwrite,
			boolean merge)
	{
		String name = sa.getName();
		if (id != -1L)
		{
			if (!overwrite)
			{
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_EXISTS_DOING_NOTHING,
						name);
				logger.info(msg);
				return id;
			}
			if (merge)
			{
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_EXISTS_MERGING,
						name);
				logger.info(msg);
				// Passing createIfNotExists false keeps edit from calling back into add, so the
				// two methods cannot recurse without end.
				id = editServiceAssembly(envId, envName, id, sa, false);
				return id;
			}
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_EXISTS_NOT_MERGING,
					name);
			logger.info(msg);
			List<Object[]> sasToDelete = new ArrayList<Object[]>();
			sasToDelete.add(new Object[] { id, name });
			// force true removes the old assembly before an assembly of the same name is added
			// again.
			ServiceAssemblyServiceLibrary.deleteServiceAssemblies(envId,
					envName, sasToDelete, true);
		}
		String archivePath = sa.getArchivePath();
		// The Boolean stays null when the XML does not set the flag, instead of defaulting to
		// false.
		Boolean importSharedResourceConfiguration = null;
		if (sa.isSetImportSharedResourceConfiguration())
		{
			importSharedResourceConfiguration = sa
					.getImportSharedResourceConfiguration();
		}
		id = ServiceAssemblyServiceLibrary.addServiceAssembly(envId, envName,
				archivePath, name, importSharedResourceConfiguration);
		// The add call takes only archive path, name and import flag, so the follow-up edit
		// applies description, contact, endpoint exposure and local-provider settings; with a
		// returned id of -1 that edit only logs that the assembly does not exist.
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_ADD_THEN_EDIT,
				name);
		logger.info(msg);
		editServiceAssembly(envId, envName, id, sa, false);
		// BWSE settings are stored only for BWSEServiceAssembly elements, and only after the add
		// and edit.
		if (sa instanceof BWSEServiceAssembly)
		{
			BWSEServiceAssemblyServiceLibrary.storeBWSESettings(envId, id,
					sa.getName());
		}
		return id;
	}

	/**
	 * Updates an existing assembly's properties and returns its id. For a missing one (id -1) it
	 * either adds it, when createIfNotExists is true, or only logs. The add it calls gets id -1
	 * with overwrite and merge false, so it goes straight to creating, and its own edit call has
	 * createIfNotExists false.
	 */
	private static long editServiceAssembly(
			long envId, String envName,
			long id, ServiceAssembly sa,
			boolean createIfNotExists)
	{
		String name = sa.getName();
		if (id == -1L)
		{
			if (createIfNotExists)
			{
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_NOT_EXISTS_ADDING,
						name);
				logger.info(msg);
				id = addServiceAssembly(envId, envName, id, sa, false, false);
			}
			else
			{
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_NOT_EXISTS_DOING_NOTHING,
						name);
				logger.info(msg);
			}
			return id;
		}
		String desc = sa.getDescription();
		String contact = sa.getContact();
		// The target namespace sent is always this literal, not a value from the XML element.
		String targetNamespace = "namespace";
		// getExposeEndpoints must return non-null here, since toString is called on it without a
		// check.
		String exposeEndpoints = sa.getExposeEndpoints().toString();
		boolean useLocalProviders = sa.getUseLocalProviders();
		ServiceAssemblyServiceLibrary.editServiceAssembly(id, name, desc,
				contact, targetNamespace, exposeEndpoints, useLocalProviders);
		return id;
	}
}
