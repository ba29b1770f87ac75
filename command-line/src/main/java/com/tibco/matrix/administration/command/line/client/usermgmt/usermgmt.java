/*
 * Declares, as a JAX-WS service endpoint interface, the client-side contract for a SOAP service
 * that manages users, groups, group membership, super users and passwords. A JAX-WS runtime can
 * build a proxy from it, so each call becomes one SOAP request and one reply. Each operation takes
 * at most one XmlBeans document type, carries it as the whole message body, and returns another
 * document type from the same messages package. All elements and action URIs share one namespace.
 * Every method declares OperationFault, which is how a SOAP fault from the service reaches the
 * caller as a checked exception.
 */
package com.tibco.matrix.administration.command.line.client.usermgmt;

import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * With document style, literal use and BARE parameters, a method's single argument is sent as the
 * entire SOAP body element named in its WebParam. The return value is read from the body element
 * named in its WebResult. That is why no method here takes more than one parameter. The service
 * name and namespace given here must agree with the service's WSDL port type for a generated proxy
 * to bind to it.
 */
@WebService(name = "usermgmt", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
@SOAPBinding(use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE, style = SOAPBinding.Style.DOCUMENT)
public interface usermgmt {

	/**
	 * Takes no parameter, so the request body carries no element. The reply comes back as a
	 * ListOfUserNames document, the same type setSuperUsers accepts, so a fetched list can be
	 * edited and sent back.
	 */
	@javax.jws.WebMethod(operationName = "getSuperUsers", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/getSuperUsers")
	@javax.jws.WebResult(name = "ListOfUserNames", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfUserNamesDocument getSuperUsers() throws OperationFault;

	/**
	 * Shares the SearchRequest input element with searchGroups. The result element here is
	 * ListOfUserInfo, while searchGroups returns ListOfGroupInfo for the same kind of request.
	 */
	@javax.jws.WebMethod(operationName = "searchUsers", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/searchUsers")
	@javax.jws.WebResult(name = "ListOfUserInfo", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfUserInfoDocument searchUsers(@javax.jws.WebParam(name = "SearchRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.SearchRequestDocument searchRequest) throws OperationFault;

	/**
	 * Replaces the super-user set with the names in the given ListOfUserNames document. It reports
	 * a single SimpleActionResponse rather than a result per name.
	 */
	@javax.jws.WebMethod(operationName = "setSuperUsers", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/setSuperUsers")
	@javax.jws.WebResult(name = "SimpleActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.SimpleActionResponseDocument setSuperUsers(
			@javax.jws.WebParam(name = "ListOfUserNames", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfUserNamesDocument listOfUserNames) throws OperationFault;

	/**
	 * The whole AddNewUserData document is the request body. Success or failure comes back as one
	 * SimpleActionResponse, or as an OperationFault.
	 */
	@javax.jws.WebMethod(operationName = "addUser", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/addUser")
	@javax.jws.WebResult(name = "SimpleActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.SimpleActionResponseDocument addUser(@javax.jws.WebParam(name = "AddNewUserData", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.AddNewUserDataDocument addNewUserData) throws OperationFault;

	/**
	 * Sends the same SearchRequest element as searchUsers. Because the body element is identical,
	 * the action URI is what marks the request as a group search.
	 */
	@javax.jws.WebMethod(operationName = "searchGroups", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/searchGroups")
	@javax.jws.WebResult(name = "ListOfGroupInfo", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfGroupInfoDocument searchGroups(@javax.jws.WebParam(name = "SearchRequest", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.SearchRequestDocument searchRequest) throws OperationFault;

	/**
	 * Takes a ResetPasswordData document. Its response type is the same SimpleActionResponse that
	 * changePassword returns, even though the two requests carry different data types.
	 */
	@javax.jws.WebMethod(operationName = "resetPassword", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/resetPassword")
	@javax.jws.WebResult(name = "SimpleActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.SimpleActionResponseDocument resetPassword(@javax.jws.WebParam(name = "ResetPasswordData", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.ResetPasswordDataDocument resetPasswordData) throws OperationFault;

	/**
	 * Uses the same EditUsersForGroupData body element as removeUsersFromGroup. Only the operation
	 * name and action URI distinguish adding members from removing them.
	 */
	@javax.jws.WebMethod(operationName = "addUsersToGroup", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/addUsersToGroup")
	@javax.jws.WebResult(name = "SimpleActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.SimpleActionResponseDocument addUsersToGroup(@javax.jws.WebParam(name = "EditUsersForGroupData", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.EditUsersForGroupDataDocument editUsersForGroupData) throws OperationFault;

	/**
	 * Removes several groups in one call. The reply is a ListOfNamedEntityActionResult, which
	 * holds one result per named group instead of a single overall status.
	 */
	@javax.jws.WebMethod(operationName = "removeGroups", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/removeGroups")
	@javax.jws.WebResult(name = "ListOfNamedEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfNamedEntityActionResultDocument removeGroups(@javax.jws.WebParam(name = "ListOfGroupNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfGroupNameAndIDDocument listOfGroupNameAndID) throws OperationFault;

	/**
	 * Returns one NamedEntityActionResult for the edited group, the same result type that addGroup
	 * uses.
	 */
	@javax.jws.WebMethod(operationName = "editGroup", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/editGroup")
	@javax.jws.WebResult(name = "NamedEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.NamedEntityActionResultDocument editGroup(@javax.jws.WebParam(name = "EditGroupData", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.EditGroupDataDocument editGroupData) throws OperationFault;

	/**
	 * Takes a ChangePasswordData document rather than the ResetPasswordData used by resetPassword.
	 * The response is a plain SimpleActionResponse.
	 */
	@javax.jws.WebMethod(operationName = "changePassword", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/changePassword")
	@javax.jws.WebResult(name = "SimpleActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.SimpleActionResponseDocument changePassword(@javax.jws.WebParam(name = "ChangePasswordData", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.ChangePasswordDataDocument changePasswordData) throws OperationFault;

	/**
	 * Creates a group from an AddGroupData document. The outcome comes back as a
	 * NamedEntityActionResult for that single group.
	 */
	@javax.jws.WebMethod(operationName = "addGroup", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/addGroup")
	@javax.jws.WebResult(name = "NamedEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.NamedEntityActionResultDocument addGroup(@javax.jws.WebParam(name = "AddGroupData", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.AddGroupDataDocument addGroupData) throws OperationFault;

	/**
	 * The group is identified by a GroupNameAndID document. Members come back as
	 * ListOfMemberUserInfo, not the ListOfUserInfo type that searchUsers returns.
	 */
	@javax.jws.WebMethod(operationName = "getAllUsersInGroup", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/getAllUsersInGroup")
	@javax.jws.WebResult(name = "ListOfMemberUserInfo", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfMemberUserInfoDocument getAllUsersInGroup(@javax.jws.WebParam(name = "GroupNameAndID", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.GroupNameAndIDDocument groupNameAndID) throws OperationFault;

	/**
	 * Takes the same ListOfUserNames element as setSuperUsers. The reply is a list of per-user
	 * NamedEntityActionResult entries, mirroring removeGroups.
	 */
	@javax.jws.WebMethod(operationName = "removeUsers", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/removeUsers")
	@javax.jws.WebResult(name = "ListOfNamedEntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfNamedEntityActionResultDocument removeUsers(@javax.jws.WebParam(name = "ListOfUserNames", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfUserNamesDocument listOfUserNames) throws OperationFault;

	/**
	 * This is the only parameter whose element name is lower case, "username". Requests must use
	 * that exact element name, or the body will not match.
	 */
	@javax.jws.WebMethod(operationName = "getAllGroupsForUser", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/getAllGroupsForUser")
	@javax.jws.WebResult(name = "ListOfMemberGroupInfo", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfMemberGroupInfoDocument getAllGroupsForUser(@javax.jws.WebParam(name = "username", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.UsernameDocument username) throws OperationFault;

	/**
	 * Counterpart of addUsersToGroup, with the same EditUsersForGroupData body element. It is told
	 * apart by its action URI, and it returns a SimpleActionResponse.
	 */
	@javax.jws.WebMethod(operationName = "removeUsersFromGroup", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/removeUsersFromGroup")
	@javax.jws.WebResult(name = "SimpleActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.SimpleActionResponseDocument removeUsersFromGroup(@javax.jws.WebParam(name = "EditUsersForGroupData", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.EditUsersForGroupDataDocument editUsersForGroupData) throws OperationFault;

	/**
	 * The request body is an OptionalParentGroup document. The reply reuses ListOfGroupInfo, the
	 * same result type as searchGroups.
	 */
	@javax.jws.WebMethod(operationName = "getChildGroups", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/getChildGroups")
	@javax.jws.WebResult(name = "ListOfGroupInfo", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfGroupInfoDocument getChildGroups(@javax.jws.WebParam(name = "OptionalParentGroup", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.OptionalParentGroupDocument optionalParentGroup) throws OperationFault;

	/**
	 * Takes an EditGroupsForUserData document and reports one SimpleActionResponse for the whole
	 * change rather than a result per group.
	 */
	@javax.jws.WebMethod(operationName = "setGroupsForUser", action = "http://matrix.tibco.com/admin/server/services/usermgmt/messages/setGroupsForUser")
	@javax.jws.WebResult(name = "SimpleActionResponse", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages")
	public com.tibco.matrix.admin.server.services.usermgmt.messages.SimpleActionResponseDocument setGroupsForUser(@javax.jws.WebParam(name = "EditGroupsForUserData", targetNamespace = "http://matrix.tibco.com/admin/server/services/usermgmt/messages") com.tibco.matrix.admin.server.services.usermgmt.messages.EditGroupsForUserDataDocument editGroupsForUserData) throws OperationFault;
}
