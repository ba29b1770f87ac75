package com.tibco.matrix.administration.command.line.client.permissions;

import com.tibco.matrix.admin.server.services.permissions.messages.OperationFaultDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

/**
 * Checked exception for every permissions operation. Its fault name uses the permissions messages
 * namespace, distinct from the node OperationFault that has the same simple name. faultInfo may be
 * null.
 */
public class OperationFault
    extends FaultInfoException
{

    private OperationFaultDocument faultInfo;

    public OperationFault(String message, OperationFaultDocument faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public OperationFault(String message, Throwable cause, OperationFaultDocument faultInfo) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public OperationFaultDocument getFaultInfo() {
        return faultInfo;
    }

    public static QName getFaultName() {
        return new QName("http://matrix.tibco.com/admin/server/services/permissions/messages", "OperationFault");
    }

}
