/*
 * Applies the "edit" action to the default connector declared under one node in the command-line
 * input. processDefaultConnector checks that the connector is present and selected in
 * objectsToProcess, that the parent node was resolved, and that the connector has the full
 * DefaultConnector type. It then hands off to editDefaultConnector, which flattens the connector's
 * HTTP settings into plain values and passes them to
 * DefaultConnectorServiceLibrary.editDefaultConnector to build and send the request.
 */
package com.tibco.matrix.administration.command.line.defaultconnector;

import com.tibco.amxadministrator.command.line.types.DefaultConnector;
import com.tibco.amxadministrator.command.line.typesBase.DefaultConnectorBase;
import com.tibco.amxadministrator.command.line.typesBase.NodeBase;
import com.tibco.amxadministrator.command.line.typesDetailed.HTTPSharedResourceDefinition;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashSet;

import org.apache.xmlbeans.XmlObject;

public class DefaultConnectorProcessor implements PropertyConstant {
    public static void processDefaultConnector(long nodeId, String nodeName, NodeBase nodeBase, String action, HashSet<XmlObject> objectsToProcess) {
	DefaultConnectorBase dcBase=nodeBase.getDefaultConnector();
	if (dcBase==null) {
	    return;
	}

	// A connector that appears in the input but was not selected for this run is skipped silently.
	if (!objectsToProcess.contains(dcBase)) {
	    return;
	}

	String name = dcBase.getName();
	if (action.equalsIgnoreCase("edit")) {
	    // A nodeId of -1 is treated as the parent node not existing: the error is logged and
	    // nothing is sent.
	    if (nodeId==-1) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.DEFAULT_CONNECTOR_PARENT_NOT_EXISTS_CANNOT_EDIT, name, nodeName);
		LogUtil.logError(msg);
	    } else {
		// Only the DefaultConnector subtype carries the HTTP definition read below, so a connector
		// given in the base form is reported as wrongly formatted instead of edited.
		if (dcBase instanceof DefaultConnector) {
		    editDefaultConnector(nodeId, nodeName, (DefaultConnector)dcBase);
		} else {
		    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.DEFAULT_CONNECTOR_EDIT_WRONG_FORMAT, name);
		    LogUtil.logError(msg);
		}
	    }
	} else {
	    // Any action other than edit, compared case-insensitively, is only logged as a warning,
	    // not as an error.
	    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.DEFAULT_CONNECTOR_ACTION_NOT_SUPPORTED, action);
	    logger.warn(msg);
	}
    }

    private static void editDefaultConnector(long nodeId, String nodeName, DefaultConnector dc) {
	String name = dc.getName();
	String desc = dc.getDescription();

	HTTPSharedResourceDefinition httpConfig = dc.getHTTPSharedResourceDefinition();
	String host = httpConfig.getHost();
	int port=httpConfig.getPort();
	Boolean enableDnsLookups=null;
	if (httpConfig.isSetEnableDnsLookups()) {
	    enableDnsLookups=new Boolean(httpConfig.getEnableDnsLookups());
	}
	// Optional settings missing from the input are marked with -1 for ints and null for Booleans,
	// and DefaultConnectorServiceLibrary leaves those out of the request. An explicit -1 in the
	// input is therefore handled the same as an unset value, while host and port are always
	// copied.
	int maxPostSizeBytes=-1;
	if (httpConfig.isSetMaxPostSizeBytes()) {
	    maxPostSizeBytes=httpConfig.getMaxPostSizeBytes();
	}
	int redirectPort=-1;
	if (httpConfig.isSetRedirectPort()) {
	    redirectPort=httpConfig.getRedirectPort();
	}
	int connectionTimeoutMillis=-1;
	if (httpConfig.isSetConnectionTimeoutMillis()) {
	    connectionTimeoutMillis=httpConfig.getConnectionTimeoutMillis();
	}
	int minThreads=-1;
	if (httpConfig.isSetMinThreads()) {
	    minThreads=httpConfig.getMinThreads();
	}
	int maxThreads=-1;
	if (httpConfig.isSetMaxThreads()) {
	    maxThreads=httpConfig.getMaxThreads();
	}
	Boolean disableUploadTimeout=null;
	if (httpConfig.isSetDisableUploadTimeout()) {
	    disableUploadTimeout=httpConfig.getDisableUploadTimeout();
	}
	DefaultConnectorServiceLibrary.editDefaultConnector(nodeId, nodeName, name, desc, host, port, enableDnsLookups, maxPostSizeBytes, redirectPort, connectionTimeoutMillis, minThreads, maxThreads, disableUploadTimeout);
    }
}
