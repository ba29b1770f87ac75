/*
 * Declares the client-side SOAP contract for the plugins service through JAX-WS annotations,
 * binding each Java method to one document/literal operation in a single messages namespace.
 * Because the parameter style is bare, a method takes at most one document as the whole request
 * body and returns one document as the response body. The WebParam and WebResult names are the
 * body element names on the wire. Every operation's SOAP action is the target namespace, a slash
 * and the operation name, and every method declares this package's OperationFault.
 */
package com.tibco.matrix.administration.command.line.client.plugins;

import com.tibco.matrix.admin.server.services.plugins.messages.AdminClusterInfoDocument;
import com.tibco.matrix.admin.server.services.plugins.messages.DataDocument;
import com.tibco.matrix.admin.server.services.plugins.messages.ListOfBasicPluginInfoDocument;
import com.tibco.matrix.admin.server.services.plugins.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.plugins.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.plugins.messages.ListOfInterfaceNamesDocument;
import com.tibco.matrix.admin.server.services.plugins.messages.ListOfPluginContextInfoDocument;
import com.tibco.matrix.admin.server.services.plugins.messages.ListOfPluginDataDocument;
import com.tibco.matrix.admin.server.services.plugins.messages.ListOfPluginsDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The same namespace string is repeated literally in every WebParam, WebResult and action below.
 * Changing it here alone would leave the body elements and actions in the old namespace.
 */
@WebService(targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages",name="plugins")
@SOAPBinding(parameterStyle= SOAPBinding.ParameterStyle.BARE ,use= SOAPBinding.Use.LITERAL,style= SOAPBinding.Style.DOCUMENT)
public  interface plugins {
	/**
	 * Sends one AdminClusterInfo document and receives a ListOfBasicPluginInfo document. It is the
	 * only operation here whose input type is AdminClusterInfoDocument.
	 */
	@WebMethod(operationName="getPluginsForAdminCluster",action="http://matrix.tibco.com/admin/server/services/plugins/messages/getPluginsForAdminCluster")
	@WebResult(name="ListOfBasicPluginInfo",targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages")
	public ListOfBasicPluginInfoDocument getPluginsForAdminCluster(@WebParam(name="AdminClusterInfo",targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages")AdminClusterInfoDocument adminClusterInfo)throws OperationFault;
	

	/**
	 * Takes no request document, and the response is a single element named data, typed only as
	 * DataDocument rather than as one of the list documents.
	 */
	@WebMethod(operationName="buildUIResourceTree",action="http://matrix.tibco.com/admin/server/services/plugins/messages/buildUIResourceTree")
	@WebResult(name="data",targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages")
	public DataDocument buildUIResourceTree()throws OperationFault;
	

	/**
	 * startPlugins, stopPlugins, undeployPlugins and deployPlugins share one shape: a
	 * ListOfEntityNameAndID goes in and a ListOfEntityActionResult comes out, so one request
	 * document can be passed to any of them.
	 */
	@WebMethod(operationName="startPlugins",action="http://matrix.tibco.com/admin/server/services/plugins/messages/startPlugins")
	@WebResult(name="ListOfEntityActionResult",targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages")
	public ListOfEntityActionResultDocument startPlugins(@WebParam(name="ListOfEntityNameAndID",targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages")ListOfEntityNameAndIDDocument listOfEntityNameAndID)throws OperationFault;
	

	/**
	 * Takes no request document and returns ListOfPluginData, a result type that differs from
	 * those of getPlugins and getAllInstalledPluginContexts.
	 */
	@WebMethod(operationName="getInstalledPlugins",action="http://matrix.tibco.com/admin/server/services/plugins/messages/getInstalledPlugins")
	@WebResult(name="ListOfPluginData",targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages")
	public ListOfPluginDataDocument getInstalledPlugins()throws OperationFault;
	

	/**
	 * The body element is identical to startPlugins, so only the operation name and SOAP action
	 * distinguish this call from it.
	 */
	@WebMethod(operationName="stopPlugins",action="http://matrix.tibco.com/admin/server/services/plugins/messages/stopPlugins")
	@WebResult(name="ListOfEntityActionResult",targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages")
	public ListOfEntityActionResultDocument stopPlugins(@WebParam(name="ListOfEntityNameAndID",targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages")ListOfEntityNameAndIDDocument listOfEntityNameAndID)throws OperationFault;
	

	/**
	 * Same shape as startPlugins; the action string is what separates it from deployPlugins, whose
	 * body element is identical.
	 */
	@WebMethod(operationName="undeployPlugins",action="http://matrix.tibco.com/admin/server/services/plugins/messages/undeployPlugins")
	@WebResult(name="ListOfEntityActionResult",targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages")
	public ListOfEntityActionResultDocument undeployPlugins(@WebParam(name="ListOfEntityNameAndID",targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages")ListOfEntityNameAndIDDocument listOfEntityNameAndID)throws OperationFault;
	

	/**
	 * Batch operation using the ListOfEntityNameAndID input shared with the start, stop and
	 * undeploy calls, with results returned as a ListOfEntityActionResult.
	 */
	@WebMethod(operationName="deployPlugins",action="http://matrix.tibco.com/admin/server/services/plugins/messages/deployPlugins")
	@WebResult(name="ListOfEntityActionResult",targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages")
	public ListOfEntityActionResultDocument deployPlugins(@WebParam(name="ListOfEntityNameAndID",targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages")ListOfEntityNameAndIDDocument listOfEntityNameAndID)throws OperationFault;
	

	/**
	 * Takes no request document and returns a ListOfPluginContextInfo, a type used by no other
	 * operation here.
	 */
	@WebMethod(operationName="getAllInstalledPluginContexts",action="http://matrix.tibco.com/admin/server/services/plugins/messages/getAllInstalledPluginContexts")
	@WebResult(name="ListOfPluginContextInfo",targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages")
	public ListOfPluginContextInfoDocument getAllInstalledPluginContexts()throws OperationFault;
	

	/**
	 * Takes a ListOfInterfaceNames document rather than the entity list used by the batch
	 * operations above, and returns ListOfPlugins.
	 */
	@WebMethod(operationName="getPlugins",action="http://matrix.tibco.com/admin/server/services/plugins/messages/getPlugins")
	@WebResult(name="ListOfPlugins",targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages")
	public ListOfPluginsDocument getPlugins(@WebParam(name="ListOfInterfaceNames",targetNamespace="http://matrix.tibco.com/admin/server/services/plugins/messages")ListOfInterfaceNamesDocument listOfInterfaceNames)throws OperationFault;
	

}
