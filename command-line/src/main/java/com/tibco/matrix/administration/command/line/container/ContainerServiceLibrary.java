/*
 * Sends container requests for a node from the command line. Each public method returns at once on
 * an empty list, then logs an attempt message and builds an AddContainersDataDocument through a
 * private builder. It sends that document with ClientStubs.containerClient and passes the response
 * to a handler that logs bad responses, per-container errors or successes. Add and delete both use
 * the client's addContainers operation with a request listing the node's intended full container
 * set, built from InternalServiceLibrary.getContainersAvailableToNode, while activate and
 * deactivate send only the given containers. Each input entry is a String array with a container
 * name at index 0 and a version string at index 1; BuildException reaches the caller, while
 * OperationFault and other exceptions are only logged.
 */
package com.tibco.matrix.administration.command.line.container;

import com.tibco.matrix.admin.server.services.components.messages.AddContainersDataDocument;
import com.tibco.matrix.admin.server.services.components.messages.ListOfContainersResultDocument;
import com.tibco.matrix.admin.server.services.components.types.AddContainersData;
import com.tibco.matrix.admin.server.services.components.types.ContainerKey;
import com.tibco.matrix.admin.server.services.components.types.ContainerResult;
import com.tibco.matrix.admin.server.services.components.types.ListOfContainersResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ErrorDetails;
import com.tibco.matrix.admin.server.services.matrixcommon.types.Version;
import com.tibco.matrix.administration.command.line.CommonUtils;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.container.OperationFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.tools.ant.BuildException;

public class ContainerServiceLibrary implements PropertyConstant {
    
    /**
     * Add the given containers to the specified node.
     */
    public static void addContainers(long nodeId, String nodeName, List<String[]> containersToAdd) {
    	// An empty list returns before any message is logged or any service call is made.
    	if (containersToAdd.size() == 0) {
    		return;
    	}
    	String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.CONTAINER_ADD_ATTEMPT);
    	logger.info(msg);
    	try {
            AddContainersDataDocument doc = createAddContainersRequest(nodeId, nodeName, containersToAdd);
            ListOfContainersResultDocument responseDoc = ClientStubs.containerClient.addContainers(doc);
            handleAssociateContainersWithNodeResponse(nodeName, responseDoc);
    	} catch (BuildException e) {
    		// BuildException is caught ahead of the generic Exception handler and rethrown so it
    		// reaches the caller; every other failure stops here after being logged.
    		throw e;
    	} catch (OperationFault e) {
    		// The fault's payload is logged and the method then returns normally, so the caller
    		// gets no exception for a failed add.
    		LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    	} catch (Exception e) {
    		LogUtil.logUnexpectedError(e);
    	}
    }

    /**
     * Delete the given containers from the specified node.
     */
    public static void deleteContainers(long nodeId, String nodeName, List<String[]> containersToDelete) {
        if (containersToDelete.size() == 0) {
            return;
        }

        // Do the delete
    	String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.CONTAINER_DELETE_ATTEMPT);
    	logger.info(msg);
    	try {
            AddContainersDataDocument doc = createDeleteContainersRequest(nodeId, nodeName, containersToDelete);
            // Deletion goes through the same addContainers operation as an add: the request built
            // above lists the node's selected containers minus the ones to delete, rather than
            // naming the ones to remove.
            ListOfContainersResultDocument responseDoc = ClientStubs.containerClient.addContainers(doc);
            handleAssociateContainersWithNodeResponse(nodeName, responseDoc);
    	} catch (BuildException e) {
    		throw e;
    	} catch (OperationFault e) {
    		LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    	} catch (Exception e) {
    		LogUtil.logUnexpectedError(e);
    	}
    }

    /**
     * Activate the given added or deleted containers from the specified node.
     */
    public static void activateContainers(long nodeId, String nodeName, List<String[]> containersToActivate) {
        if (containersToActivate.size() == 0) {
            return;
        }
        
    	String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.CONTAINER_ACTIVATE_ATTEMPT);
    	logger.info(msg);
    	try {
        	// The activate request uses the given version strings as written, without the
        	// best-match lookup that add and delete apply.
        	AddContainersDataDocument doc = getActivateContainersRequest(nodeId, nodeName, containersToActivate);
        	ListOfContainersResultDocument responseDoc = ClientStubs.containerClient.activateContainers(doc);
        	handleActivateContainersResponse(responseDoc);
    	} catch (BuildException e) {
    		throw e;
    	} catch (OperationFault e) {
    		LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    	} catch (Exception e) {
    		LogUtil.logUnexpectedError(e);
    	}
    }

    /**
     * Deactivate the given added or deleted containers from the specified node.
     */
    public static void deactivateContainers(long nodeId, String nodeName, List<String[]> containersToDeactivate) {
        if (containersToDeactivate.size() == 0) {
            return;
        }

        // Do the deactivate
    	String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.CONTAINER_DEACTIVATE_ATTEMPT);
    	logger.info(msg);
    	try {
    		AddContainersDataDocument doc = getDeactivateContainersRequest(nodeId, nodeName, containersToDeactivate);
       	 	// The request has the same shape as for activate; only the client operation and the
       	 	// response handler differ.
       	 	ListOfContainersResultDocument responseDoc = ClientStubs.containerClient.deactivateContainers(doc);
       	 	handleDeactivateContainersResponse(responseDoc);
    	} catch (BuildException e) {
    		throw e;
    	} catch (OperationFault e) {
    		LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    	} catch (Exception e) {
    		LogUtil.logUnexpectedError(e);
    	}
    }
    
    /**
     * Create an add containers request.
     */
    private static AddContainersDataDocument createAddContainersRequest(long nodeId, String nodeName, List<String[]> containersToAdd) {
        AddContainersDataDocument doc = AddContainersDataDocument.Factory.newInstance();
        AddContainersData data = doc.addNewAddContainersData();
        
        EntityNameAndID nodeNameAndId = data.addNewParentNode();
        nodeNameAndId.setEntityID(nodeId);
        nodeNameAndId.setName(nodeName);
        
        // Build list of containers already associated with node
        List<Object[]> containersAvailableToNode = InternalServiceLibrary.getContainersAvailableToNode(nodeId, nodeName);
        Set<String> containersInNodeSet = new HashSet<String>();
        for (Object[] container : containersAvailableToNode) {
            // Unselected entries are available to the node but not part of it, so they are neither
            // copied into the request nor used in the duplicate check.
            Boolean isSelected = (Boolean) container[2];
            if (!isSelected) {
                continue;
            }
            // The key is plain concatenation, e.g. name "orders" with version "1.0.0" gives
            // "orders1.0.0"; the check in the next loop builds its key the same way.
            containersInNodeSet.add((String) container[0] + (String) container[1]);  // name + version
            
            // Add it as well
            ContainerKey key = data.addNewContainerKey();
            key.setContainerName((String) container[0]);
            Version version = key.addNewContainerVersion();
            CommonUtils.createVersionFromString(version, (String) container[1]);
        }
        
        // Add the new containers
        for (String[] container : containersToAdd) {
            // Find the available version to which this one is mapped
            Version version = CommonUtils.getBestVersionMatch(container[0], container[1], containersAvailableToNode);
            String versionStr = CommonUtils.versionToString(version);
            // A container already selected at the same resolved version is skipped so it is not
            // listed twice; this relies on versionToString giving the same text as the version
            // strings in the available list.
            if (!containersInNodeSet.contains(container[0] + versionStr)) {
                ContainerKey key = data.addNewContainerKey();
                key.setContainerName(container[0]);
                // The resolved Version object is set directly, whereas the copied entries above
                // are rebuilt from their version strings.
                key.setContainerVersion(version);
            }
        }
        
        return doc;
    }

    /**
     * Create a delete containers request.
     */
    private static AddContainersDataDocument createDeleteContainersRequest(long nodeId, String nodeName, List<String[]> containersToDelete) {
        AddContainersDataDocument doc = AddContainersDataDocument.Factory.newInstance();
        AddContainersData data = doc.addNewAddContainersData();
        
        EntityNameAndID nodeNameAndId = data.addNewParentNode();
        nodeNameAndId.setEntityID(nodeId);
        nodeNameAndId.setName(nodeName);
        
        // Get the containers available to the node
        List<Object[]> containersAvailableToNode = InternalServiceLibrary.getContainersAvailableToNode(nodeId, nodeName);

        // Create set of deleted containers with corrected versions
        Set<String> containersToDeleteSet = new HashSet<String>();
        // Requested versions are resolved against the available list first, so the keys compare
        // equal to the name plus version strings stored in that list.
        for (String[] container : containersToDelete) {
            // Find the available version to which this one is mapped
            Version version = CommonUtils.getBestVersionMatch(container[0], container[1], containersAvailableToNode);
            String versionStr = CommonUtils.versionToString(version);
            containersToDeleteSet.add(container[0] + versionStr);
        }
        
        // Add them all, but don't add deleted ones!
        for (Object[] container : containersAvailableToNode) {
            Boolean isSelected = (Boolean) container[2];
            if (!isSelected) {
                continue;
            }
            // Selected containers whose name and version key is in the delete set are left out; a
            // requested entry that matches no selected container removes nothing.
            if (containersToDeleteSet.contains((String) container[0] + (String) container[1])) {
                continue;
            }
            
            // Otherwise, add it as well
            ContainerKey key = data.addNewContainerKey();
            key.setContainerName((String) container[0]);
            Version version = key.addNewContainerVersion();
            CommonUtils.createVersionFromString(version, (String) container[1]);
        }
        
        // If every selected container is deleted, the request carries only the parent node and no
        // container keys.
        return doc;
    }

    /**
     * @return Wrapped containers and parent node to be used in activate request.
     */
    private static AddContainersDataDocument getActivateContainersRequest(long nodeId, String nodeName, List<String[]> containersToActivate) {
        // Build the request

        AddContainersDataDocument doc = AddContainersDataDocument.Factory.newInstance();
        AddContainersData data = doc.addNewAddContainersData();
        EntityNameAndID parentNode = data.addNewParentNode();
        
        parentNode.setEntityID(nodeId);
        parentNode.setName(nodeName);
        // One key is added per input entry, in input order; entries repeated in the input are sent
        // repeatedly.
        for (String[] containerArray : containersToActivate) {
            ContainerKey key = data.addNewContainerKey();
            key.setContainerName(containerArray[0]);
            Version version = key.addNewContainerVersion();
            CommonUtils.createVersionFromString(version, containerArray[1]);
        }
        return doc;
    }
    
    /**
     * @return Wrapped containers and parent node to be used in deactivate request.
     */
    private static AddContainersDataDocument getDeactivateContainersRequest(long nodeId, String nodeName, List<String[]> containersToDeactivate) {
        // Build the request

        AddContainersDataDocument doc = AddContainersDataDocument.Factory.newInstance();
        AddContainersData data = doc.addNewAddContainersData();
        EntityNameAndID parentNode = data.addNewParentNode();
        
        parentNode.setEntityID(nodeId);
        parentNode.setName(nodeName);
        for (String[] containerArray : containersToDeactivate) {
            ContainerKey key = data.addNewContainerKey();
            key.setContainerName(containerArray[0]);
            Version version = key.addNewContainerVersion();
            CommonUtils.createVersionFromString(version, containerArray[1]);
        }
        return doc;
    }

    /**
     * Logs the outcome of an activate call, one line per returned container.
     */
    private static void handleActivateContainersResponse(ListOfContainersResultDocument responseDoc) {
        // Each missing level of the response (document, result, then array) is logged as a bad
        // response and ends handling.
        if (responseDoc == null) {
        	LogUtil.logBadResponse();
            return;
        }

        ListOfContainersResult response = responseDoc.getListOfContainersResult();
        if (response == null) {
        	LogUtil.logBadResponse();
            return;
        }

        ContainerResult[] results = response.getContainerResultArray();
        if (results == null) {
        	LogUtil.logBadResponse();
            return;
        }

        // An empty result array logs nothing here, unlike in the associate handler.
        for (ContainerResult result : results) {
            // Null entries are skipped without any message.
            if (result == null) {
                continue;
            }
            ErrorDetails errorDetails = result.getError();
            // An entry with error details is logged as an error; one without is reported as
            // activated, using the name and version the server returned rather than those in the
            // request.
            if (errorDetails != null) {
            	LogUtil.logErrorDetail(errorDetails, true);
            } else {
                String name = result.getContainerName();
                Version version = result.getContainerVersion();
                String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.CONTAINER_ACTIVATE_SUCCESSFUL, name, CommonUtils.versionToString(version));
            	logger.info(msg);
            }
        }
    }

    /**
     * Performs the same null checks and per-entry handling as the activate handler; only the
     * success message differs.
     */
    private static void handleDeactivateContainersResponse(ListOfContainersResultDocument responseDoc) {
        if (responseDoc == null) {
        	LogUtil.logBadResponse();
            return;
        }

        ListOfContainersResult response = responseDoc.getListOfContainersResult();
        if (response == null) {
        	LogUtil.logBadResponse();
            return;
        }

        ContainerResult[] results = response.getContainerResultArray();
        if (results == null) {
        	LogUtil.logBadResponse();
            return;
        }

        for (ContainerResult result : results) {
            if (result == null) {
                continue;
            }
            ErrorDetails errorDetails = result.getError();
            if (errorDetails != null) {
            	LogUtil.logErrorDetail(errorDetails, true);
            } else {
                String name = result.getContainerName();
                Version version = result.getContainerVersion();
                String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.CONTAINER_DEACTIVATE_SUCCESSFUL, name, CommonUtils.versionToString(version));
            	logger.info(msg);
            }
        }
    }

    /**
     * Handles the responses to both add and delete requests; nodeName is used only in the log
     * messages.
     */
    private static void handleAssociateContainersWithNodeResponse(String nodeName, ListOfContainersResultDocument responseDoc) {
        if (responseDoc == null) {
        	LogUtil.logBadResponse();
            return;
        }

        ListOfContainersResult response = responseDoc.getListOfContainersResult();
        if (response == null) {
        	LogUtil.logBadResponse();
            return;
        }

        ContainerResult[] results = response.getContainerResultArray();
        if (results == null) {
        	LogUtil.logBadResponse();
            return;
        }
        
        // An empty result array is reported with its own message naming the node instead of
        // producing no output.
        if (results.length == 0) {
            String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NO_CONTAINERS_ASSOCIATED_WITH_NODE, nodeName);
        	logger.info(msg);
        	return;
        }

        for (ContainerResult result : results) {
            if (result == null) {
                continue;
            }
            ErrorDetails errorDetails = result.getError();
            if (errorDetails != null) {
            	LogUtil.logErrorDetail(errorDetails, true);
            } else {
                String name = result.getContainerName();
                Version version = result.getContainerVersion();
                // Each successful entry is logged as associated with the node, for delete results
                // as well as add results, since both share this handler.
                String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.CONTAINER_ASSOCIATED_WITH_NODE, name, CommonUtils.versionToString(version), nodeName);
            	logger.info(msg);
            }
        }
    }
}
