/*
 * Wraps a fault returned by the administration configuration service in a checked exception, so
 * callers can catch it and read the fault document through getFaultInfo.
 */
package com.tibco.matrix.administration.command.line.client.adminconfiguration;

import com.tibco.matrix.admin.server.services.adminconfiguration.messages.MatrixAdministrationFaultDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

public class MatrixAdministrationFaultMessage extends FaultInfoException {

	private MatrixAdministrationFaultDocument faultInfo;

	public MatrixAdministrationFaultMessage(String message,
			MatrixAdministrationFaultDocument faultInfo) {
		super(message);
		// Stored as given without a null check, so getFaultInfo returns null if null was passed
		// in.
		this.faultInfo = faultInfo;
	}

	public MatrixAdministrationFaultMessage(String message, Throwable cause,
			MatrixAdministrationFaultDocument faultInfo) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	public MatrixAdministrationFaultDocument getFaultInfo() {
		return faultInfo;
	}

	/**
	 * Builds a new QName on each call, using the same namespace as the service interface's target
	 * namespace.
	 */
	public static QName getFaultName() {
		return new QName("http://matrix.tibco.com/admin/server/services/adminconfiguration/messages",
				"matrixAdministrationFault");
	}

}
