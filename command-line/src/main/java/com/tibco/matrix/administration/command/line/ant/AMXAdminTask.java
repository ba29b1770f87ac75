/*
 * Ant task that reads an XML enterprise data file, checks it against its schema types, selects
 * objects in it with a path expression and passes them with the action and flags to
 * EnterpriseProcessor. execute calls, in this order: validateParams, which also publishes
 * ADMIN_URL; login, which resolves credentials, stores COOKIE and creates client stubs;
 * getEnterprise; and getObjectsToProcess. The admin URL, cookie, HTTP client, fail-on-error flag
 * and runtime timeouts are public static fields. Their values are therefore held per class rather
 * than per task instance.
 */
package com.tibco.matrix.administration.command.line.ant;

import com.tibco.amxadministrator.command.line.typesBase.Enterprise;
import com.tibco.amxadministrator.command.line.typesBase.EnterpriseDocument;
import com.tibco.matrix.administration.command.line.FormBasedAdminLogin;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.enterprise.EnterpriseProcessor;
import com.tibco.matrix.administration.server.LocalizationUtil;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Ant Task that applies an administration action to objects selected from an enterprise data file
 * 
 */
public class AMXAdminTask extends Task implements PropertyConstant {


	/**
	 * Connect timeout in milliseconds for the HttpClient, so 8000 is eight seconds.
	 */
	protected static final int HTTP_CLIENT_TIMEOUT = 8000;

	
	
	/**
	 * Starting value for both runtime action timeouts below.
	 */
	protected static final int DEFAULT_MAX_WAIT_TIME = 180;
	
	
	
	/**
	 * Set from adminURL in validateParams, before any action checks, so it is assigned even when a
	 * later check throws.
	 */
	public static String ADMIN_URL = null;
	

	
	/**
	 * Holds the session value from the form login; assigned only after a non-null login result.
	 */
	public static String COOKIE = null;
	
	/**
	 * Replaced with a new client at the start of every execute.
	 */
	public static HttpClient httpClient = null;
	
	
	/** parameters */
	protected String adminURL = null;
	protected String username = null;
	protected String password = null;
	protected String action = null;
	protected String dataFile = null;
	protected String objectSelector = null;
	protected boolean overwrite = false;
	protected boolean merge = false;
	protected boolean createIfNotExists = false;
	protected boolean force = false;
	
	/**
	 * Static, so the value given by the most recent setFailOnError call applies to all instances.
	 */
	public static boolean failOnError = true;
	
	/**
	 * Both timeouts are static and start at DEFAULT_MAX_WAIT_TIME until an Ant attribute sets
	 * them.
	 */
	public static int nodeRuntimeActionTimeout = DEFAULT_MAX_WAIT_TIME;
	public static int adminServerRuntimeActionTimeout = DEFAULT_MAX_WAIT_TIME;
	
	
	public void setAdminURL(String adminURL) {
		this.adminURL = adminURL;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setDataFile(String dataFile) {
		this.dataFile = dataFile;
	}

	public void setObjectSelector(String objectSelector) {
		this.objectSelector = objectSelector;
	}

	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}

	public void setMerge(boolean merge) {
		this.merge = merge;
	}

	public void setCreateIfNotExists(boolean createIfNotExists) {
		this.createIfNotExists = createIfNotExists;
	}

	public void setForce(boolean force) {
		this.force = force;
	}

	public void setFailOnError(boolean failOnError) {
		AMXAdminTask.failOnError = failOnError;
	}

	public void setNodeRuntimeActionTimeout(int nodeRuntimeActionTimeout) {
		AMXAdminTask.nodeRuntimeActionTimeout = nodeRuntimeActionTimeout;
	}

	public void setAdminServerRuntimeActionTimeout(
			int adminServerRuntimeActionTimeout) {
		AMXAdminTask.adminServerRuntimeActionTimeout = adminServerRuntimeActionTimeout;
	}

	/**
	 * An empty selection stops after logging the count of zero, so EnterpriseProcessor is called
	 * only with at least one object.
	 */
	public void execute() throws BuildException {
		httpClient = new HttpClient();
		
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(HTTP_CLIENT_TIMEOUT);
		
		validateParams();
		
		//login
		login();
		
		Enterprise enterprise = getEnterprise();
		
		if(enterprise == null) return;
		
		HashSet<XmlObject> objectsToProcess = getObjectsToProcess(enterprise);
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NUM_OBJECTS_PROCESSING,objectsToProcess.size());
		logger.info(msg);
		if(objectsToProcess.size() == 0) return ;
		
		
		
		// The action string is passed in whatever letter case the user gave, because validation
		// accepted it case-insensitively.
		EnterpriseProcessor.processEnterprise(enterprise, objectsToProcess, this.action, this.overwrite, this.merge, this.createIfNotExists, this.force);
	}



	/**
	 * The given password is decrypted only when both username and password are set. If either one
	 * is missing, both are prompted for and overwritten. A ConnectException is reported as a wrong
	 * admin URL, and any other failure as an invalid login. COOKIE is assigned before
	 * ClientStubs.createClients is called.
	 */
	protected void login() throws BuildException {
		String cookie = null;
		// get username and password if they are not specified
		if (username != null && password != null) {
			//assume that the password is encrypted
			decryptPassword();
		} else {
			//prompt for username and password
			promptForUserPass();
		}
	    try {
	    	
	    	cookie = FormBasedAdminLogin.login(username, password);
	    
	    } catch (ConnectException e) {
	    	String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.WRONG_ADMIN_URL);
	    	throw new BuildException(msg);
	    } catch (Exception e) {
	    	// any other failure leaves cookie null and is reported as an invalid login below
	    }
	
		if (cookie == null) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.INVALID_LOGIN);
			throw new BuildException(msg);
		}
		
		COOKIE = cookie;
		ClientStubs.createClients();
	}
	
	
	/**
	 * The URL check throws before ADMIN_URL is written. After that, action and data file are
	 * checked and the action must be one of twelve names, compared case-insensitively; null and
	 * empty fail alike.
	 */
	protected void validateParams() throws BuildException {
	
		if (adminURL == null || adminURL.equalsIgnoreCase("")) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MISSING_ADMIN_URL);
			throw new BuildException(msg);
		}
		
		ADMIN_URL = adminURL;
		
		if (action == null || action.equalsIgnoreCase("")) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MISSING_ACTION);
			throw new BuildException(msg);
		} else if (dataFile == null || dataFile.equalsIgnoreCase("")) {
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
	
	/**
	 * Both lines are read from one reader on System.in, so the password is the line after the
	 * username. An IOException leaves that field unchanged, and end of input makes readLine return
	 * null.
	 */
	protected void promptForUserPass() {
		
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.USERNAME_PROMPT);
		System.out.print(msg);
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
		try {
			username = br.readLine();
		} catch (IOException ioe) {
		}
		
		msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PASSWORD_PROMPT);
		System.out.print(msg);
		try {
			password = br.readLine();
		} catch (IOException ioe) {
		}
	}
	
	/**
	 * A decrypt failure becomes a BuildException carrying the decrypt error message. On success
	 * the result replaces the password field, so later steps see the decrypted text.
	 */
	protected void decryptPassword() {
		char[] passwordChars = null;
		try {
			passwordChars = ObfuscationEngine.decrypt(password);
		} catch(AXSecurityException ase) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PASSWORD_DECRYPT_ERROR);
			throw new BuildException(msg);
		}
		password = new String(passwordChars);
		
	}
	
	/**
	 * isFile is false for both a missing path and a directory. Parse errors are wrapped with their
	 * cause. Schema errors are gathered through the XmlOptions error listener and each is printed
	 * to standard output before the task fails. Null is returned only if parsing yields no
	 * document.
	 */
	protected Enterprise getEnterprise() throws BuildException {
		
		Enterprise enterprise = null;
		File f = new File(dataFile);
		//check if the specified file exists
		if(!f.isFile()) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.DATA_FILE_NOT_FILE);
			throw new BuildException(msg);
		}
		
		EnterpriseDocument doc = null;
		try {
			doc = EnterpriseDocument.Factory.parse(f);
		} catch(Exception e) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.DATA_FILE_PARSING_ERROR);
			throw new BuildException(msg,e);
		}
		if(doc!= null) {
			List validationErrors = new ArrayList();
			XmlOptions validationOptions = new XmlOptions();
			validationOptions.setErrorListener(validationErrors);
			if(!doc.validate(validationOptions)) {
				//print all errors
				for(Object o : validationErrors) {
					System.out.println(o);
				}
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.INVALID_DATA);
				throw new BuildException(msg);
			}
			enterprise = doc.getEnterprise();
		}
		return enterprise;
	}
	
	/**
	 * The selector is evaluated against the enterprise element. An invalid expression, including a
	 * null selector, is reported as INVALID_OBJECT_SELECTOR with the cause kept.
	 */
	protected HashSet<XmlObject> getObjectsToProcess(Enterprise enterprise) throws BuildException {
		HashSet<XmlObject> objectsToProcess = new HashSet<XmlObject>();
		
		XmlObject[] objects = null;
		try {
			objects = enterprise.selectPath(objectSelector);
		} catch(Exception e) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.INVALID_OBJECT_SELECTOR);
			throw new BuildException(msg,e);
		}
		// Results that are themselves Enterprise objects, such as the root, are skipped. Because a
		// HashSet is used, the processing order is not the document order.
		for(XmlObject o : objects) {
			if(!(o instanceof Enterprise)) {	
				objectsToProcess.add(o);	
			}
		}
		return objectsToProcess;
	}
}
