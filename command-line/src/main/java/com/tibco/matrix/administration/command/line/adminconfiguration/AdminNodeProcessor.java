/*
 * Applies one action (add, edit, delete, start or stop, matched case-insensitively) to each
 * selected admin server in an AdminCluster. For each server in objectsToProcess, it first looks up
 * whether the server exists. Add and edit are carried out at once through the private helpers.
 * Delete, start and stop are collected during the loop and sent as one batch after it. After a
 * batch start or stop, an AdminServerActionWaiter thread is run and joined, so the call returns
 * only after polling ends. With failOnError set, a reported failure fails the build.
 * addAdminServer and editAdminServer call each other to handle overwrite-with-merge and
 * create-if-missing.
 */
package com.tibco.matrix.administration.command.line.adminconfiguration;

import com.tibco.amxadministrator.command.line.types.AdminServer;
import com.tibco.amxadministrator.command.line.typesBase.AdminClusterBase;
import com.tibco.amxadministrator.command.line.typesBase.AdminServerBase;
import com.tibco.matrix.administration.command.line.CommonUtils;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.ant.AMXAdminTask;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * The class to process admin servers in the Enterprise configuration XML.
 */
public class AdminNodeProcessor implements PropertyConstant {

    /**
     * The overwrite and merge flags apply only to add, and createIfNotExists applies only to edit.
     * The force flag is attached to each delete request.
     */
    public static void processAdminServers(AdminClusterBase acBase,
                                           HashSet<XmlObject> objectsToProcess,
                                           String action,
                                           boolean overwrite,
                                           boolean merge,
                                           boolean createIfNotExists,
                                           boolean force) {
        // AdminServers
        AdminServerBase[] ases = acBase.getAdminServerArray();
        // A null server array means nothing to process, so no batch call is made either.
        if (ases == null) {
            return;
        }

        // Admin servers to be deleted/started/stopped;
        List<Object[]> asesToDelete = new ArrayList<Object[]>();
        // These start and stop lists hold server names only; the delete list holds {name, force}
        // pairs.
        List<String> asesToStart = new ArrayList<String>();
        List<String> asesToStop = new ArrayList<String>();

        for (AdminServerBase asBase : ases) {
            if (asBase == null) {
                continue;
            }

            // Elements not chosen into objectsToProcess are skipped without any message.
            if (!objectsToProcess.contains(asBase)) {
                // not to process
                continue;
            }

            String name = asBase.getName();

            // Existence is looked up once per selected server, for every action, and passed down
            // so the helpers do not query again.
            boolean exists = InternalServiceLibrary.adminServerExists(name);
            // Add and edit need the concrete AdminServer type, which supplies the description,
            // host, home and port fields. A base element gets an error log instead.
            if (action.equalsIgnoreCase("add")) {
                if (asBase instanceof AdminServer) {
                    addAdminServer(exists, (AdminServer) asBase, overwrite, merge);
                } else {
                    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_ADD_WRONG_FORMAT, name);
                    LogUtil.logError(msg);
                }
            } else if (action.equalsIgnoreCase("edit")) {
                if (asBase instanceof AdminServer) {
                    editAdminServer(exists, (AdminServer) asBase, createIfNotExists);
                } else {
                    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_EDIT_WRONG_FORMAT, name);
                    LogUtil.logError(msg);
                }
            } else if (action.equalsIgnoreCase("delete")) {
                if (!exists) {
                    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_NOT_EXISTS_CANNOT_DELETE, name);
                    LogUtil.logError(msg);
                } else {
                    // The force flag is boxed into the pair. deleteAdminServers receives one entry
                    // for each existing server.
                    asesToDelete.add(new Object[]{name, force});
                }
            } else if (action.equalsIgnoreCase("start")) {
                if (!exists) {
                    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_NOT_EXISTS_CANNOT_START, name);
                    LogUtil.logError(msg);
                } else {
                    asesToStart.add(name);
                }
            } else if (action.equalsIgnoreCase("stop")) {
                if (!exists) {
                    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_NOT_EXISTS_CANNOT_STOP, name);
                    LogUtil.logError(msg);
                } else {
                    asesToStop.add(name);
                }
            } else {
                // unsupported action
                String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_ACTION_NOT_SUPPORTED, action);
                // An unknown action is warned about once per selected server. None of the batch
                // branches below match it, so no service call follows.
                logger.warn(msg);
            }

        }

        // process admin servers to be deleted
        if (action.equalsIgnoreCase("delete")) {
            // This call is made even when the list is empty, for example when none of the named
            // servers exist.
            AdminNodeServiceLibrary.deleteAdminServers(asesToDelete);
        }

        // process admin servers to be started
        if (action.equalsIgnoreCase("start")) {
            // The waiter runs only if the service accepts the start request. Otherwise this method
            // neither waits nor fails the build.
            if (AdminNodeServiceLibrary.startAdminServers(asesToStart)) {
                // wait for feedback
                AdminServerActionWaiter waiter = new AdminServerActionWaiter(AdminServerActionWaiter.START, asesToStart);
                // start followed by join makes the polling synchronous for the caller. join
                // returns when run ends by completion, failure, fault or timeout.
                waiter.start();
                try {
                    waiter.join();
                } catch (InterruptedException e) {
                }

                // A timeout alone does not set the waiter's error flag, so only a server that
                // reached a failed state can fail the build here.
                if (AMXAdminTask.failOnError && waiter.hasError()) CommonUtils.failBuild();

            }
        }

        // process admin servers to be stopped
        if (action.equalsIgnoreCase("stop")) {
            if (AdminNodeServiceLibrary.stopAdminServers(asesToStop)) {
                // wait for feedback
                AdminServerActionWaiter waiter = new AdminServerActionWaiter(AdminServerActionWaiter.STOP, asesToStop);
                waiter.start();
                try {
                    waiter.join();
                } catch (InterruptedException e) {
                }

                // Same rule as for start: the build fails only if failOnError is set and a server
                // reached the failed state.
                if (AMXAdminTask.failOnError && waiter.hasError()) CommonUtils.failBuild();

            }
        }

    }

    /**
     * Outcomes: if the server does not exist, it is created. If it exists and overwrite is false,
     * it is left alone. If it exists and both overwrite and merge are true, it is edited in place.
     * If it exists, overwrite is true and merge is false, it is force-deleted and then created
     * again from the XML values.
     */
    private static void addAdminServer(boolean exists, AdminServer as, boolean overwrite, boolean merge) {
        String name = as.getName();

        if (exists) {
            if (!overwrite) {
                String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_EXISTS_DOING_NOTHING, name);
                logger.info(msg);
                return;
            } else if (merge) {
                String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_EXISTS_MERGING, name);
                logger.info(msg);
                // exists is true here, so editAdminServer goes straight to the update and the
                // false createIfNotExists has no effect.
                editAdminServer(exists, as, false);
                return;
            } else {
                String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_EXISTS_NOT_MERGING, name);
                logger.info(msg);
                // delete
                List<Object[]> asesToDelete = new ArrayList<Object[]>();
                // This delete is always forced, whatever force flag the caller passed for the
                // action.
                asesToDelete.add(new Object[]{name, true});
                AdminNodeServiceLibrary.deleteAdminServers(asesToDelete);
            }
        }

        String desc = as.getDescription();
        String hostName = as.getHostName();
        String tibcoHome = as.getTibcoHome();
        int httpPort = as.getHttpPort();
        int httpsPort = as.getHttpsPort();
        int managementPort = as.getManagementPort();

        // All fields are taken from the XML element as they are, including the three port numbers.
        AdminNodeServiceLibrary.addAdminServer(name, desc, hostName, tibcoHome, httpPort, httpsPort, managementPort);
    }

    /**
     * Calls addAdminServer only with exists false, and addAdminServer calls back only with exists
     * true. So the two methods cannot call each other more than once.
     */
    private static void editAdminServer(boolean exists, AdminServer as, boolean createIfNotExists) {
        String name = as.getName();

        if (!exists) {
            if (createIfNotExists) {
                String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_NOT_EXISTS_ADDING, name);
                logger.info(msg);
                // With exists false, addAdminServer skips its overwrite and merge checks, so the
                // false flags passed here are not used.
                addAdminServer(exists, as, false, false);
            } else {
                String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_NOT_EXISTS_DOING_NOTHING, name);
                logger.info(msg);
            }
            return;
        }

        String desc = as.getDescription();
        String hostName = as.getHostName();
        String tibcoHome = as.getTibcoHome();
        int httpPort = as.getHttpPort();
        int httpsPort = as.getHttpsPort();
        int managementPort = as.getManagementPort();

        // Every field is sent, so values left out of the XML replace the current ones with
        // whatever the element's getters return.
        AdminNodeServiceLibrary.editAdminServer(name, desc, hostName, tibcoHome, httpPort, httpsPort, managementPort);
    }

}
