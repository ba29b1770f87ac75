/*
 * Wraps a managed-resources OperationFaultDocument in an XFire FaultInfoException, the fault the
 * managedresources interface declares. It shares its simple name with the plugins-package fault
 * but uses its own document type and namespace.
 */
package com.tibco.matrix.administration.command.line.client.sharedresource;

import com.tibco.matrix.admin.server.services.managedresources.messages.OperationFaultDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

public class OperationFault extends FaultInfoException {
	private OperationFaultDocument faultInfo;

	public OperationFault(String message, OperationFaultDocument faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public OperationFault(String message, Throwable t, OperationFaultDocument faultInfo) {
		super(message, t);
		this.faultInfo = faultInfo;
	}

	/**
	 * Returns the reference given at construction, which may be null.
	 */
	public OperationFaultDocument getFaultInfo() {
		return faultInfo;
	}

	public static QName getFaultName() {
		return new QName("http://matrix.tibco.com/admin/server/services/managedresources/messages", "OperationFault");
	}
}
