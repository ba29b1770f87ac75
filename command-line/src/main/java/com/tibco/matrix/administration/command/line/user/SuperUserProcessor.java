/*
 * Applies an enterprise's super-user lists, acting only on entries present in objectsToProcess.
 * Only the add action is handled: each list of the concrete ListOfSuperUser type is sent as one
 * set-super-users request, and lists of any other type are logged as errors. Any other action logs
 * a warning once for each selected entry.
 */
package com.tibco.matrix.administration.command.line.user;

import com.tibco.amxadministrator.command.line.types.ListOfSuperUser;
import com.tibco.amxadministrator.command.line.typesBase.Enterprise;
import com.tibco.amxadministrator.command.line.typesBase.ListOfSuperUserBase;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashSet;

import org.apache.xmlbeans.XmlObject;

/** Used for performing super user related operations */
public class SuperUserProcessor implements PropertyConstant {
	/** Entry point */
	public static void processUsers(Enterprise enterprise, HashSet<XmlObject> objectsToProcess, String action) {
		ListOfSuperUserBase[] users = enterprise.getListOfSuperUserArray();
		if (users == null || users.length < 1) {
			return;
		}
		for (ListOfSuperUserBase listSuperUserBase : users) {
			// Entries that were not selected for this run are skipped by set membership.
			if(listSuperUserBase == null || ! objectsToProcess.contains(listSuperUserBase)) {
				continue;
			}
			// The action compares case-insensitively, so "ADD" also matches.
			if (action.equalsIgnoreCase("add")) {
				if (listSuperUserBase instanceof ListOfSuperUser) {
					ListOfSuperUser usernamesList = (ListOfSuperUser) listSuperUserBase;
					// Each selected list is sent as a separate request, so several lists mean
					// several calls.
					UserServiceLibrary.addSuperUser(usernamesList);
				} else {
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUPER_USER_ADD_WRONG_FORMAT);
					LogUtil.logError(msg);
				}
			} else {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUPER_USER_ACTION_NOT_SUPPORTED, action);
				logger.warn(msg);
			}
		}
		return;
	}
}
