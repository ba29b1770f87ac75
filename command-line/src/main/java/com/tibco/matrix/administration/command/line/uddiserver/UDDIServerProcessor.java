/*
 * Applies actions to UDDI servers, selected by whether each XMLBeans node is in objectsToProcess.
 * The enterprise-level pass handles add, edit and delete of the servers themselves. It processes
 * each server's permissions before or after the server, depending on whether the action is
 * depth-first or breadth-first. Adds and edits go to the service library one server at a time,
 * while deletes are collected and sent after the loop. The environment-level pass links or unlinks
 * existing servers and makes one batch call for add or for delete. addUDDIServer and
 * editUDDIServer can hand off to each other, but the id checks stop any loop between them.
 */
package com.tibco.matrix.administration.command.line.uddiserver;

import com.tibco.amxadministrator.command.line.types.UDDIServer;
import com.tibco.amxadministrator.command.line.typesBase.Enterprise;
import com.tibco.amxadministrator.command.line.typesBase.EnvironmentBase;
import com.tibco.amxadministrator.command.line.typesBase.UDDIServerBase;
import com.tibco.amxadministrator.command.line.typesDetailed.ProxyConfig;
import com.tibco.amxadministrator.command.line.typesReference.SharedResourceDefinitionReference;
import com.tibco.amxadministrator.command.line.typesReference.UDDIServerReference;
import com.tibco.matrix.administration.command.line.CommonUtils;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.command.line.permissions.PermissionsProcessor;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * Provides methods for processing UDDI server objects.
 */
public class UDDIServerProcessor
implements PropertyConstant
{
	/**
	 * Perform the desired action on objects in a tree of XMLBeans objects that represent a set of enterprise UDDI servers.
	 * Currently supported actions:
	 * 		add
	 * 		edit
	 * 		delete
	 * @param enterprise the XMLBeans representation of the enterprise
	 * @param objectsToProcess the list of XMLBeans objects to process
	 * @param action the action to perform
	 * @param overwrite whether or not to overwrite an existing UDDI server
	 * @param merge whether or not to merge with an existing UDDI server
	 * @param createIfNotExists whether or not to create the UDDI server if it doesn't exist
	 */
	public static void processUDDIServers (Enterprise enterprise, HashSet<XmlObject> objectsToProcess, String action, boolean overwrite, boolean merge, boolean createIfNotExists)
	{
		// A null array returns at once, so no delete batch is sent.
		UDDIServerBase[] uddis = enterprise.getUDDIServerArray();
		if (uddis == null)
			return;
		
		List<Object[]> uddisToDelete = new ArrayList<Object[]>();
		
		for (UDDIServerBase uddiBase : uddis)
		{
			if (uddiBase == null)
				continue;
			
			String name = uddiBase.getName();
			// The id is looked up for every non-null server, even one not in objectsToProcess,
			// because permission processing below needs it; -1 means no server has this name.
			long id = InternalServiceLibrary.getUDDIServerId(name);

			if (CommonUtils.isDepthFirstAction(action))
				PermissionsProcessor.processPermissions(id, name, uddiBase, objectsToProcess, action);
			
			// Only nodes in the set are acted on; a server that is not in the set can still have
			// its permissions processed.
			if (objectsToProcess.contains(uddiBase))
			{
				if (action.equalsIgnoreCase("add"))
				{
					// Add and edit need the concrete UDDIServer type, which carries the full
					// settings; any other UDDIServerBase node is logged as the wrong format.
					if (uddiBase instanceof UDDIServer)
						addUDDIServer(id, (UDDIServer)uddiBase, overwrite, merge);
					else
					{
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_ADD_WRONG_FORMAT, name);
						LogUtil.logError(msg);
					}
				}
				else if (action.equalsIgnoreCase("edit"))
				{
					if (uddiBase instanceof UDDIServer)
						editUDDIServer(id, (UDDIServer)uddiBase, createIfNotExists);
					else
					{
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_EDIT_WRONG_FORMAT, name);
						LogUtil.logError(msg);
					}
				}
				else if (action.equalsIgnoreCase("delete"))
				{
					// Deleting a server that does not exist is logged as an error; existing
					// servers are queued as {id, name}.
					if (id == -1L)
					{
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_NOT_EXISTS_CANNOT_DELETE, name);
						LogUtil.logError(msg);
					}
					else
						uddisToDelete.add(new Object[] {id, name});
				}
				else
				{
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_ACTION_NOT_SUPPORTED, action);
					logger.warn(msg);
				}
			}
			
			if (CommonUtils.isBreadthFirstAction(action))
				PermissionsProcessor.processPermissions(id, name, uddiBase, objectsToProcess, action);
		}
		
		// Deletes are sent in one call after the loop, even when the list is empty.
		if (action.equalsIgnoreCase("delete"))
			UDDIServerServiceLibrary.deleteUDDIServers(uddisToDelete);
	}

	/**
	 * Perform the desired action on objects in a tree of XMLBeans objects that represent a set of UDDI servers that apply to a specific environment.
	 * Currently supported actions:
	 * 		add
	 * 		delete
	 * @param envId the id of the environment
	 * @param envName the name of the environment
	 * @param envBase the XMLBeans representation of the environment
	 * @param objectsToProcess the list of XMLBeans objects to process
	 * @param action the action to perform
	 */
	public static void processUDDIServers (long envId, String envName, EnvironmentBase envBase, HashSet<XmlObject> objectsToProcess, String action)
	{
		UDDIServerReference[] uddiRefs = envBase.getUDDIServerArray();
		if (uddiRefs == null)
			return;
		
		List<Object[]> uddisToAdd = new ArrayList<Object[]>();
		List<Object[]> uddisToDelete = new ArrayList<Object[]>();
		
		for (UDDIServerReference uddiRef : uddiRefs)
		{
			if (uddiRef == null)
				continue;
			
			// Unlike the enterprise pass, the id is looked up only for nodes in the set, and no
			// permissions are processed here.
			if (objectsToProcess.contains(uddiRef))
			{
				String name = uddiRef.getName();
				long id = InternalServiceLibrary.getUDDIServerId(name);

				if (action.equalsIgnoreCase("add"))
				{
					// The environment is checked first, so if both the environment and the server
					// are missing, only the parent message is logged.
					if (envId == -1L)
					{
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_PARENT_NOT_EXISTS_CANNOT_ADD, name, envName);
						LogUtil.logError(msg);
					}
					else if (id == -1L)
					{
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_NOT_EXISTS_CANNOT_ADD_TO_ENVIRONMENT, name, envName);
						LogUtil.logError(msg);
					}
					else
						uddisToAdd.add(new Object[] {id, name});
				}
				else if (action.equalsIgnoreCase("delete"))
				{
					if (envId == -1L)
					{
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_PARENT_NOT_EXISTS_CANNOT_DELETE, name, envName);
						LogUtil.logError(msg);
					}
					else if (id == -1L)
					{
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_NOT_EXISTS_CANNOT_DELETE_FROM_ENVIRONMENT, name, envName);
						LogUtil.logError(msg);
					}
					else
						uddisToDelete.add(new Object[] {id, name});
				}
				else
				{
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_BENEATH_ENVIRONMENT_ACTION_NOT_SUPPORTED, action);
					logger.warn(msg);
				}
			}
		}
		
		// Each action makes one batch call with everything that passed the checks.
		if (action.equalsIgnoreCase("add"))
			UDDIServerServiceLibrary.addUDDIServersToEnvironment(envId, envName, uddisToAdd);
		
		if (action.equalsIgnoreCase("delete"))
			UDDIServerServiceLibrary.deleteUDDIServersFromEnvironment(envId, envName, uddisToDelete);
	}

	/**
	 * An id of -1 goes straight to creation. For an existing server: without overwrite it logs and
	 * returns; with overwrite and merge it edits in place; with overwrite and no merge it deletes
	 * the server and then recreates it from this definition.
	 */
	private static void addUDDIServer (long id, UDDIServer uddi, boolean overwrite, boolean merge)
	{
		String name = uddi.getName();
		
		if (id != -1L)
		{
			if (!overwrite)
			{
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_EXISTS_DOING_NOTHING, name);
				logger.info(msg);
				return;
			}
			else
			{
				if (merge)
				{
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_EXISTS_MERGING, name);
					logger.info(msg);
					// Because id is not -1 here, editUDDIServer goes straight to the update, and
					// the createIfNotExists value of false is never read.
					editUDDIServer(id, uddi, false);
					return;
				}
				else
				{
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_EXISTS_NOT_MERGING, name);
					logger.info(msg);
					List<Object[]> uddisToDelete = new ArrayList<Object[]>();
					uddisToDelete.add(new Object[] {id, name});
					// The delete is sent as a single-entry batch before the add below runs.
					UDDIServerServiceLibrary.deleteUDDIServers(uddisToDelete);
				}
			}
		}
		
		String desc = uddi.getDescription();
		String inquiryURL = uddi.getInquiryURL();
		String publishURL = uddi.getPublishURL();

		String username = uddi.getUsername();
		String password = uddi.getPassword();
		boolean useBasicAuth = uddi.getUseBasicAuth();
		
		boolean useSSL = uddi.getUseSSL();
		String srdName = null;
		long srdId = -1L;
		// When SSL is requested but the shared resource reference is absent or not found, an error
		// is logged and the server is still saved with SSL off. For example, a reference named X
		// that is not found leaves srdName as X, srdId as -1 and useSSL as false.
		if (useSSL)
		{
			SharedResourceDefinitionReference srdRef = uddi.getSSLSharedResourceDefinition();
			if (srdRef != null)
			{
				srdName = srdRef.getName();
				srdId = InternalServiceLibrary.getSharedResourceDefinitionId(srdName);
				if (srdId == -1L)
				{
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_SSL_SRD_NOT_EXIST, srdName, name);
					LogUtil.logError(msg);
					useSSL = false;
				}
			}
			else
			{
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_SSL_SRD_NOT_PROVIDED, name);
				LogUtil.logError(msg);
				useSSL = false;
			}
		}
		
		boolean useProxy = uddi.getUseProxy();
		String proxyHost = null;
		int proxyPort = -1;
		String proxyUsername = null;
		String proxyPassword = null;
		// If useProxy is true but no ProxyConfig is given, the proxy flag stays true with a null
		// host and a port of -1.
		if (useProxy)
		{
			ProxyConfig proxyConfig = uddi.getProxyConfig();
			if (proxyConfig != null)
			{
				proxyHost = proxyConfig.getHost();
				proxyPort = proxyConfig.getPort();
				proxyUsername = proxyConfig.getUsername();
				proxyPassword = proxyConfig.getPassword();
			}
		}
		
		UDDIServerServiceLibrary.addUDDIServer(name, desc, inquiryURL, publishURL, username, password, useBasicAuth, useSSL, srdName, srdId, useProxy, proxyHost, proxyPort, proxyUsername, proxyPassword);
	}

	/**
	 * A missing server (id of -1) is either created through addUDDIServer, when createIfNotExists
	 * is set, or logged and skipped. Since id is -1 there, addUDDIServer creates the server
	 * directly and never calls back here.
	 */
	private static void editUDDIServer (long id, UDDIServer uddi, boolean createIfNotExists)
	{
		String name = uddi.getName();
		
		if (id == -1L)
		{
			if (createIfNotExists)
			{
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_NOT_EXISTS_ADDING, name);
				logger.info(msg);
				addUDDIServer(id, uddi, false, false);
			}
			else
			{
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_NOT_EXISTS_DOING_NOTHING, name);
				logger.info(msg);
			}
			return;
		}
	
		// The same fields, with the same SSL and proxy fallbacks as in addUDDIServer, are read
		// from the definition and sent as a full update of the existing id.
		String desc = uddi.getDescription();
		String inquiryURL = uddi.getInquiryURL();
		String publishURL = uddi.getPublishURL();
		
		String username = uddi.getUsername();
		String password = uddi.getPassword();
		boolean useBasicAuth = uddi.getUseBasicAuth();
		
		boolean useSSL = uddi.getUseSSL();
		String srdName = null;
		long srdId = -1L;
		if (useSSL)
		{
			SharedResourceDefinitionReference srdRef = uddi.getSSLSharedResourceDefinition();
			if (srdRef != null)
			{
				srdName = srdRef.getName();
				srdId = InternalServiceLibrary.getSharedResourceDefinitionId(srdName);
				if (srdId == -1L)
				{
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_SSL_SRD_NOT_EXIST, srdName, name);
					LogUtil.logError(msg);
					useSSL = false;
				}
			}
			else
			{
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_SSL_SRD_NOT_PROVIDED, name);
				LogUtil.logError(msg);
				useSSL = false;
			}
		}
		
		boolean useProxy = uddi.getUseProxy();
		String proxyHost = null;
		int proxyPort = -1;
		String proxyUsername = null;
		String proxyPassword = null;
		if (useProxy)
		{
			ProxyConfig proxyConfig = uddi.getProxyConfig();
			if (proxyConfig != null)
			{
				proxyHost = proxyConfig.getHost();
				proxyPort = proxyConfig.getPort();
				proxyUsername = proxyConfig.getUsername();
				proxyPassword = proxyConfig.getPassword();
			}
		}
		
		UDDIServerServiceLibrary.editUDDIServer(id, name, desc, inquiryURL, publishURL, username, password, useBasicAuth, useSSL, srdName, srdId, useProxy, proxyHost, proxyPort, proxyUsername, proxyPassword);
	}
}
