/*
 * Declares the client-side SOAP contract of the environment administration service, with
 * operations to list, add, edit and remove environments, to manage service bus configurations, and
 * to read and edit quality of service. The binding is document/literal with bare parameters, so
 * each single argument document is the whole request body element named by @WebParam, and each
 * returned document is the whole response element named by @WebResult. All operations share one
 * target namespace. Each action string is that namespace followed by the operation name. Every
 * method declares the OperationFault of this same package, which resolves without an import and is
 * a different class from the inventory one.
 */
package com.tibco.matrix.administration.command.line.client.environment;

import com.tibco.matrix.admin.server.services.environment.messages.AddEnvironmentDataDocument;
import com.tibco.matrix.admin.server.services.environment.messages.AddMessagingServerDataDocument;
import com.tibco.matrix.admin.server.services.environment.messages.EditEnvironmentDataDocument;
import com.tibco.matrix.admin.server.services.environment.messages.EditMessagingServerDataDocument;
import com.tibco.matrix.admin.server.services.environment.messages.EditQualityOfServiceDataDocument;
import com.tibco.matrix.admin.server.services.environment.messages.EntityActionResponseDocument;
import com.tibco.matrix.admin.server.services.environment.messages.EntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.environment.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.environment.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.environment.messages.ListOfEnvironmentSummaryDocument;
import com.tibco.matrix.admin.server.services.environment.messages.ListOfMessagingServerDetailsDocument;
import com.tibco.matrix.admin.server.services.environment.messages.QualityOfServiceDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "environment", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface environment
{

    /**
     * Sends an EditQualityOfServiceData element and gets back the single EntityActionResponse
     * element, the same reply the add and edit calls for environments and service buses return.
     * The matching read is getQualityOfService.
     */
    @WebMethod(operationName = "editQualityOfService", action = "http://matrix.tibco.com/admin/server/services/environment/messages/editQualityOfService")
    @WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
    public EntityActionResponseDocument editQualityOfService(
        @WebParam(name = "EditQualityOfServiceData", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
        EditQualityOfServiceDataDocument editQualityOfServiceData)
            throws OperationFault;

    /**
     * The operation name says service bus, but the message elements say messaging server, so
     * callers must build an AddMessagingServerData document for this call.
     */
    @WebMethod(operationName = "addServiceBusConfiguration", action = "http://matrix.tibco.com/admin/server/services/environment/messages/addServiceBusConfiguration")
    @WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
    public EntityActionResponseDocument addServiceBusConfiguration(
        @WebParam(name = "AddMessagingServerData", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
        AddMessagingServerDataDocument addMessagingServerData)
            throws OperationFault;

    /**
     * Selects the target with an EntityNameAndID element, the same request element that
     * getServiceBusConfigurations takes, and returns a QualityOfService element.
     */
    @WebMethod(operationName = "getQualityOfService", action = "http://matrix.tibco.com/admin/server/services/environment/messages/getQualityOfService")
    @WebResult(name = "QualityOfService", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
    public QualityOfServiceDocument getQualityOfService(
        @WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
        EntityNameAndIDDocument entityNameAndID)
            throws OperationFault;

    /**
     * Pairs with addServiceBusConfiguration: the request is an EditMessagingServerData element and
     * the reply is one EntityActionResponse element.
     */
    @WebMethod(operationName = "editServiceBusConfiguration", action = "http://matrix.tibco.com/admin/server/services/environment/messages/editServiceBusConfiguration")
    @WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
    public EntityActionResponseDocument editServiceBusConfiguration(
        @WebParam(name = "EditMessagingServerData", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
        EditMessagingServerDataDocument editMessagingServerData)
            throws OperationFault;

    /**
     * Removal is batch-shaped: the request is a ListOfEntityNameAndID element and the reply a
     * ListOfEntityActionResult element instead of a single EntityActionResponse.
     */
    @WebMethod(operationName = "removeServiceBusConfigurations", action = "http://matrix.tibco.com/admin/server/services/environment/messages/removeServiceBusConfigurations")
    @WebResult(name = "ListOfEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
    public ListOfEntityActionResultDocument removeServiceBusConfigurations(
        @WebParam(name = "ListOfEntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
        ListOfEntityNameAndIDDocument listOfEntityNameAndID)
            throws OperationFault;

    /**
     * Returns the service bus configurations as a ListOfMessagingServerDetails element, with the
     * owner chosen by the EntityNameAndID request element.
     */
    @WebMethod(operationName = "getServiceBusConfigurations", action = "http://matrix.tibco.com/admin/server/services/environment/messages/getServiceBusConfigurations")
    @WebResult(name = "ListOfMessagingServerDetails", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
    public ListOfMessagingServerDetailsDocument getServiceBusConfigurations(
        @WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
        EntityNameAndIDDocument entityNameAndID)
            throws OperationFault;

    /**
     * Takes an EditEnvironmentData element; the reply has the same EntityActionResponse shape as
     * addEnvironment.
     */
    @WebMethod(operationName = "editEnvironment", action = "http://matrix.tibco.com/admin/server/services/environment/messages/editEnvironment")
    @WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
    public EntityActionResponseDocument editEnvironment(
        @WebParam(name = "EditEnvironmentData", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
        EditEnvironmentDataDocument editEnvironmentData)
            throws OperationFault;

    /**
     * The only operation here with no parameter, so no request document is passed; it returns a
     * ListOfEnvironmentSummary element.
     */
    @WebMethod(operationName = "getEnvironments", action = "http://matrix.tibco.com/admin/server/services/environment/messages/getEnvironments")
    @WebResult(name = "ListOfEnvironmentSummary", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
    public ListOfEnvironmentSummaryDocument getEnvironments()
            throws OperationFault;

    /**
     * Same request and reply element types as removeServiceBusConfigurations, so only the
     * operation name and action tell the two apart on the wire.
     */
    @WebMethod(operationName = "removeEnvironments", action = "http://matrix.tibco.com/admin/server/services/environment/messages/removeEnvironments")
    @WebResult(name = "ListOfEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
    public ListOfEntityActionResultDocument removeEnvironments(
        @WebParam(name = "ListOfEntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
        ListOfEntityNameAndIDDocument listOfEntityNameAndID)
            throws OperationFault;

    /**
     * Takes an AddEnvironmentData element; its result element is the same EntityActionResponse
     * that editEnvironment returns.
     */
    @WebMethod(operationName = "addEnvironment", action = "http://matrix.tibco.com/admin/server/services/environment/messages/addEnvironment")
    @WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
    public EntityActionResponseDocument addEnvironment(
        @WebParam(name = "AddEnvironmentData", targetNamespace = "http://matrix.tibco.com/admin/server/services/environment/messages")
        AddEnvironmentDataDocument addEnvironmentData)
            throws OperationFault;

}
