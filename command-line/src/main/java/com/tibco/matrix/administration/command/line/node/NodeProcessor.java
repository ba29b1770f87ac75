/*
 * Applies a command-line action to the nodes declared under an environment, and to node references
 * listed beneath a service unit. For each environment node it looks up the node id by name (-1
 * when absent). It then runs the container, shared resource, default connector, permission, logger
 * and substitution variable processors either before or after handling the node itself, depending
 * on whether the action is depth-first or breadth-first. Add and edit reach the server at once.
 * Delete, install, uninstall, start and stop are gathered as {id, name} pairs and sent as one
 * batch after the loop. Failures are logged rather than thrown.
 */
package com.tibco.matrix.administration.command.line.node;

import com.tibco.amxadministrator.command.line.types.Node;
import com.tibco.amxadministrator.command.line.typesBase.EnvironmentBase;
import com.tibco.amxadministrator.command.line.typesBase.NodeBase;
import com.tibco.amxadministrator.command.line.typesBase.ServiceAssemblyBase;
import com.tibco.amxadministrator.command.line.typesBase.ServiceUnitBase;
import com.tibco.amxadministrator.command.line.typesReference.NodeReference;
import com.tibco.matrix.administration.command.line.CommonUtils;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.ant.AMXAdminTask;
import com.tibco.matrix.administration.command.line.container.ContainerProcessor;
import com.tibco.matrix.administration.command.line.defaultconnector.DefaultConnectorProcessor;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.command.line.loggingconfiguration.LoggerProcessor;
import com.tibco.matrix.administration.command.line.permissions.PermissionsProcessor;
import com.tibco.matrix.administration.command.line.serviceunit.ServiceUnitServiceLibrary;
import com.tibco.matrix.administration.command.line.sharedresource.SharedResourceProcessor;
import com.tibco.matrix.administration.command.line.substitutionvariable.SubstitutionVariableProcessor;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * The unqualified logger used below is not declared here, so it must be inherited as a constant of
 * the PropertyConstant interface.
 */
public class NodeProcessor implements PropertyConstant {

	/**
	 * Handles every node under one environment; envId is -1 when the environment could not be
	 * found, and each node action then logs a parent-missing error. Child processors are still
	 * called with the node id, so they see -1 for nodes that do not exist.
	 */
	public static void processNodes(long envId, String envName, EnvironmentBase envBase, HashSet<XmlObject> objectsToProcess, String action, boolean overwrite, boolean merge, boolean createIfNotExists, boolean force) {
		NodeBase[] nodes = envBase.getNodeArray();

		// An environment with no node array returns before any batch call or child processor runs.
		if (nodes == null) {
			return;
		}

		// Each list holds Object[] {Long id, String name} pairs; the long id is autoboxed, and
		// this pair shape is what the NodeServiceLibrary batch methods and NodeActionWaiter
		// receive.
		List<Object[]> nodesToDelete = new ArrayList<Object[]>();
		List<Object[]> nodesToInstall = new ArrayList<Object[]>();
		List<Object[]> nodesToUninstall = new ArrayList<Object[]>();
		List<Object[]> nodesToStart = new ArrayList<Object[]>();
		List<Object[]> nodesToStop = new ArrayList<Object[]>();

		for (NodeBase nodeBase : nodes) {
			if (nodeBase != null) {
				String name = nodeBase.getName();
				// The lookup happens for every node, selected or not, because the child processors
				// below need the id even when this node itself is not being changed.
				long id = InternalServiceLibrary.getNodeId(envId, envName, name);

				// For depth-first actions the children are handled here, before this node's own
				// entry, so they run against the id found by the lookup rather than any id
				// produced by add or edit.
				if (CommonUtils.isDepthFirstAction(action)) {
					ContainerProcessor.processContainers(id, name, nodeBase, objectsToProcess, action);
					SharedResourceProcessor.processSharedResources(id, name, nodeBase, objectsToProcess, action, createIfNotExists);
					DefaultConnectorProcessor.processDefaultConnector(id, name, nodeBase, action, objectsToProcess);
					PermissionsProcessor.processPermissions(id, name, nodeBase, objectsToProcess, action);
					LoggerProcessor.processLogger(id, name, nodeBase, objectsToProcess, action);
					SubstitutionVariableProcessor.processSubstitutionVariables(id, name, nodeBase, objectsToProcess, action);
				}

				// Only nodes that appear in objectsToProcess are acted on; other nodes just pass
				// through to the child processors.
				if (objectsToProcess.contains(nodeBase)) {
					if (action.equalsIgnoreCase("add")) {
						if (envId == -1) {
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_PARENT_NOT_EXISTS_CANNOT_ADD, name, envName);
							LogUtil.logError(msg);
						} else if (nodeBase instanceof Node) {
							// Reassigning id matters: a newly created node has no id until here,
							// and the breadth-first child processing below uses this updated
							// value.
							id = NodeProcessor.addNode(envId, envName, id, (Node) nodeBase, overwrite, merge);
						} else {
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_ADD_WRONG_FORMAT, name);
							LogUtil.logError(msg);
						}
					} else if (action.equalsIgnoreCase("edit")) {
						if (envId == -1) {
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_PARENT_NOT_EXISTS_CANNOT_EDIT, name, envName);
							LogUtil.logError(msg);
						} else if (nodeBase instanceof Node) {
							id = NodeProcessor.editNode(envId, envName, id, (Node) nodeBase, createIfNotExists);
						} else {
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_EDIT_WRONG_FORMAT, name);
							LogUtil.logError(msg);
						}
					} else if (action.equalsIgnoreCase("delete")) {
						if (envId == -1) {
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_PARENT_NOT_EXISTS_CANNOT_DELETE, name, envName);
							LogUtil.logError(msg);
						} else if (id == -1) {
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_NOT_EXISTS_CANNOT_DELETE, name);
							LogUtil.logError(msg);
						} else {
							// Deletion is deferred so all selected nodes go to the server in one
							// deleteNodes call after the loop.
							nodesToDelete.add(new Object[] { id, name });
						}
					} else if (action.equalsIgnoreCase("install")) {
						if (envId == -1) {
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_PARENT_NOT_EXISTS_CANNOT_INSTALL, name, envName);
							LogUtil.logError(msg);
						} else if (id == -1) {
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_NOT_EXISTS_CANNOT_INSTALL, name);
							LogUtil.logError(msg);
						} else {
							nodesToInstall.add(new Object[] { id, name });
						}
					} else if (action.equalsIgnoreCase("uninstall")) {
						if (envId == -1) {
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_PARENT_NOT_EXISTS_CANNOT_UNINSTALL, name, envName);
							LogUtil.logError(msg);
						} else if (id == -1) {
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_NOT_EXISTS_CANNOT_UNINSTALL, name);
							LogUtil.logError(msg);
						} else {
							nodesToUninstall.add(new Object[] { id, name });
						}
					} else if (action.equalsIgnoreCase("start")) {
						if (envId == -1) {
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_PARENT_NOT_EXISTS_CANNOT_START, name, envName);
							LogUtil.logError(msg);
						} else if (id == -1) {
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_NOT_EXISTS_CANNOT_START, name);
							LogUtil.logError(msg);
						} else {
							nodesToStart.add(new Object[] { id, name });
						}
					} else if (action.equalsIgnoreCase("stop")) {
						if (envId == -1) {
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_PARENT_NOT_EXISTS_CANNOT_STOP, name, envName);
							LogUtil.logError(msg);
						} else if (id == -1) {
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_NOT_EXISTS_CANNOT_STOP, name);
							LogUtil.logError(msg);
						} else {
							nodesToStop.add(new Object[] { id, name });
						}
					} else {
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_ACTION_NOT_SUPPORTED, action);
						// An unsupported action only warns; the breadth-first check below still
						// decides whether child processors run.
						logger.warn(msg);
					}
				}

				// For breadth-first actions the children are handled after this node's own add or
				// edit, so they can attach to a node created a few lines earlier.
				if (CommonUtils.isBreadthFirstAction(action)) {
					ContainerProcessor.processContainers(id, name, nodeBase, objectsToProcess, action);
					SharedResourceProcessor.processSharedResources(id, name, nodeBase, objectsToProcess, action, createIfNotExists);
					DefaultConnectorProcessor.processDefaultConnector(id, name, nodeBase, action, objectsToProcess);
					PermissionsProcessor.processPermissions(id, name, nodeBase, objectsToProcess, action);
					LoggerProcessor.processLogger(id, name, nodeBase, objectsToProcess, action);
					SubstitutionVariableProcessor.processSubstitutionVariables(id, name, nodeBase, objectsToProcess, action);
				}
			}
		}

		if (action.equalsIgnoreCase("delete")) {
			// This runs even when every node failed validation, so deleteNodes can receive an
			// empty list; force is passed straight through.
			NodeServiceLibrary.deleteNodes(nodesToDelete, force);
		}

		if (action.equalsIgnoreCase("install")) {
			// The waiter thread is started only when the batch request reports success; join
			// blocks this thread until the waiter finishes checking the listed nodes.
			if (NodeServiceLibrary.installNodes(nodesToInstall)) {
				NodeActionWaiter waiter = new NodeActionWaiter(NodeActionWaiter.INSTALL, envId, envName, nodesToInstall);
				waiter.start();

				try {
					waiter.join();
				} catch (InterruptedException e) {
					// fall-through
				}

				// The build is failed only when the task-wide failOnError flag is set and the
				// waiter recorded an error; otherwise problems stay in the log.
				if (AMXAdminTask.failOnError && waiter.hasError()) {
					CommonUtils.failBuild();
				}
			}
		}

		if (action.equalsIgnoreCase("uninstall")) {
			// Uninstall follows the same pattern as install, but passes force to the batch call.
			if (NodeServiceLibrary.uninstallNodes(nodesToUninstall, force)) {
				NodeActionWaiter waiter = new NodeActionWaiter(NodeActionWaiter.UNINSTALL, envId, envName, nodesToUninstall);
				waiter.start();

				try {
					waiter.join();
				} catch (InterruptedException e) {
					// fall-through
				}

				if (AMXAdminTask.failOnError && waiter.hasError()) {
					CommonUtils.failBuild();
				}
			}
		}

		if (action.equalsIgnoreCase("start")) {
			// Start and stop below repeat the install pattern with their own lists and waiter
			// modes.
			if (NodeServiceLibrary.startNodes(nodesToStart)) {
				NodeActionWaiter waiter = new NodeActionWaiter(NodeActionWaiter.START, envId, envName, nodesToStart);
				waiter.start();

				try {
					waiter.join();
				} catch (InterruptedException e) {
					// fall-through
				}

				if (AMXAdminTask.failOnError && waiter.hasError()) {
					CommonUtils.failBuild();
				}
			}
		}

		if (action.equalsIgnoreCase("stop")) {
			if (NodeServiceLibrary.stopNodes(nodesToStop)) {
				NodeActionWaiter waiter = new NodeActionWaiter(NodeActionWaiter.STOP, envId, envName, nodesToStop);
				waiter.start();

				try {
					waiter.join();
				} catch (InterruptedException e) {
					// fall-through
				}

				if (AMXAdminTask.failOnError && waiter.hasError()) {
					CommonUtils.failBuild();
				}
			}
		}
	}

	/**
	 * Handles node references under a service unit, where only add and delete are accepted; each
	 * reference names its own environment, so the environment id is looked up per reference
	 * instead of being passed in.
	 */
	public static void processNodes(long saId, String saName, ServiceAssemblyBase saBase, long suId, String suName, ServiceUnitBase suBase, HashSet<XmlObject> objectsToProcess, String action) {
		NodeReference[] nodeRefs = suBase.getNodeArray();

		if (nodeRefs == null) {
			return;
		}

		List<Object[]> nodesToAdd = new ArrayList<Object[]>();
		List<Object[]> nodesToDelete = new ArrayList<Object[]>();

		for (NodeReference nodeRef : nodeRefs) {
			// A null reference or one not selected in objectsToProcess is skipped entirely; there
			// are no child processors at this level.
			if (nodeRef != null && objectsToProcess.contains(nodeRef)) {
				String envName = nodeRef.getEnvironmentName();
				String nodeName = nodeRef.getNodeName();
				long envId = InternalServiceLibrary.getEnvironmentId(envName);
				// If the environment name is unknown, envId is -1 and the node lookup is made with
				// it, which shows up here as a missing node.
				long nodeId = InternalServiceLibrary.getNodeId(envId, envName, nodeName);

				if (action.equalsIgnoreCase("add")) {
					// suId of -1 means the parent service unit does not exist, so nothing can be
					// attached or detached.
					if (suId == -1) {
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_PARENT_SU_NOT_EXISTS_CANNOT_ADD, nodeName, envName, suName);
						LogUtil.logError(msg);
					} else if (nodeId == -1) {
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_NOT_EXISTS_CANNOT_ADD_TO_SU, nodeName, suName);
						LogUtil.logError(msg);
					} else {
						nodesToAdd.add(new Object[] { nodeId, nodeName });
					}
				} else if (action.equalsIgnoreCase("delete")) {
					if (suId == -1) {
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_PARENT_SU_NOT_EXISTS_CANNOT_DELETE, nodeName, envName, suName);
						LogUtil.logError(msg);
					} else if (nodeId == -1) {
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_NOT_EXISTS_CANNOT_DELETE_FROM_SU, nodeName, suName);
						LogUtil.logError(msg);
					} else {
						nodesToDelete.add(new Object[] { nodeId, nodeName });
					}
				} else {
					// Any other action is warned about per reference, and neither batch call below
					// fires for it.
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_BENEATH_SU_ACTION_NOT_SUPPORTED, action);
					logger.warn(msg);
				}
			}
		}

		if (action.equalsIgnoreCase("add")) {
			// The whole batch goes to the service unit in one call, possibly empty when every
			// reference failed.
			ServiceUnitServiceLibrary.addNodesToServiceUnit(saId, saName, suId, suName, nodesToAdd);
		}

		if (action.equalsIgnoreCase("delete")) {
			ServiceUnitServiceLibrary.deleteNodesFromServiceUnit(saId, saName, suId, suName, nodesToDelete);
		}
	}

	/**
	 * Creates a node, or settles a name clash with an existing node (id not -1). With overwrite
	 * off, the existing id is returned untouched. With overwrite and merge, the node is edited in
	 * place. With overwrite alone, the old node is force-deleted and a new one is created. The
	 * result is the id returned by NodeServiceLibrary.addNode.
	 */
	private static long addNode(long envId, String envName, long id, Node node, boolean overwrite, boolean merge) {
		String name = node.getName();

		if (id != -1) {
			if (!overwrite) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_EXISTS_DOING_NOTHING, name);
				logger.info(msg);
				return id;
			} else if (merge) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_EXISTS_MERGING, name);
				logger.info(msg);
				// createIfNotExists is false because id is known to exist here, so editNode cannot
				// loop back into addNode.
				id = NodeProcessor.editNode(envId, envName, id, node, false);
				return id;
			} else {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_EXISTS_NOT_MERGING, name);
				logger.info(msg);

				List<Object[]> nodesToDelete = new ArrayList<Object[]>();
				nodesToDelete.add(new Object[] { id, name });
				// Deletion is forced and runs synchronously before the re-create below; no waiter
				// is used.
				NodeServiceLibrary.deleteNodes(nodesToDelete, true);
			}
		}

		String desc = node.getDescription();
		String hostName = node.getHostName();
		String tibcoHome = node.getTibcoHome();
		String productInstallDirectory = node.getProductInstallDirectory();
		String version = node.getProductVersion();
		int managementPort = node.getManagementPort();
		// The messaging server element must be present, since getName is called on it without a
		// null check.
		String messagingServerName = node.getMessagingServer().getName();
		// null leaves the NT service setting unspecified; a Boolean is built only when the
		// attribute was explicitly set in the input.
		Boolean runAsNTService = null;

		if (node.isSetRunAsNTService()) {
			runAsNTService = new Boolean(node.getRunAsNTService());
		}

		return NodeServiceLibrary.addNode(envId, envName, name, desc, hostName, tibcoHome, productInstallDirectory, version, managementPort, messagingServerName, runAsNTService);
	}

	/**
	 * Updates an existing node's attributes. When the node is missing, it either adds it (if
	 * createIfNotExists) or logs and returns -1. The add path passes overwrite and merge as false,
	 * which is harmless because id is -1 and addNode's existing-node branch is skipped. For
	 * example, a missing node with createIfNotExists true returns the new id from addNode.
	 */
	private static long editNode(long envId, String envName, long id, Node node, boolean createIfNotExists) {
		String name = node.getName();

		if (id == -1) {
			if (createIfNotExists) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_NOT_EXISTS_ADDING, name);
				logger.info(msg);
				id = NodeProcessor.addNode(envId, envName, id, node, false, false);
			} else {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_NOT_EXISTS_DOING_NOTHING, name);
				logger.info(msg);
			}

			return id;
		}

		String desc = node.getDescription();
		String hostName = node.getHostName();
		String tibcoHome = node.getTibcoHome();
		String productInstallDirectory = node.getProductInstallDirectory();
		String version = node.getProductVersion();
		int managementPort = node.getManagementPort();
		String messagingServerName = node.getMessagingServer().getName();
		Boolean runAsNTService = null;

		if (node.isSetRunAsNTService()) {
			runAsNTService = new Boolean(node.getRunAsNTService());
		}

		// Editing keeps the node's identity, so the id passed in is returned unchanged for the
		// caller's child processing.
		NodeServiceLibrary.editNode(envId, envName, id, name, desc, hostName, tibcoHome, productInstallDirectory, version, managementPort, messagingServerName, runAsNTService);
		return id;
	}

}
