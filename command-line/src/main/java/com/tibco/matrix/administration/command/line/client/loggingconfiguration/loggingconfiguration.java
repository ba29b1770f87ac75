/*
 * Declares the client view of the logging configuration service: one document-style operation that
 * sends an update request and returns the result of that action.
 */
package com.tibco.matrix.administration.command.line.client.loggingconfiguration;

import com.tibco.matrix.admin.server.services.loggingconfiguration.messages.EntityActionResultDocument;
import com.tibco.matrix.admin.server.services.loggingconfiguration.messages.UpdateLoggingConfigurationDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * ClientStubs.create reads these annotations and uses the simple name loggingconfiguration as the
 * last path segment of the endpoint; with BARE parameters the UpdateLoggingConfiguration document
 * is the whole SOAP body, and the reply is read from the EntityActionResult element.
 */
@WebService(name = "loggingconfiguration", targetNamespace = "http://matrix.tibco.com/admin/server/services/loggingconfiguration/messages")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface loggingconfiguration {


    /**
     * 
     * @param updateLoggingConfiguration
     * @return
     *     returns com.tibco.matrix.admin.server.services.loggingconfiguration.messages.EntityActionResultDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "updateLoggingConfiguration", action = "http://matrix.tibco.com/admin/server/services/loggingconfiguration/messages/updateLoggingConfiguration")
    @WebResult(name = "EntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/loggingconfiguration/messages")
    public EntityActionResultDocument updateLoggingConfiguration(
        @WebParam(name = "UpdateLoggingConfiguration", targetNamespace = "http://matrix.tibco.com/admin/server/services/loggingconfiguration/messages")
        UpdateLoggingConfigurationDocument updateLoggingConfiguration)
        throws OperationFault
    ;

}
