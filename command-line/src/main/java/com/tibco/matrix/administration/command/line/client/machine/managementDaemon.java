/*
 * Declares the client-side SOAP contract for a management daemon service as fifteen
 * document/literal operations, each taking one request document and returning one response
 * document. With BARE parameters the request object is sent directly as the body element named in
 * @WebParam, and the reply body is bound to the type named in @WebResult. The service, the
 * request, response and fault elements all share the .../managementdaemon/messages namespace, and
 * every action URI is that namespace plus a slash and the operation name. Fourteen operations
 * declare ManagementDaemonFault; associateEnvironmentToTIBCOInstallations alone declares
 * AssociateEnvironmentToTIBCOInstallations_faultMsg, although both exceptions report the same
 * fault element.
 */
package com.tibco.matrix.administration.command.line.client.machine;

import com.tibco.matrix.admin.server.services.managementdaemon.messages.AddJMXDiscoveryConfigurationRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.AddJMXDiscoveryConfigurationResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.AddSocketDiscoveryConfigurationRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.AddSocketDiscoveryConfigurationResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.AssociateEnvironmentToTIBCOInstallationsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.AssociateEnvironmentToTIBCOInstallationsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.AssociationsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.AssociationsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.ConnectToManagementDaemonsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.ConnectToManagementDaemonsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.DisconnectManagementDaemonsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.DisconnectManagementDaemonsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.GetAllEnvironmentsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.GetAllEnvironmentsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.GetConnectedManagementDaemonsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.GetConnectedManagementDaemonsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.GetDiscoveredManagementDaemonsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.GetDiscoveredManagementDaemonsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.GetDiscoveryConfigurationRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.GetDiscoveryConfigurationResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.GetDiscoveryConfigurationsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.GetDiscoveryConfigurationsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.GetInstalledSoftwareRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.GetInstalledSoftwareResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.RemoveDiscoveryConfigurationsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.RemoveDiscoveryConfigurationsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.StartDiscoveryRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.StartDiscoveryResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.StopDiscoveryRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.StopDiscoveryResponseDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The name attribute, not the Java interface name, supplies the WSDL port type name, so the
 * lowercase managementDaemon here is what must agree with the service description.
 */
@WebService(targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages", name = "managementDaemon")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface managementDaemon {

    /**
     * Element names follow the operation name plus Request or Response, so this call sends
     * getDiscoveredManagementDaemonsRequest and expects getDiscoveredManagementDaemonsResponse. A
     * reply carrying the managementDaemonFault detail surfaces as ManagementDaemonFault instead of
     * a return value.
     */
    @WebMethod(operationName = "getDiscoveredManagementDaemons", action = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages/getDiscoveredManagementDaemons")
    @WebResult(name = "getDiscoveredManagementDaemonsResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
    public GetDiscoveredManagementDaemonsResponseDocument getDiscoveredManagementDaemons(
        @WebParam(name = "getDiscoveredManagementDaemonsRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
        GetDiscoveredManagementDaemonsRequestDocument getDiscoveredManagementDaemonsRequest
    ) throws ManagementDaemonFault;

    @WebMethod(operationName = "getInstalledSoftware", action = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages/getInstalledSoftware")
    @WebResult(name = "getInstalledSoftwareResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
    public GetInstalledSoftwareResponseDocument getInstalledSoftware(
        @WebParam(name = "getInstalledSoftwareRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
        GetInstalledSoftwareRequestDocument getInstalledSoftwareRequest
    ) throws ManagementDaemonFault;

    /**
     * Unlike the rest, the element names here do not repeat the operation name. setAssociations
     * sends associationsRequest and reads associationsResponse, so its types are
     * AssociationsRequestDocument and AssociationsResponseDocument.
     */
    @WebMethod(operationName = "setAssociations", action = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages/setAssociations")
    @WebResult(name = "associationsResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
    public AssociationsResponseDocument setAssociations(
        @WebParam(name = "associationsRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
        AssociationsRequestDocument associationsRequest
    ) throws ManagementDaemonFault;

    /**
     * Stopping and starting are separate operations with their own documents, and this interface
     * enforces no order between a stopDiscovery call and a startDiscovery call.
     */
    @WebMethod(operationName = "stopDiscovery", action = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages/stopDiscovery")
    @WebResult(name = "stopDiscoveryResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
    public StopDiscoveryResponseDocument stopDiscovery(
        @WebParam(name = "stopDiscoveryRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
        StopDiscoveryRequestDocument stopDiscoveryRequest
    ) throws ManagementDaemonFault;

    /**
     * As with every operation here, the result is the response document itself and not values
     * unwrapped from it, because BARE style maps the whole body element to the return type; the
     * caller reads entries out of that document.
     */
    @WebMethod(operationName = "getConnectedManagementDaemons", action = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages/getConnectedManagementDaemons")
    @WebResult(name = "getConnectedManagementDaemonsResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
    public GetConnectedManagementDaemonsResponseDocument getConnectedManagementDaemons(
        @WebParam(name = "getConnectedManagementDaemonsRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
        GetConnectedManagementDaemonsRequestDocument getConnectedManagementDaemonsRequest
    ) throws ManagementDaemonFault;

    /**
     * Only ManagementDaemonFault is declared, so any other failure during the call, such as a
     * transport or binding error, can only arrive as an unchecked exception.
     */
    @WebMethod(operationName = "getAllEnvironments", action = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages/getAllEnvironments")
    @WebResult(name = "getAllEnvironmentsResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
    public GetAllEnvironmentsResponseDocument getAllEnvironments(
        @WebParam(name = "getAllEnvironmentsRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
        GetAllEnvironmentsRequestDocument getAllEnvironmentsRequest
    ) throws ManagementDaemonFault;

    /**
     * One of two add operations that differ only in their request and response types; this one
     * takes AddSocketDiscoveryConfigurationRequestDocument, while addJMXDiscoveryConfiguration
     * further down takes its own document type.
     */
    @WebMethod(operationName = "addSocketDiscoveryConfiguration", action = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages/addSocketDiscoveryConfiguration")
    @WebResult(name = "addSocketDiscoveryConfigurationResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
    public AddSocketDiscoveryConfigurationResponseDocument addSocketDiscoveryConfiguration(
        @WebParam(name = "addSocketDiscoveryConfigurationRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
        AddSocketDiscoveryConfigurationRequestDocument addSocketDiscoveryConfigurationRequest
    ) throws ManagementDaemonFault;

    /**
     * This is the only operation whose declared exception is
     * AssociateEnvironmentToTIBCOInstallations_faultMsg. That class shares no supertype with
     * ManagementDaemonFault below FaultInfoException, so a handler that catches
     * ManagementDaemonFault for the other calls will not catch this one.
     */
    @WebMethod(operationName = "associateEnvironmentToTIBCOInstallations", action = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages/associateEnvironmentToTIBCOInstallations")
    @WebResult(name = "associateEnvironmentToTIBCOInstallationsResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
    public AssociateEnvironmentToTIBCOInstallationsResponseDocument associateEnvironmentToTIBCOInstallations(
        @WebParam(name = "associateEnvironmentToTIBCOInstallationsRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
        AssociateEnvironmentToTIBCOInstallationsRequestDocument associateEnvironmentToTIBCOInstallationsRequest
    ) throws AssociateEnvironmentToTIBCOInstallations_faultMsg;

    /**
     * The plural getDiscoveryConfigurations and the singular getDiscoveryConfiguration further
     * down are distinct operations, each with its own action URI and element names. The two
     * spellings must not be swapped.
     */
    @WebMethod(operationName = "getDiscoveryConfigurations", action = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages/getDiscoveryConfigurations")
    @WebResult(name = "getDiscoveryConfigurationsResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
    public GetDiscoveryConfigurationsResponseDocument getDiscoveryConfigurations(
        @WebParam(name = "getDiscoveryConfigurationsRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
        GetDiscoveryConfigurationsRequestDocument getDiscoveryConfigurationsRequest
    ) throws ManagementDaemonFault;

    /**
     * Not marked one-way and returning a value, so the call completes only after
     * StartDiscoveryResponseDocument has been read back or a fault has been raised.
     */
    @WebMethod(operationName = "startDiscovery", action = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages/startDiscovery")
    @WebResult(name = "startDiscoveryResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
    public StartDiscoveryResponseDocument startDiscovery(
        @WebParam(name = "startDiscoveryRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
        StartDiscoveryRequestDocument startDiscoveryRequest
    ) throws ManagementDaemonFault;

    /**
     * Counterpart of addSocketDiscoveryConfiguration; JMX stays uppercase in operationName, action
     * and both element names. XML names are case sensitive, so these strings must match the
     * server's spelling exactly.
     */
    @WebMethod(operationName = "addJMXDiscoveryConfiguration", action = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages/addJMXDiscoveryConfiguration")
    @WebResult(name = "addJMXDiscoveryConfigurationResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
    public AddJMXDiscoveryConfigurationResponseDocument addJMXDiscoveryConfiguration(
        @WebParam(name = "addJMXDiscoveryConfigurationRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
        AddJMXDiscoveryConfigurationRequestDocument addJMXDiscoveryConfigurationRequest
    ) throws ManagementDaemonFault;

    /**
     * The request document goes out as-is under connectToManagementDaemonsRequest, so every field
     * the caller wants sent must be set on it before the call.
     */
    @WebMethod(operationName = "connectToManagementDaemons", action = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages/connectToManagementDaemons")
    @WebResult(name = "connectToManagementDaemonsResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
    public ConnectToManagementDaemonsResponseDocument connectToManagementDaemons(
        @WebParam(name = "connectToManagementDaemonsRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
        ConnectToManagementDaemonsRequestDocument connectToManagementDaemonsRequest
    ) throws ManagementDaemonFault;

    /**
     * A normal return yields RemoveDiscoveryConfigurationsResponseDocument, whose content is left
     * for the caller to read. Failure is reported only through ManagementDaemonFault or an
     * unchecked exception.
     */
    @WebMethod(operationName = "removeDiscoveryConfigurations", action = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages/removeDiscoveryConfigurations")
    @WebResult(name = "removeDiscoveryConfigurationsResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
    public RemoveDiscoveryConfigurationsResponseDocument removeDiscoveryConfigurations(
        @WebParam(name = "removeDiscoveryConfigurationsRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
        RemoveDiscoveryConfigurationsRequestDocument removeDiscoveryConfigurationsRequest
    ) throws ManagementDaemonFault;

    /**
     * Singular counterpart of getDiscoveryConfigurations, bound to
     * getDiscoveryConfigurationRequest and getDiscoveryConfigurationResponse. Each method takes
     * its own request class, so passing the other operation's document fails at compile time.
     */
    @WebMethod(operationName = "getDiscoveryConfiguration", action = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages/getDiscoveryConfiguration")
    @WebResult(name = "getDiscoveryConfigurationResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
    public GetDiscoveryConfigurationResponseDocument getDiscoveryConfiguration(
        @WebParam(name = "getDiscoveryConfigurationRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
        GetDiscoveryConfigurationRequestDocument getDiscoveryConfigurationRequest
    ) throws ManagementDaemonFault;

    /**
     * The action URI ends in /disconnectManagementDaemons. Like every operation except
     * associateEnvironmentToTIBCOInstallations, it declares ManagementDaemonFault.
     */
    @WebMethod(operationName = "disconnectManagementDaemons", action = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages/disconnectManagementDaemons")
    @WebResult(name = "disconnectManagementDaemonsResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
    public DisconnectManagementDaemonsResponseDocument disconnectManagementDaemons(
        @WebParam(name = "disconnectManagementDaemonsRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/managementdaemon/messages")
        DisconnectManagementDaemonsRequestDocument disconnectManagementDaemonsRequest
    ) throws ManagementDaemonFault;
}
