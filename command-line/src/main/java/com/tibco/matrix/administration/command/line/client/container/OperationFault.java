package com.tibco.matrix.administration.command.line.client.container;

import com.tibco.matrix.admin.server.services.components.messages.OperationFaultDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

/**
 * Operation Fault Exception.
 *
 */
public class OperationFault extends FaultInfoException {
	
	/**
	 * Fault Document.
	 */
	private OperationFaultDocument faultInfo;

	/**
	 * Constructor.
	 * @param message Message Content
	 * @param faultInfo OperationFaultDocument
	 */
	public OperationFault(String message, OperationFaultDocument faultInfo) {
		super(message);
		// The document is kept as passed, so getFaultInfo may return null.
		this.faultInfo = faultInfo;
	}

	/**
	 * Constructor.
	 * @param message Message Content
	 * @param cause Throwable
	 * @param faultInfo OperationFaultDocument
	 */
	public OperationFault(String message, Throwable cause, OperationFaultDocument faultInfo) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	/**
	 * Return faultInfo.
	 * @return OperationFaultDocument
	 */
	public OperationFaultDocument getFaultInfo() {
		return faultInfo;
	}

	/**
	 * Return Qname.
	 * @return QName
	 */
	public static QName getFaultName() {
		// Namespace and local name of the OperationFault element this exception maps to; changing
		// either breaks the match with the service's fault.
		return new QName("http://matrix.tibco.com/admin/server/services/components/messages", "OperationFault");
	}
}
