/*
 * Declares the SOAP contract the command-line client uses to manage an administration cluster. It
 * covers adding and removing administration servers; creating, starting, stopping and deleting
 * nodes; reading cluster-wide and per-node configuration; and updating or testing database,
 * authentication, bootstrap credential and JVM settings. Each operation takes at most one XML
 * document and returns one document, and each declares MatrixAdministrationFaultMessage for faults
 * reported by the service. The start, stop and delete operations act on a list of node names and
 * return one list of per-node results, not a single status.
 */
package com.tibco.matrix.administration.command.line.client.adminconfiguration;

import com.tibco.matrix.admin.server.services.adminconfiguration.messages.AddAdminServerDataDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.AdminNodeDataDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.AuthenticationModelDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.ClusterConfigurationDetailsDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.DbDetailsUpdateResultDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.DbParametersDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.ListOfAdminNodeActionResultDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.ListOfAdminNodeDataWithStatusDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.ListOfNodeNamesDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.ListOfNodesToBeRemovedDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.NodeConfigurationDetailsDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.NodeJVMParametersDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.NodeNameDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.RemoveAdminServerDataDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.StatusDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.UpdateAuthReturnTypeDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.UserCredentialsDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Document/literal style with the BARE parameter style sends each operation's single document
 * parameter as the SOAP body itself, not wrapped in an element named after the operation. The
 * target namespace here is also used by every WebParam, every WebResult and the fault's QName, so
 * a change must be made in all of them together. Several action values differ from their operation
 * names: startAdminNodes uses startNode, getAdminNodeConfiguration uses getNodeConfiguration, and
 * updateAdminNodeDetails uses updateNodePortDetails. The SOAPAction header carries these action
 * values, not the operation names.
 */
@WebService(targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages", name = "adminconfiguration")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE, style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL)
public interface adminconfiguration {

	/**
	 * This method should be used to add a Administration server node.
	 */

	@WebMethod(operationName = "addAdminServer", action = "addAdminServer")
	@WebResult(name = "status", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public StatusDocument addAdminServer(
			@WebParam(name = "AddAdminServerData", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages") AddAdminServerDataDocument addAdminServerData)
			throws MatrixAdministrationFaultMessage;

	/**
	 * This method should be used to start Administration server node.
	 */

	@WebMethod(operationName = "startAdminNodes", action = "startNode")
	@WebResult(name = "ListOfAdminNodeActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public ListOfAdminNodeActionResultDocument startAdminNodes(
			@WebParam(name = "ListOfNodeNames", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages") ListOfNodeNamesDocument listOfNodeNames)
			throws MatrixAdministrationFaultMessage;

	/**
	 * Get details about the configurable nodes in an administration cluster.
	 */

	@WebMethod(operationName = "getAdminClusterConfiguration", action = "getAdminClusterConfiguration")
	@WebResult(name = "ClusterConfigurationDetails", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public ClusterConfigurationDetailsDocument getAdminClusterConfiguration()
			throws MatrixAdministrationFaultMessage;

	/**
	 * Modify the database configuration parameters.
	 */

	@WebMethod(operationName = "updateDBConfiguration", action = "updateDBConfiguration")
	@WebResult(name = "dbDetailsUpdateResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public DbDetailsUpdateResultDocument updateDBConfiguration(
			@WebParam(name = "dbParameters", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages") DbParametersDocument dbParameters)
			throws MatrixAdministrationFaultMessage;

	/**
	 * Fetch the configuration details about the specified administration node.
	 */

	@WebMethod(operationName = "getAdminNodeConfiguration", action = "getNodeConfiguration")
	@WebResult(name = "NodeConfigurationDetails", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public NodeConfigurationDetailsDocument getAdminNodeConfiguration(
			@WebParam(name = "nodeName", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages") NodeNameDocument nodeName)
			throws MatrixAdministrationFaultMessage;

	/**
	 * Modify the properties of an Administration node.
	 */

	@WebMethod(operationName = "updateAdminNodeDetails", action = "updateNodePortDetails")
	@WebResult(name = "status", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public StatusDocument updateAdminNodeDetails(
			@WebParam(name = "adminNodeData", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages") AdminNodeDataDocument adminNodeData)
			throws MatrixAdministrationFaultMessage;

	/**
	 * Update the core Administration service authentication information.
	 */

	@WebMethod(operationName = "updateAuthenticationConfiguration", action = "updateAuthenticationConfiguration")
	@WebResult(name = "updateAuthReturnType", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public UpdateAuthReturnTypeDocument updateAuthenticationConfiguration(
			@WebParam(name = "authenticationModel", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages") AuthenticationModelDocument authenticationModel)
			throws MatrixAdministrationFaultMessage;

	/**
	 * Update the bootstrap user credentials.
	 */

	@WebMethod(operationName = "updateBootstrapUserCredentials", action = "updateBootstrapUserCredentials")
	@WebResult(name = "status", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public StatusDocument updateBootstrapUserCredentials(
			@WebParam(name = "userCredentials", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages") UserCredentialsDocument userCredentials)
			throws MatrixAdministrationFaultMessage;

	/**
	 * Update the JVM parameters specific to the administration node.
	 */

	@WebMethod(operationName = "updateAdminNodeJVMParams", action = "updateNodeJVMParams")
	@WebResult(name = "status", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public StatusDocument updateAdminNodeJVMParams(
			@WebParam(name = "nodeJVMParameters", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages") NodeJVMParametersDocument nodeJVMParameters)
			throws MatrixAdministrationFaultMessage;

	/**
	 * This method should be used to create a Administration server node.
	 */

	@WebMethod(operationName = "createAdminNode", action = "createNode")
	@WebResult(name = "status", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public StatusDocument createAdminNode(
			@WebParam(name = "adminNodeData", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages") AdminNodeDataDocument adminNodeData)
			throws MatrixAdministrationFaultMessage;

	/**
	 * This method should be used to delete administration nodes.
	 */

	@WebMethod(operationName = "deleteAdminNodes", action = "deleteNode")
	@WebResult(name = "ListOfAdminNodeActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public ListOfAdminNodeActionResultDocument deleteAdminNodes(
			@WebParam(name = "ListOfNodesToBeRemoved", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages") ListOfNodesToBeRemovedDocument listOfNodesToBeRemoved)
			throws MatrixAdministrationFaultMessage;

	/**
	 * This method should be used to Stop Administration server node.
	 */

	@WebMethod(operationName = "stopAdminNodes", action = "stopNode")
	@WebResult(name = "ListOfAdminNodeActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public ListOfAdminNodeActionResultDocument stopAdminNodes(
			@WebParam(name = "ListOfNodeNames", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages") ListOfNodeNamesDocument listOfNodeNames)
			throws MatrixAdministrationFaultMessage;

	/**
	 * This method should be used to get status of all Administration server node.
	 */

	@WebMethod(operationName = "getAllAdminNodes", action = "getAllNodes")
	@WebResult(name = "ListOfAdminNodeDataWithStatus", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public ListOfAdminNodeDataWithStatusDocument getAllAdminNodes()
			throws MatrixAdministrationFaultMessage;

	/**
	 * This method should be used to remove Administration server node.
	 */

	@WebMethod(operationName = "deleteAdminServer", action = "deleteAdminServer")
	@WebResult(name = "status", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public StatusDocument deleteAdminServer(
			@WebParam(name = "RemoveAdminServerData", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages") RemoveAdminServerDataDocument removeAdminServerData)
			throws MatrixAdministrationFaultMessage;

	/**
	 * This method should be used to test DB connection.
	 */

	@WebMethod(operationName = "testDB", action = "testDB")
	@WebResult(name = "status", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public StatusDocument testDB(
			@WebParam(name = "dbParameters", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages") DbParametersDocument dbParameters)
			throws MatrixAdministrationFaultMessage;

	/**
	 * This method should be used to validate an authentication model.
	 */

	@WebMethod(operationName = "validateAuthenticationModel", action = "validateAuthenticationModel")
	@WebResult(name = "status", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages")
	public StatusDocument validateAuthenticationModel(
			@WebParam(name = "authenticationModel", targetNamespace = "http://matrix.tibco.com/admin/server/services/adminconfiguration/messages") AuthenticationModelDocument authenticationModel)
			throws MatrixAdministrationFaultMessage;
}
