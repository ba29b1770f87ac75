/*
 * Declares the client-side SOAP contract of the inventory administration service, with five read
 * operations over software, products, machines and nodes. As in the environment interface, the
 * binding is document/literal with bare parameters, so each argument document is the entire
 * request body element and each return value the entire response element. Every operation declares
 * the OperationFault of this package, whose fault name uses this interface's target namespace. The
 * EntityNameAndIDDocument used here is the inventory message type, not the environment type with
 * the same simple name.
 */
package com.tibco.matrix.administration.command.line.client.inventory;

import com.tibco.matrix.admin.server.services.inventory.messages.EntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.inventory.messages.InventoryInEnvRequestDataDocument;
import com.tibco.matrix.admin.server.services.inventory.messages.ListOfInventorySoftwareDocument;
import com.tibco.matrix.admin.server.services.inventory.messages.ListOfMachineAssociationDocument;
import com.tibco.matrix.admin.server.services.inventory.messages.ListOfMachineProductsDocument;
import com.tibco.matrix.admin.server.services.inventory.messages.ListOfNodeWithInventoryDocument;
import com.tibco.matrix.admin.server.services.inventory.messages.NodesForInventoryRequestDataDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "inventory", targetNamespace = "http://matrix.tibco.com/admin/server/services/inventory/messages")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface inventory
{

    /**
     * The only operation that takes an InventoryInEnvRequestData element; it returns the software
     * inventory as a ListOfInventorySoftware element.
     */
    @WebMethod(operationName = "getInventoryInEnvironment", action = "http://matrix.tibco.com/admin/server/services/inventory/messages/getInventoryInEnvironment")
    @WebResult(name = "ListOfInventorySoftware", targetNamespace = "http://matrix.tibco.com/admin/server/services/inventory/messages")
    public ListOfInventorySoftwareDocument getInventoryInEnvironment(
        @WebParam(name = "InventoryInEnvRequestData", targetNamespace = "http://matrix.tibco.com/admin/server/services/inventory/messages")
        InventoryInEnvRequestDataDocument inventoryInEnvRequestData)
            throws OperationFault;

    /**
     * Request and response types match getProductsInEnvironment exactly, EntityNameAndID in and
     * ListOfMachineProducts out, so only the operation name and action decide which server
     * operation runs.
     */
    @WebMethod(operationName = "getProductAndInventoryInEnvironment", action = "http://matrix.tibco.com/admin/server/services/inventory/messages/getProductAndInventoryInEnvironment")
    @WebResult(name = "ListOfMachineProducts", targetNamespace = "http://matrix.tibco.com/admin/server/services/inventory/messages")
    public ListOfMachineProductsDocument getProductAndInventoryInEnvironment(
        @WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/inventory/messages")
        EntityNameAndIDDocument entityNameAndID)
            throws OperationFault;

    /**
     * Takes the same EntityNameAndID element as the two environment-scoped product calls, but
     * answers with a ListOfMachineAssociation element instead of ListOfMachineProducts.
     */
    @WebMethod(operationName = "getProductInventoryInEnterprise", action = "http://matrix.tibco.com/admin/server/services/inventory/messages/getProductInventoryInEnterprise")
    @WebResult(name = "ListOfMachineAssociation", targetNamespace = "http://matrix.tibco.com/admin/server/services/inventory/messages")
    public ListOfMachineAssociationDocument getProductInventoryInEnterprise(
        @WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/inventory/messages")
        EntityNameAndIDDocument entityNameAndID)
            throws OperationFault;

    /**
     * Uses its own NodesForInventoryRequestData request element and returns a
     * ListOfNodeWithInventory element.
     */
    @WebMethod(operationName = "getNodesForInventory", action = "http://matrix.tibco.com/admin/server/services/inventory/messages/getNodesForInventory")
    @WebResult(name = "ListOfNodeWithInventory", targetNamespace = "http://matrix.tibco.com/admin/server/services/inventory/messages")
    public ListOfNodeWithInventoryDocument getNodesForInventory(
        @WebParam(name = "NodesForInventoryRequestData", targetNamespace = "http://matrix.tibco.com/admin/server/services/inventory/messages")
        NodesForInventoryRequestDataDocument nodesForInventoryRequestData)
            throws OperationFault;

    /**
     * Has the same message types as getProductAndInventoryInEnvironment, so swapping one call for
     * the other still compiles but invokes a different server operation.
     */
    @WebMethod(operationName = "getProductsInEnvironment", action = "http://matrix.tibco.com/admin/server/services/inventory/messages/getProductsInEnvironment")
    @WebResult(name = "ListOfMachineProducts", targetNamespace = "http://matrix.tibco.com/admin/server/services/inventory/messages")
    public ListOfMachineProductsDocument getProductsInEnvironment(
        @WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/inventory/messages")
        EntityNameAndIDDocument entityNameAndID)
            throws OperationFault;

}
