/*
 * Wraps a fault reply from the uddiserver message service as a checked exception that keeps the
 * parsed fault detail document alongside the message and any cause.
 */
package com.tibco.matrix.administration.command.line.client.uddiserver;

import com.tibco.matrix.admin.server.services.uddiserver.messages.OperationFaultDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

@SuppressWarnings("serial")
public class OperationFault extends FaultInfoException {
    /**
     * Stored exactly as passed; neither constructor checks it, so it can be null.
     */
    private OperationFaultDocument faultInfo;

    public OperationFault(String message, OperationFaultDocument faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public OperationFault(String message, Throwable t, OperationFaultDocument faultInfo) {
        super(message, t);
        this.faultInfo = faultInfo;
    }

    public OperationFaultDocument getFaultInfo() {
        return faultInfo;
    }

    public static QName getFaultName() {
        // A new QName is built on each call; its namespace equals the one the uddiserver interface
        // declares.
        return new QName("http://matrix.tibco.com/admin/server/services/uddiserver/messages", "OperationFault");
    }
}
