/*
 * Sends node requests for the command line through ClientStubs.nodeClient. Add and edit describe
 * one node each, while delete, install, uninstall, start and stop take lists of {Long id, String
 * name} pairs. addNodes copies such pairs into a request list; createListOfNodesRequest uses it
 * for install, start and stop, and createRemoveNodeRequest uses it for delete and uninstall,
 * adding the force flag. Answers go to handleEntityActionResponse or
 * handleListOfEntityActionResult, which log through LogUtil and pass on its result. BuildException
 * always propagates, while operation faults and other exceptions are logged and leave -1 or false
 * as the result.
 */
package com.tibco.matrix.administration.command.line.node;

import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfEntityNameAndID;
import com.tibco.matrix.admin.server.services.node.messages.AddNodeDataDocument;
import com.tibco.matrix.admin.server.services.node.messages.EditNodeDataDocument;
import com.tibco.matrix.admin.server.services.node.messages.EntityActionResponseDocument;
import com.tibco.matrix.admin.server.services.node.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.node.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.node.messages.RemoveNodeDataDocument;
import com.tibco.matrix.admin.server.services.node.types.AddNodeData;
import com.tibco.matrix.admin.server.services.node.types.EditNodeData;
import com.tibco.matrix.admin.server.services.node.types.RemoveNodeData;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.node.OperationFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;
import com.tibco.neo.localized.BundleMessage;

import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * Operate on nodes using the node service.
 * The runtime actions (install, uninstall, start, stop) only send the request: they return true when every
 * node accepted it, and the caller then waits for the nodes' states (NodeActionWaiter).
 */
public class NodeServiceLibrary implements PropertyConstant {

	/**
	 * Add a node to an environment.
	 * @return id of the new node, or -1 when there is no answer
	 */
	public static long addNode(long envId, String envName, String name, String desc, String hostName, String tibcoHome,
			String productInstallDirectory, String version, int managementPort, String messagingServerName, Boolean runAsNTService) {
		// Logged before the request is built, so it shows even when the call later fails.
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_ADD_ATTEMPT, name);
		logger.info(msg);
		// Stays -1 when a fault or unexpected error is caught below, as well as when the answer is
		// null.
		long id = -1;
		try {
			AddNodeDataDocument doc = AddNodeDataDocument.Factory.newInstance();
			AddNodeData data = doc.addNewAddNodeData();
			// The parent environment is sent with both its id and its name.
			EntityNameAndID env = data.addNewParentEnvironment();
			env.setEntityID(envId);
			env.setName(envName);
			data.setName(name);
			// A null description leaves the element out of the request.
			if (desc != null) {
				data.setDescription(desc);
			}
			data.setHostName(hostName);
			data.setTibcoHome(tibcoHome);
			data.setProductInstallDirectory(productInstallDirectory);
			data.setProductVersion(version);
			data.setManagementPort(managementPort);
			data.setMessagingServerName(messagingServerName);
			// A null Boolean leaves run-as-NT-service unset instead of sending false.
			if (runAsNTService != null) {
				data.setRunAsNTService(runAsNTService.booleanValue());
			}
			EntityActionResponseDocument responseDoc = ClientStubs.nodeClient.addNode(doc);
			// The id is whatever LogUtil.logEntityActionResponse returns for the answer, or -1
			// from the handler when the answer is null.
			id = handleEntityActionResponse(responseDoc,
					LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_ADD_SUCCESSFUL, name),
					LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_ADD_FAILED, name));
		} catch (BuildException e) {
			// Rethrown untouched so the generic catch below cannot swallow a build failure.
			throw e;
		} catch (OperationFault e) {
			// The fault's details come from its fault info; the method then returns -1.
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
		return id;
	}

	/**
	 * Edit a node of an environment.
	 */
	public static void editNode(long envId, String envName, long id, String name, String desc, String hostName, String tibcoHome,
			String productInstallDirectory, String version, int managementPort, String messagingServerName, Boolean runAsNTService) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_EDIT_ATTEMPT, name);
		logger.info(msg);
		try {
			EditNodeDataDocument doc = EditNodeDataDocument.Factory.newInstance();
			EditNodeData data = doc.addNewEditNodeData();
			EntityNameAndID env = data.addNewParentEnvironment();
			env.setEntityID(envId);
			env.setName(envName);
			// The entity id selects the node to change; the other fields are filled as in addNode.
			data.setEntityID(id);
			data.setName(name);
			if (desc != null) {
				data.setDescription(desc);
			}
			data.setHostName(hostName);
			data.setTibcoHome(tibcoHome);
			data.setProductInstallDirectory(productInstallDirectory);
			data.setProductVersion(version);
			data.setManagementPort(managementPort);
			data.setMessagingServerName(messagingServerName);
			if (runAsNTService != null) {
				data.setRunAsNTService(runAsNTService.booleanValue());
			}
			EntityActionResponseDocument responseDoc = ClientStubs.nodeClient.editNode(doc);
			// The returned id is ignored; only the logging matters for an edit.
			handleEntityActionResponse(responseDoc,
					LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_EDIT_SUCCESSFUL, name),
					LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_EDIT_FAILED, name));
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}

	/**
	 * Delete nodes.
	 * @param nodesToDelete id (Long) and name of each node
	 * @param force whether to remove the nodes even if they are not uninstalled
	 */
	public static void deleteNodes(List<Object[]> nodesToDelete, boolean force) {
		// An empty list returns without logging or calling the service; a null list throws before
		// the try.
		if (nodesToDelete.size() == 0) {
			return;
		}
		logger.info(LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_DELETE_ATTEMPT));
		try {
			// removeNodes takes the same id/name list plus the force flag that uninstallNodes
			// sends.
			ListOfEntityActionResultDocument responseDoc = ClientStubs.nodeClient.removeNodes(createRemoveNodeRequest(nodesToDelete, force));
			handleListOfEntityActionResult(responseDoc, LineMessageBundle.NODE_DELETE_SUCCESSFUL);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}

	/**
	 * Ask for nodes to be installed.
	 * @return true if every node accepted the request
	 */
	public static boolean installNodes(List<Object[]> nodesToInstall) {
		// An empty list returns false, the same value as a refused request, without contacting the
		// service.
		if (nodesToInstall.size() == 0) {
			return false;
		}
		logger.info(LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_INSTALL_ATTEMPT));
		try {
			// buildNodes is the operation behind install.
			ListOfEntityActionResultDocument responseDoc = ClientStubs.nodeClient.buildNodes(createListOfNodesRequest(nodesToInstall));
			// true only when LogUtil reports that every entry in the result list succeeded.
			return handleListOfEntityActionResult(responseDoc, LineMessageBundle.NODE_INSTALL_REQUEST_SENT);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
		// Reached only after a fault or unexpected error has been logged.
		return false;
	}

	/**
	 * Ask for nodes to be uninstalled.
	 * @return true if every node accepted the request
	 */
	public static boolean uninstallNodes(List<Object[]> nodesToUninstall, boolean force) {
		if (nodesToUninstall.size() == 0) {
			return false;
		}
		logger.info(LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_UNINSTALL_ATTEMPT));
		try {
			// destroyNodes is the operation behind uninstall; force is passed through as in
			// deleteNodes.
			ListOfEntityActionResultDocument responseDoc = ClientStubs.nodeClient.destroyNodes(createRemoveNodeRequest(nodesToUninstall, force));
			return handleListOfEntityActionResult(responseDoc, LineMessageBundle.NODE_UNINSTALL_REQUEST_SENT);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
		return false;
	}

	/**
	 * Ask for nodes to be started.
	 * @return true if every node accepted the request
	 */
	public static boolean startNodes(List<Object[]> nodesToStart) {
		if (nodesToStart.size() == 0) {
			return false;
		}
		logger.info(LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_START_ATTEMPT));
		try {
			ListOfEntityActionResultDocument responseDoc = ClientStubs.nodeClient.startNodes(createListOfNodesRequest(nodesToStart));
			return handleListOfEntityActionResult(responseDoc, LineMessageBundle.NODE_START_REQUEST_SENT);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
		return false;
	}

	/**
	 * Ask for nodes to be stopped.
	 * @return true if every node accepted the request
	 */
	public static boolean stopNodes(List<Object[]> nodesToStop) {
		if (nodesToStop.size() == 0) {
			return false;
		}
		logger.info(LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_STOP_ATTEMPT));
		try {
			ListOfEntityActionResultDocument responseDoc = ClientStubs.nodeClient.stopNodes(createListOfNodesRequest(nodesToStop));
			return handleListOfEntityActionResult(responseDoc, LineMessageBundle.NODE_STOP_REQUEST_SENT);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
		return false;
	}

	/**
	 * Entries are added in list order; [0] must be a Long and [1] a String, otherwise
	 * ClassCastException is thrown and logged by the caller's generic catch.
	 */
	private static void addNodes(ListOfEntityNameAndID list, List<Object[]> nodes) {
		for (Object[] node : nodes) {
			EntityNameAndID nameAndId = list.addNewNameAndID();
			nameAndId.setEntityID(((Long) node[0]).longValue());
			nameAndId.setName((String) node[1]);
		}
	}

	private static ListOfEntityNameAndIDDocument createListOfNodesRequest(List<Object[]> nodes) {
		ListOfEntityNameAndIDDocument doc = ListOfEntityNameAndIDDocument.Factory.newInstance();
		addNodes(doc.addNewListOfEntityNameAndID(), nodes);
		return doc;
	}

	/**
	 * Shared by delete and uninstall: the node list goes under the nodes element and force is
	 * always set, false included.
	 */
	private static RemoveNodeDataDocument createRemoveNodeRequest(List<Object[]> nodes, boolean force) {
		RemoveNodeDataDocument doc = RemoveNodeDataDocument.Factory.newInstance();
		RemoveNodeData data = doc.addNewRemoveNodeData();
		addNodes(data.addNewNodes(), nodes);
		data.setForce(force);
		return doc;
	}

	/**
	 * A null answer is logged as a bad response and gives -1; otherwise LogUtil decides the id
	 * from the success and failure messages.
	 */
	private static long handleEntityActionResponse(EntityActionResponseDocument responseDoc, String successMsg, String failedMsg) {
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return -1;
		}
		return LogUtil.logEntityActionResponse(responseDoc.getEntityActionResponse(), successMsg, failedMsg);
	}

	private static boolean handleListOfEntityActionResult(ListOfEntityActionResultDocument responseDoc,
			BundleMessage successMessage) {
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return false;
		}
		// One message is built with the literal XNAMEX in the name position and used for the whole
		// list of results.
		String successMsg = LocalizationUtil.getLocalizedMessage(successMessage, "XNAMEX");
		return LogUtil.logListOfEntityActionResult(responseDoc.getListOfEntityActionResult(), successMsg);
	}
}
