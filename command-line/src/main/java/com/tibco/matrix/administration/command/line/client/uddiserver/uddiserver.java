/*
 * Declares the SOAP operations that manage UDDI servers. The operations register, edit, test, list
 * and unregister servers held by the enterprise, and associate servers with an environment and
 * list those associations. Each call sends at most one message document and gets one document
 * back. Failures come back as this package's OperationFault, not the svar one, and its fault name
 * shares this interface's namespace. The EntityNameAndIdDocument imported here comes from the
 * uddiserver messages package, so it is a different type from the svar EntityNameAndIDDocument and
 * the two cannot be swapped.
 */
package com.tibco.matrix.administration.command.line.client.uddiserver;

import com.tibco.matrix.admin.server.services.uddiserver.messages.AssociateUDDIServersWithEnvironmentDataDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.EditUDDIServerRegisteredWithEnterpriseDataDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.EntityActionResultDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.EntityNameAndIdDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfAssociateUDDIServersWithEnvironmentResultsDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfEntityNameAndIdDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfUDDIServersAssociatedWithEnvironmentDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfUDDIServersSummaryDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.RegisterUDDIServerWithEnterpriseDataDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * With the document, literal and bare binding, each parameter document is the whole request body
 * element, named by its WebParam, and each return document is the whole response element, named by
 * its WebResult. Every action URI is the namespace, a slash and the operation name. Register, test
 * connection and edit each return a single EntityActionResult, while unregister takes a list of
 * names and ids and returns a ListOfEntityActionResult. Association returns its own result list
 * type. The two operations that take one EntityNameAndId, listing associations and testing a
 * connection, use the same request type but return different documents.
 * getUDDIServersRegisteredWithEnterprise is the only operation with no input.
 */
@WebService(name = "uddiserver", targetNamespace = "http://matrix.tibco.com/admin/server/services/uddiserver/messages")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface uddiserver {


    /**
     * 
     * @return
     *     returns com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfUDDIServersSummaryDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "getUDDIServersRegisteredWithEnterprise", action = "http://matrix.tibco.com/admin/server/services/uddiserver/messages/getUDDIServersRegisteredWithEnterprise")
    @WebResult(name = "ListOfUDDIServersSummary", targetNamespace = "http://matrix.tibco.com/admin/server/services/uddiserver/messages")
    public ListOfUDDIServersSummaryDocument getUDDIServersRegisteredWithEnterprise()
        throws OperationFault
    ;

    /**
     * 
     * @param associateUDDIServersWithEnvironmentData
     * @return
     *     returns com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfAssociateUDDIServersWithEnvironmentResultsDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "associateUDDIServersWithEnvironment", action = "http://matrix.tibco.com/admin/server/services/uddiserver/messages/associateUDDIServersWithEnvironment")
    @WebResult(name = "ListOfAssociateUDDIServersWithEnvironmentResults", targetNamespace = "http://matrix.tibco.com/admin/server/services/uddiserver/messages")
    public ListOfAssociateUDDIServersWithEnvironmentResultsDocument associateUDDIServersWithEnvironment(
        @WebParam(name = "AssociateUDDIServersWithEnvironmentData", targetNamespace = "http://matrix.tibco.com/admin/server/services/uddiserver/messages")
        AssociateUDDIServersWithEnvironmentDataDocument associateUDDIServersWithEnvironmentData)
        throws OperationFault
    ;

    /**
     * 
     * @param registerUDDIServerWithEnterpriseData
     * @return
     *     returns com.tibco.matrix.admin.server.services.uddiserver.messages.EntityActionResultDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "registerUDDIServerWithEnterprise", action = "http://matrix.tibco.com/admin/server/services/uddiserver/messages/registerUDDIServerWithEnterprise")
    @WebResult(name = "EntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/uddiserver/messages")
    public EntityActionResultDocument registerUDDIServerWithEnterprise(
        @WebParam(name = "RegisterUDDIServerWithEnterpriseData", targetNamespace = "http://matrix.tibco.com/admin/server/services/uddiserver/messages")
        RegisterUDDIServerWithEnterpriseDataDocument registerUDDIServerWithEnterpriseData)
        throws OperationFault
    ;

    /**
     * 
     * @param entityNameAndId
     * @return
     *     returns com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfUDDIServersAssociatedWithEnvironmentDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "getUDDIServersAssociatedWithEnvironment", action = "http://matrix.tibco.com/admin/server/services/uddiserver/messages/getUDDIServersAssociatedWithEnvironment")
    @WebResult(name = "ListOfUDDIServersAssociatedWithEnvironment", targetNamespace = "http://matrix.tibco.com/admin/server/services/uddiserver/messages")
    public ListOfUDDIServersAssociatedWithEnvironmentDocument getUDDIServersAssociatedWithEnvironment(
        @WebParam(name = "EntityNameAndId", targetNamespace = "http://matrix.tibco.com/admin/server/services/uddiserver/messages")
        EntityNameAndIdDocument entityNameAndId)
        throws OperationFault
    ;

    /**
     * 
     * @param entityNameAndId
     * @return
     *     returns com.tibco.matrix.admin.server.services.uddiserver.messages.EntityActionResultDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "testConnectionWithUDDIServerRegisteredWithEnterprise", action = "http://matrix.tibco.com/admin/server/services/uddiserver/messages/testConnectionWithUDDIServerRegisteredWithEnterprise")
    @WebResult(name = "EntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/uddiserver/messages")
    public EntityActionResultDocument testConnectionWithUDDIServerRegisteredWithEnterprise(
        @WebParam(name = "EntityNameAndId", targetNamespace = "http://matrix.tibco.com/admin/server/services/uddiserver/messages")
        EntityNameAndIdDocument entityNameAndId)
        throws OperationFault
    ;

    /**
     * 
     * @param editUDDIServerRegisteredWithEnterpriseData
     * @return
     *     returns com.tibco.matrix.admin.server.services.uddiserver.messages.EntityActionResultDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "editUDDIServerRegisteredWithEnterprise", action = "http://matrix.tibco.com/admin/server/services/uddiserver/messages/editUDDIServerRegisteredWithEnterprise")
    @WebResult(name = "EntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/uddiserver/messages")
    public EntityActionResultDocument editUDDIServerRegisteredWithEnterprise(
        @WebParam(name = "EditUDDIServerRegisteredWithEnterpriseData", targetNamespace = "http://matrix.tibco.com/admin/server/services/uddiserver/messages")
        EditUDDIServerRegisteredWithEnterpriseDataDocument editUDDIServerRegisteredWithEnterpriseData)
        throws OperationFault
    ;

    /**
     * 
     * @param listOfEntityNameAndId
     * @return
     *     returns com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfEntityActionResultDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "unregisterUDDIServersFromEnterprise", action = "http://matrix.tibco.com/admin/server/services/uddiserver/messages/unregisterUDDIServersFromEnterprise")
    @WebResult(name = "ListOfEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/uddiserver/messages")
    public ListOfEntityActionResultDocument unregisterUDDIServersFromEnterprise(
        @WebParam(name = "ListOfEntityNameAndId", targetNamespace = "http://matrix.tibco.com/admin/server/services/uddiserver/messages")
        ListOfEntityNameAndIdDocument listOfEntityNameAndId)
        throws OperationFault
    ;

}
