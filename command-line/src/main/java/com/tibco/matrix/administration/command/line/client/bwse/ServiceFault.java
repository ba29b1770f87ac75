package com.tibco.matrix.administration.command.line.client.bwse;

import com.tibco.matrix.bwse.admin.common.services.xsd.FaultDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

/**
 * Service Fault Exception.
 */
public class ServiceFault extends FaultInfoException {

	/**
	 * Fault Document.
	 */
	private FaultDocument faultInfo;

	/**
	 * Constructor.
	 * @param message message content
	 * @param faultInfo FaultDocument
	 */
	public ServiceFault(String message, FaultDocument faultInfo) {
		super(message);
		// faultInfo is kept as passed and may be null.
		this.faultInfo = faultInfo;
	}

	/**
	 * Constructor.
	 * @param message message content
	 * @param cause Throwable
	 * @param faultInfo FaultDocument
	 */
	public ServiceFault(String message, Throwable cause, FaultDocument faultInfo) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	/**
	 * Return faultInfo.
	 * @return FaultDocument
	 */
	public FaultDocument getFaultInfo() {
		return faultInfo;
	}

	/**
	 * Return Qname.
	 * @return QName
	 */
	public static QName getFaultName() {
		// Namespace and local name of the fault element this exception maps to; a new QName is
		// built on each call.
		return new QName("http://matrix.tibco.com/bwse/admin/common/services/xsd", "Fault");
	}
}
