package com.tibco.matrix.administration.command.line.client.container;

import com.tibco.matrix.admin.server.services.components.messages.AddComponentDataDocument;
import com.tibco.matrix.admin.server.services.components.messages.AddContainersDataDocument;
import com.tibco.matrix.admin.server.services.components.messages.ComponentDetailsDocument;
import com.tibco.matrix.admin.server.services.components.messages.EditComponentDataDocument;
import com.tibco.matrix.admin.server.services.components.messages.EntityActionResponseDocument;
import com.tibco.matrix.admin.server.services.components.messages.EntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.components.messages.GetComponentsRequestDocument;
import com.tibco.matrix.admin.server.services.components.messages.ListOfAddComponentResultDocument;
import com.tibco.matrix.admin.server.services.components.messages.ListOfComponentDetailsDocument;
import com.tibco.matrix.admin.server.services.components.messages.ListOfContainerDetailsDocument;
import com.tibco.matrix.admin.server.services.components.messages.ListOfContainersResultDocument;
import com.tibco.matrix.admin.server.services.components.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.components.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.components.messages.RemoveComponentDataDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Service component.
 *
 */
@WebService(name = "components", 
		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
@SOAPBinding(use = SOAPBinding.Use.LITERAL, 
		style = SOAPBinding.Style.DOCUMENT, 
		parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface components {

    /**
     * Web method.
     * @param ListOfEntityNameAndID EntityName and ID
     * @return ListOfEntityActionResultDocument
     * @throws OperationFault OperationFault
     */
    @WebResult(name = "ListOfEntityActionResult", 
    		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
    @WebMethod(operationName = "startComponents", 
    		action = "http://matrix.tibco.com/admin/server/services/components/messages/startComponents")
    ListOfEntityActionResultDocument startComponents(
        @WebParam(name = "ListOfEntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages") 
        ListOfEntityNameAndIDDocument ListOfEntityNameAndID)
        throws OperationFault;

    /**
     * Web method.
     * @param AddComponentData parameters of the component to add
     * @return ListOfAddComponentResultDocument
     * @throws OperationFault OperationFault
     */
    @WebResult(name = "ListOfAddComponentResult", 
    		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
    @WebMethod(operationName = "addComponent", 
    		action = "http://matrix.tibco.com/admin/server/services/components/messages/addComponent")
    ListOfAddComponentResultDocument addComponent(
        @WebParam(name = "AddComponentData", targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
        AddComponentDataDocument AddComponentData)
        throws OperationFault;

    /**
     * Web method.
     * @param ListOfEntityNameAndID EntityName and ID
     * @return ListOfEntityActionResultDocument
     * @throws OperationFault OperationFault
     */
    @WebResult(name = "ListOfEntityActionResult", 
    		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
    @WebMethod(operationName = "uninstallComponents", 
    		action = "http://matrix.tibco.com/admin/server/services/components/messages/uninstallComponents")
    ListOfEntityActionResultDocument uninstallComponents(
        @WebParam(name = "ListOfEntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
        ListOfEntityNameAndIDDocument ListOfEntityNameAndID)
        throws OperationFault;

    /**
     * Web method.
     * @param GetComponentsRequest request for the components of a node
     * @return ListOfComponentDetailsDocument
     * @throws OperationFault OperationFault
     */
    @WebResult(name = "ListOfComponentDetails", 
    		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
    @WebMethod(operationName = "getComponentsInNode", 
    		action = "http://matrix.tibco.com/admin/server/services/components/messages/getComponentsInNode")
    ListOfComponentDetailsDocument getComponentsInNode(
        @WebParam(name = "GetComponentsRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
        GetComponentsRequestDocument GetComponentsRequest)
        throws OperationFault;

    /**
     * Web Method.
     * @param EntityNameAndID the node
     * @return ListOfContainerDetailsDocument
     * @throws OperationFault OperationFault
     */
    @WebResult(name = "ListOfContainerDetails", 
    		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
    @WebMethod(operationName = "getAvailableContainersForNode", 
    		action = "http://matrix.tibco.com/admin/server/services/components/messages/getAvailableContainersForNode")
    ListOfContainerDetailsDocument getAvailableContainersForNode(
        @WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
        EntityNameAndIDDocument EntityNameAndID)
        throws OperationFault;

    /**
     * Web method.
     * @param ListOfEntityNameAndID EntityNameAndID
     * @return ListOfEntityActionResultDocument
     * @throws OperationFault OperationFault
     */
    @WebResult(name = "ListOfEntityActionResult", 
    		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
    @WebMethod(operationName = "installComponents", 
    		action = "http://matrix.tibco.com/admin/server/services/components/messages/installComponents")
    ListOfEntityActionResultDocument installComponents(
        @WebParam(name = "ListOfEntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
        ListOfEntityNameAndIDDocument ListOfEntityNameAndID)
        throws OperationFault;

    /**
     * Web method.
     * @param GetComponentsRequest request for the components of an environment
     * @return ListOfComponentDetailsDocument
     * @throws OperationFault OperationFault
     */
    @WebResult(name = "ListOfComponentDetails", 
    		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
    @WebMethod(operationName = "getComponentsInEnvironment", 
    		action = "http://matrix.tibco.com/admin/server/services/components/messages/getComponentsInEnvironment")
    ListOfComponentDetailsDocument getComponentsInEnvironment(
        @WebParam(name = "GetComponentsRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
        GetComponentsRequestDocument GetComponentsRequest)
        throws OperationFault;

    /**
     * Web Method.
     * @param RemoveComponentData parameters of the components to remove
     * @return ListOfEntityActionResultDocument
     * @throws OperationFault OperationFault
     */
    @WebResult(name = "ListOfEntityActionResult", 
    		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
    @WebMethod(operationName = "removeComponents", 
    		action = "http://matrix.tibco.com/admin/server/services/components/messages/removeComponents")
    ListOfEntityActionResultDocument removeComponents(
        @WebParam(name = "RemoveComponentData", targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
        RemoveComponentDataDocument RemoveComponentData)
        throws OperationFault;

    /**
     * Web Method.
     * @param EntityNameAndID the component
     * @return ComponentDetailsDocument
     * @throws OperationFault OperationFault
     */
    @WebResult(name = "ComponentDetails", 
    		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
    @WebMethod(operationName = "getComponentDetails", 
    		action = "http://matrix.tibco.com/admin/server/services/components/messages/getComponentDetails")
    ComponentDetailsDocument getComponentDetails(
        @WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
        EntityNameAndIDDocument EntityNameAndID)
        throws OperationFault;

    /**
     * Web method.
     * @param EditComponentData parameters of the component to edit
     * @return EntityActionResponseDocument
     * @throws OperationFault OperationFault
     */
    @WebResult(name = "EntityActionResponse", 
    		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
    @WebMethod(operationName = "editComponent", 
    		action = "http://matrix.tibco.com/admin/server/services/components/messages/editComponent")
    EntityActionResponseDocument editComponent(
        @WebParam(name = "EditComponentData", targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
        EditComponentDataDocument EditComponentData)
        throws OperationFault;

    /**
     * Web method.
     * @param ListOfEntityNameAndID EntityName and ID
     * @return ListOfEntityActionResultDocument
     * @throws OperationFault OperationFault
     */
    @WebResult(name = "ListOfEntityActionResult", 
    		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
    @WebMethod(operationName = "shutdownComponents", 
    		action = "http://matrix.tibco.com/admin/server/services/components/messages/shutdownComponents")
    ListOfEntityActionResultDocument shutdownComponents(
        @WebParam(name = "ListOfEntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
        ListOfEntityNameAndIDDocument ListOfEntityNameAndID)
        throws OperationFault;

    /**
     * Web method.
     * @param AddContainersData the containers to add
     * @return ListOfContainersResultDocument
     * @throws OperationFault OperationFault
     */
    @WebResult(name = "ListOfContainersResult", 
    		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
    @WebMethod(operationName = "addContainers", 
    		action = "http://matrix.tibco.com/admin/server/services/components/messages/addContainers")
    ListOfContainersResultDocument addContainers(
        @WebParam(name = "AddContainersData", targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
        AddContainersDataDocument AddContainersData)
        throws OperationFault;

    /**
     * Web method.
     * @param ListOfEntityNameAndID EntityName and ID
     * @return ListOfEntityActionResultDocument
     * @throws OperationFault OperationFault
     */
    @WebResult(name = "ListOfEntityActionResult", 
    		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
    @WebMethod(operationName = "stopComponents", 
    		action = "http://matrix.tibco.com/admin/server/services/components/messages/stopComponents")
    ListOfEntityActionResultDocument stopComponents(
        @WebParam(name = "ListOfEntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
        ListOfEntityNameAndIDDocument ListOfEntityNameAndID)
        throws OperationFault;

    /**
     * Web method.
     * @param AddContainersData the containers to deactivate
     * @return ListOfContainersResultDocument
     * @throws OperationFault OperationFault
     */
    @WebResult(name = "ListOfContainersResult", 
    		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
    @WebMethod(operationName = "deactivateContainers", 
    		action = "http://matrix.tibco.com/admin/server/services/components/messages/deactivateContainers")
    ListOfContainersResultDocument deactivateContainers(
        @WebParam(name = "AddContainersData", targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
        AddContainersDataDocument AddContainersData)
        throws OperationFault;

    /**
     * Web method.
     * @param AddContainersData the containers to activate
     * @return ListOfContainersResultDocument
     * @throws OperationFault OperationFault
     */
    @WebResult(name = "ListOfContainersResult", 
    		targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
    @WebMethod(operationName = "activateContainers", 
    		action = "http://matrix.tibco.com/admin/server/services/components/messages/activateContainers")
    ListOfContainersResultDocument activateContainers(
        @WebParam(name = "AddContainersData", targetNamespace = "http://matrix.tibco.com/admin/server/services/components/messages")
        AddContainersDataDocument AddContainersData)
        throws OperationFault;
}
