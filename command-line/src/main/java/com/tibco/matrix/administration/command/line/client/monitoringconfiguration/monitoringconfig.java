/*
 * Client-side contract for the two monitoring configuration operations, getMonCfg and setMonCfg.
 * Each takes one request document and returns one response document, and each has its own declared
 * fault class, though both fault classes carry the same OperationFaultDocument type. The service
 * namespace ends in svcs, while every request, response and fault element lives in the
 * svcs/messages namespace.
 */
package com.tibco.matrix.administration.command.line.client.monitoringconfiguration;

import com.tibco.matrix.sg.monui.moncfg.svcs.messages.GetMonCfgRequestDocument;
import com.tibco.matrix.sg.monui.moncfg.svcs.messages.GetMonCfgResponseDocument;
import com.tibco.matrix.sg.monui.moncfg.svcs.messages.SetMonCfgRequestDocument;
import com.tibco.matrix.sg.monui.moncfg.svcs.messages.SetMonCfgResponseDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * BARE style sends each parameter document as the whole SOAP body and reads the result element
 * directly, so the WebParam and WebResult names must match the schema elements. The SOAPAction
 * values here are the bare operation names, not URIs.
 */
@WebService(name = "monitoringconfig", targetNamespace = "http://matrix.tibco.com/sg/monui/moncfg/svcs")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface monitoringconfig {


    /**
     * 
     * @param setMonCfgRequest
     * @return
     *     returns com.tibco.matrix.sg.monui.moncfg.svcs.messages.SetMonCfgResponseDocument
     * @throws SetMonCfg_faultMsg
     */
    @WebMethod(operationName = "setMonCfg", action = "setMonCfg")
    @WebResult(name = "setMonCfgResponse", targetNamespace = "http://matrix.tibco.com/sg/monui/moncfg/svcs/messages")
    public SetMonCfgResponseDocument setMonCfg(
        @WebParam(name = "setMonCfgRequest", targetNamespace = "http://matrix.tibco.com/sg/monui/moncfg/svcs/messages")
        SetMonCfgRequestDocument setMonCfgRequest)
        throws SetMonCfg_faultMsg
    ;

    /**
     * 
     * @param getMonCfgRequest
     * @return
     *     returns com.tibco.matrix.sg.monui.moncfg.svcs.messages.GetMonCfgResponseDocument
     * @throws GetMonCfg_faultMsg
     */
    @WebMethod(operationName = "getMonCfg", action = "getMonCfg")
    @WebResult(name = "getMonCfgResponse", targetNamespace = "http://matrix.tibco.com/sg/monui/moncfg/svcs/messages")
    public GetMonCfgResponseDocument getMonCfg(
        @WebParam(name = "getMonCfgRequest", targetNamespace = "http://matrix.tibco.com/sg/monui/moncfg/svcs/messages")
        GetMonCfgRequestDocument getMonCfgRequest)
        throws GetMonCfg_faultMsg
    ;

}
