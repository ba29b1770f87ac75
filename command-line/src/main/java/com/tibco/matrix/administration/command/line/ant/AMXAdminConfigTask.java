/*
 * Ant task that applies a configuration action to objects picked from an enterprise data file, for
 * a named admin server and cluster. It reuses the parent's credential handling, data-file loading
 * and object selection. It replaces the form login and EnterpriseProcessor call with one hand-off
 * to CmdBasedAdminConfigurationHandler, which receives the credentials directly. validateParams is
 * overridden so the server and cluster names are required and no admin URL is checked or
 * published.
 */
package com.tibco.matrix.administration.command.line.ant;

import com.tibco.amxadministrator.command.line.typesBase.Enterprise;
import com.tibco.matrix.administration.command.line.CmdBasedAdminConfigurationHandler;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashSet;

import org.apache.commons.httpclient.HttpClient;
import org.apache.tools.ant.BuildException;
import org.apache.xmlbeans.XmlObject;

public class AMXAdminConfigTask extends AMXAdminTask {

	
	/**
	 * Both names come from Ant attributes through the setters below and must be non-empty before
	 * execute goes past validation.
	 */
	protected String adminServerName = null;
	protected String adminClusterName = null;
	
	/**
	 * Steps run in a fixed order: new shared HttpClient with the connect timeout, parameter
	 * checks, credential resolution, data-file load, selection. No login call is made and no
	 * cookie is stored here. A null enterprise or an empty selection ends the task quietly after
	 * the count is logged.
	 */
	public void execute() throws BuildException {
		httpClient = new HttpClient();
		
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(HTTP_CLIENT_TIMEOUT);
		
		validateParams();
		
		if (username != null && password != null) {
			//assume that the password is encrypted
			decryptPassword();
		} else {
			//prompt for username and password
			promptForUserPass();
		}
		
		Enterprise enterprise = getEnterprise();
		
		if(enterprise == null) return;
		
		HashSet<XmlObject> objectsToProcess = getObjectsToProcess(enterprise);
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NUM_OBJECTS_PROCESSING,objectsToProcess.size());
		logger.info(msg);
		if(objectsToProcess.size() == 0) return ;
		
		
		
		// The password passed here is the decrypted or typed value, because decryptPassword or
		// promptForUserPass has already replaced the field.
		CmdBasedAdminConfigurationHandler.validateAndExecute(enterprise, objectsToProcess, this.adminServerName, this.adminClusterName, this.username,this.password);
	}
	
	/**
	 * Checks run in order and the first failing one throws, so only one message is reported per
	 * run. Null and empty are treated alike, and the action is matched case-insensitively, so
	 * "Deploy" passes while "deploys" fails with INVALID_ACTION.
	 */
	protected void validateParams() throws BuildException {
		if (adminServerName == null || adminServerName.equalsIgnoreCase("")) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MISSING_ADMIN_SERVER_NAME);
			throw new BuildException(msg);
		} else if (adminClusterName == null || adminClusterName.equalsIgnoreCase("")) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MISSING_ADMIN_CLUSTER_NAME);
			throw new BuildException(msg);
		} else if (objectSelector == null || objectSelector.equalsIgnoreCase("")) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MISSING_OBJECTSELECTOR);
			throw new BuildException(msg);
		} else if (this.action == null || this.action.equalsIgnoreCase("")) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MISSING_ACTION);
			throw new BuildException(msg);
		} else if (this.dataFile == null || this.dataFile.equalsIgnoreCase("")) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MISSING_DATA_FILE);
			throw new BuildException(msg);
		} else if (!action.equalsIgnoreCase("add")
				&& !action.equalsIgnoreCase("edit")
				&& !action.equalsIgnoreCase("delete")
				&& !action.equalsIgnoreCase("install")
				&& !action.equalsIgnoreCase("uninstall")
				&& !action.equalsIgnoreCase("start")
				&& !action.equalsIgnoreCase("stop")
				&& !action.equalsIgnoreCase("deploy")
				&& !action.equalsIgnoreCase("undeploy")
				&& !action.equalsIgnoreCase("redeploy")
				&& !action.equalsIgnoreCase("activate")
				&& !action.equalsIgnoreCase("deactivate")) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.INVALID_ACTION);
			throw new BuildException(msg);
		}
	}
	
	public String getAdminClusterName() {
		return adminClusterName;
	}

	public void setAdminClusterName(String adminClusterName) {
		this.adminClusterName = adminClusterName;
	}

	public String getAdminServerName() {
		return adminServerName;
	}

	public void setAdminServerName(String adminServerName) {
		this.adminServerName = adminServerName;
	}

}
