/*
 * Declares the client-side SOAP contract for the managedresources service as a JAX-WS annotated
 * interface in document/literal bare style, so each method sends at most one document as the
 * request body and receives one document back. The operations fall into three kinds. Batch calls
 * take a ListOfEntityNameAndID and return a ListOfEntityActionResult: start, stop, install,
 * uninstall and remove. Single-entity calls work on one EntityNameAndID or one edit record.
 * Queries are built on their own request documents. Every method declares the OperationFault from
 * this package, not the plugins one, so its fault detail is a managedresources
 * OperationFaultDocument.
 */
package com.tibco.matrix.administration.command.line.client.sharedresource;

import com.tibco.matrix.admin.server.services.managedresources.messages.AddManagedResourceDataDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.AssociateManagedResourceRequestDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.EditManagedResourceDataDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.EntityActionResultDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.EntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.GetDesignationsResponseDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.GetManagedResourcesRequestDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.GetMgdResNodeAssocRequestDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.ListOfAddManagedResourceResultDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.ListOfManagedResourceDetailsDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.ListOfMgdResNodeAssociationDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.ManagedResourceDetailsDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * This target namespace is repeated literally in every WebParam, WebResult and action below. It
 * also matches the namespace of the QName returned by this package's OperationFault.getFaultName,
 * so a change has to be made in all of them together.
 */
@WebService(targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages",name="managedresources")
@SOAPBinding(parameterStyle= SOAPBinding.ParameterStyle.BARE ,use= SOAPBinding.Use.LITERAL,style= SOAPBinding.Style.DOCUMENT)
public  interface managedresources {
	/**
	 * This batch call's ListOfEntityNameAndID body is the same element that startManagedResources,
	 * installManagedResources, uninstallManagedResources and removeManagedResources take. The SOAP
	 * action alone tells these five operations apart.
	 */
	@WebMethod(operationName="stopManagedResources",action="http://matrix.tibco.com/admin/server/services/managedresources/messages/stopManagedResources")
	@WebResult(name="ListOfEntityActionResult",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")
	public ListOfEntityActionResultDocument stopManagedResources(@WebParam(name="ListOfEntityNameAndID",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")ListOfEntityNameAndIDDocument listOfEntityNameAndID)throws OperationFault;
	

	/**
	 * A query-style call whose request type GetMgdResNodeAssocRequest and result type
	 * ListOfMgdResNodeAssociation are used by no other operation here.
	 */
	@WebMethod(operationName="getManagedResourceNodeAssociations",action="http://matrix.tibco.com/admin/server/services/managedresources/messages/getManagedResourceNodeAssociations")
	@WebResult(name="ListOfMgdResNodeAssociation",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")
	public ListOfMgdResNodeAssociationDocument getManagedResourceNodeAssociations(@WebParam(name="GetMgdResNodeAssocRequest",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")GetMgdResNodeAssocRequestDocument getMgdResNodeAssocRequest)throws OperationFault;
	

	/**
	 * Same request and result elements as stopManagedResources, so the whole batch gets one
	 * ListOfEntityActionResult back rather than a single result.
	 */
	@WebMethod(operationName="removeManagedResources",action="http://matrix.tibco.com/admin/server/services/managedresources/messages/removeManagedResources")
	@WebResult(name="ListOfEntityActionResult",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")
	public ListOfEntityActionResultDocument removeManagedResources(@WebParam(name="ListOfEntityNameAndID",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")ListOfEntityNameAndIDDocument listOfEntityNameAndID)throws OperationFault;
	

	/**
	 * Unlike the batch calls, this sends one EditManagedResourceData document and gets back a
	 * single EntityActionResult, not a list.
	 */
	@WebMethod(operationName="editManagedResource",action="http://matrix.tibco.com/admin/server/services/managedresources/messages/editManagedResource")
	@WebResult(name="EntityActionResult",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")
	public EntityActionResultDocument editManagedResource(@WebParam(name="EditManagedResourceData",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")EditManagedResourceDataDocument editManagedResourceData)throws OperationFault;
	

	/**
	 * Takes no request document. Its result element is named getDesignationsResponse in lower
	 * camel case, unlike the other result names, and the annotation has to keep that exact
	 * spelling to match the response element.
	 */
	@WebMethod(operationName="getDesignations",action="http://matrix.tibco.com/admin/server/services/managedresources/messages/getDesignations")
	@WebResult(name="getDesignationsResponse",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")
	public GetDesignationsResponseDocument getDesignations()throws OperationFault;
	

	/**
	 * Works on one entity: a single EntityNameAndID goes in and one ManagedResourceDetails comes
	 * out, whereas the InNode and InEnv queries return a ListOfManagedResourceDetails.
	 */
	@WebMethod(operationName="getManagedResourceDetails",action="http://matrix.tibco.com/admin/server/services/managedresources/messages/getManagedResourceDetails")
	@WebResult(name="ManagedResourceDetails",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")
	public ManagedResourceDetailsDocument getManagedResourceDetails(@WebParam(name="EntityNameAndID",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")EntityNameAndIDDocument entityNameAndID)throws OperationFault;
	

	/**
	 * This batch call shares its body element with installManagedResources and the other
	 * entity-list operations, so the action string is the only thing that separates these
	 * requests.
	 */
	@WebMethod(operationName="uninstallManagedResources",action="http://matrix.tibco.com/admin/server/services/managedresources/messages/uninstallManagedResources")
	@WebResult(name="ListOfEntityActionResult",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")
	public ListOfEntityActionResultDocument uninstallManagedResources(@WebParam(name="ListOfEntityNameAndID",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")ListOfEntityNameAndIDDocument listOfEntityNameAndID)throws OperationFault;
	

	/**
	 * Sends one AddManagedResourceData document but receives a ListOfAddManagedResourceResult, a
	 * result type no other operation returns, rather than the EntityActionResult that
	 * editManagedResource uses.
	 */
	@WebMethod(operationName="addManagedResource",action="http://matrix.tibco.com/admin/server/services/managedresources/messages/addManagedResource")
	@WebResult(name="ListOfAddManagedResourceResult",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")
	public ListOfAddManagedResourceResultDocument addManagedResource(@WebParam(name="AddManagedResourceData",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")AddManagedResourceDataDocument addManagedResourceData)throws OperationFault;
	

	/**
	 * Shares its GetManagedResourcesRequest input and ListOfManagedResourceDetails result with
	 * getManagedResourcesInEnv. The two differ only in operation name and action, so the same
	 * request document can be sent to either.
	 */
	@WebMethod(operationName="getManagedResourcesInNode",action="http://matrix.tibco.com/admin/server/services/managedresources/messages/getManagedResourcesInNode")
	@WebResult(name="ListOfManagedResourceDetails",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")
	public ListOfManagedResourceDetailsDocument getManagedResourcesInNode(@WebParam(name="GetManagedResourcesRequest",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")GetManagedResourcesRequestDocument getManagedResourcesRequest)throws OperationFault;
	

	/**
	 * Has the same message shapes as getManagedResourcesInNode, so the server can tell the two
	 * apart only by operation name and SOAP action, not by the body.
	 */
	@WebMethod(operationName="getManagedResourcesInEnv",action="http://matrix.tibco.com/admin/server/services/managedresources/messages/getManagedResourcesInEnv")
	@WebResult(name="ListOfManagedResourceDetails",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")
	public ListOfManagedResourceDetailsDocument getManagedResourcesInEnv(@WebParam(name="GetManagedResourcesRequest",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")GetManagedResourcesRequestDocument getManagedResourcesRequest)throws OperationFault;
	

	/**
	 * This batch call takes the same ListOfEntityNameAndID document as stopManagedResources, so
	 * one built request can be reused for both calls.
	 */
	@WebMethod(operationName="startManagedResources",action="http://matrix.tibco.com/admin/server/services/managedresources/messages/startManagedResources")
	@WebResult(name="ListOfEntityActionResult",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")
	public ListOfEntityActionResultDocument startManagedResources(@WebParam(name="ListOfEntityNameAndID",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")ListOfEntityNameAndIDDocument listOfEntityNameAndID)throws OperationFault;
	

	/**
	 * Returns the same ListOfEntityActionResult as the batch calls, but takes an
	 * AssociateManagedResourceRequest, which no other operation uses, instead of an entity list.
	 */
	@WebMethod(operationName="associateManagedResourcesToNode",action="http://matrix.tibco.com/admin/server/services/managedresources/messages/associateManagedResourcesToNode")
	@WebResult(name="ListOfEntityActionResult",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")
	public ListOfEntityActionResultDocument associateManagedResourcesToNode(@WebParam(name="AssociateManagedResourceRequest",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")AssociateManagedResourceRequestDocument associateManagedResourceRequest)throws OperationFault;
	

	/**
	 * One of five operations that take a ListOfEntityNameAndID and return a
	 * ListOfEntityActionResult, with only its operation name and action distinguishing it from the
	 * others.
	 */
	@WebMethod(operationName="installManagedResources",action="http://matrix.tibco.com/admin/server/services/managedresources/messages/installManagedResources")
	@WebResult(name="ListOfEntityActionResult",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")
	public ListOfEntityActionResultDocument installManagedResources(@WebParam(name="ListOfEntityNameAndID",targetNamespace="http://matrix.tibco.com/admin/server/services/managedresources/messages")ListOfEntityNameAndIDDocument listOfEntityNameAndID)throws OperationFault;
	

}
