/*
 * Applies the edit action to the DB parameters of an AdminCluster. If they are present and
 * selected in objectsToProcess, they are passed with the given cluster name to
 * JMXUtil.updateDBDetails. Other actions do nothing. A configuration failure is printed and does
 * not stop the caller.
 */
package com.tibco.matrix.administration.command.line.adminconfiguration;

import com.tibco.amxadministrator.command.line.types.DBParameters;
import com.tibco.amxadministrator.command.line.typesBase.AdminClusterBase;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;
import com.tibco.matrix.administration.server.exception.ConfigurationException;

import java.util.HashSet;

import org.apache.xmlbeans.XmlObject;

/**
 * The class to process DB parameters of the AdminCluster in the Enterprise configuration XML.
 */
public class DBDetailsProcessor implements PropertyConstant {

    /**
     * clusterName tells JMXUtil which cluster's database settings to update; the DB parameters
     * element itself does not supply it.
     */
    public static void processDBDetails(AdminClusterBase acBase,
                                        HashSet<XmlObject> objectsToProcess,
                                        String action,
                                        String clusterName) {
        DBParameters dbParams = acBase.getDBParameters();
        if (dbParams == null) {
            return;
        }

        // Unselected DB parameters are skipped silently, just as in the other processors.
        if (!objectsToProcess.contains(dbParams)) {
            return;
        }
        // equals is case-sensitive, so only lowercase edit gets past this check; Edit or EDIT does
        // nothing here.
        if (action.equals("edit")) {
            if (action.equalsIgnoreCase("edit")) {
                if (dbParams instanceof DBParameters) {
                    editDBDetails(clusterName, dbParams);
                } else {
                    String msg = LocalizationUtil.
                    getLocalizedMessage(LineMessageBundle.DBDETAILS_EDIT_WRONG_FORMAT);
                    LogUtil.logError(msg);
                }
            }
        }
    }

    private static void editDBDetails(String clusterName, DBParameters dbParams) {
        // A ConfigurationException is printed to standard error and not rethrown. Processing
        // continues and failOnError is not checked.
        try {
            JMXUtil.updateDBDetails(clusterName, dbParams);
        } catch (ConfigurationException e) {
            e.printStackTrace();
        }
    }
}
