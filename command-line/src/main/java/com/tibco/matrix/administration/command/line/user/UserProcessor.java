/*
 * Applies user definitions from an enterprise description, and user references nested under a
 * group, to the server according to an action string. For top-level users, add and edit go to the
 * server one user at a time, while deletes are collected and sent in one batch after the loop. For
 * users under a group, adds and deletes are both collected and sent as a single group call at the
 * end. addUser and editUser call each other to cover the overwrite, merge and create-if-missing
 * cases.
 */
package com.tibco.matrix.administration.command.line.user;

import com.tibco.amxadministrator.command.line.types.User;
import com.tibco.amxadministrator.command.line.typesBase.Enterprise;
import com.tibco.amxadministrator.command.line.typesBase.GroupBase;
import com.tibco.amxadministrator.command.line.typesBase.UserBase;
import com.tibco.amxadministrator.command.line.typesReference.UserReference;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.group.GroupServiceLibrary;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/** Used for performing user related operations */
public class UserProcessor implements PropertyConstant {
	
	/**
	 * overwrite and merge matter only for add, and createIfNotExists only for edit; entries not in
	 * objectsToProcess are skipped.
	 */
	public static void processUsers(Enterprise enterprise, HashSet<XmlObject> objectsToProcess, String action, boolean overwrite, boolean merge, boolean createIfNotExists) {
		
		UserBase[] users = enterprise.getUserArray();
		
		if (users == null || users.length < 1) {
			return;
		}
		List<String> usersToDelete = new ArrayList<String>();
		for (UserBase userBase : users) {
			if(userBase == null || ! objectsToProcess.contains(userBase)) {
				continue;
			}
			String name = userBase.getUsername();
			// Queried once per entry before it is handled; for delete this happens before the
			// batch call, so a name listed twice passes the check both times and goes into the
			// batch twice.
			boolean exists = InternalServiceLibrary.userExists(name);
			
			if (action.equalsIgnoreCase("add")) {
				if (userBase instanceof User) {
					User user = (User) userBase;
					addUser(exists, user, overwrite, merge);
				} else {
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_ADD_WRONG_FORMAT, name);
					LogUtil.logError(msg);
				}
			} else if (action.equalsIgnoreCase("edit")) {
				if (userBase instanceof User) {
					User user = (User) userBase;
					editUser(exists, user, createIfNotExists);
				} else {
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_EDIT_WRONG_FORMAT, name);
					LogUtil.logError(msg);
				}
			} else if (action.equalsIgnoreCase("delete")) {
				if (! exists) {
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_NOT_EXISTS_CANNOT_DELETE, name);
					LogUtil.logError(msg);
				} else {
					usersToDelete.add(name);
				}
			} else {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_ACTION_NOT_SUPPORTED, action);
				logger.warn(msg);
			}
		}
		
		// The batch is sent only for delete; deleteUsers returns at once on an empty list, so no
		// call is made when every entry was skipped or missing.
		if(action.equalsIgnoreCase("delete")) {
			UserServiceLibrary.deleteUsers(usersToDelete);
		}
		return;
	}
	
	/**
	 * A null groupId means the group was not resolved; each selected reference is then only
	 * logged, and the lists stay empty.
	 */
	public static void processUsers(String groupId, String groupName, 
			GroupBase groupBase, HashSet<XmlObject> objectsToProcess, String action) {
		
		UserReference[] userRefs = groupBase.getUserArray();

		if (userRefs == null || userRefs.length < 1) {
			return;
		}
		List<String> usersToAdd = new ArrayList<String>();
		List<String> usersToDelete = new ArrayList<String>();

		for (UserReference userRef : userRefs) {
			if(userRef == null || ! objectsToProcess.contains(userRef)) {
				continue;
			}
			String username = userRef.getUsername();

			boolean exists = InternalServiceLibrary.userExists(username);
			if (action.equalsIgnoreCase("add")) {
				// A missing group is checked before a missing user, so at most one error is logged
				// per reference.
				if (groupId == null) {
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_PARENT_NOT_EXISTS_CANNOT_ADD, username, groupName);
					LogUtil.logError(msg);
				} else if (! exists) {
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_NOT_EXISTS_CANNOT_ADD_TO_GROUP, username, groupName);
					LogUtil.logError(msg);
				} else {
					usersToAdd.add(username);
				}
			} else if (action.equalsIgnoreCase("delete")) {
				if (groupId == null) {
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_PARENT_NOT_EXISTS_CANNOT_DELETE, username, groupName);
					LogUtil.logError(msg);
				} else if (! exists) {
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_NOT_EXISTS_CANNOT_DELETE_FROM_GROUP, username, groupName);
					LogUtil.logError(msg);
				} else {
					usersToDelete.add(username);
				}
			} else {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_BENEATH_GROUP_ACTION_NOT_SUPPORTED, action);
				logger.warn(msg);
			}
		}
		// Called even when every reference was skipped and usersToAdd is empty.
		if (action.equalsIgnoreCase("add")) {
			GroupServiceLibrary.addUsersToGroup(groupName, groupId, usersToAdd);
		}
		if (action.equalsIgnoreCase("delete")) {
			GroupServiceLibrary.deleteUsersFromGroup(groupName, groupId, usersToDelete);
		}
		return;
	}

	/**
	 * Missing user: create it. Exists and overwrite is false: log and keep it. Exists with
	 * overwrite and merge: handled as an edit, which resets the password. Exists with overwrite
	 * but no merge: delete it, then create it with the given password.
	 */
	private static void addUser(boolean exists, User user, boolean overwrite, boolean merge) {
		String username = user.getUsername();
		if (exists) {
			if (! overwrite) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_EXISTS_DOING_NOTHING, username);
				logger.info(msg);
				return;
			}
			if (merge) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_EXISTS_MERGING, username);
				logger.info(msg);
				// exists is true here, so editUser goes straight to the password reset and its
				// false createIfNotExists has no effect.
				editUser(exists, user, false);
				return;
			}
			
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_EXISTS_NOT_MERGING, username);
			logger.info(msg);
			List<String> usersToDelete = new ArrayList<String>();
			usersToDelete.add(username);
			// The delete runs before the add below; UserServiceLibrary logs a failed delete
			// instead of throwing, unless it is a BuildException, so the add is still attempted.
			UserServiceLibrary.deleteUsers(usersToDelete);
		}
		String password = user.getPassword();
		UserServiceLibrary.addUser(username, password);
	}
	
	/**
	 * An edit changes only the password of an existing user.
	 */
	private static void editUser(boolean exists, User user, boolean createIfNotExists) {
		String username = user.getUsername();
		if (!exists) {
			if (createIfNotExists) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_NOT_EXISTS_ADDING, username);
				logger.info(msg);
				// exists is false, so addUser skips its overwrite branch and creates the user
				// directly; this cannot loop back into editUser.
				addUser(exists, user, false, false);
			} else {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_NOT_EXISTS_DOING_NOTHING, username);
				logger.info(msg);
			}
			return;
		}
		String password = user.getPassword(); 
		UserServiceLibrary.resetPassword(username, password);
	}
}
