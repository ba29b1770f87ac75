/*
 * Declares the client contract for the keystore administration SOAP service. Each method maps one
 * operation to a request element and a response element, all in the keystore messages namespace.
 * Under the document/literal bare binding, the single parameter is the whole request body and the
 * return value is the whole response body, so element names and namespaces here must match what
 * the server expects. Every operation reports faults as this package's OperationFault, which
 * carries its detail document.
 */
package com.tibco.matrix.administration.command.line.client.keystore;

import com.tibco.matrix.admin.server.services.keystore.messages.AssociateKeystoreEntriesWithNodeDataDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.AssociateKeystoresWithEnvironmentDataDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.EditKeystoreRegisteredWithEnterpriseDataDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.EntityActionResultDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.EntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.ListOfAssociateKeystoreEntriesWithNodeResultsDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.ListOfAssociateKeystoresWithEnvironmentResultsDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.ListOfKeystoreEntriesAssociatedWithNodeDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.ListOfKeystoresAssociatedWithEnvironmentDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.ListOfKeystoresSummaryDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The service name and namespace identify the port type. The binding settings apply to every
 * method below, so switching to wrapped style would change the wire format of all operations at
 * once.
 */
@WebService(targetNamespace = "http://matrix.tibco.com/admin/server/services/keystore/messages", name = "keystore")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE, use = SOAPBinding.Use.LITERAL, style = SOAPBinding.Style.DOCUMENT)

public interface keystore {

  /**
   * Takes no input, so no request element is sent, and the keystore summaries come back as a
   * ListOfKeystoresSummary element. Each action string is the namespace followed by the operation
   * name, a pattern every operation here follows.
   */
  @WebMethod(operationName = "getKeystoresRegisteredWithEnterprise", action = "http://matrix.tibco.com/admin/server/services/keystore/messages/getKeystoresRegisteredWithEnterprise")
  @WebResult(name = "ListOfKeystoresSummary", targetNamespace = "http://matrix.tibco.com/admin/server/services/keystore/messages")
  public ListOfKeystoresSummaryDocument getKeystoresRegisteredWithEnterprise()
		  throws OperationFault;

  /**
   * Sends an EntityNameAndID element. getKeystoresAssociatedWithEnvironment uses the very same
   * request element, so only the operation name and action tell the two calls apart.
   */
  @WebMethod(operationName = "getKeystoreEntriesAssociatedWithNode", action = "http://matrix.tibco.com/admin/server/services/keystore/messages/getKeystoreEntriesAssociatedWithNode")
  @WebResult(name = "ListOfKeystoreEntriesAssociatedWithNode", targetNamespace = "http://matrix.tibco.com/admin/server/services/keystore/messages")
  public ListOfKeystoreEntriesAssociatedWithNodeDocument getKeystoreEntriesAssociatedWithNode(
		  @WebParam (name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/keystore/messages")
		  EntityNameAndIDDocument keystoreEntriesAssociatedWithNodeDataDocument)
		  throws OperationFault;

  /**
   * With bare style, the AssociateKeystoreEntriesWithNodeData element is sent as is, so the caller
   * must build the complete request document. The reply is a
   * ListOfAssociateKeystoreEntriesWithNodeResults element.
   */
  @WebMethod(operationName = "associateKeystoreEntriesWithNode", action = "http://matrix.tibco.com/admin/server/services/keystore/messages/associateKeystoreEntriesWithNode")
  @WebResult(name = "ListOfAssociateKeystoreEntriesWithNodeResults", targetNamespace = "http://matrix.tibco.com/admin/server/services/keystore/messages")
  public ListOfAssociateKeystoreEntriesWithNodeResultsDocument associateKeystoreEntriesWithNode(
		  @WebParam(name = "AssociateKeystoreEntriesWithNodeData", targetNamespace = "http://matrix.tibco.com/admin/server/services/keystore/messages")
		  AssociateKeystoreEntriesWithNodeDataDocument associateKeystoreEntriesWithNodeDataDocument)
		  throws OperationFault;

  /**
   * Environment counterpart of associateKeystoreEntriesWithNode: one data element goes in and one
   * results-list element comes out, with the element names in their environment forms.
   */
  @WebMethod(operationName = "associateKeystoresWithEnvironment", action = "http://matrix.tibco.com/admin/server/services/keystore/messages/associateKeystoresWithEnvironment")
  @WebResult(name = "ListOfAssociateKeystoresWithEnvironmentResults", targetNamespace = "http://matrix.tibco.com/admin/server/services/keystore/messages")
  public ListOfAssociateKeystoresWithEnvironmentResultsDocument associateKeystoresWithEnvironment(
		  @WebParam(name = "AssociateKeystoresWithEnvironmentData", targetNamespace = "http://matrix.tibco.com/admin/server/services/keystore/messages")
		  AssociateKeystoresWithEnvironmentDataDocument associateKeystoresWithEnvironmentDataDocument)
		  throws OperationFault;

  /**
   * Reads back keystores for the entity identified by the EntityNameAndID element and returns them
   * in a ListOfKeystoresAssociatedWithEnvironment element.
   */
  @WebMethod(operationName = "getKeystoresAssociatedWithEnvironment", action = "http://matrix.tibco.com/admin/server/services/keystore/messages/getKeystoresAssociatedWithEnvironment")
  @WebResult(name = "ListOfKeystoresAssociatedWithEnvironment", targetNamespace = "http://matrix.tibco.com/admin/server/services/keystore/messages")
  public ListOfKeystoresAssociatedWithEnvironmentDocument getKeystoresAssociatedWithEnvironment(
		  @WebParam (name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/keystore/messages")
		  EntityNameAndIDDocument keystoresAssociatedWithEnvironmentDataDocument)
		  throws OperationFault;

  /**
   * Unlike the list-returning operations, this one answers its single
   * EditKeystoreRegisteredWithEnterpriseData request with a single EntityActionResult element.
   */
  @WebMethod(operationName = "editKeystoreRegisteredWithEnterprise", action = "http://matrix.tibco.com/admin/server/services/keystore/messages/editKeystoreRegisteredWithEnterprise")
  @WebResult(name = "EntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/keystore/messages")
  public EntityActionResultDocument editKeystoreRegisteredWithEnterprise(
		  @WebParam(name = "EditKeystoreRegisteredWithEnterpriseData", targetNamespace = "http://matrix.tibco.com/admin/server/services/keystore/messages")
		  EditKeystoreRegisteredWithEnterpriseDataDocument editKeystoreRegisteredWithEnterpriseDataDocument)
		  throws OperationFault;

  /**
   * Takes a ListOfEntityNameAndID element, so several keystores can be named in one call. It
   * answers with a ListOfEntityActionResult element rather than the single result that the edit
   * operation returns.
   */
  @WebMethod(operationName = "unregisterKeystoresFromEnterprise", action = "http://matrix.tibco.com/admin/server/services/keystore/messages/unregisterKeystoresFromEnterprise")
  @WebResult(name = "ListOfEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/keystore/messages")
  public ListOfEntityActionResultDocument unregisterKeystoresFromEnterprise(
		  @WebParam (name = "ListOfEntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/keystore/messages")
		  ListOfEntityNameAndIDDocument entityNameAndIDs)
		  throws OperationFault;
  
}
