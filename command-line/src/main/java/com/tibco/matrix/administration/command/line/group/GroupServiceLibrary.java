/*
 * Sends group-management requests (add, edit, delete groups, add or remove group members) to the
 * user/group admin service for the command line. Each public method logs a localized attempt
 * message, builds an XML request document with a private create helper, sends it through
 * ClientStubs.usergroupClient, and passes the response to a private handle helper that logs
 * success or the server's error details. BuildException is rethrown so the running Ant build
 * stops. OperationFault and any other exception are only logged, so callers get a normal return
 * (null from addGroup) after a failure. The only state involved is the static client stub and the
 * logger.
 */
package com.tibco.matrix.administration.command.line.group;

import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfNamedEntityActionResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.NamedEntityActionResult;
import com.tibco.matrix.admin.server.services.usermgmt.messages.AddGroupDataDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.EditGroupDataDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.EditUsersForGroupDataDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfGroupNameAndIDDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfNamedEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.NamedEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.SimpleActionResponseDocument;
import com.tibco.matrix.admin.server.services.usermgmt.types.AddGroupData;
import com.tibco.matrix.admin.server.services.usermgmt.types.EditGroupData;
import com.tibco.matrix.admin.server.services.usermgmt.types.EditUsersForGroupData;
import com.tibco.matrix.admin.server.services.usermgmt.types.GroupNameAndID;
import com.tibco.matrix.admin.server.services.usermgmt.types.ListOfGroupNameAndID;
import com.tibco.matrix.admin.server.services.usermgmt.types.ListOfUserNames;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.usermgmt.OperationFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * Implementing PropertyConstant is what lets the unqualified logger used throughout resolve, since
 * no logger field is declared in this class.
 */
public class GroupServiceLibrary implements PropertyConstant {

	/**
	 * Returns the group id taken from the server's result. It is null when the service faults, an
	 * unexpected exception is caught, or the response or its result element is missing.
	 */
	public static String addGroup(String parentGroupId, String name, String desc) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_ADD_ATTEMPT, name);
		logger.info(msg);
		
		String groupId = null;
		try {
			AddGroupDataDocument doc = createAddGroupRequest(parentGroupId, name, desc);
			NamedEntityActionResultDocument responseDoc = ClientStubs.usergroupClient.addGroup(doc);
			groupId = handleAddGroupResponse(responseDoc);
		}
		catch(BuildException e) {
			throw e;
		}
		catch(OperationFault e) {
			// Only the fault payload is logged, and execution falls through to return the
			// still-null groupId.
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		}
		catch(Exception e) {
			LogUtil.logUnexpectedError(e);
		}
		return groupId;
	}
	
	/**
	 * groupName is used only in log messages; only groupId goes into the request, so the two must
	 * refer to the same group for the messages to be accurate.
	 */
	public static void addUsersToGroup(String groupName, String groupId, List<String> usersToAdd) {
		//if there are no users to add
		//then we return without doing anything
		if( usersToAdd.size() == 0 ) return;
	
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_ADD_USERS_ATTEMPT, groupName);
		logger.info(msg);
		
		try {
			EditUsersForGroupDataDocument doc = createAddUsersToGroupRequest(groupId, usersToAdd);
			SimpleActionResponseDocument responseDoc = ClientStubs.usergroupClient.addUsersToGroup(doc);
			handleAddUsersToGroupResponse(responseDoc, groupName);
		}
		catch(BuildException e) {
			throw e;
		}
		catch(OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		}
		catch(Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}
	
	/**
	 * Same flow as addUsersToGroup, but the request is sent to removeUsersFromGroup.
	 */
	public static void deleteUsersFromGroup(String groupName, String groupId, List<String> usersToDelete) {
		//if there are no users to delete
		//then we return without doing anything
		if( usersToDelete.size() == 0 ) return;
		
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_DELETE_USERS_ATTEMPT, groupName);
		logger.info(msg);
		
		try {
			EditUsersForGroupDataDocument doc = createDeleteUsersFromGroupRequest(groupId, usersToDelete);
			SimpleActionResponseDocument responseDoc = ClientStubs.usergroupClient.removeUsersFromGroup(doc);
			handleDeleteUsersFromGroupResponse(responseDoc, groupName);
		}
		catch(BuildException e) {
			throw e;
		}
		catch(OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		}
		catch(Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}
	
	/**
	 * name is placed in the group element next to the id, and desc is set only when non-null.
	 * Nothing is returned, so failures are visible only in the log.
	 */
	public static void editGroup(String groupId, String name, String desc) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_EDIT_ATTEMPT, name);
		logger.info(msg);
		
		try {
			EditGroupDataDocument doc = createEditGroupRequest(groupId, name, desc);
			NamedEntityActionResultDocument responseDoc = ClientStubs.usergroupClient.editGroup(doc);
			handleEditGroupResponse(responseDoc);
		}
		catch(BuildException e) {
			throw e;
		}
		catch(OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		}
		catch(Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}
	
	/**
	 * Despite the name, the strings are group ids: each one is set as a groupId in the request,
	 * and no names are sent.
	 */
	public static void deleteGroups(List<String> groupsToDelete) {
		//if there are no groups to delete
		//then we return without doing anything
		if( groupsToDelete.size() == 0 ) return;
		
		// The attempt message takes no argument because several groups may be deleted in one call.
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_DELETE_ATTEMPT);
		logger.info(msg);
		
		try {
			ListOfGroupNameAndIDDocument doc = createDeleteGroupsRequest(groupsToDelete);
			ListOfNamedEntityActionResultDocument responseDoc = ClientStubs.usergroupClient.removeGroups(doc);
			handleDeleteGroupsResponse(responseDoc);
		}
		catch(BuildException e) {
			throw e;
		}
		catch(OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		}
		catch(Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}
	
	private static AddGroupDataDocument createAddGroupRequest(String parentGroupId, String name, String desc) {
		AddGroupDataDocument doc = AddGroupDataDocument.Factory.newInstance();
		AddGroupData data = doc.addNewAddGroupData();
		
		//If parent group is not defined then no parent group is set on the request.
		if (parentGroupId != null && !parentGroupId.equals("")) {
			GroupNameAndID parentGroup = data.addNewParentGroup();
			parentGroup.setGroupId(parentGroupId);
		}
		
		data.setName(name);
		// A null description leaves the element out, while an empty string is sent as an empty
		// description.
		if (desc != null) data.setDescription(desc);
		
		return doc;
	}
	
	/**
	 * Builds the same document shape as createDeleteUsersFromGroupRequest; whether users are added
	 * or removed depends only on which client operation receives it. Usernames keep list order,
	 * and duplicates are sent as repeated entries.
	 */
	private static EditUsersForGroupDataDocument createAddUsersToGroupRequest(String groupId, List<String> users) {
		EditUsersForGroupDataDocument doc = EditUsersForGroupDataDocument.Factory.newInstance();
		EditUsersForGroupData data = doc.addNewEditUsersForGroupData();
		GroupNameAndID group = data.addNewGroup();
		group.setGroupId(groupId);
		ListOfUserNames list = data.addNewListOfUserNames();
		for(String username : users) {
			list.addUsername(username);
		}
		return doc;
	}
	
	private static EditUsersForGroupDataDocument createDeleteUsersFromGroupRequest(String groupId, List<String> users) {
		EditUsersForGroupDataDocument doc = EditUsersForGroupDataDocument.Factory.newInstance();
		EditUsersForGroupData data = doc.addNewEditUsersForGroupData();
		GroupNameAndID group = data.addNewGroup();
		group.setGroupId(groupId);
		ListOfUserNames list = data.addNewListOfUserNames();
		for(String username : users) {
			list.addUsername(username);
		}
		return doc;
	}
	
	private static EditGroupDataDocument createEditGroupRequest(String groupId, String name, String desc) {
		EditGroupDataDocument doc = EditGroupDataDocument.Factory.newInstance();
		EditGroupData data = doc.addNewEditGroupData();
		// The group element carries both the id and the new name; there is no separate name field
		// on EditGroupData.
		GroupNameAndID group = data.addNewGroup();
		group.setGroupId(groupId);
		group.setGroupName(name);
		if (desc != null) data.setDescription(desc);
		
		return doc;
	}
	
	private static ListOfGroupNameAndIDDocument createDeleteGroupsRequest(List<String> groupsToDelete) {
		ListOfGroupNameAndIDDocument doc = ListOfGroupNameAndIDDocument.Factory.newInstance();
		ListOfGroupNameAndID data = doc.addNewListOfGroupNameAndID();
		// One group element per list entry, so ["g1","g2"] yields two groups each carrying only an
		// id; duplicate ids are sent twice.
		for(String groupId : groupsToDelete) {
			GroupNameAndID group = data.addNewGroup();
			group.setGroupId(groupId);
		}
		return doc;
	}
	
	/**
	 * Null checks run outer to inner (document, then result), and each logs a bad response and
	 * returns null instead of throwing.
	 */
	private static String handleAddGroupResponse(NamedEntityActionResultDocument responseDoc) {
		if( responseDoc == null) {
			LogUtil.logBadResponse();
			return null;
		}
		NamedEntityActionResult result = responseDoc.getNamedEntityActionResult();
		if(result == null) {
			LogUtil.logBadResponse();
			return null;
		}
		String groupname = result.getDisplayName();
		boolean success = result.getSuccess();
		if(success == true) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_ADD_SUCCESSFUL, groupname);
			logger.info(msg);
		}
		else {
			// On failure the server's error details are logged, but the method still goes on to
			// return whatever id the result carries.
			LogUtil.logErrorDetails(result.getErrorDetailsArray());
		}
		// The id is returned whether or not success was true, so a non-null id does not by itself
		// prove the group was created.
		return result.getId();
	}
	
	private static void handleAddUsersToGroupResponse(SimpleActionResponseDocument responseDoc, String groupName) {
		if( responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}
		// The response is a single boolean, so a failure reports only the group name, with no
		// server error details.
		boolean success = responseDoc.getSimpleActionResponse();
		if(success == true) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_ADD_USERS_SUCCESSFUL, groupName);
			logger.info(msg);
		}
		else { 
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_ADD_USERS_FAILED, groupName);
			LogUtil.logError(msg);
		}
	}
	
	private static void handleDeleteUsersFromGroupResponse(SimpleActionResponseDocument responseDoc, String groupName) {
		if( responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}
		boolean success = responseDoc.getSimpleActionResponse();
		if(success == true) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_DELETE_USERS_SUCCESSFUL, groupName);
			logger.info(msg);
		}
		else {
			// The failure is logged through LogUtil.logError rather than thrown, so
			// deleteUsersFromGroup returns normally either way.
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_DELETE_USERS_FAILED, groupName);
			LogUtil.logError(msg);
		}
	}
	
	private static void handleEditGroupResponse(NamedEntityActionResultDocument responseDoc) {
		if( responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}
		NamedEntityActionResult result = responseDoc.getNamedEntityActionResult();
		if(result == null) {
			LogUtil.logBadResponse();
			return;
		}
		String groupname = result.getDisplayName();
		boolean success = result.getSuccess();
		if(success == true) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_EDIT_SUCCESSFUL, groupname);
			logger.info(msg);
		}
		else {
			LogUtil.logErrorDetails(result.getErrorDetailsArray());
		}
	}
	
	/**
	 * Each missing level (document, list, array) logs a bad response and stops, so none of the
	 * per-group outcomes are reported in that case.
	 */
	private static void handleDeleteGroupsResponse(ListOfNamedEntityActionResultDocument responseDoc) {
		if( responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}
		ListOfNamedEntityActionResult list = responseDoc.getListOfNamedEntityActionResult();
		if(list == null) {
			LogUtil.logBadResponse();
			return;
		}
		NamedEntityActionResult[] resultArray = list.getEntityActionResultArray();
		if(resultArray == null) {
			LogUtil.logBadResponse();
			return;
		}
		// Every result is reported on its own, so one failed group does not hide the others: with
		// results for g1 (success) and g2 (failure), g1's success message and g2's error details
		// are both logged. An empty array logs nothing.
		for(NamedEntityActionResult result : resultArray) {
			String groupname = result.getDisplayName();
			boolean success = result.getSuccess();
			if(success == true) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_DELETE_SUCCESSFUL, groupname);
				logger.info(msg);
			}
			else {
				LogUtil.logErrorDetails(result.getErrorDetailsArray());
			}
		}
	}
}
