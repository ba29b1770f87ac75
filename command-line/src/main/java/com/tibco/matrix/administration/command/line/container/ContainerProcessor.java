/*
 * Takes one node's parsed container entries and handles each entry's loggers through
 * LoggerProcessor, either before or after the container depending on the action's ordering.
 * Entries found in objectsToProcess go into a list of name and version pairs for the given action.
 * Entries are rejected with a logged error when the parent node id or, for non-add actions, the
 * container id is -1. After the loop, exactly one ContainerServiceLibrary batch call is made for
 * the action, so every container of the node goes to the server together.
 */
package com.tibco.matrix.administration.command.line.container;

import com.tibco.amxadministrator.command.line.typesBase.ContainerBase;
import com.tibco.amxadministrator.command.line.typesBase.NodeBase;
import com.tibco.matrix.administration.command.line.CommonUtils;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.command.line.loggingconfiguration.LoggerProcessor;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

public class ContainerProcessor implements PropertyConstant {

	/*
	 * After getting all the information of a node, this function is called to
	 * check if each container should be added into the queue for future
	 * processing
	 */
	public static void processContainers(long nodeId, String nodeName,
			NodeBase nodeBase, HashSet<XmlObject> objectsToProcess,
			String action) {
		// A node with no container array has nothing to do. This return also skips logger
		// processing for the node.
		ContainerBase[] containers = nodeBase.getContainerArray();
		if (containers == null) {
			return;
		}
		// There is one list per action. Since the batch call after the loop uses only the list
		// that matches the action, just one of these four lists ever fills in a given call.
		List<String[]> containersToAdd = new ArrayList<String[]>();
		List<String[]> containersToDelete = new ArrayList<String[]>();
		List<String[]> containersToActivate = new ArrayList<String[]>();
		List<String[]> containersToDeactivate = new ArrayList<String[]>();
		for (ContainerBase containerBase : containers) {
			if (containerBase == null) {
				continue;
			}
			String name = containerBase.getType();
			String version = containerBase.getVersion();
			// The id is looked up even for "add". The checks below treat -1 as "no such
			// container", and "add" ignores the id because a new container has none yet.
			long id = InternalServiceLibrary.getContainerId(nodeId, nodeName, name);
			// For depth-first actions, the container's loggers are handled before the container
			// itself.
			if (CommonUtils.isDepthFirstAction(action)) {
				LoggerProcessor.processLogger(id, name, containerBase,
						objectsToProcess, action);
			}
			// Entries not in objectsToProcess are not acted on, but their loggers are still
			// visited by the depth-first or breadth-first calls.
			if (objectsToProcess.contains(containerBase)) {
				// Comparisons ignore case, so "ADD" or "Add" take this branch too.
				if (action.equalsIgnoreCase("add")) {
					if (nodeId == -1L) {
						String msg = LocalizationUtil.getLocalizedMessage(
								LineMessageBundle.CONTAINER_PARENT_NOT_EXISTS_CANNOT_ADD, name,
								nodeName);
						LogUtil.logError(msg);
					} else {
						containersToAdd.add(new String[] { name, version });
					}
				} else if (action.equalsIgnoreCase("delete")) {
					if (nodeId == -1L) {
						String msg = LocalizationUtil.getLocalizedMessage(
								LineMessageBundle.CONTAINER_PARENT_NOT_EXISTS_CANNOT_DELETE,
								name, nodeName);
						LogUtil.logError(msg);
					} else if (id == -1L) {
						String msg = LocalizationUtil.getLocalizedMessage(
								LineMessageBundle.CONTAINER_NOT_EXISTS_CANNOT_DELETE, name);
						LogUtil.logError(msg);
					} else {
						containersToDelete.add(new String[] { name, version });
					}
				} else if (action.equalsIgnoreCase("activate")) {
					if (nodeId == -1L) {
						String msg = LocalizationUtil.getLocalizedMessage(
								LineMessageBundle.CONTAINER_PARENT_NOT_EXISTS_CANNOT_ACTIVATE,
								name, nodeName);
						LogUtil.logError(msg);
					} else if (id == -1L) {
						String msg = LocalizationUtil.getLocalizedMessage(
								LineMessageBundle.CONTAINER_NOT_EXISTS_CANNOT_ACTIVATE, name);
						LogUtil.logError(msg);
					} else {
						containersToActivate
								.add(new String[] { name, version });
					}
				} else if (action.equalsIgnoreCase("deactivate")) {
					if (nodeId == -1L) {
						String msg = LocalizationUtil
								.getLocalizedMessage(
										LineMessageBundle.CONTAINER_PARENT_NOT_EXISTS_CANNOT_DEACTIVATE,
										name, nodeName);
						LogUtil.logError(msg);
					} else if (id == -1L) {
						String msg = LocalizationUtil.getLocalizedMessage(
								LineMessageBundle.CONTAINER_NOT_EXISTS_CANNOT_DEACTIVATE, name);
						LogUtil.logError(msg);
					} else {
						containersToDeactivate.add(new String[] { name,
								version });
					}
				} else {
					// Any other action value only logs a warning. None of the batch calls below
					// match it, so nothing is sent for this node.
					String msg = LocalizationUtil.getLocalizedMessage(
							LineMessageBundle.CONTAINER_ACTION_NOT_SUPPORTED, action);
					logger.warn(msg);
				}
			}
			// For breadth-first actions, the container's loggers are handled after the container.
			if (CommonUtils.isBreadthFirstAction(action)) {
				LoggerProcessor.processLogger(id, name, containerBase,
						objectsToProcess, action);
			}
		}
		// The batch call runs even if every entry was rejected or skipped. In that case it
		// receives an empty list and a nodeId that may be -1.
		if (action.equalsIgnoreCase("add")) {
			ContainerServiceLibrary.addContainers(nodeId, nodeName,
					containersToAdd);
		}
		if (action.equalsIgnoreCase("delete")) {
			ContainerServiceLibrary.deleteContainers(nodeId, nodeName,
					containersToDelete);
		}
		if (action.equalsIgnoreCase("activate")) {
			ContainerServiceLibrary.activateContainers(nodeId, nodeName,
					containersToActivate);
		}
		if (action.equalsIgnoreCase("deactivate")) {
			ContainerServiceLibrary.deactivateContainers(nodeId, nodeName,
					containersToDeactivate);
		}

	}
}
