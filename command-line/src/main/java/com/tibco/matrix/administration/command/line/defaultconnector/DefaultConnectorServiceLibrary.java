/*
 * Builds and sends the web-service request that edits a node's default HTTP connector, then
 * reports the result. editDefaultConnector logs the attempt and asks
 * createEditDefaultConnectorRequest for an XMLBeans request document. It sends that document
 * through the shared sharedresourcedefinitionClient stub and passes the reply to
 * handleEditDefaultConnectorResponse. Failures are logged rather than thrown, except
 * BuildException, which reaches the caller.
 */
package com.tibco.matrix.administration.command.line.defaultconnector;

import com.tibco.matrix.admin.server.services.sharedresources.messages.EditPlatformHttpResourceConfigurationDataDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument;
import com.tibco.matrix.admin.server.services.sharedresources.types.EditPlatformHttpResourceConfigurationData;
import com.tibco.matrix.admin.server.services.sharedresources.types.HttpResourceConfig;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.sharedresourcedefinition.OperationFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import org.apache.tools.ant.BuildException;

public class DefaultConnectorServiceLibrary implements PropertyConstant {
    /**
     * Edits the specified default connector.
     */
    public static void editDefaultConnector(long nodeId, String nodeName, String name, String desc, String host, int port, Boolean enableDnsLookups, int maxPostSizeBytes, int redirectPort, int connectionTimeoutMillis, int minThreads, int maxThreads, Boolean disableUploadTimeout) {
	String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.DEFAULT_CONNECTOR_EDIT_ATTEMPT, name);
	logger.info(msg);
	
	try {
	    EditPlatformHttpResourceConfigurationDataDocument doc = createEditDefaultConnectorRequest(nodeId, nodeName, name, desc, host, port, enableDnsLookups, maxPostSizeBytes, redirectPort, connectionTimeoutMillis, minThreads, maxThreads, disableUploadTimeout);
	    EntityActionResponseDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.editPlatformHttpResourceConfiguration(doc);
	    handleEditDefaultConnectorResponse(name, responseDoc);
	} catch (BuildException e) {
	    throw e;
	} catch (OperationFault e) {
	    LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
	} catch (Exception e) {
	    LogUtil.logUnexpectedError(e);
	}
    }

    /**
     * The node is identified by nodeId as entity ID and nodeName as name, and the connector's own
     * settings go into a nested HttpResourceConfig. Name, host and port are always set. desc and
     * the two Booleans are set only when non-null, and the int settings only when they are not -1,
     * so unset values are left out of the document. For example, minThreads=5 with maxThreads=-1
     * gives a config that has MinThreads 5 and no MaxThreads.
     */
    private static EditPlatformHttpResourceConfigurationDataDocument createEditDefaultConnectorRequest(long nodeId, String nodeName, String name, String desc, String host, int port, Boolean enableDnsLookups, int maxPostSizeBytes, int redirectPort, int connectionTimeoutMillis, int minThreads, int maxThreads, Boolean disableUploadTimeout) {
	EditPlatformHttpResourceConfigurationDataDocument doc = EditPlatformHttpResourceConfigurationDataDocument.Factory.newInstance();
	EditPlatformHttpResourceConfigurationData data = doc.addNewEditPlatformHttpResourceConfigurationData();
	data.setEntityID(nodeId);
	data.setName(nodeName);
	
	HttpResourceConfig httpConfig = data.addNewPlatformHttpResConfig();
	httpConfig.setName(name);
	if (desc!=null) {
	    httpConfig.setDescription(desc);
	}
	httpConfig.setHost(host);
	httpConfig.setPort(port);
	if (enableDnsLookups!=null) {
	    httpConfig.setEnableDNSLookup(enableDnsLookups);
	}
	if (maxPostSizeBytes!=-1) {
	    httpConfig.setMaxPostSize(maxPostSizeBytes);
	}
	if (redirectPort!=-1) {
	    httpConfig.setRedirectPort(redirectPort);
	}
	if (connectionTimeoutMillis!=-1) {
	    httpConfig.setConnectionTimeout(connectionTimeoutMillis);
	}
	if (minThreads!=-1) {
	    httpConfig.setMinThreads(minThreads);
	}
	if (maxThreads!=-1) {
	    httpConfig.setMaxThreads(maxThreads);
	}
	if (disableUploadTimeout!=null) {
	    httpConfig.setDisableUploadTime(disableUploadTimeout);
	}
	return doc;
    }
	
    private static void handleEditDefaultConnectorResponse(String name, EntityActionResponseDocument responseDoc) {
	// A null reply is reported as a bad response, and neither the success nor the failure message
	// is logged.
	if (responseDoc==null) {
	    LogUtil.logBadResponse();
	    return;
	}

	// Both messages are prepared up front and handed to LogUtil together with the response.
	String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.DEFAULT_CONNECTOR_EDIT_SUCCESSFUL, name);
	String failedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.DEFAULT_CONNECTOR_EDIT_FAILED, name);
	LogUtil.logEntityActionResponse(responseDoc.getEntityActionResponse(), successMsg, failedMsg);
    }
}
