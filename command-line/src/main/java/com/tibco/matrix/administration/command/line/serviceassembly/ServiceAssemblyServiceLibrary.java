/*
 * Sends service-assembly requests to ClientStubs.deploymentClient for the command line. Adding
 * reads the whole archive into the request, editing sends the assembly's details, and delete,
 * deploy, undeploy, redeploy, start and stop work on lists of {Long id, String name} pairs within
 * one environment. The five runtime entry points all go through runtimeAction, which chooses the
 * log message and the service operation from its action string. Delete and undeploy build their
 * request with createForceableRequest, the rest a plain environment-plus-assemblies list. Each
 * method rethrows BuildException and logs DeploymentFaultMsg and other exceptions;
 * addServiceAssembly then returns -1.
 */
package com.tibco.matrix.administration.command.line.serviceassembly;

import com.tibco.matrix.admin.server.services.deployment.messages.AddServiceAssemblyRequestDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.AddServiceAssemblyResponseDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.DeploymentActionResultDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ForceableServiceAssembliesActionDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceAssemblyActionResultDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceAssemblyEntityWithEnvDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ServiceAssemblyDetailDocument;
import com.tibco.matrix.admin.server.services.deployment.types.AddServiceAssemblyRequest;
import com.tibco.matrix.admin.server.services.deployment.types.ForceableServiceAssembliesAction;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfServiceAssemblyEntityWithEnv;
import com.tibco.matrix.admin.server.services.deployment.types.ServiceAssemblyDetail;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityActionResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.deployment.DeploymentFaultMsg;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * Operate on service assemblies using the deployment service.
 */
public class ServiceAssemblyServiceLibrary
implements
PropertyConstant
{

	/**
	 * Add a service assembly to an environment: the archive is sent in the request.
	 * @return id of the new service assembly, or -1 when it failed
	 */
	public static long addServiceAssembly(long envId, String envName, String archivePath, String name, Boolean importSharedResourceConfiguration)
	{
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_ADD_ATTEMPT, name);
		logger.info(msg);
		// Stays -1 unless handleAddServiceAssemblyResponse reports success.
		long id = -1L;
		try
		{
			File archive = new File(archivePath);
			AddServiceAssemblyRequestDocument doc = AddServiceAssemblyRequestDocument.Factory.newInstance();
			AddServiceAssemblyRequest data = doc.addNewAddServiceAssemblyRequest();
			setEntity(data.addNewEnvEntityNameAndID(), envId, envName);
			data.setName(name);
			// Only the file's own name, without its directory, is sent as the archive file name.
			data.setArchiveFileName(archive.getName());
			// The whole archive is read into memory; a missing file throws NoSuchFileException,
			// which the generic catch logs.
			data.setArchive(Files.readAllBytes(archive.toPath()));
			// A null Boolean leaves the import flag out of the request.
			if (importSharedResourceConfiguration != null)
			{
				data.setImportSharedResourceConfiguration(importSharedResourceConfiguration.booleanValue());
			}
			AddServiceAssemblyResponseDocument responseDoc = ClientStubs.deploymentClient.addServiceAssembly(doc);
			id = handleAddServiceAssemblyResponse(name, responseDoc);
		}
		catch (BuildException e)
		{
			// Rethrown untouched so the generic catch below cannot swallow a build failure.
			throw e;
		}
		catch (DeploymentFaultMsg e)
		{
			// A deployment fault is reported from its fault info; id stays -1.
			LogUtil.logOperationFault(e.getFaultInfo().getDeploymentFault());
		}
		catch (Exception e)
		{
			LogUtil.logUnexpectedError(e);
		}
		return id;
	}

	/**
	 * Edit the details of a service assembly.
	 */
	public static void editServiceAssembly(long id, String name, String desc, String contact, String targetNamespace, String exposeEndpoints, boolean useLocalProviders)
	{
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_EDIT_ATTEMPT, name);
		logger.info(msg);
		try
		{
			ServiceAssemblyDetailDocument doc = ServiceAssemblyDetailDocument.Factory.newInstance();
			ServiceAssemblyDetail data = doc.addNewServiceAssemblyDetail();
			// The assembly is named by both id and name inside the detail document.
			EntityNameAndID sa = data.addNewServiceAssemblyEntity();
			sa.setEntityID(id);
			sa.setName(name);
			// Description and contact are optional and are only set when non-null; the other three
			// fields are always set.
			if (desc != null)
			{
				data.setDescription(desc);
			}
			if (contact != null)
			{
				data.setContact(contact);
			}
			data.setTargetNamespace(targetNamespace);
			data.setExposeEndpoints(exposeEndpoints);
			data.setUseLocalProviders(useLocalProviders);
			DeploymentActionResultDocument responseDoc = ClientStubs.deploymentClient.updateServiceAssemblyDetail(doc);
			// A null answer is logged as a bad response; the return inside the try skips the
			// success logging.
			if (responseDoc == null)
			{
				LogUtil.logBadResponse();
				return;
			}
			String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_EDIT_SUCCESSFUL, name);
			// Only a BuildException escapes here; other exceptions are dropped so the outer catch
			// does not log them again.
			try
			{
				LogUtil.logEntityActionResult(responseDoc.getDeploymentActionResult(), successMsg);
			}
			catch (BuildException e)
			{
				throw e;
			}
			catch (Exception e)
			{
				// message already displayed
			}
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
	 * Delete service assemblies of an environment.
	 * @param sasToDelete id (Long) and name of each service assembly
	 */
	public static void deleteServiceAssemblies(long envId, String envName, List<Object[]> sasToDelete, boolean force)
	{
		// An empty list returns without logging or calling the service.
		if (sasToDelete.size() == 0)
		{
			return;
		}
		logger.info(LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_DELETE_ATTEMPT));
		try
		{
			// Delete takes the caller's force flag, unlike undeploy, which always sends false.
			ListOfEntityActionResultDocument responseDoc = ClientStubs.deploymentClient.removeServiceAssemblies(createForceableRequest(envId, envName, sasToDelete, force));
			if (responseDoc == null)
			{
				LogUtil.logBadResponse();
				return;
			}
			// One message with the literal XNAMEX in the name position covers the whole result
			// list.
			String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_DELETE_SUCCESSFUL, "XNAMEX");
			LogUtil.logListOfEntityActionResult(responseDoc.getListOfEntityActionResult(), successMsg);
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
	 * The five runtime actions differ only in the action string passed to runtimeAction.
	 */
	public static void deployServiceAssemblies(long envId, String envName, List<Object[]> sasToDeploy)
	{
		runtimeAction("deploy", envId, envName, sasToDeploy);
	}

	public static void undeployServiceAssemblies(long envId, String envName, List<Object[]> sasToUndeploy)
	{
		runtimeAction("undeploy", envId, envName, sasToUndeploy);
	}

	public static void redeployServiceAssemblies(long envId, String envName, List<Object[]> sasToRedeploy)
	{
		runtimeAction("redeploy", envId, envName, sasToRedeploy);
	}

	public static void startServiceAssemblies(long envId, String envName, List<Object[]> sasToStart)
	{
		runtimeAction("start", envId, envName, sasToStart);
	}

	public static void stopServiceAssemblies(long envId, String envName, List<Object[]> sasToStop)
	{
		runtimeAction("stop", envId, envName, sasToStop);
	}

	/**
	 * Deploy, undeploy, redeploy, start or stop service assemblies of an environment.
	 */
	private static void runtimeAction(String action, long envId, String envName, List<Object[]> sas)
	{
		// An empty list returns before even the attempt message is logged.
		if (sas.size() == 0)
		{
			return;
		}
		String msg = null;
		// Any action string other than the four compared here takes the stop message, and further
		// down the stop operation.
		if (action.equals("deploy"))
		{
			msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_DEPLOY_ATTEMPT);
		}
		else if (action.equals("undeploy"))
		{
			msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_UNDEPLOY_ATTEMPT);
		}
		else if (action.equals("redeploy"))
		{
			msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_REDEPLOY_ATTEMPT);
		}
		else if (action.equals("start"))
		{
			msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_START_ATTEMPT);
		}
		else
		{
			msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_STOP_ATTEMPT);
		}
		logger.info(msg);
		try
		{
			ListOfServiceAssemblyActionResultDocument responseDoc;
			// Undeploy alone uses the forceable request, with force fixed at false.
			if (action.equals("undeploy"))
			{
				responseDoc = ClientStubs.deploymentClient.undeployServiceAssemblies(createForceableRequest(envId, envName, sas, false));
			}
			else
			{
				// The other actions share one list request: the environment first, then each
				// assembly in list order.
				ListOfServiceAssemblyEntityWithEnvDocument doc = ListOfServiceAssemblyEntityWithEnvDocument.Factory.newInstance();
				ListOfServiceAssemblyEntityWithEnv data = doc.addNewListOfServiceAssemblyEntityWithEnv();
				setEntity(data.addNewEnvEntityNameAndID(), envId, envName);
				for (Object[] saArray : sas)
				{
					// The (Long) cast is unboxed into setEntity's long parameter, so a null id
					// throws NullPointerException, which the generic catch logs.
					setEntity(data.addNewServiceAssemblyEntity(), (Long) saArray[0], (String) saArray[1]);
				}
				if (action.equals("deploy"))
				{
					responseDoc = ClientStubs.deploymentClient.deployServiceAssemblies(doc);
				}
				else if (action.equals("redeploy"))
				{
					responseDoc = ClientStubs.deploymentClient.redeployServiceAssemblies(doc);
				}
				else if (action.equals("start"))
				{
					responseDoc = ClientStubs.deploymentClient.startServiceAssemblies(doc);
				}
				else
				{
					responseDoc = ClientStubs.deploymentClient.stopServiceAssemblies(doc);
				}
			}
			// A null answer is logged as a bad response and nothing else is reported.
			if (responseDoc == null)
			{
				LogUtil.logBadResponse();
				return;
			}
			// The action string goes to LogUtil as well, for wording the per-assembly results.
			LogUtil.logListOfServiceAssemblyActionResult(action, responseDoc.getListOfServiceAssemblyActionResult());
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
	 * Used by delete, with the caller's force, and by undeploy, with false; [0] must be a Long and
	 * [1] a String.
	 */
	private static ForceableServiceAssembliesActionDocument createForceableRequest(long envId, String envName, List<Object[]> sas, boolean force)
	{
		ForceableServiceAssembliesActionDocument doc = ForceableServiceAssembliesActionDocument.Factory.newInstance();
		ForceableServiceAssembliesAction data = doc.addNewForceableServiceAssembliesAction();
		setEntity(data.addNewEnvEntityNameAndID(), envId, envName);
		for (Object[] saArray : sas)
		{
			setEntity(data.addNewServiceAssemblyEntity(), (Long) saArray[0], (String) saArray[1]);
		}
		data.setForce(force);
		return doc;
	}

	/** Fill an entity name and id (an environment's or a service assembly's). */
	private static void setEntity(EntityNameAndID nameAndId, long id, String name)
	{
		nameAndId.setEntityID(id);
		nameAndId.setName(name);
	}

	private static long handleAddServiceAssemblyResponse(String name, AddServiceAssemblyResponseDocument responseDoc)
	{
		// Both the document and its result element are checked, and either one missing counts as a
		// bad response with -1.
		if (responseDoc == null)
		{
			LogUtil.logBadResponse();
			return -1L;
		}
		EntityActionResult result = responseDoc.getAddServiceAssemblyResponse();
		if (result == null)
		{
			LogUtil.logBadResponse();
			return -1L;
		}
		// On success the new id comes from the result; on failure the error details are logged and
		// -1 returned.
		if (result.getSuccess())
		{
			logger.info(LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_ADD_SUCCESSFUL, name));
			return result.getEntityID();
		}
		logger.error(LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_ADD_FAILED, name));
		LogUtil.logErrorDetails(result.getErrorDetailsArray());
		return -1L;
	}
}
