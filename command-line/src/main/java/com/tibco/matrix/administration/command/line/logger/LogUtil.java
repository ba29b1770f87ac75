package com.tibco.matrix.administration.command.line.logger;

import com.tibco.matrix.admin.server.services.deployment.types.ListOfServiceAssemblyActionResult;
import com.tibco.matrix.admin.server.services.deployment.types.ServiceAssemblyActionResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityActionResponse;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityActionResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ErrorDetails;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfEntityActionResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfNamedEntityActionResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.MatrixAdminFault;
import com.tibco.matrix.admin.server.services.matrixcommon.types.NamedEntityActionResult;
import com.tibco.matrix.administration.command.line.CommonUtils;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.ant.AMXAdminTask;
import com.tibco.matrix.administration.server.LocalizationUtil;

import org.apache.tools.ant.BuildException;

/**
 * Static helpers that write admin server results to the Ant task log. Every error path ends in
 * logError or logErrorDetails, which call CommonUtils.failBuild when AMXAdminTask.failOnError is
 * set.
 */
public class LogUtil implements PropertyConstant {

	/**
	 * Log a list of entity action results.
	 * 
	 * @param list
	 *            the list of entity action results
	 * @param successMessage
	 *            the success message
	 * @return true if all entity action results in this list are success,
	 *         false otherwise
	 */
	public static boolean logListOfEntityActionResult(ListOfEntityActionResult list, String successMessage) {
		// A BuildException is rethrown so a build stop raised while logging one result ends the
		// loop. It is not counted as a failed result. Any other exception, including the plain
		// Exception used to signal an unsuccessful result, only clears success, and the loop goes
		// on to the next result.
		boolean success = true;
		if (list == null) {
			logBadResponse();
			return false;
		}
		EntityActionResult[] results = list.getEntityActionResultArray();
		for (EntityActionResult result : results) {
			try {
				logEntityActionResult(result, successMessage);
			} catch (BuildException e) {
				throw e;
			} catch (Exception e) {
				success = false;
			}
		}
		return success;
	}

	/**
	 * Log a single entity action response.
	 * 
	 * @param response
	 *            the entity action response
	 * @param successMessage
	 *            the success message
	 * @param failureMessage
	 *            the failure message
	 * @return the entity id of the response or -1L if there is no response
	 */
	public static long logEntityActionResponse(EntityActionResponse response, String successMessage, String failureMessage) {
		if (response == null) {
			logBadResponse();
			return -1L;
		}
		String status = response.getStatus();
		// The status is compared ignoring case, and a null status counts as failure. The entity ID
		// is returned in both cases.
		if (status != null && status.equalsIgnoreCase("SUCCESS"))
			logger.info(successMessage);
		else
			logError(failureMessage);
		return response.getEntityID();
	}


	/**
	 * Log a single entity action result.
	 * 
	 * @param result
	 *            the entity action result
	 * @param successMessage
	 *            the success message
	 * @return the entity id if success or -1L if there is no result
	 * @throws Exception
	 *             if the result is not a success
	 */
	public static long logEntityActionResult(EntityActionResult result, String successMessage) throws Exception {
		if (result == null) {
			logBadResponse();
			return -1L;
		}
		String name = result.getName();
		boolean success = result.getSuccess();
		if (success) 
		{
			// The literal XNAMEX in the message is replaced by the result name, so successMessage
			// must not be null.
			logger.info(successMessage.replace("XNAMEX", name));
			return result.getEntityID();
		}
		else {
			logErrorDetails(result.getErrorDetailsArray());
		}
		// Reached only when the result failed. This plain Exception is the failure signal that
		// logListOfEntityActionResult catches and counts.
		throw new Exception();
	}

	/**
	 * Log a single association result.
	 * 
	 * @param result
	 *            the association result
	 * @param successMessage
	 *            the success message
	 */
	public static void logAssociationResult(EntityActionResult result, String successMessage) {
		// Logs the same way as logEntityActionResult, but returns nothing and does not throw when
		// the result failed.
		if (result == null) {
			logBadResponse();
			return;
		}
		String name = result.getName();
		boolean success = result.getSuccess();
		if (success) {
			logger.info(successMessage.replace("XNAMEX", name));
		}
		else {
			logErrorDetails(result.getErrorDetailsArray());
		}
	}

	/**
	 * Log a list of service assembly action results.
	 * 
	 * @param action
	 *            the service assembly action ("deploy", "undeploy", "redeploy",
	 *            "start", "stop")
	 * @param list
	 *            the list of service assembly action results
	 */
	public static void logListOfServiceAssemblyActionResult(String action, ListOfServiceAssemblyActionResult list) {
		String successString = null;
		String errorsString = null;
		String failedString = null;
		// The literal XNAMEX is passed as the message argument so the placeholder survives
		// localization and is replaced with each assembly name below. An action not listed here
		// leaves all three strings null.
		if (action.equalsIgnoreCase("deploy")) {
			successString = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_DEPLOY_SUCCESSFUL, "XNAMEX");
			errorsString = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_DEPLOY_WITH_ERRORS, "XNAMEX");
			failedString = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_DEPLOY_FAILED, "XNAMEX");
		}
		if (action.equalsIgnoreCase("undeploy")) {
			successString = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_UNDEPLOY_SUCCESSFUL, "XNAMEX");
			failedString = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_UNDEPLOY_FAILED, "XNAMEX");
		}
		if (action.equalsIgnoreCase("redeploy")) {
			successString = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_REDEPLOY_SUCCESSFUL, "XNAMEX");
			failedString = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_REDEPLOY_FAILED, "XNAMEX");
		}
		if (action.equalsIgnoreCase("start")) {
			successString = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_START_SUCCESSFUL, "XNAMEX");
			errorsString = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_START_WITH_ERRORS, "XNAMEX");
			failedString = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_START_FAILED, "XNAMEX");
		}
		if (action.equalsIgnoreCase("stop")) {
			successString = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_STOP_SUCCESSFUL, "XNAMEX");
			failedString = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SA_STOP_FAILED, "XNAMEX");
		}
		if (list == null) {
			logBadResponse();
			return;
		}
		ServiceAssemblyActionResult[] resultArray = list.getServiceAssemblyActionResultsArray();
		if (resultArray == null) {
			logBadResponse();
			return;
		}
		for (ServiceAssemblyActionResult result : resultArray) {
			if (result != null) {
				String name = result.getName();
				String state = result.getState();
				boolean success = result.getSuccess();
				if (success) {
					logger.info(successString.replace("XNAMEX", name));
				}
				else {
					// && binds tighter than ||, so this reads (deploy and DEPLOYED_WITH_ERRORS) or
					// (start and RUNNING_WITH_ERRORS). Only deploy and start set errorsString,
					// which matches these two pairs. Error details are logged for warnings and
					// failures alike.
					if (action.equalsIgnoreCase("deploy") && state.equals("DEPLOYED_WITH_ERRORS")
						|| action.equalsIgnoreCase("start") && state.equals("RUNNING_WITH_ERRORS"))
						logger.warn(errorsString.replace("XNAMEX", name));
					else
						logger.error(failedString.replace("XNAMEX", name));
					logErrorDetails(result.getErrorDetailsArray());
				}
			}
		}
	}

	/**
	 * Log a operation fault.
	 * 
	 * @param fault
	 *            the operation fault
	 */
	public static void logOperationFault(MatrixAdminFault fault) {
		if (fault == null) {
			logBadResponse();
			return;
		}
		logErrorDetails(fault.getErrorDetailsArray());
	}

	/**
	 * Log an array of errors.
	 * 
	 * @param errorDetails
	 *            the array of errors
	 */
	public static void logErrorDetails(ErrorDetails[] errorDetails) {
		// Every detail is written before the single failOnError check, so the whole list reaches
		// the log before the build can be stopped.
		for (ErrorDetails errorDetail : errorDetails) {
			logErrorDetail(errorDetail, false);
		}
		if (AMXAdminTask.failOnError)
			CommonUtils.failBuild();
	}

	/**
	 * Log an error.
	 * 
	 * @param errorDetail
	 *            the error
	 * @param failImmediately
	 *            a value indicating whether to fail the build right away or not
	 */
	public static void logErrorDetail(ErrorDetails errorDetail, boolean failImmediately) {
		if (errorDetail == null) {
			logBadResponse();
			return;
		}
		String summary = errorDetail.getSummary();
		// The error code becomes a prefix only when it is non-empty; for example, code "E100" and
		// summary "timeout" log "E100: timeout".
		if (summary != null && !summary.equals("")) {
			String errorCode = errorDetail.getErrorCode();
			String prefix = "";
			if (errorCode != null && !errorCode.equalsIgnoreCase(""))
				prefix = errorCode + ": ";
			logger.error(prefix + summary);
		}
		String details = errorDetail.getDetails();
		if (details != null && !details.equals(""))
			logger.error(details);
		// logErrorDetails passes false so the build fails at most once, after the whole list is
		// logged.
		if (failImmediately && AMXAdminTask.failOnError)
			CommonUtils.failBuild();
	}
	
	/**
	 * Log an unexpected error.
	 * 
	 * @param e
	 *            the error
	 */
	public static void logUnexpectedError(Exception e) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UNEXPECTED_ERROR, e.getMessage());
		logError(msg);
	}
	
	/**
	 * Log an generic error.
	 * 
	 * @param msg
	 *            the error
	 */
	public static void logError(String msg) {
		logger.error(msg);
		if (AMXAdminTask.failOnError)
			CommonUtils.failBuild();
	}

	/**
	 * Log an generic error.
	 * 
	 * @param msg
	 *            the error
	 * @param details
	 *            the details
	 */
	public static void logError(String msg, String details) {
		logger.error(msg);
		if (details != null && !details.equals(""))
			logger.error(details);
		if (AMXAdminTask.failOnError)
			CommonUtils.failBuild();
	}
	
	/**
	 * Log bad response.
	 */
	public static void logBadResponse() {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.BAD_RESPONSE);
		logError(msg);
	}
	
    /**
     * Same loop as logListOfEntityActionResult, but failures are only logged and no overall
     * outcome is returned.
     */
    public static void  logListOfNamedEntityActionResult(ListOfNamedEntityActionResult listOfNamedEntityActionResult, String successMsg)
    {
		if (listOfNamedEntityActionResult == null) {
			logBadResponse();
			return;
		}
		NamedEntityActionResult[] results = listOfNamedEntityActionResult.getEntityActionResultArray();
		for (NamedEntityActionResult result : results) {
			try {
				logNamedEntityActionResult(result, successMsg);
			} catch (BuildException e) {
				throw e;
			} catch (Exception e) {
				// ignore
			}
		}
    }
    
    /**
     * Uses the display name for XNAMEX. On failure it throws a plain Exception, which the caller
     * ignores.
     */
    private static void logNamedEntityActionResult(NamedEntityActionResult result, String successMsg) throws Exception
    {
		if (result == null){
			logBadResponse();
			return;
		}
		String name = result.getDisplayName();
		boolean success = result.getSuccess();
		if (success) 
		{
			logger.info(successMsg.replace("XNAMEX", name));
			return;
		}
		else {
			logErrorDetails(result.getErrorDetailsArray());
		}
		throw new Exception();
    }
}
