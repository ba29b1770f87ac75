/*
 * Applies the edit action to the bootstrap user credentials of an AdminCluster. If the cluster has
 * a bootstrap user and it was selected in objectsToProcess, its username and password are sent to
 * AdminNodeServiceLibrary. Any other action is ignored without a message.
 */
package com.tibco.matrix.administration.command.line.adminconfiguration;

import com.tibco.amxadministrator.command.line.types.User;
import com.tibco.amxadministrator.command.line.typesBase.AdminClusterBase;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashSet;

import org.apache.xmlbeans.XmlObject;

/**
 * The class to process BootstrapUser credentials in the Enterprise configuration XML.
 */
public class BootstrapCredentailsProcessor implements PropertyConstant {

    /**
     * Only edit is supported; there is nothing to add, delete, start or stop for the bootstrap
     * user.
     */
    public static void processBootstrapCredentails(AdminClusterBase acBase,
                                                   HashSet<XmlObject> objectsToProcess,
                                                   String action) {
        User bootStrapUser = acBase.getBootStrapUser();
        if (bootStrapUser == null) {
            return;
        }

        // A bootstrap user that was not selected is skipped, even when the action is edit.
        if (!objectsToProcess.contains((bootStrapUser))) {
            return;
        }

        // Matched case-insensitively, like the admin server actions.
        if (action.equalsIgnoreCase("edit")) {
            if (bootStrapUser instanceof User) {
                editBootStrapUserCredentails(bootStrapUser);
            } else {
                String msg = LocalizationUtil.
                getLocalizedMessage(LineMessageBundle.BOOTSTRAPUSER_EDIT_WRONG_FORMAT);
                LogUtil.logError(msg);
            }
        }

    }

    /**
     * Username and password are passed exactly as read from the XML element.
     */
    private static void editBootStrapUserCredentails(User user) {
        AdminNodeServiceLibrary.editBootStrapUserCredentails(user.getUsername(),
                                                             user.getPassword());
    }
}
