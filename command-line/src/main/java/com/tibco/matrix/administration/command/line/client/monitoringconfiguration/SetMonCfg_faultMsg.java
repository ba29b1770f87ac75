/*
 * Checked exception that setMonCfg declares. It carries the fault message, an optional cause and
 * the OperationFaultDocument detail, which the constructors store as passed, with no null check.
 */
package com.tibco.matrix.administration.command.line.client.monitoringconfiguration;

import com.tibco.matrix.sg.monui.moncfg.svcs.messages.OperationFaultDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

public class SetMonCfg_faultMsg
    extends FaultInfoException
{

    private OperationFaultDocument faultInfo;

    public SetMonCfg_faultMsg(String message, OperationFaultDocument faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public SetMonCfg_faultMsg(String message, Throwable cause, OperationFaultDocument faultInfo) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public OperationFaultDocument getFaultInfo() {
        return faultInfo;
    }

    /**
     * Same namespace and local name as GetMonCfg_faultMsg; a new QName is made on each call.
     */
    public static QName getFaultName() {
        return new QName("http://matrix.tibco.com/sg/monui/moncfg/svcs/messages", "OperationFault");
    }

}
