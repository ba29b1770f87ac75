/*
 * Declares the SOAP operations that manage substitution variables, either for the whole enterprise
 * (add, delete, list) or for one node (get, set). Each call sends at most one message document and
 * gets one document back. Any failure comes back as this package's OperationFault, whose fault
 * name uses the same namespace as these operations. The three write calls, delete, add and set,
 * all return the same ListOfNamedEntityActionResult document type. getSvarsInEnterprise is the
 * only operation with no input document.
 */
package com.tibco.matrix.administration.command.line.client.svar;

import com.tibco.matrix.admin.server.services.svar.messages.EntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.svar.messages.EntitySubstitutionVariablesDocument;
import com.tibco.matrix.admin.server.services.svar.messages.ListOfLocalSubstitutionVariableDocument;
import com.tibco.matrix.admin.server.services.svar.messages.ListOfNamedEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableDocument;
import com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableNameDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * With the document, literal and bare binding, each parameter document is the whole request body
 * element, named by its WebParam, and the return document is the whole response element, named by
 * its WebResult; no wrapper element is added around either. Each action URI is the namespace, a
 * slash and the operation name, so getSvarsInNode uses the namespace followed by /getSvarsInNode.
 * If an operationName changes and its action does not, the two stop matching.
 */
@WebService(name = "svar", targetNamespace = "http://matrix.tibco.com/admin/server/services/svar/messages")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface svar {


    /**
     * 
     * @param listOfSubstitutionVariableName
     * @return
     *     returns com.tibco.matrix.admin.server.services.svar.messages.ListOfNamedEntityActionResultDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "deleteSvarsInEnterprise", action = "http://matrix.tibco.com/admin/server/services/svar/messages/deleteSvarsInEnterprise")
    @WebResult(name = "ListOfNamedEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/svar/messages")
    public ListOfNamedEntityActionResultDocument deleteSvarsInEnterprise(
        @WebParam(name = "ListOfSubstitutionVariableName", targetNamespace = "http://matrix.tibco.com/admin/server/services/svar/messages")
        ListOfSubstitutionVariableNameDocument listOfSubstitutionVariableName)
        throws OperationFault
    ;

    /**
     * 
     * @param entityNameAndID
     * @return
     *     returns com.tibco.matrix.admin.server.services.svar.messages.ListOfLocalSubstitutionVariableDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "getSvarsInNode", action = "http://matrix.tibco.com/admin/server/services/svar/messages/getSvarsInNode")
    @WebResult(name = "ListOfLocalSubstitutionVariable", targetNamespace = "http://matrix.tibco.com/admin/server/services/svar/messages")
    public ListOfLocalSubstitutionVariableDocument getSvarsInNode(
        @WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/svar/messages")
        EntityNameAndIDDocument entityNameAndID)
        throws OperationFault
    ;

    /**
     * 
     * @param listOfSubstitutionVariable
     * @return
     *     returns com.tibco.matrix.admin.server.services.svar.messages.ListOfNamedEntityActionResultDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "addSvarsToEnterprise", action = "http://matrix.tibco.com/admin/server/services/svar/messages/addSvarsToEnterprise")
    @WebResult(name = "ListOfNamedEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/svar/messages")
    public ListOfNamedEntityActionResultDocument addSvarsToEnterprise(
        @WebParam(name = "ListOfSubstitutionVariable", targetNamespace = "http://matrix.tibco.com/admin/server/services/svar/messages")
        ListOfSubstitutionVariableDocument listOfSubstitutionVariable)
        throws OperationFault
    ;

    /**
     * 
     * @param entitySubstitutionVariables
     * @return
     *     returns com.tibco.matrix.admin.server.services.svar.messages.ListOfNamedEntityActionResultDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "setSvarsToNode", action = "http://matrix.tibco.com/admin/server/services/svar/messages/setSvarsToNode")
    @WebResult(name = "ListOfNamedEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/svar/messages")
    public ListOfNamedEntityActionResultDocument setSvarsToNode(
        @WebParam(name = "EntitySubstitutionVariables", targetNamespace = "http://matrix.tibco.com/admin/server/services/svar/messages")
        EntitySubstitutionVariablesDocument entitySubstitutionVariables)
        throws OperationFault
    ;

    /**
     * 
     * @return
     *     returns com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "getSvarsInEnterprise", action = "http://matrix.tibco.com/admin/server/services/svar/messages/getSvarsInEnterprise")
    @WebResult(name = "ListOfSubstitutionVariable", targetNamespace = "http://matrix.tibco.com/admin/server/services/svar/messages")
    public ListOfSubstitutionVariableDocument getSvarsInEnterprise()
        throws OperationFault
    ;

}
