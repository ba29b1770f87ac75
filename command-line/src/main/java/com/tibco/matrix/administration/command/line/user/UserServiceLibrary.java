/*
 * Wraps the user-management web service: each public method builds an XMLBeans request document,
 * calls the shared usergroupClient stub, and reports the outcome through localized log messages.
 * No failure reaches the caller except a BuildException, which is rethrown. An OperationFault is
 * logged from its fault info, and any other exception is logged as unexpected. The response
 * handlers treat a null document as a bad response. Single-user calls log success or failure from
 * one boolean, while the batch delete logs each returned result separately.
 */
package com.tibco.matrix.administration.command.line.user;

import com.tibco.amxadministrator.command.line.types.ListOfSuperUser;
import com.tibco.amxadministrator.command.line.typesReference.UserReference;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfNamedEntityActionResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.NamedEntityActionResult;
import com.tibco.matrix.admin.server.services.usermgmt.messages.AddNewUserDataDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfNamedEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfUserNamesDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.ResetPasswordDataDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.SimpleActionResponseDocument;
import com.tibco.matrix.admin.server.services.usermgmt.types.AddNewUserData;
import com.tibco.matrix.admin.server.services.usermgmt.types.ListOfUserNames;
import com.tibco.matrix.admin.server.services.usermgmt.types.ResetPasswordData;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.usermgmt.OperationFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.List;

import org.apache.tools.ant.BuildException;

/** Library of user service operations */
public class UserServiceLibrary implements PropertyConstant {
	/**
	 * Sends one add request; a false response is logged as an error and not thrown, so callers
	 * cannot tell success from failure.
	 */
	public static void addUser(String username, String password) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_ADD_ATTEMPT, username);
		logger.info(msg);
		try {
			AddNewUserDataDocument doc = createAddUserRequest(username, password);
			SimpleActionResponseDocument responseDoc = 
				ClientStubs.usergroupClient.addUser(doc);
			handleAddUserResponse(responseDoc, username);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			// The fault's details are read from getFaultInfo() and logged; the method then returns
			// normally.
			LogUtil.logOperationFault(e.getFaultInfo()
					.getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}

	/**
	 * All names in the list go into one setSuperUsers request, and the reply is a single success
	 * flag for the whole set.
	 */
	public static void addSuperUser(ListOfSuperUser usernamesList) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUPER_USER_ADD_ATTEMPT);
		logger.info(msg);
		try {
			ListOfUserNamesDocument doc = createAddSuperUserRequest(usernamesList);
			SimpleActionResponseDocument responseDoc = 
				ClientStubs.usergroupClient.setSuperUsers(doc);
			handleAddSuperUserResponse(responseDoc);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo()
					.getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}

	public static void deleteUsers(List<String> usersToDelete) {
		// Returns before logging or any remote call, so callers may pass an empty batch.
		if (usersToDelete.size() == 0) {
			return;
		}
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_DELETE_ATTEMPT);
		logger.info(msg);
		try {
			ListOfUserNamesDocument doc = createDeleteUsersRequest(usersToDelete);
			ListOfNamedEntityActionResultDocument responseDoc = 
				ClientStubs.usergroupClient.removeUsers(doc);
			handleDeleteUsersResponse(responseDoc);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo()
					.getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}
	
	/**
	 * Used for edits and merges; the new password replaces the old one as given.
	 */
	public static void resetPassword(String username, String password) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_RESET_PASSWORD_ATTEMPT, username);
		logger.info(msg);
		try {
			ResetPasswordDataDocument doc = createResetPasswordRequest(username, password);
			SimpleActionResponseDocument responseDoc = 
				ClientStubs.usergroupClient.resetPassword(doc);
			handleResetPasswordResponse(responseDoc, username);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo()
					.getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}
	
	/**
	 * Builds a document with one AddNewUserData element holding the name and password exactly as
	 * passed in.
	 */
	private static AddNewUserDataDocument createAddUserRequest(String username, String password) {
		AddNewUserDataDocument doc = 
			AddNewUserDataDocument.Factory.newInstance();
		AddNewUserData data = doc.addNewAddNewUserData();
		data.setUsername(username);
		data.setPassword(password);
		return doc;
	}
	
	private static ListOfUserNamesDocument createAddSuperUserRequest(ListOfSuperUser usernamesList) {
		ListOfUserNamesDocument listOfUserNameDoc = ListOfUserNamesDocument.Factory
		.newInstance();
		// Names are copied in the order of the list's user references; a list with no references
		// gives a request with no names.
		UserReference[] users = usernamesList.getUserArray();
		ListOfUserNames listOfUsers = listOfUserNameDoc
		.addNewListOfUserNames();
		for (UserReference user : users) {
			listOfUsers.addUsername(user.getUsername());
		}
		return listOfUserNameDoc;
	}
	
	private static ListOfUserNamesDocument createDeleteUsersRequest(List<String> usersToDelete) {
		ListOfUserNamesDocument doc = 
			ListOfUserNamesDocument.Factory.newInstance();
		ListOfUserNames data = doc.addNewListOfUserNames();
		// One username element per list entry, duplicates included.
		for (String username : usersToDelete) {
			data.addUsername(username);
		}
		return doc;
	}
	
	private static ResetPasswordDataDocument createResetPasswordRequest(String username, String password) {
		ResetPasswordDataDocument doc = 
			ResetPasswordDataDocument.Factory.newInstance();
		ResetPasswordData resetPasswordData = doc.addNewResetPasswordData();
		resetPasswordData.setUsername(username);
		resetPasswordData.setNewPassword(password);
		return doc;
	}
	
	/**
	 * Both messages are built before the flag is checked, but only the one that applies is logged.
	 */
	private static void handleAddUserResponse(SimpleActionResponseDocument responseDoc, String username) {
		if(responseDoc == null){
			LogUtil.logBadResponse();
			return;
		}
		boolean success = responseDoc.getSimpleActionResponse();
		String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_ADD_SUCCESSFUL, username);
		String failedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_ADD_FAILED, username);
		if (success) {
			logger.info(successMsg);
		} else {
			LogUtil.logError(failedMsg);
		}
	}
	
	private static void handleAddSuperUserResponse(SimpleActionResponseDocument responseDoc) {
		if(responseDoc == null){
			LogUtil.logBadResponse();
			return;
		}
		boolean success = responseDoc.getSimpleActionResponse();
		String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUPER_USER_ADD_SUCCESSFUL);
		String failedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUPER_USER_ADD_FAILED);
		if (success) {
			logger.info(successMsg);
		} else {
			LogUtil.logError(failedMsg);
		}
	}
	
	private static void handleDeleteUsersResponse(ListOfNamedEntityActionResultDocument responseDoc) {
		if(responseDoc == null){
			LogUtil.logBadResponse();
			return;
		}
		// Each level of the response is checked for null, so a partial document is logged as bad
		// instead of throwing.
		ListOfNamedEntityActionResult list = responseDoc.getListOfNamedEntityActionResult();
		
		if(list == null){
			LogUtil.logBadResponse();
			return;
		}
		NamedEntityActionResult[] resultArray = list.getEntityActionResultArray();
		if(resultArray == null){
			LogUtil.logBadResponse();
			return;
		}
		// Results are reported entry by entry, so a batch can partly succeed; e.g. deleting user1
		// and user2 where only user2 fails logs success for user1 and the error details for user2.
		for(NamedEntityActionResult result : resultArray){
			// The result id is used as the username in the success message.
			String username = result.getId();
			boolean success = result.getSuccess();
			
			if(success){
				String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_DELETE_SUCCESSFUL, username);
				logger.info(successMsg);
			} else {
				LogUtil.logErrorDetails(result.getErrorDetailsArray());
			}
		}
	}
	
	private static void handleResetPasswordResponse(SimpleActionResponseDocument responseDoc, String username) {
		if(responseDoc == null){
			LogUtil.logBadResponse();
			return;
		}
		// The same single-flag handling as for an add, with reset-password messages.
		boolean success = responseDoc.getSimpleActionResponse();
		String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_RESET_PASSWORD_SUCCESSFUL, username);
		String failedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USER_RESET_PASSWORD_FAILED, username);
		if (success) {
			logger.info(successMsg);
		} else {
			LogUtil.logError(failedMsg);
		}
	}
}
