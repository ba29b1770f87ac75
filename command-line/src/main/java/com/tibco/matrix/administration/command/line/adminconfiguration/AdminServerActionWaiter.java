/*
 * A thread that polls the administration service every five seconds until each named admin server
 * reaches the target state for the action. A server also stops being waited on when it reaches the
 * matching failed state or reports Unknown. Polling ends early on a service fault and otherwise at
 * the total timeout. The constructor fixes the action, the set of names, the timeout and the
 * localized messages. run does the polling and sets the error flag, which the caller reads through
 * hasError after join.
 */
package com.tibco.matrix.administration.command.line.adminconfiguration;

import com.tibco.matrix.admin.server.services.adminconfiguration.messages.ListOfAdminNodeDataWithStatusDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.AdminNodeData;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.AdminNodeDataWithStatus;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.ListOfAdminNodeDataWithStatus;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.ant.AMXAdminTask;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.adminconfiguration.MatrixAdministrationFaultMessage;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashSet;
import java.util.List;

/**
 * A Thread to monitor the status of admin servers to be started/stopped.
 */
public class AdminServerActionWaiter extends Thread implements PropertyConstant {

    /**
     * Action codes passed to the constructor. run compares against them to choose the target state
     * and the failed state.
     */
    public static final int START = 0;
    public static final int STOP = 1;

    /**
     * In seconds. It is both the sleep between polls and the step by which the elapsed count
     * advances.
     */
    private static final int POLLING_INTERVAL = 5;  // poll every 5 seconds

    private int action;
    private String waitingMsg;
    private String timeoutMsg;
    private String errorMsg;
    private String finishedMsg;
    private String failedMsg;

    // the admin servers to wait on
    private HashSet<String> adminServersToWaitOn = new HashSet<String>();

    private int maxWaitTimePerAdminServer;
    /**
     * In seconds. For example, three distinct servers at 120 each give 360, which allows up to 72
     * polls.
     */
    private int maxWaitTime;    // = maxWaitTimePerAdminServer * number_of_admin_servers_to_wait_on

    /**
     * Written by the polling thread and read by the caller after join; join makes the write
     * visible to the caller.
     */
    private boolean error = false;

    /*
    A negative timeout is treated as 0, which means no wait.
    runtimeActionTimeout is the time on each Admin Server
     */
    public AdminServerActionWaiter(int action, List<String> adminServers) {

        // save timeout per Admin server
        maxWaitTimePerAdminServer = AMXAdminTask.adminServerRuntimeActionTimeout;

        // A timeout of 0 makes maxWaitTime 0, so run skips the loop and logs the timeout message
        // at once.
        if (maxWaitTimePerAdminServer < 0) {
            maxWaitTimePerAdminServer = 0;
        }

        // save admin server names
        for (String adminServerName : adminServers) {
            // The set removes duplicates, so the list [a, a, b] counts as two servers both for the
            // timeout and for completion.
            adminServersToWaitOn.add(adminServerName);
        }

        // save timeout total
        maxWaitTime = adminServersToWaitOn.size() * maxWaitTimePerAdminServer;

        this.action = action;

        // The finished and failed texts keep the XNAMEX placeholder. run replaces it with each
        // server's name when it logs.
        switch (action) {
            case START:
                waitingMsg = LocalizationUtil.
                        getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_START_WAITING,
                                            maxWaitTime, maxWaitTimePerAdminServer);
                timeoutMsg = LocalizationUtil.
                        getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_START_TIMEOUT,
                                maxWaitTime);
                errorMsg = LocalizationUtil.
                        getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_START_WAITING_ERROR);
                finishedMsg = LocalizationUtil.
                        getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_START_FINISHED, "XNAMEX");
                failedMsg = LocalizationUtil.
                getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_START_FAILED, "XNAMEX");

                break;

            case STOP:
                waitingMsg = LocalizationUtil.
                        getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_STOP_WAITING,
                                            maxWaitTime, maxWaitTimePerAdminServer);
                timeoutMsg = LocalizationUtil.
                        getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_STOP_TIMEOUT,
                                            maxWaitTime);
                errorMsg = LocalizationUtil.
                        getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_STOP_WAITING_ERROR);
                finishedMsg = LocalizationUtil.
                        getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_STOP_FINISHED, "XNAMEX");
                failedMsg = LocalizationUtil.
                getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_STOP_FAILED, "XNAMEX");
                break;
            default:
                break;
        }
    }

    @Override
    public void run() {
        // Runs on the waiter thread once start() is called. It keeps going until every name is
        // resolved, a fault occurs, or the wait budget is used up.
        logger.info(waitingMsg);

        // waited counts only the sleep time, not the time spent in the remote call. With
        // maxWaitTime 12, polls happen at waited 0, 5 and 10, and each is followed by a sleep.
        for (int waited = 0; waited < maxWaitTime; waited+=POLLING_INTERVAL) {

            // keep polling AdminServer state
            ListOfAdminNodeDataWithStatusDocument response = null;
            try {
                // Fetches every admin node on each round; entries not in the waiting set are
                // ignored below.
                response = ClientStubs.adminconfigurationClient.getAllAdminNodes();

            } catch (MatrixAdministrationFaultMessage message) {
                // A fault ends the wait at once, without setting error and without the timeout
                // message. A caller with failOnError therefore does not fail the build on this
                // path.
                logger.warn(errorMsg);
                return;
            }
            ListOfAdminNodeDataWithStatus responseData = response.getListOfAdminNodeDataWithStatus();
            AdminNodeDataWithStatus[] adminServerDetails = responseData.getAdminNodeDataWithStatusArray();

            for (AdminNodeDataWithStatus adminServerDetail : adminServerDetails) {
                AdminNodeData adminServer = adminServerDetail.getAdminNodeData();

                String name = adminServer.getName();

                // Names already removed, or never requested, are skipped. Each server is therefore
                // reported at most once.
                if (adminServersToWaitOn.contains(name)) {
                    String state = adminServer.getState();

                    // && binds tighter than ||, so this reads as (START and Running) or (STOP and
                    // Installed/Stopped). State names are compared case-insensitively.
                    if ((action == START && state.equalsIgnoreCase(
                                  "Running")) ||
                        action == STOP && state.equalsIgnoreCase("Installed/Stopped")
                        ) {

                        // this admin server is done
                        logger.info(finishedMsg.replace("XNAMEX", name));
                        // print out last error
                        String lastKnownError = adminServerDetail.getLastKnownError();
                        // Any last error text is logged even on success, at info level.
                        if (lastKnownError != null && !lastKnownError.equals("")) {
                            logger.info(lastKnownError);
                        }
                        // printout detailed error
                        String lastKnownErrorDetails =
                                adminServerDetail.getLastKnownErrorDetails();
                        if (lastKnownErrorDetails != null &&
                            !lastKnownErrorDetails.equals("")) {
                            logger.info(lastKnownErrorDetails);
                        }
                        // remove from set
                        adminServersToWaitOn.remove(name);

                        // Returns as soon as the last server resolves, skipping the rest of this
                        // response, the progress dot and the sleep.
                        if (adminServersToWaitOn.isEmpty()) {
                            return;
                        }

                    } else if ((action ==
                                START && state.equalsIgnoreCase("Start Failed")) ||
                               action ==
                               STOP && state.equalsIgnoreCase("Stop Failed")
                ) {

                        // this admin server failed
                        logger.error(failedMsg.replace("XNAMEX", name));
                        // print out last error
                        String lastKnownError = adminServerDetail.getLastKnownError();
                        // On failure the same error details are logged at error level instead of
                        // info.
                        if (lastKnownError != null && !lastKnownError.equals("")) {
                            logger.error(lastKnownError);
                        }
                        // printout detailed error
                        String lastKnownErrorDetails =
                                adminServerDetail.getLastKnownErrorDetails();
                        if (lastKnownErrorDetails != null &&
                            !lastKnownErrorDetails.equals("")) {
                            logger.error(lastKnownErrorDetails);
                        }
                        // mark as failed, then remove from set
                        error = true;
                        // With failOnError set, the first failure ends the wait, and servers still
                        // pending are not reported. Without it, the failed server is dropped and
                        // waiting continues for the others.
                        if (AMXAdminTask.failOnError) return;
                        adminServersToWaitOn.remove(name);

                        if (adminServersToWaitOn.isEmpty()) {
                            return;
                        }

                    } else if (state.equalsIgnoreCase("Unknown")) {

                        String msg = LocalizationUtil.
                                getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_UNKNOWN_STATE,
                                                    name);
                        logger.info(msg);

                        // remove from set
                        adminServersToWaitOn.remove(name);

                        if (adminServersToWaitOn.isEmpty()) {
                            return;
                        }
                    }
                }

            }

            // add a "." to the printout here to show the progression
            logger.info(".");

            try {
                // The thread sleeps even after the last poll of the budget before the loop
                // condition ends it.
                sleep(POLLING_INTERVAL * 1000);
            } catch (InterruptedException e) {
            }
        }

        // Reached only when the budget runs out with servers still pending. Those servers leave
        // the error flag unchanged.
        logger.warn(timeoutMsg);

    }

    /**
     * True if at least one server reached the failed state for the action during run.
     */
    public boolean hasError() { return error; }

}
