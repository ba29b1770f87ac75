/*
 * Declares the SOAP contract for managing shared resource configurations: adding, editing, reading
 * and testing resources of several kinds, plus associating, listing and removing configurations in
 * bulk. Every operation uses document/literal bare binding, so each method takes a single
 * generated XML document as its whole request body and returns one document as its whole response.
 * All element names, operation names and SOAP actions sit in one messages namespace. Every
 * operation reports server-side failures as OperationFault, whose XML detail travels in an
 * OperationFaultDocument.
 */
package com.tibco.matrix.administration.command.line.client.sharedresourcedefinition;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The service name here becomes the port type name in the generated contract, and the target
 * namespace is shared by every request, response and fault element below; renaming either changes
 * the XML the server must match.
 */
@WebService(targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages", name = "sharedresources")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE, style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL)
public interface sharedresources
{
	/**
	 * Sends an AddEmsResourceData element as the entire SOAP body, with the SOAP action header set
	 * to the action URI; the answer comes back as an EntityActionResponse element, the same
	 * response type every add and edit operation here returns.
	 */
	@WebMethod(operationName = "addEmsResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/addEmsResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument addEmsResource(
			@WebParam(name = "AddEmsResourceData", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.AddEmsResourceDataDocument addEmsResourceData)
			throws OperationFault;

	/**
	 * Follows the same pattern as the EMS add: one AddHttpResourceData document in, one
	 * EntityActionResponse document out, and any fault the service declares surfaces as a checked
	 * OperationFault the caller must handle.
	 */
	@WebMethod(operationName = "addHttpResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/addHttpResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument addHttpResource(
			@WebParam(name = "AddHttpResourceData", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.AddHttpResourceDataDocument addHttpResourceData)
			throws OperationFault;

	/**
	 * Because the binding is bare, the Java parameter name is not on the wire; only the element
	 * name AddJdbcResourceData and its namespace identify the request, so renaming the parameter
	 * is harmless but renaming the element is not.
	 */
	@WebMethod(operationName = "addJdbcResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/addJdbcResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument addJdbcResource(
			@WebParam(name = "AddJdbcResourceData", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.AddJdbcResourceDataDocument addJdbcResourceData)
			throws OperationFault;

	/**
	 * As with the other add operations, the request element name is the operation name with its
	 * first letter capitalised and Data appended; the response element is shared, so the resource
	 * kind cannot be told from the response element alone.
	 */
	@WebMethod(operationName = "addJndiResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/addJndiResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument addJndiResource(
			@WebParam(name = "AddJndiResourceData", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.AddJndiResourceDataDocument addJndiResourceData)
			throws OperationFault;

	/**
	 * The prefix RV is written in capitals in the operation name, element name and action URI
	 * alike; XML names are case-sensitive, so the element must be produced exactly as
	 * AddRVResourceData.
	 */
	@WebMethod(operationName = "addRVResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/addRVResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument addRVResource(
			@WebParam(name = "AddRVResourceData", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.AddRVResourceDataDocument addRVResourceData)
			throws OperationFault;

	/**
	 * Unlike the EMS, HTTP, JDBC, JNDI and RV adds, the SSL client add takes an
	 * SSLClientResourceConfig element rather than an Add...Data wrapper, so the request document
	 * carries the configuration type directly.
	 */
	@WebMethod(operationName = "addSSLClientResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/addSSLClientResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument addSSLClientResource(
			@WebParam(name = "SSLClientResourceConfig", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.SSLClientResourceConfigDocument sSLClientResourceConfig)
			throws OperationFault;

	/**
	 * Mirrors the SSL client add: the request is an SSLServerResourceConfig element sent as is,
	 * and the result is the same EntityActionResponse element the other add operations return.
	 */
	@WebMethod(operationName = "addSSLServerResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/addSSLServerResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument addSSLServerResource(
			@WebParam(name = "SSLServerResourceConfig", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.SSLServerResourceConfigDocument sSLServerResourceConfig)
			throws OperationFault;

	/**
	 * A third add that takes a configuration element, here IdentityResourceConfig, instead of an
	 * Add...Data wrapper; callers build that document and pass it as the request body.
	 */
	@WebMethod(operationName = "addIdentityResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/addIdentityResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument addIdentityResource(
			@WebParam(name = "IdentityResourceConfig", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.IdentityResourceConfigDocument identityResourceConfig)
			throws OperationFault;

	/**
	 * Each edit pairs with the add of the same kind: the request switches to an Edit...Data
	 * element while the response stays EntityActionResponse, so code that reads add results can
	 * read edit results the same way.
	 */
	@WebMethod(operationName = "editEmsResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/editEmsResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument editEmsResource(
			@WebParam(name = "EditEmsResourceData", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EditEmsResourceDataDocument editEmsResourceData)
			throws OperationFault;

	/**
	 * Sends EditHttpResourceData as the whole body; this operation and
	 * editPlatformHttpResourceConfiguration further down take different request elements, so the
	 * right one follows from which request document is being built.
	 */
	@WebMethod(operationName = "editHttpResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/editHttpResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument editHttpResource(
			@WebParam(name = "EditHttpResourceData", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EditHttpResourceDataDocument editHttpResourceData)
			throws OperationFault;

	/**
	 * Takes EditJdbcResourceData and returns EntityActionResponse; the matching read is
	 * getJdbcResourceDetails, and the matching check is testJdbcResource, which takes a
	 * JdbcResourceConfig element instead.
	 */
	@WebMethod(operationName = "editJdbcResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/editJdbcResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument editJdbcResource(
			@WebParam(name = "EditJdbcResourceData", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EditJdbcResourceDataDocument editJdbcResourceData)
			throws OperationFault;

	/**
	 * JNDI resources have an add, an edit and a details read in this interface but no test
	 * operation; the edit request element is EditJndiResourceData.
	 */
	@WebMethod(operationName = "editJndiResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/editJndiResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument editJndiResource(
			@WebParam(name = "EditJndiResourceData", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EditJndiResourceDataDocument editJndiResourceData)
			throws OperationFault;

	/**
	 * The edit element keeps the capitalised RV prefix just like the add, so it must be produced
	 * exactly as EditRVResourceData in the messages namespace.
	 */
	@WebMethod(operationName = "editRVResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/editRVResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument editRVResource(
			@WebParam(name = "EditRVResourceData", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EditRVResourceDataDocument editRVResourceData)
			throws OperationFault;

	/**
	 * Unlike its add, which takes the configuration element directly, the SSL client edit uses an
	 * EditSSLClientResourceData wrapper, so add and edit requests for the same resource are
	 * different document types.
	 */
	@WebMethod(operationName = "editSSLClientResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/editSSLClientResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument editSSLClientResource(
			@WebParam(name = "EditSSLClientResourceData", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EditSSLClientResourceDataDocument editSSLClientResourceData)
			throws OperationFault;

	/**
	 * Same split as the SSL client case: the add takes SSLServerResourceConfig, while this edit
	 * takes EditSSLServerResourceData; both return EntityActionResponse.
	 */
	@WebMethod(operationName = "editSSLServerResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/editSSLServerResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument editSSLServerResource(
			@WebParam(name = "EditSSLServerResourceData", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EditSSLServerResourceDataDocument editSSLServerResourceData)
			throws OperationFault;

	/**
	 * Identity resources follow the SSL pattern too: the add sends IdentityResourceConfig, the
	 * edit sends an EditIdentityResourceData wrapper, and both answers are EntityActionResponse
	 * elements.
	 */
	@WebMethod(operationName = "editIdentityResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/editIdentityResource")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument editIdentityResource(
			@WebParam(name = "EditIdentityResourceData", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EditIdentityResourceDataDocument editIdentityResourceData)
			throws OperationFault;

	/**
	 * Every details read takes the same EntityNameAndID element, so the request alone does not say
	 * which resource kind is wanted; the kind is fixed by which operation is called, and the
	 * response element is specific to that kind.
	 */
	@WebMethod(operationName = "getEmsResourceDetails", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/getEmsResourceDetails")
	@WebResult(name = "EmsResourceDetails", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EmsResourceDetailsDocument getEmsResourceDetails(
			@WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EntityNameAndIDDocument emsResourceNameAndID)
			throws OperationFault;

	/**
	 * Reuses the EntityNameAndID request shared by all details reads and returns an
	 * HttpResourceDetails element; the Java parameter name differs from the EMS read, but bare
	 * binding sends only the element, so the request has the same shape.
	 */
	@WebMethod(operationName = "getHttpResourceDetails", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/getHttpResourceDetails")
	@WebResult(name = "HttpResourceDetails", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.HttpResourceDetailsDocument getHttpResourceDetails(
			@WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EntityNameAndIDDocument httpResourceNameAndID)
			throws OperationFault;

	/**
	 * Reads an identity resource the same way as the other kinds: EntityNameAndID in,
	 * IdentityResourceDetails out, with failures raised as OperationFault.
	 */
	@WebMethod(operationName = "getIdentityResourceDetails", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/getIdentityResource")
	@WebResult(name = "IdentityResourceDetails", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.IdentityResourceDetailsDocument getIdentityResourceDetails(
			@WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EntityNameAndIDDocument identityResourceNameAndID)
			throws OperationFault;

	/**
	 * Returns a JdbcResourceDetails element; to exercise a configuration, testJdbcResource takes a
	 * full JdbcResourceConfig instead of a name and ID.
	 */
	@WebMethod(operationName = "getJdbcResourceDetails", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/getJdbcResourceDetails")
	@WebResult(name = "JdbcResourceDetails", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.JdbcResourceDetailsDocument getJdbcResourceDetails(
			@WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EntityNameAndIDDocument jdbcResourceNameAndID)
			throws OperationFault;

	/**
	 * Returns a JndiResourceDetails element for the EntityNameAndID given; like each details read,
	 * failures declared by the service arrive as a checked OperationFault.
	 */
	@WebMethod(operationName = "getJndiResourceDetails", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/getJndiResourceDetails")
	@WebResult(name = "JndiResourceDetails", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.JndiResourceDetailsDocument getJndiResourceDetails(
			@WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EntityNameAndIDDocument jndiResourceNameAndID)
			throws OperationFault;

	/**
	 * Returns an RVResourceDetails element; the response element name, like the RV request element
	 * names, keeps the capitalised RV prefix.
	 */
	@WebMethod(operationName = "getRVResourceDetails", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/getRVResourceDetails")
	@WebResult(name = "RVResourceDetails", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.RVResourceDetailsDocument getRVResourceDetails(
			@WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EntityNameAndIDDocument rvResourceNameAndID)
			throws OperationFault;

	/**
	 * Reads SSL client settings as an SSLClientResourceDetails element, a separate type from both
	 * the SSLClientResourceConfig used to add and the EditSSLClientResourceData used to edit.
	 */
	@WebMethod(operationName = "getSSLClientResourceDetails", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/getSSLClientResourceDetails")
	@WebResult(name = "SSLClientResourceDetails", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.SSLClientResourceDetailsDocument getSSLClientResourceDetails(
			@WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EntityNameAndIDDocument sSLClientResourceNameAndID)
			throws OperationFault;

	/**
	 * Same three-way split as the client side: SSLServerResourceConfig to add,
	 * EditSSLServerResourceData to edit, and this SSLServerResourceDetails element to read back.
	 */
	@WebMethod(operationName = "getSSLServerResourceDetails", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/getSSLServerResourceDetails")
	@WebResult(name = "SSLServerResourceDetails", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.SSLServerResourceDetailsDocument getSSLServerResourceDetails(
			@WebParam(name = "EntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EntityNameAndIDDocument sSLServerResourceNameAndID)
			throws OperationFault;

	/**
	 * Test operations take a full configuration element rather than a name and ID, and return an
	 * OperationResult element instead of EntityActionResponse, so their results need handling
	 * separate from add and edit results.
	 */
	@WebMethod(operationName = "testEmsResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/testEmsResource")
	@WebResult(name = "OperationResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.OperationResultDocument testEmsResource(
			@WebParam(name = "EmsResourceConfig", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EmsResourceConfigDocument emsResourceConfig)
			throws OperationFault;

	/**
	 * Only EMS and JDBC have a test operation in this interface; the request is a
	 * JdbcResourceConfig element and the response an OperationResult element.
	 */
	@WebMethod(operationName = "testJdbcResource", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/testJdbcResource")
	@WebResult(name = "OperationResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.OperationResultDocument testJdbcResource(
			@WebParam(name = "JdbcResourceConfig", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.JdbcResourceConfigDocument jdbcResourceConfig)
			throws OperationFault;

	/**
	 * Unlike the per-resource HTTP edit, this takes an EditPlatformHttpResourceConfigurationData
	 * element; its result is still a single EntityActionResponse.
	 */
	@WebMethod(operationName = "editPlatformHttpResourceConfiguration", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/editPlatformHttpResourceConfiguration")
	@WebResult(name = "EntityActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument editPlatformHttpResourceConfiguration(
			@WebParam(name = "EditPlatformHttpResourceConfigurationData", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.EditPlatformHttpResourceConfigurationDataDocument editPlatformHttpResourceConfigurationData)
			throws OperationFault;

	/**
	 * A bulk operation: one AssociateResConfigsToEnvRequest element goes in, and a
	 * ListOfEntityActionResult element comes out rather than a single EntityActionResponse, so
	 * callers read a list of results.
	 */
	@WebMethod(operationName = "associateResourceConfigurationsToEnvironment", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/associateResourceConfigurationsToEnvironment")
	@WebResult(name = "ListOfEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.ListOfEntityActionResultDocument associateResourceConfigurationsToEnvironment(
			@WebParam(name = "AssociateResConfigsToEnvRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.AssociateResConfigsToEnvRequestDocument associateResConfigsToEnvRequest)
			throws OperationFault;

	/**
	 * Lists configurations as a ListOfResourceSummary element, the same response type the
	 * enterprise-wide listing below returns, so one reader can handle both listings.
	 */
	@WebMethod(operationName = "getResourceConfigsInEnvironment", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/getResourceConfigsInEnvironment")
	@WebResult(name = "ListOfResourceSummary", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.ListOfResourceSummaryDocument getResourceConfigsInEnvironment(
			@WebParam(name = "GetResourceConfigsRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.GetResourceConfigsRequestDocument getResourceConfigsRequest)
			throws OperationFault;

	/**
	 * The request element name begins in lower case, unlike the other request elements; XML names
	 * are case-sensitive and sent as written, so changing its case changes the element the service
	 * receives.
	 */
	@WebMethod(operationName = "getResourceConfigurationsInEnterprise", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/getResourceConfigurationsInEnterprise")
	@WebResult(name = "ListOfResourceSummary", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.ListOfResourceSummaryDocument getResourceConfigurationsInEnterprise(
			@WebParam(name = "getResourceConfigurationsInEnterpriseRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.GetResourceConfigurationsInEnterpriseRequestDocument getResourceConfigurationsInEnterpriseRequest)
			throws OperationFault;

	/**
	 * Removal takes a ListOfEntityNameAndID element, the list form of the request the details
	 * reads use, and like the association operation it answers with a ListOfEntityActionResult
	 * element.
	 */
	@WebMethod(operationName = "removeResourceConfigs", action = "http://matrix.tibco.com/admin/server/services/sharedresources/messages/removeResourceConfigs")
	@WebResult(name = "ListOfEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages")
	public com.tibco.matrix.admin.server.services.sharedresources.messages.ListOfEntityActionResultDocument removeResourceConfigs(
			@WebParam(name = "ListOfEntityNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/sharedresources/messages") com.tibco.matrix.admin.server.services.sharedresources.messages.ListOfEntityNameAndIDDocument listOfEntityNameAndID)
			throws OperationFault;
}
