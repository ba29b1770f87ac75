/*
 * Client-side contract for the node administration service, declaring ten SOAP operations over
 * node entities. getNodeDetails returns one NodeDetails for an EntityNameAndID.
 * getNodesInEnvironment takes that same element and searchNodesInEnvironment takes a
 * NodeSearchQuery, and both return ListOfNodeDetails. The bulk actions removeNodes, destroyNodes,
 * buildNodes, stopNodes and startNodes return ListOfEntityActionResult, while addNode and editNode
 * act on a single entity and return EntityActionResponse. Every operation declares the
 * OperationFault class from this package as its only checked exception.
 */
package com.tibco.matrix.administration.command.line.client.node;

import com.tibco.matrix.admin.server.services.node.messages.AddNodeDataDocument;
import com.tibco.matrix.admin.server.services.node.messages.EditNodeDataDocument;
import com.tibco.matrix.admin.server.services.node.messages.EntityActionResponseDocument;
import com.tibco.matrix.admin.server.services.node.messages.EntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.node.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.node.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.node.messages.ListOfNodeDetailsDocument;
import com.tibco.matrix.admin.server.services.node.messages.NodeDetailsDocument;
import com.tibco.matrix.admin.server.services.node.messages.NodeSearchQueryDocument;
import com.tibco.matrix.admin.server.services.node.messages.RemoveNodeDataDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The service namespace is the messages namespace itself, and each SOAPAction is that namespace
 * plus a slash and the operation name; for example, the stopNodes action ends in
 * /messages/stopNodes. With BARE style the request element alone forms the SOAP body, and several
 * operations share one: removeNodes and destroyNodes both send RemoveNodeData, buildNodes,
 * stopNodes and startNodes all send ListOfEntityNameAndID, and getNodeDetails and
 * getNodesInEnvironment both send EntityNameAndID. For these the body is identical and only the
 * operation name and SOAPAction differ. WebParam and WebResult names and namespaces must match the
 * message elements exactly.
 */
@WebService(name = "node", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface node {


    /**
     * 
     * @param nodeSearchQuery
     * @return
     *     returns com.tibco.matrix.admin.server.services.node.messages.ListOfNodeDetailsDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "searchNodesInEnvironment", action = "http://matrix.tibco.com/admin/server/services/node/messages/searchNodesInEnvironment")
    @WebResult(name = "ListOfNodeDetails", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
    public ListOfNodeDetailsDocument searchNodesInEnvironment(
        @WebParam(name = "NodeSearchQuery", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
        NodeSearchQueryDocument nodeSearchQuery)
        throws OperationFault
    ;

    /**
     * 
     * @param removeNodeData
     * @return
     *     returns com.tibco.matrix.admin.server.services.node.messages.ListOfEntityActionResultDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "removeNodes", action = "http://matrix.tibco.com/admin/server/services/node/messages/removeNodes")
    @WebResult(name = "ListOfEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
    public ListOfEntityActionResultDocument removeNodes(
        @WebParam(name = "RemoveNodeData", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
        RemoveNodeDataDocument removeNodeData)
        throws OperationFault
    ;

    /**
     * 
     * @param removeNodeData
     * @return
     *     returns com.tibco.matrix.admin.server.services.node.messages.ListOfEntityActionResultDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "destroyNodes", action = "http://matrix.tibco.com/admin/server/services/node/messages/destroyNodes")
    @WebResult(name = "ListOfEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
    public ListOfEntityActionResultDocument destroyNodes(
        @WebParam(name = "RemoveNodeData", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
        RemoveNodeDataDocument removeNodeData)
        throws OperationFault
    ;

    /**
     * 
     * @param editNodeData
     * @return
     *     returns com.tibco.matrix.admin.server.services.node.messages.EntityActionResponseDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "editNode", action = "http://matrix.tibco.com/admin/server/services/node/messages/editNode")
    @WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
    public EntityActionResponseDocument editNode(
        @WebParam(name = "EditNodeData", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
        EditNodeDataDocument editNodeData)
        throws OperationFault
    ;

    /**
     * 
     * @param listOfEntityNameAndID
     * @return
     *     returns com.tibco.matrix.admin.server.services.node.messages.ListOfEntityActionResultDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "buildNodes", action = "http://matrix.tibco.com/admin/server/services/node/messages/buildNodes")
    @WebResult(name = "ListOfEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
    public ListOfEntityActionResultDocument buildNodes(
        @WebParam(name = "ListOfEntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
        ListOfEntityNameAndIDDocument listOfEntityNameAndID)
        throws OperationFault
    ;

    /**
     * 
     * @param entityNameAndID
     * @return
     *     returns com.tibco.matrix.admin.server.services.node.messages.NodeDetailsDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "getNodeDetails", action = "http://matrix.tibco.com/admin/server/services/node/messages/getNodeDetails")
    @WebResult(name = "NodeDetails", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
    public NodeDetailsDocument getNodeDetails(
        @WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
        EntityNameAndIDDocument entityNameAndID)
        throws OperationFault
    ;

    /**
     * 
     * @param listOfEntityNameAndID
     * @return
     *     returns com.tibco.matrix.admin.server.services.node.messages.ListOfEntityActionResultDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "stopNodes", action = "http://matrix.tibco.com/admin/server/services/node/messages/stopNodes")
    @WebResult(name = "ListOfEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
    public ListOfEntityActionResultDocument stopNodes(
        @WebParam(name = "ListOfEntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
        ListOfEntityNameAndIDDocument listOfEntityNameAndID)
        throws OperationFault
    ;

    /**
     * 
     * @param addNodeData
     * @return
     *     returns com.tibco.matrix.admin.server.services.node.messages.EntityActionResponseDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "addNode", action = "http://matrix.tibco.com/admin/server/services/node/messages/addNode")
    @WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
    public EntityActionResponseDocument addNode(
        @WebParam(name = "AddNodeData", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
        AddNodeDataDocument addNodeData)
        throws OperationFault
    ;

    /**
     * 
     * @param entityNameAndID
     * @return
     *     returns com.tibco.matrix.admin.server.services.node.messages.ListOfNodeDetailsDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "getNodesInEnvironment", action = "http://matrix.tibco.com/admin/server/services/node/messages/getNodesInEnvironment")
    @WebResult(name = "ListOfNodeDetails", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
    public ListOfNodeDetailsDocument getNodesInEnvironment(
        @WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
        EntityNameAndIDDocument entityNameAndID)
        throws OperationFault
    ;

    /**
     * 
     * @param listOfEntityNameAndID
     * @return
     *     returns com.tibco.matrix.admin.server.services.node.messages.ListOfEntityActionResultDocument
     * @throws OperationFault
     */
    @WebMethod(operationName = "startNodes", action = "http://matrix.tibco.com/admin/server/services/node/messages/startNodes")
    @WebResult(name = "ListOfEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
    public ListOfEntityActionResultDocument startNodes(
        @WebParam(name = "ListOfEntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/node/messages")
        ListOfEntityNameAndIDDocument listOfEntityNameAndID)
        throws OperationFault
    ;

}
