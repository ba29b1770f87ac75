/*
 * Checked exception that carries a ManagementDaemonFaultDocument as the detail of a SOAP fault
 * raised by the associateEnvironmentToTIBCOInstallations operation; its fault name and payload
 * type are the same as ManagementDaemonFault's, so the two differ only in Java type.
 */
package com.tibco.matrix.administration.command.line.client.machine;

import com.tibco.matrix.admin.server.services.managementdaemon.messages.ManagementDaemonFaultDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

public class AssociateEnvironmentToTIBCOInstallations_faultMsg extends FaultInfoException {
	/**
	 * Set only by the constructors and never reassigned; it holds whatever document was passed,
	 * including null.
	 */
	private ManagementDaemonFaultDocument faultInfo;

    public AssociateEnvironmentToTIBCOInstallations_faultMsg(String message, ManagementDaemonFaultDocument faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public AssociateEnvironmentToTIBCOInstallations_faultMsg(String message, Throwable cause, ManagementDaemonFaultDocument faultInfo) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public ManagementDaemonFaultDocument getFaultInfo() {
        return this.faultInfo;
    }
    
    /**
     * Name of the exception as it appears in the WSDL binding operation
	 * @return fault name as QName 
	 */
	public static QName getFaultName() {
		return new QName("http://matrix.tibco.com/admin/server/services/managementdaemon/messages", "managementDaemonFault");
	}    
}
