/*
 * Client-side contract for the permissions service, with single-entity and bulk forms of reading
 * and writing permissions. getPermissions takes an EntityNameTypeAndID and returns
 * EntityPermissions, and setPermissions sends SetPermissionsData and returns one
 * EntityActionResponse. The bulk forms use their own request elements: setBulkPermissions returns
 * a ListOfEntityActionResult instead of a single response, and getBulkPermissions returns a
 * GetBulkPermissionsResponse. All four operations declare the OperationFault class from this
 * package, whose detail is the permissions OperationFaultDocument.
 */
package com.tibco.matrix.administration.command.line.client.permissions;

import com.tibco.matrix.admin.server.services.permissions.messages.EntityActionResponseDocument;
import com.tibco.matrix.admin.server.services.permissions.messages.EntityNameTypeAndIDDocument;
import com.tibco.matrix.admin.server.services.permissions.messages.EntityPermissionsDocument;
import com.tibco.matrix.admin.server.services.permissions.messages.GetBulkPermissionsRequestDocument;
import com.tibco.matrix.admin.server.services.permissions.messages.GetBulkPermissionsResponseDocument;
import com.tibco.matrix.admin.server.services.permissions.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.permissions.messages.SetBulkPermissionsDataDocument;
import com.tibco.matrix.admin.server.services.permissions.messages.SetPermissionsDataDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * As in the node service, the target namespace is the messages namespace, and each SOAPAction is
 * that namespace followed by a slash and the operation name, such as the getPermissions action
 * ending in /permissions/messages/getPermissions. BARE style makes each request document the
 * entire SOAP body. Unlike in the node service, the four request elements all differ, so the body
 * element alone differs between operations. The WebParam and WebResult element names must match
 * the schema, including case, since requests and results use capitalised names such as
 * SetPermissionsData and EntityPermissions.
 */
@WebService(name = "permissions", targetNamespace = "http://matrix.tibco.com/admin/server/services/permissions/messages")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface permissions {


    /**
     * 
     * @param setBulkPermissionsData
     * @return
     *     returns com.tibco.matrix.admin.server.services.permissions.messages.ListOfEntityActionResultDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "setBulkPermissions", action = "http://matrix.tibco.com/admin/server/services/permissions/messages/setBulkPermissions")
    @WebResult(name = "ListOfEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/permissions/messages")
    public ListOfEntityActionResultDocument setBulkPermissions(
        @WebParam(name = "SetBulkPermissionsData", targetNamespace = "http://matrix.tibco.com/admin/server/services/permissions/messages")
        SetBulkPermissionsDataDocument setBulkPermissionsData)
        throws OperationFault
    ;

    /**
     * 
     * @param getBulkPermissionsRequest
     * @return
     *     returns com.tibco.matrix.admin.server.services.permissions.messages.GetBulkPermissionsResponseDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "getBulkPermissions", action = "http://matrix.tibco.com/admin/server/services/permissions/messages/getBulkPermissions")
    @WebResult(name = "GetBulkPermissionsResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/permissions/messages")
    public GetBulkPermissionsResponseDocument getBulkPermissions(
        @WebParam(name = "GetBulkPermissionsRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/permissions/messages")
        GetBulkPermissionsRequestDocument getBulkPermissionsRequest)
        throws OperationFault
    ;

    /**
     * 
     * @param setPermissionsData
     * @return
     *     returns com.tibco.matrix.admin.server.services.permissions.messages.EntityActionResponseDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "setPermissions", action = "http://matrix.tibco.com/admin/server/services/permissions/messages/setPermissions")
    @WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/permissions/messages")
    public EntityActionResponseDocument setPermissions(
        @WebParam(name = "SetPermissionsData", targetNamespace = "http://matrix.tibco.com/admin/server/services/permissions/messages")
        SetPermissionsDataDocument setPermissionsData)
        throws OperationFault
    ;

    /**
     * 
     * @param entityNameTypeAndID
     * @return
     *     returns com.tibco.matrix.admin.server.services.permissions.messages.EntityPermissionsDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "getPermissions", action = "http://matrix.tibco.com/admin/server/services/permissions/messages/getPermissions")
    @WebResult(name = "EntityPermissions", targetNamespace = "http://matrix.tibco.com/admin/server/services/permissions/messages")
    public EntityPermissionsDocument getPermissions(
        @WebParam(name = "EntityNameTypeAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/permissions/messages")
        EntityNameTypeAndIDDocument entityNameTypeAndID)
        throws OperationFault
    ;

}
