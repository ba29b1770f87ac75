/*
 * Builds XML request documents for admin-node configuration calls, sends them through the shared
 * adminconfiguration client in ClientStubs, and turns each response into localized log messages.
 * It also converts command-line realm settings into Properties or Map option sets. Each public
 * service method runs the same path: log the attempt, build a request with a create helper, call
 * the client, then pass the response to the matching handle helper. Failures are caught and logged
 * rather than rethrown, except Ant BuildException. The void methods therefore give callers no
 * failure signal, and start and stop report failure only as false.
 */
package com.tibco.matrix.administration.command.line.adminconfiguration;

import com.tibco.amxadministrator.command.line.typesDetailed.DatabaseAuthenticationProperties;
import com.tibco.amxadministrator.command.line.typesDetailed.GroupHasUser;
import com.tibco.amxadministrator.command.line.typesDetailed.LdapAuthenticationProperties;
import com.tibco.amxadministrator.command.line.typesDetailed.Property;
import com.tibco.amxadministrator.command.line.typesDetailed.TibcoAdministratorProperties;
import com.tibco.amxadministrator.command.line.typesDetailed.UserDNHasGroup;
import com.tibco.amxadministrator.command.line.typesDetailed.UserHasGroup;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.AdminNodeDataDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.AuthenticationModelDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.DbDetailsUpdateResultDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.DbParametersDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.ListOfAdminNodeActionResultDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.ListOfNodeNamesDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.ListOfNodesToBeRemovedDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.StatusDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.UpdateAuthReturnTypeDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.UserCredentialsDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.AdminNodeActionResult;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.AdminNodeData;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.AdminServerDBDetailsUpdateResult;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.AdminServersDBDetailsUpdateResult;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.AuthenticationModel;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.DBDetailsUpdateResult;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.DBParameters;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.ListOfAdminNodeActionResult;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.ListOfNodeNames;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.ListOfNodesToBeRemoved;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.MatrixNodeDBDetailsUpdateResult;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.MatrixNodesDBDetailsUpdateResult;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.NodeToBeRemoved;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.UpdateAuthReturnType;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.UpdateAuthReturnTypeEnum;
import com.tibco.matrix.admin.server.services.matrixcommon.types.Credentials;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ErrorDetails;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.adminconfiguration.MatrixAdministrationFaultMessage;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.nodecreator.wizard.validations.CommonValidations;
import com.tibco.matrix.administration.server.LocalizationUtil;
import com.tibco.matrix.administration.server.ServerMessageBundle;
import com.tibco.matrix.administration.server.exception.ConfigurationException;
import com.tibco.matrix.administration.server.nodecreator.MatrixAdminNodeCreatorUtility;
import com.tibco.matrix.administration.server.nodehandler.MatrixAdminUtil;
import com.tibco.matrix.administration.server.util.RealmProperitesConstants;
import com.tibco.matrix.persistence.util.DbDriverOptions;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.tools.ant.BuildException;

/**
 * Class to provide for invocation of admin node services
 */
public class AdminNodeServiceLibrary implements PropertyConstant{

	/**
	 * Adds an Admin Node for the given parameters.
	 * 
	 * @param name
	 * @param desc
	 * @param hostName
	 * @param tibcoHome
	 * @param httpPort
	 * @param httpsPort
	 * @param managementPort
	 */
	static public void addAdminServer( String name, String desc, String hostName, String tibcoHome, int httpPort, 
			int httpsPort, int managementPort ) {
		
		// log that we are attempting
		String msg = LocalizationUtil.getLocalizedMessage(
				LineMessageBundle.ADMIN_SERVER_ADD_ATTEMPT, name);
		// The attempt is logged before the request is built, so it appears even when building or
		// sending fails later.
		logger.info(msg);
		// BuildException is caught first and rethrown so the broad Exception catch below cannot
		// swallow it; every other failure ends this method normally after logging.
		try {
			// create the request document
			AdminNodeDataDocument requestDoc = createAddAdminServerRequest( name, desc, hostName, tibcoHome, httpPort, httpsPort, managementPort );
			// send the request to admin configuration, and get the response
			StatusDocument responseDoc = ClientStubs.adminconfigurationClient.createAdminNode(requestDoc);
			// handle the response
			handleAddAdminServerResponse( name, responseDoc );
			
		} catch (BuildException ex) {
			// just pass it on
			throw ex;
		} catch(MatrixAdministrationFaultMessage e){
			// The service fault's structured record is handed to LogUtil and nothing is rethrown,
			// so the caller sees the same return as on success.
			LogUtil.logOperationFault(e.getFaultInfo().getMatrixAdministrationFault());
		} catch ( Exception ex ) {
			// Any other exception, including one raised while building the request, is logged as
			// unexpected and the method returns normally.
			LogUtil.logUnexpectedError(ex);
		}

	}

	/**
	 * Edits the config for the given Admin Node as per the parameters. 
     *
	 * @param name
	 * @param desc
	 * @param hostName
	 * @param tibcoHome
	 * @param httpPort
	 * @param httpsPort
	 * @param managementPort
	 */
	static public void editAdminServer( String name, String desc, String hostName, String tibcoHome, int httpPort, 
			int httpsPort, int managementPort ) {
		
		// log that we are attempting
		String msg = LocalizationUtil.getLocalizedMessage(
				LineMessageBundle.ADMIN_SERVER_EDIT_ATTEMPT, name);
		// Same path as addAdminServer: the request document is built the same way, and only the
		// client call and the logged messages differ.
		logger.info(msg);
		try {
			// create the request document
			AdminNodeDataDocument requestDoc = createEditAdminServerRequest( name, desc, hostName, tibcoHome, httpPort, httpsPort, managementPort );
			// send the request to admin configuration, and get the response
			StatusDocument responseDoc = ClientStubs.adminconfigurationClient.updateAdminNodeDetails(requestDoc);
			// handle the response
			handleEditAdminServerResponse( name, responseDoc );
			
		} catch (BuildException ex) {
			// just pass it on
			throw ex;
		} catch(MatrixAdministrationFaultMessage e){
			// As in addAdminServer, a fault is logged and not passed to the caller.
			LogUtil.logOperationFault(e.getFaultInfo().getMatrixAdministrationFault());
		} catch ( Exception ex ) {
			LogUtil.logUnexpectedError(ex);
		}

	}

	/**
	 * Deletes the Admin Servers in the specified list.
	 * 
	 * @param asesToDelete [ object[] { String name, Boolean force } ]
	 */
	static public void deleteAdminServers( List<Object[]> asesToDelete ) {
		// if the list is empty, just return
		if ( asesToDelete.size() == 0 ) {
			// The list must not be null, because size() is called outside the try block; an empty
			// list returns before any logging or remote call.
			return;		
		}
		// log that we are attempting
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_DELETE_ATTEMPT);
		logger.info(msg);
		// Each element must be a two-slot array holding a String name and a Boolean force flag.
		// createDeleteAdminServersRequest casts both slots, and a ClassCastException there is
		// logged as unexpected by the generic catch.
		try {
			// create the request document
			ListOfNodesToBeRemovedDocument requestDoc = createDeleteAdminServersRequest( asesToDelete );
			// send the request to admin configuration, and get the response
			ListOfAdminNodeActionResultDocument responseDoc = ClientStubs.adminconfigurationClient.deleteAdminNodes(requestDoc);
			// handle the response
			handleDeleteAdminServersResponse( responseDoc );
			
		} catch (BuildException ex) {
			// just pass it on
			throw ex;
		} catch(MatrixAdministrationFaultMessage e){
			LogUtil.logOperationFault(e.getFaultInfo().getMatrixAdministrationFault());
		} catch ( Exception ex ) {
			LogUtil.logUnexpectedError(ex);
		}
	}

	/**
	 * Starts the Admin Servers in the specified list.
	 * 
	 * @param asesToStart
	 * @return true if there were no exceptions from the response document for all nodes.
	 */
	static public boolean startAdminServers( List<String> asesToStart ) {
		// if the list is empty, just return
		if ( asesToStart.size() == 0 ) {
			// An empty list returns false, the same value as a failed or faulted start, so callers
			// cannot tell an empty request from a failure.
			return false;		
		}
		// log that we are attempting
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_START_ATTEMPT);
		logger.info(msg);
		// The returned value comes from handleStartAdminServersResponse: true only when every
		// non-null per-node result in the response reports success.
		try {
			// create the request document
			ListOfNodeNamesDocument requestDoc = createStartAdminServersRequest( asesToStart );
			// send the request to admin configuration, and get the response
			ListOfAdminNodeActionResultDocument responseDoc = ClientStubs.adminconfigurationClient.startAdminNodes(requestDoc);
			// handle the response
			return handleStartAdminServersResponse( responseDoc );
			
		} catch (BuildException ex) {
			// just pass it on
			throw ex;
		} catch(MatrixAdministrationFaultMessage e){
			LogUtil.logOperationFault(e.getFaultInfo().getMatrixAdministrationFault());
		} catch ( Exception ex ) {
			LogUtil.logUnexpectedError(ex);
		}
		// Reached only after a fault or unexpected exception has been logged.
		return false;
			
	}

	/**
	 * Stops the Admin Servers in the specified list.
	 * 
	 * @param asesToStop
	 * @return true if there were no exceptions from the response document for all nodes.
	 */
	static public boolean stopAdminServers( List<String> asesToStop ) {
		// if the list is empty, just return
		if ( asesToStop.size() == 0 ) {
			// Mirrors startAdminServers, including returning false for an empty list.
			return false;		
		}
		// log that we are attempting
		String msg = LocalizationUtil.getLocalizedMessage(
				LineMessageBundle.ADMIN_SERVER_STOP_ATTEMPT);
		logger.info(msg);
		try {
			// create the request document
			ListOfNodeNamesDocument requestDoc = createStopAdminServersRequest( asesToStop );
			// send the request to admin configuration, and get the response
			ListOfAdminNodeActionResultDocument responseDoc = ClientStubs.adminconfigurationClient.stopAdminNodes(requestDoc);
			// handle the response
			return handleStopAdminServersResponse( responseDoc );
			
		} catch (BuildException ex) {
			// just pass it on
			throw ex;
		} catch(MatrixAdministrationFaultMessage e){
			LogUtil.logOperationFault(e.getFaultInfo().getMatrixAdministrationFault());
		} catch ( Exception ex ) {
			LogUtil.logUnexpectedError(ex);
		}
		// Reached only after a fault or unexpected exception has been logged.
		return false;
	}


	/**
	 * Sets the bootstrap user credentials for the admin.
	 * 
	 * @param username
	 * @param password
	 */
	static public void editBootStrapUserCredentails( String username, String password ) {
		
		// log that we are attempting
		String msg = LocalizationUtil.getLocalizedMessage(
				LineMessageBundle.BOOTSTRAP_USERCRENTAILS_EDIT_ATTEMPT);
		logger.info(msg);
		try {
			// The request helper passes the given password through the node-creator utility's
			// decrypt call before placing it in the document, so the argument is expected in the
			// form that call accepts.
			UserCredentialsDocument userCredentialsDoc = createUpdateBootstrapCredentailsRequest( username, password);
			StatusDocument responseDoc = ClientStubs.adminconfigurationClient.updateBootstrapUserCredentials( userCredentialsDoc);
			// A true status is logged at info level and a false one through LogUtil.logError.
			handleUpdateBootstrapCredentailsResponse(responseDoc);
		} catch (BuildException ex) {
			// just pass it on
			throw ex;
		} catch(MatrixAdministrationFaultMessage e){
			LogUtil.logOperationFault(e.getFaultInfo().getMatrixAdministrationFault());
		} catch ( Exception ex ) {
			LogUtil.logUnexpectedError(ex);
		}
	
	}
	
	/**
	 * Updates the database details for the admin.
	 * 
	 * @param url
	 * @param driver
	 * @param username
	 * @param password
	 */
	static public void editDBDetails( String url, String driver, String username, String password ) {
		
		// log that we are attempting
		String msg = LocalizationUtil.getLocalizedMessage(
				LineMessageBundle.DBDETAILS_EDIT_ATTEMPT);
		logger.info(msg);
		try {
			// URL, driver, username and password are copied into the request unchanged; unlike the
			// bootstrap credentials, no decrypt step runs.
			DbParametersDocument dbParametersDoc = createUpdateDBDetailsRequest( url, driver, username, password);
			DbDetailsUpdateResultDocument responseDoc = ClientStubs.adminconfigurationClient.updateDBConfiguration( dbParametersDoc);
			// The update counts as successful only when both the admin-server part and the
			// matrix-node part of the result report success.
			handleUpdateDBDetailsResponse(responseDoc);
		} catch (BuildException ex) {
			// just pass it on
			throw ex;
		} catch(MatrixAdministrationFaultMessage e) {
			LogUtil.logOperationFault(e.getFaultInfo().getMatrixAdministrationFault());
		} catch ( Exception ex ) {
			LogUtil.logUnexpectedError(ex);
		}
	
	}
	
	/**
	 * Sets the authentication realm properties.
	 * 
	 * @param authenticationName
	 * @param username
	 * @param password
	 * @param properties
	 */
	static public void updateAuthenticationRealm( String authenticationName,	
			String username, String password, Properties properties ) {
		
		// log that we are attempting
		String msg = LocalizationUtil.getLocalizedMessage(
				LineMessageBundle.EDIT_AUTHENTICATIONREALM_ATTEMP);
		logger.info(msg);
		try {
			// The username and password go into the request only when the username is non-empty;
			// extra properties go in only when the set is non-empty.
			AuthenticationModelDocument authModelDoc = 
				createUpdateAuthenticationRequest( authenticationName, username, password, properties);
			UpdateAuthReturnTypeDocument responseDoc = 
				ClientStubs.adminconfigurationClient.updateAuthenticationConfiguration(authModelDoc);
			// The handler tells apart success, invalid realm details, invalid bootstrap
			// credentials and any other return by the response enum.
			handleUpdateAuthenticationResponse( authenticationName, responseDoc );
		} catch (BuildException ex) {
			// just pass it on
			throw ex;
		} catch(MatrixAdministrationFaultMessage e){
			LogUtil.logOperationFault(e.getFaultInfo().getMatrixAdministrationFault());
		} catch ( Exception ex ) {
			LogUtil.logUnexpectedError(ex);
		}
	
	}
	

	// _________________________  request helpers  _________________________ 
	
	private static AdminNodeDataDocument createAddAdminServerRequest(String name,
			String desc, String hostName, String tibcoHome, 
			int httpPort, int httpsPort, int managementPort) {

		// The management port argument is stored in the node data's naming-port field; the other
		// values go into fields of matching names.
		AdminNodeDataDocument doc = AdminNodeDataDocument.Factory.newInstance();
		AdminNodeData data = doc.addNewAdminNodeData();

		data.setName(name);
		// A null description is skipped rather than set; the other string fields are set as given,
		// null or not.
		if (desc != null) {
			data.setDescription(desc);
		}
		data.setHostName(hostName);
		data.setTibcoHome(tibcoHome);
		data.setHttpPort(httpPort);
		data.setHttpsPort(httpsPort);
		data.setNamingPort(managementPort);
		return doc;
	}

	/**
	 * Fills the same fields in the same way as createAddAdminServerRequest, so both requests carry
	 * the same data shape.
	 */
	private static AdminNodeDataDocument createEditAdminServerRequest(String name,
			String desc, String hostName, String tibcoHome, 
			int httpPort, int httpsPort, int managementPort) {
	
		AdminNodeDataDocument doc = AdminNodeDataDocument.Factory.newInstance();
		AdminNodeData data = doc.addNewAdminNodeData();
	
		data.setName(name);
		if (desc != null) {
			data.setDescription(desc);
		}
		data.setHostName(hostName);
		data.setTibcoHome(tibcoHome);
		data.setHttpPort(httpPort);
		data.setHttpsPort(httpsPort);
		data.setNamingPort(managementPort);
		return doc;
	}

	/**
	 * Adds one removal entry per array in list order, reading slot 0 as the name and slot 1 as the
	 * force flag; duplicate names are sent as separate entries.
	 */
	private static ListOfNodesToBeRemovedDocument createDeleteAdminServersRequest(
			List<Object[]> asesToDelete) {

		ListOfNodesToBeRemovedDocument doc = ListOfNodesToBeRemovedDocument.Factory.newInstance();
		ListOfNodesToBeRemoved data = doc.addNewListOfNodesToBeRemoved();

		for ( Object[] asArray : asesToDelete ) {
			NodeToBeRemoved as = data.addNewNodeToBeRemoved();
			as.setName( (String)asArray[0] );
			as.setForce( (Boolean)asArray[1] );
		}
		return doc;
	}
	
	/**
	 * Copies the node names into the request in list order, without removing duplicates.
	 */
	private static ListOfNodeNamesDocument createStartAdminServersRequest(
			List<String> asesToStart) {

		ListOfNodeNamesDocument doc = ListOfNodeNamesDocument.Factory.newInstance();
		ListOfNodeNames data = doc.addNewListOfNodeNames();

		for ( String name : asesToStart ) {
			data.addNodeName(name);
		}
		return doc;
	}

	/**
	 * Builds the same document shape as createStartAdminServersRequest; start and stop differ only
	 * in the client call that receives it.
	 */
	private static ListOfNodeNamesDocument createStopAdminServersRequest(
			List<String> asesToStop) {

		ListOfNodeNamesDocument doc = ListOfNodeNamesDocument.Factory.newInstance();
		ListOfNodeNames data = doc.addNewListOfNodeNames();

		for ( String name : asesToStop ) {
			data.addNodeName(name);
		}
		return doc;
	}
	
	private static AuthenticationModelDocument createUpdateAuthenticationRequest(String authenticatinName,
			String username, String password, Properties prop) {


			AuthenticationModelDocument doc;
			doc = AuthenticationModelDocument.Factory.newInstance();
			AuthenticationModel authModel = doc.addNewAuthenticationModel();
			authModel.setName(authenticatinName);
			// With a null or empty username, neither username nor password is set, so any password
			// given is ignored in that case.
			if (username != null && !username.equals("")) {
				authModel.setUsername(username);
				if (password == null) {
					// a missing password is sent as empty
					password = "";
				}
				authModel.setPassword(password);
			}
			// The Properties are converted by MatrixAdminUtil.getPropertyHolderArray only when
			// present; a null or empty set leaves the extra-properties array unset.
			if ((prop != null) && (!prop.isEmpty())) {
				authModel.setExtraPropertiesArray(MatrixAdminUtil
						.getPropertyHolderArray(prop));
			}
			return doc;
	}

	private static UserCredentialsDocument createUpdateBootstrapCredentailsRequest(
			String username, String password) {

		UserCredentialsDocument doc = UserCredentialsDocument.Factory.newInstance();
		Credentials userCredentials = doc.addNewUserCredentials();
		try {
			// If decryption throws ConfigurationException, its message is logged and the password
			// is left unset; the username is still set and the document is still returned and
			// sent.
			String decryptedPassword = MatrixAdminNodeCreatorUtility.tibcoDecrypt(password);
			userCredentials.setPassword(decryptedPassword);
		} catch (ConfigurationException e) {
			LogUtil.logError(e.getMessage());
		}

		userCredentials.setUsername(username);
		return doc;

	}
	
	private static DbParametersDocument createUpdateDBDetailsRequest(
			String url, String driver, String username, String password) {
		// Unlike the bootstrap credentials request, the password is copied as given with no
		// decrypt step.
		DbParametersDocument doc = DbParametersDocument.Factory.newInstance();
		DBParameters dbParams = doc.addNewDbParameters();
		dbParams.setUrl(url);
		dbParams.setDriver(driver);
		dbParams.setUsername(username);
		dbParams.setPassword(password);
		return doc;
	}
	

	// _________________________  response helpers  _________________________ 

	
	private static void handleUpdateAuthenticationResponse(
			String authRealmName, UpdateAuthReturnTypeDocument responseDoc) {

		UpdateAuthReturnType response = responseDoc.getUpdateAuthReturnType();
		// The enum is compared by its int value against each INT_ constant in turn, so the first
		// matching branch decides which message is logged.
		if(response.getUpdateAuthReturnTypeEnum().intValue() == UpdateAuthReturnTypeEnum.INT_SUCCESS){
			String msg = LocalizationUtil
					.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_AUTHENTICATION_REALM_UPDATED_SUCCESSFULLY);
			logger.info(msg);
		}
		else if (response.getUpdateAuthReturnTypeEnum().intValue() == UpdateAuthReturnTypeEnum.INT_INVALID_REALM_DETAILS) {
			// The server's error text is appended only when present; otherwise the localized
			// failure message is logged alone.
			String errMsg = "";
			if(response.getErrorMessage() != null){
				errMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ERROR_DETAILS, response.getErrorMessage());
			}			
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_UPDATE_AUTHENTICATION_REALM_FAILED_DUE_TO_INVALID_REALMDETAILS) + errMsg;
			// This failure is logged at info level, not through LogUtil.logError as in the final
			// branch.
			logger.info(msg);
		} 
		else if(response.getUpdateAuthReturnTypeEnum().intValue() == UpdateAuthReturnTypeEnum.INT_INVALID_BOOTSTRAP_CREDENTIALS){
			String errMsg = "";
			if(response.getErrorMessage() != null){
				errMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ERROR_DETAILS, response.getErrorMessage());
			}
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_UPDATE_AUTHENTICATION_REALM_FAILED_DUE_TO_INVALID_BOOTSTRAPCREDENTIALS) + errMsg;
			// Logged at info level, like the invalid-realm branch, with the same optional error
			// text appended.
			logger.info(msg);
		}
		else {
			// Any return value not matched above logs the server's error message, possibly null,
			// as an argument of an error message.
			String msg = LocalizationUtil
					.getLocalizedMessage(
							LineMessageBundle.ADMIN_SERVER_UPDATE_AUTHENTICATION_REALM_FAILED_DUE_TO_EXCEPTION,
							response.getErrorMessage());
			LogUtil.logError(msg);
		}

	}
	

	private static void handleUpdateBootstrapCredentailsResponse(
			StatusDocument responseDoc) {

		// A true status logs success at info level; false logs a localized failure through
		// LogUtil.logError.
		boolean status = responseDoc.getStatus();
		if (status) {
			String msg = LocalizationUtil
					.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_BOOTSTRAPCREDENTIALS_UPDATED_SUCCESSFULLY);
			logger.info(msg);
		} else {
			String msg = LocalizationUtil
					.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_UPDATE_BOOTSTRAPCREDENTIALS_FAILED);
			LogUtil.logError(msg);
		}
	}
	
	private static void handleUpdateDBDetailsResponse(
			DbDetailsUpdateResultDocument responseDoc) {

		DBDetailsUpdateResult dbDetailsUpdateResult = responseDoc.getDbDetailsUpdateResult();
		// Success needs both aggregates to report success; for example, admin servers true and
		// matrix nodes false takes the else branch and logs per-node details.
		if(dbDetailsUpdateResult.getAdminServersDBDetailsUpdateResult().getSuccess() && 
		   dbDetailsUpdateResult.getMatrixNodesDBDetailsUpdateResult().getSuccess()){
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_DBDETAILS_UPDATED_SUCCESSFULLY);
			logger.info(msg);
		} else {
			String msg = LocalizationUtil
					.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_UPDATE_DBDETAILS_FAILED);
			LogUtil.logError(msg);
			// Per-node errors are logged after the summary failure message, so the overall failure
			// comes first in the log.
			logDBDetailsUpdateResult(dbDetailsUpdateResult);

		}
	}

	/**
	 * Picks the success or failure message by the boolean status; both carry the node name as
	 * their argument.
	 */
	private static void handleAddAdminServerResponse( String name, StatusDocument responseDoc ) { 
		boolean status = responseDoc.getStatus();
		if ( status ) {
			// the successful outcome message
			String msg = LocalizationUtil.getLocalizedMessage( 
					LineMessageBundle.ADMIN_SERVER_ADD_SUCCESSFUL, name);

			logger.info(msg);

		} else {
			// the unsuccessful outcome message
			String msg = LocalizationUtil.getLocalizedMessage( 
					LineMessageBundle.ADMIN_SERVER_ADD_FAILED, name );
			LogUtil.logError(msg);
		}		

	}

	/**
	 * Same rule as handleAddAdminServerResponse with the edit messages.
	 */
	private static void handleEditAdminServerResponse( String name, StatusDocument responseDoc ) { 
		boolean status = responseDoc.getStatus();
		if ( status ) {
			// the successful outcome message
			String msg = LocalizationUtil.getLocalizedMessage( 
					LineMessageBundle.ADMIN_SERVER_EDIT_SUCCESSFUL, name );

			logger.info(msg);
		} else {
			// the unsuccessful outcome message
			String msg = LocalizationUtil.getLocalizedMessage( 
					LineMessageBundle.ADMIN_SERVER_EDIT_FAILED, name );
			LogUtil.logError(msg);
		}
	}

	private static void handleDeleteAdminServersResponse(
			ListOfAdminNodeActionResultDocument responseDoc) { 
		
		// a null response is logged as a bad response
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}
		// log the results
		String successMsg = LocalizationUtil.getLocalizedMessage( 
				LineMessageBundle.ADMIN_SERVER_DELETE_SUCCESSFUL, "XNAMEX" );
		// The boolean returned by the logger is dropped, so delete reports no overall outcome to
		// its caller.
		logListOfAdminNodeActionResult(
				responseDoc.getListOfAdminNodeActionResult(), successMsg);


	}
	
	private static boolean handleStartAdminServersResponse(
			ListOfAdminNodeActionResultDocument responseDoc) { 
		
		// a null response is logged as a bad response
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return false;
		}
		// log the results
		String successMsg = LocalizationUtil.getLocalizedMessage( 
				LineMessageBundle.ADMIN_SERVER_START_REQUEST_SENT, "XNAMEX" );
		return logListOfAdminNodeActionResult(
				responseDoc.getListOfAdminNodeActionResult(), successMsg);

	}
	
	private static boolean handleStopAdminServersResponse(
			ListOfAdminNodeActionResultDocument responseDoc) { 
		
		// a null response is logged as a bad response
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return false;
		}
		// log the results
		String successMsg = LocalizationUtil.getLocalizedMessage( 
				LineMessageBundle.ADMIN_SERVER_STOP_REQUEST_SENT, "XNAMEX" );
		// Returns the combined outcome, so one failed node makes stopAdminServers return false.
		return logListOfAdminNodeActionResult(
				responseDoc.getListOfAdminNodeActionResult(), successMsg);

	}
	
	/**
	 * Returns false after logging a bad response when the list or its array is null; otherwise
	 * returns true unless some non-null result reports failure. Null entries are skipped and an
	 * empty array yields true. Example: results A succeeded and B failed log A's success line and
	 * B's error details, then return false.
	 */
	private static boolean logListOfAdminNodeActionResult(
			ListOfAdminNodeActionResult list, String successMsg) { 
		boolean success = true;
		if ( list == null ) {
			LogUtil.logBadResponse();
			return false;
		}
		AdminNodeActionResult[] results = list.getAdminNodeActionResultsArray();
		if ( results == null ) {
			LogUtil.logBadResponse();
			return false;
		}
		for ( AdminNodeActionResult result : results ) {
			if ( result != null ) {
				String name = result.getAdminNodeName();
				if ( result.getSuccess() ) {
					// String.replace swaps every occurrence of XNAMEX, so a message that names the
					// node twice gets the name both times.
					logger.info( successMsg.replace("XNAMEX", name) );
				} else {
					LogUtil.logErrorDetails(result.getErrorDetailsArray());
					// The loop keeps going after a failure so every node's outcome is logged
					// before the combined result is returned.
					success = false;
				}
			}
		}
		return success;
		

	}
	
	/**
	 * Logs per-node failures for each aggregate that reports failure; a null or successful
	 * aggregate logs nothing for its group, and null entries within a list are skipped.
	 */
	private static void logDBDetailsUpdateResult(DBDetailsUpdateResult result) {

		if(result == null){
			LogUtil.logBadResponse();
			return;
		}
		
		AdminServersDBDetailsUpdateResult adminServersResult = result.getAdminServersDBDetailsUpdateResult();
		MatrixNodesDBDetailsUpdateResult  matrixNodesResult  = result.getMatrixNodesDBDetailsUpdateResult();
		
		if(adminServersResult == null || adminServersResult.getSuccess()){
			// NO failure in admin-server(s) so log nothing.
		} else {
			AdminServerDBDetailsUpdateResult[] adminServersList = adminServersResult.getAdminServerDBDetailsUpdateResultArray();
			for(AdminServerDBDetailsUpdateResult adminServerResult : adminServersList){
				if(adminServerResult != null){
					String adminServerName = adminServerResult.getAdminServerName();
					if(!adminServerResult.getSuccess()){
						ErrorDetails error = adminServerResult.getErrorDetails();
						// Only the summary goes into the message, with the admin server name as
						// its first argument.
						String summary = error.getSummary();
						String details = error.getDetails();
						String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_DBDETAILS_UPDATION_FAILED_DUE_TO_EXCEPTION,
								                                           adminServerName, summary);
						LogUtil.logError(msg);

					}
				}
			}
		}
		
		// For each failed matrix node, the message receives node name, environment name and
		// summary as arguments, in that order.
		if(matrixNodesResult == null || matrixNodesResult.getSuccess()){
			// NO failure in matrix-node(s) so log nothing.
			return;
		} else {
			MatrixNodeDBDetailsUpdateResult[] matrixNodesList = matrixNodesResult.getMatrixNodeDBDetailsUpdateResultArray();
			for(MatrixNodeDBDetailsUpdateResult matrixNodeResult : matrixNodesList){
				if(matrixNodeResult != null){
					String nodeName = matrixNodeResult.getMatrixNodeName();
					String environment = matrixNodeResult.getEnvironmentName();
					if(!matrixNodeResult.getSuccess()){
						ErrorDetails error = matrixNodeResult.getErrorDetails();
						String summary = error.getSummary();
						String details = error.getDetails();
						String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.MATRIX_NODE_DBDETAILS_UPDATION_FAILED_DUE_TO_EXCEPTION,
								                                           nodeName, environment, summary);
						LogUtil.logError(msg);

					}
				}
			}
		}
	}
	
	// _________________________  other helpers  _________________________ 
	
    public static Properties populateCmdTibcoUmOptions(TibcoAdministratorProperties tibcoProp) throws ConfigurationException {
    	// Builds Properties from the administrator settings; the password is encrypted only when
    	// non-empty, so an empty password is stored as the empty string.
    	Properties tibocProp = new Properties();
    	tibocProp.put("authority", tibcoProp.getAuthorityUrl() );
		tibocProp.put("soap_username", tibcoProp.getUsername() );
		String encryptedSUPasswd = tibcoProp.getPassword();
		if( (encryptedSUPasswd != null) && (!encryptedSUPasswd.equals("")) ) {
		    encryptedSUPasswd = MatrixAdminNodeCreatorUtility.tibcoEncrypt(encryptedSUPasswd); 
		}
		// The null check is needed because Properties, being a Hashtable, throws
		// NullPointerException on a null value; the same holds for the authority and username puts
		// above.
		if (encryptedSUPasswd != null)
			tibocProp.put("soap_password", encryptedSUPasswd );
		// The client certificate path is added under CERTFILE only when set.
		if ( tibcoProp.getClientCertPath() != null) {
			tibocProp.put("CERTFILE", tibcoProp.getClientCertPath());
		}
    	return tibocProp;
    }
    
    /**
     * Same as populateCmdTibcoUmOptions except that no CERTFILE entry is ever added.
     */
    public static Properties populateCmdTibcoLmOptions(TibcoAdministratorProperties tibcoProp) throws ConfigurationException {
    	Properties tibocProp = new Properties();
    	tibocProp.put("authority", tibcoProp.getAuthorityUrl() );
		tibocProp.put("soap_username", tibcoProp.getUsername() );
		String encryptedSUPasswd = tibcoProp.getPassword();
		if( (encryptedSUPasswd != null) && (!encryptedSUPasswd.equals("")) ) {
		    encryptedSUPasswd = MatrixAdminNodeCreatorUtility.tibcoEncrypt(encryptedSUPasswd); 
		}
		if (encryptedSUPasswd != null)
			tibocProp.put("soap_password", encryptedSUPasswd );
    	return tibocProp;
    }
    
    public static Properties populateCmdDbOptions(DatabaseAuthenticationProperties dbProp) throws ConfigurationException {
    	Properties uiDbProp = new Properties();
    	
		// Database Password
		String encryptedSUPasswd = dbProp.getPassword();
		if( (encryptedSUPasswd != null) && (!encryptedSUPasswd.equals("")) ) {
		    encryptedSUPasswd = MatrixAdminNodeCreatorUtility.tibcoEncrypt(encryptedSUPasswd); 
		}	
		// This put has no null check, so the password must be non-null or Properties.put throws
		// NullPointerException; an empty password is stored unencrypted as the empty string.
		uiDbProp.put(RealmProperitesConstants.CLUSTER_REALM_DB_PASSWORD, encryptedSUPasswd);

		// DB Max Connections
		uiDbProp.put(RealmProperitesConstants.CLUSTER_REALM_DB_MAX_CONNECTIONS, dbProp.getMaxConnections());

		// Database Driver
		uiDbProp.put(RealmProperitesConstants.CLUSTER_REALM_DB_DRIVER, dbProp.getDriver());
			
		// Database url
		uiDbProp.put(RealmProperitesConstants.CLUSTER_REALM_DB_URL, dbProp.getUrl());
		
		// Database username
		uiDbProp.put(RealmProperitesConstants.CLUSTER_REALM_DB_USERNAME, dbProp.getUserName());
		
    	return uiDbProp;
    }  

    /**
     * Maps LDAP settings onto realm property keys. Each value passes through unchanged except the
     * bind password, which is encrypted when non-empty and omitted when null, and the
     * membership-option type, which is stored as its string form.
     */
    public static Properties populateCmdLdapOptions(LdapAuthenticationProperties ldapProp) throws ConfigurationException {
    	Properties uiLdapProp = new Properties();

    	// Ldap Server
		uiLdapProp.put(RealmProperitesConstants.CLUSTER_REALM_LDAP_HOST_PORT, ldapProp.getLdapServerURL());
		uiLdapProp.put(RealmProperitesConstants.CLUSTER_REALM_LDAP_CONTEXT_FACTORY, ldapProp.getLdapContextFactory());
		uiLdapProp.put(RealmProperitesConstants.CLUSTER_REALM_LDAP_AUTHENTICATION_TYPE, ldapProp.getLdapAuthenticationType());
		uiLdapProp.put(RealmProperitesConstants.CLUSTER_REALM_LDAP_USER_FILTER, ldapProp.getUserFilter());
		uiLdapProp.put(RealmProperitesConstants.CLUSTER_REALM_LDAP_USER_BASE_DN, ldapProp.getUserBaseDN());
		uiLdapProp.put(RealmProperitesConstants.CLUSTER_REALM_LDAP_USER_SEARCH_SCOPE, ldapProp.getUserSearchScope());
		uiLdapProp.put(RealmProperitesConstants.CLUSTER_REALM_LDAP_BIND_DN, ldapProp.getLdapSuperUserDN());
	    String encryptedSUPasswd = ldapProp.getLdapSuperUserPassword();
		if( (encryptedSUPasswd != null) && (!encryptedSUPasswd.equals("")) ) {
		    encryptedSUPasswd = MatrixAdminNodeCreatorUtility.tibcoEncrypt(encryptedSUPasswd); 
		}
		if (encryptedSUPasswd != null)
			uiLdapProp.put(RealmProperitesConstants.CLUSTER_REALM_LDAP_BIND_PASSWORD,encryptedSUPasswd);
		uiLdapProp.put(RealmProperitesConstants.CLUSTER_REALM_LDAP_USER_SSL, ldapProp.getUseSSL());
		uiLdapProp.put(RealmProperitesConstants.CLUSTER_REALM_LDAP_GROUP_BASE_DN, ldapProp.getGroupBaseDN());
		uiLdapProp.put(RealmProperitesConstants.CLUSTER_REALM_LDAP_GROUP_FILTER, ldapProp.getGroupFilter());
		uiLdapProp.put(RealmProperitesConstants.CLUSTER_REALM_LDAP_GROUP_SEARCH_SCOPE, ldapProp.getGroupSearchScope());
		uiLdapProp.put(RealmProperitesConstants.CLUSTER_REALM_LDAP_MEMBERSHIP_OPTION,
						ldapProp.getMembershipOptionType().toString());
		
		// Only the first membership variant found set is used, checked in the order UserHasGroup,
		// GroupHasUser, UserDNHasGroup; when none is set, no membership-detail key is added.
		if(ldapProp.getMembershipOption().isSetUserHasGroup()){
			uiLdapProp.put(	RealmProperitesConstants.CLUSTER_REALM_LDAP_PARENT_GROUP_ATTRIB_KEY, 
									ldapProp.getMembershipOption().getUserHasGroup().getGroupAttribKey());
		} else if(ldapProp.getMembershipOption().isSetGroupHasUser()){
			uiLdapProp.put(	RealmProperitesConstants.CLUSTER_REALM_LDAP_USER_ATTRIBUTE_NAME, 
					ldapProp.getMembershipOption().getGroupHasUser().getUserAttribKey());
			uiLdapProp.put(	RealmProperitesConstants.CLUSTER_REALM_LDAP_SUBGROUP_ATTRIBTUTE_NAME, 
					ldapProp.getMembershipOption().getGroupHasUser().getSubGroupAttribKey());
		} else if(ldapProp.getMembershipOption().isSetUserDNHasGroup()){
			uiLdapProp.put(	RealmProperitesConstants.CLUSTER_REALM_LDAP_ROLES_KEY, 
					ldapProp.getMembershipOption().getUserDNHasGroup().getDNGroupKey());
		}
		
		String userUniqueAttribute = ldapProp.getUserUniqueAttribute();
		// The unique attributes are added only when non-empty, so an empty value leaves its key
		// absent rather than stored as empty.
		if((userUniqueAttribute != null) && (!userUniqueAttribute.equals(""))){
			uiLdapProp.put(RealmProperitesConstants.CLUSTER_REALM_LDAP_USER_UNIQUE_ATTRIBUTE, userUniqueAttribute);
		}
		
		String groupUniqueAttribute = ldapProp.getGroupUniqueAttribute();
		if((groupUniqueAttribute != null) && (!groupUniqueAttribute.equals(""))){
			uiLdapProp.put(RealmProperitesConstants.CLUSTER_REALM_LDAP_GROUP_UNIQUE_ATTRIBUTE, groupUniqueAttribute);
		}
		
    	return uiLdapProp;
    }  
    
    
    /**
     * Unlike populateCmdTibcoUmOptions, the password is stored as given without encryption.
     * HashMap accepts null values, so only the optional certificate path is checked.
     */
    public static Map populateCmdTibcoOptionsMap(TibcoAdministratorProperties tibcoProp) throws ConfigurationException {
    	Map uiTibocProp = new HashMap();
    	uiTibocProp.put("authority", tibcoProp.getAuthorityUrl() );
		uiTibocProp.put("soap_username", tibcoProp.getUsername() );
		uiTibocProp.put("soap_password", tibcoProp.getPassword() );
		if ( tibcoProp.getClientCertPath() != null) {
			uiTibocProp.put("CERTFILE", tibcoProp.getClientCertPath());
		}
    	return uiTibocProp;
    }    
    
    /**
     * Builds connection options for the database realm under Hibernate keys: driver, URL,
     * username, encrypted password, the pool options file, and max connections as
     * hibernate.dbcp.maxActive. The realm name is fixed to system.
     */
    public static Map populateCmdDbLmOptionsMap(DatabaseAuthenticationProperties dbProp) throws ConfigurationException {
    	Map dblmOptions = new HashMap();

    	// Database Password
		String encryptedDBRealmPasswd = dbProp.getPassword();
		// Encrypted unconditionally, without the empty-string check that the Properties helpers
		// apply.
		encryptedDBRealmPasswd = MatrixAdminNodeCreatorUtility.tibcoEncrypt(encryptedDBRealmPasswd); 
		
		// DB Max Connections
		String matrixDBRealmDatabaseMaxConnections = dbProp.getMaxConnections();
		
    	dblmOptions.put("realm", "system");    	    	
    	
		// Database Driver
		String dbRealmDriver = dbProp.getDriver();
		dblmOptions.put("hibernate.connection.driver_class", dbRealmDriver);
			
		// Database url
		dblmOptions.put("hibernate.connection.url", dbProp.getUrl());
		
		// Database username
		dblmOptions.put("hibernate.connection.username", dbProp.getUserName());
		
    	dblmOptions.put("hibernate.connection.password", encryptedDBRealmPasswd);
    	dblmOptions.put("matrix.hibernate.option.file", "hibernate.pool.properties");
    	dblmOptions.put("hibernate.dbcp.maxActive", matrixDBRealmDatabaseMaxConnections);
    	
    	// Hibernate dialect
    	try {
			// The dialect is derived from the driver class by DbDriverOptions; an IOException
			// becomes a ConfigurationException with the same message, so callers handle one
			// exception type.
			String hibernateDialect = DbDriverOptions.getHibernateDialect(dbRealmDriver);
			dblmOptions.put("hibernate.dialect", hibernateDialect);
	    } catch (IOException e) {
	    	throw new ConfigurationException(e.getMessage());
	    }
    	
        // Runtime schema updating is switched off with a literal false string.
        dblmOptions.put("teneo.runtime.update_schema", "false");
    	
    	return dblmOptions;
    }  

    public static Map populateCmdDbUmOptions(DatabaseAuthenticationProperties dbProp) throws ConfigurationException {
    	Map dbumOptions = new HashMap();  
    	dbumOptions.put("RMS_CLASS", "com.tibco.atlas.auth.matrix.realm.BatchMatrixRealmManagerService");
    	String matrixDBRealmDatabaseMaxConnections = dbProp.getMaxConnections();
		// A null or empty max-connections value defaults to the string 5; for example, an empty
		// string is stored as 5 under hibernate.dbcp.maxActive.
		if ( (matrixDBRealmDatabaseMaxConnections == null) || (matrixDBRealmDatabaseMaxConnections.length() == 0) )
			matrixDBRealmDatabaseMaxConnections = "5";
		// Database Driver
		dbumOptions.put("driver", dbProp.getDriver());
	
		// Database url
		dbumOptions.put("url", dbProp.getUrl());

		// Database username
		dbumOptions.put("username", dbProp.getUserName());

		String encryptedDBRealmPasswd = dbProp.getPassword();
		encryptedDBRealmPasswd = MatrixAdminNodeCreatorUtility.tibcoEncrypt(encryptedDBRealmPasswd); 
		dbumOptions.put("password", encryptedDBRealmPasswd);

		dbumOptions.put("matrix.hibernate.option.file", "hibernate.pool.properties");
		dbumOptions.put("hibernate.dbcp.maxActive", matrixDBRealmDatabaseMaxConnections);
		return dbumOptions;
    } 
    
    /**
     * Builds LDAP realm options and validates the membership details. A missing variant object or
     * an empty key throws ConfigurationException, with the field name placed before the localized
     * message.
     */
    public static Map populateCmdLdapOptionsMap(LdapAuthenticationProperties ldapProp) throws ConfigurationException {
    	Map ldapOptions = new HashMap();
    	ldapOptions.put("realmname", "TestRealm");

    	String LdapServerUrl = ldapProp.getLdapServerURL();
		// Host and port are split out of the server URL by MatrixAdminUtil and stored as separate
		// entries.
		String host = MatrixAdminUtil.getLdapHost(LdapServerUrl);
		String port = MatrixAdminUtil.getLdapPort(LdapServerUrl);
		
		ldapOptions.put("LDAPServerIP", host);
		ldapOptions.put("LDAPServerPort", port);
		ldapOptions.put("LDAPContextFactory", ldapProp.getLdapContextFactory());
		ldapOptions.put("LDAPAuthenticationType", ldapProp.getLdapAuthenticationType());
		ldapOptions.put("UserFilter", ldapProp.getUserFilter());
		ldapOptions.put("UserBaseDN", ldapProp.getUserBaseDN());
		String userSearchScope = ldapProp.getUserSearchScope();
		// The search scope is converted by MatrixAdminUtil.convertSearchScope rather than stored
		// as given; the group scope below is handled the same way.
		ldapOptions.put("UserSearchScope", MatrixAdminUtil.convertSearchScope(userSearchScope));
		ldapOptions.put("LDAPSuperUserDN", ldapProp.getLdapSuperUserDN());
		String encryptedSUPasswd = ldapProp.getLdapSuperUserPassword();
		if( (encryptedSUPasswd != null) && (!encryptedSUPasswd.equals("")) ) {
		    encryptedSUPasswd = MatrixAdminNodeCreatorUtility.tibcoEncrypt(encryptedSUPasswd); 
		}
		ldapOptions.put("LDAPSuperUserPassword",encryptedSUPasswd);
		
		ldapOptions.put("useSSL", ldapProp.getUseSSL());
		ldapOptions.put("MembershipOption", ldapProp.getMembershipOptionType().toString());
		ldapOptions.put("GroupBaseDN", ldapProp.getGroupBaseDN());
		ldapOptions.put("GroupFilter", ldapProp.getGroupFilter());
		String groupSearchScope = ldapProp.getGroupSearchScope();
		ldapOptions.put("GroupSearchScope", MatrixAdminUtil.convertSearchScope(groupSearchScope));
		
		String membershipOption = ldapProp.getMembershipOptionType().toString();
		String info = "";
		
		// An empty membership-option string is rejected first; a value that matches none of the
		// three known names passes without adding any membership key.
		if (!(CommonValidations.isNotNullAndNotEmpty(membershipOption))) {
			info = "MembershipOption "
					+ LocalizationUtil
							.getLocalizedMessage(ServerMessageBundle.VALIDATION_CANNOT_BE_NULL_OR_EMPTY);
			throw new ConfigurationException(info);
		} else if (membershipOption.equals("UserHasGroup")) {
			UserHasGroup userHasGroup = ldapProp.getMembershipOption()
										.getUserHasGroup();
			
			if(userHasGroup == null) {
					info = "UserHasGroup "
							+ LocalizationUtil
									.getLocalizedMessage(ServerMessageBundle.VALIDATION_CANNOT_BE_NULL_OR_EMPTY);
					throw new ConfigurationException(info);
			}
			
			String groupKey = userHasGroup.getGroupAttribKey();
			if(!CommonValidations.isNotNullAndNotEmpty(groupKey)){
				info = "Group attribute "
					+ LocalizationUtil
							.getLocalizedMessage(ServerMessageBundle.VALIDATION_CANNOT_BE_NULL_OR_EMPTY);
			throw new ConfigurationException(info);
			}

			ldapOptions.put("GroupAttribKey", groupKey);

		} else if (membershipOption.equals("GroupHasUser")) {
			GroupHasUser groupHasUser = ldapProp.getMembershipOption().getGroupHasUser();
			
			if(groupHasUser == null) {
				info = "Group has User and Subgroup as its attribute "
						+ LocalizationUtil.getLocalizedMessage(ServerMessageBundle.VALIDATION_CANNOT_BE_NULL_OR_EMPTY);
				throw new ConfigurationException(info);
			}

			String userAttrKey = groupHasUser.getUserAttribKey();
			if(!CommonValidations.isNotNullAndNotEmpty(userAttrKey)){
				info =  "UserAttribKey "
						+ LocalizationUtil
								.getLocalizedMessage(ServerMessageBundle.VALIDATION_CANNOT_BE_NULL_OR_EMPTY);
				throw new ConfigurationException(info);
			}
			
			String subGrpAttrKey = groupHasUser.getSubGroupAttribKey();
			if(!CommonValidations.isNotNullAndNotEmpty(subGrpAttrKey)){
				info =  "SubGroupAttribKey "
						+ LocalizationUtil
								.getLocalizedMessage(ServerMessageBundle.VALIDATION_CANNOT_BE_NULL_OR_EMPTY);
				throw new ConfigurationException(info);
			}

			ldapOptions.put("UserAttribKey", userAttrKey);
			ldapOptions.put("SubGroupAttribKey", subGrpAttrKey);	
			
		} else if (membershipOption.equals("UserDNHasGroup")) {
			UserDNHasGroup userDNHasGroup = ldapProp.getMembershipOption().getUserDNHasGroup();
			
			if(userDNHasGroup == null) {
				info = "UserDNHasGroup "
						+ LocalizationUtil
								.getLocalizedMessage(ServerMessageBundle.VALIDATION_CANNOT_BE_NULL_OR_EMPTY);
				throw new ConfigurationException(info);
			}
			
			String rolesKey = userDNHasGroup.getDNGroupKey();
			if(!CommonValidations.isNotNullAndNotEmpty(rolesKey)){
				info = "DNGroupKey "
						+ LocalizationUtil
								.getLocalizedMessage(ServerMessageBundle.VALIDATION_CANNOT_BE_NULL_OR_EMPTY);
				throw new ConfigurationException(info);
			}

			ldapOptions.put("DNGroupKey", rolesKey);	
		}
		
		String userUniqueAttribute = ldapProp.getUserUniqueAttribute();
		if((userUniqueAttribute != null) && (!userUniqueAttribute.equals(""))){
			ldapOptions.put("UserUniqueAttribute", userUniqueAttribute);
		}
		
		String groupUniqueAttribute = ldapProp.getGroupUniqueAttribute();
		if((groupUniqueAttribute != null) && (!groupUniqueAttribute.equals(""))){
			ldapOptions.put("GroupUniqueAttribute", groupUniqueAttribute);
		}
		// Page size 10 and object class person are set on every call, whatever the input.
		ldapOptions.put("RetrievalPageSize", "10");
		ldapOptions.put("UserObjectClass", "person");
    	
    	return ldapOptions;
    }     
    
    public static Map populateCmdXmlLmOptionsMap() throws ConfigurationException {
    	Map xmllmOptions = new HashMap();
    	// The literal keeps a $NODE_DIR token that is not expanded here; each Java escape \\
    	// yields one backslash in the stored path.
    	xmllmOptions.put("securityXML","$NODE_DIR\\config\\system-security.xml");
    	xmllmOptions.put("realmname", "system");
    	xmllmOptions.put("algotype", "encrypt");
    	xmllmOptions.put("algoname", "BlowFish");
    	return xmllmOptions;
    }

    /**
     * Same fixed entries as populateCmdXmlLmOptionsMap, minus realmname.
     */
    public static Map populateCmdXmlUmOptionsMap() throws ConfigurationException {
    	Map xmlumOptions = new HashMap();
    	xmlumOptions.put("securityXML","$NODE_DIR\\config\\system-security.xml");
    	xmlumOptions.put("algotype", "encrypt");
    	xmlumOptions.put("algoname", "BlowFish");
    	return xmlumOptions;
    }
    
    /**
     * Copies name-value pairs into a HashMap; a null array gives an empty map, and a repeated name
     * keeps its last value.
     */
    public static Map getExtraPropertiesAsMap(Property[] extraProp) {
    	Map properties = new HashMap();
    	if(extraProp != null) {
    		for(int i = 0; i < extraProp.length; i++) {
    			Property prop = extraProp[i];
    			String propertyName = prop.getPropertyName();
    			String propertyValue = prop.getPropertyValue();
    			properties.put(propertyName, propertyValue);
    		}
    		return properties;
    	} 
    	
    	return properties;
    	
    }
    
    /**
     * Properties version of getExtraPropertiesAsMap: a null array gives an empty set and a
     * repeated name keeps its last value. A null name or value throws NullPointerException,
     * because Properties is a Hashtable.
     */
    public static Properties getExtraProperties(Property[] extraProp) {
    	Properties properties = new Properties();
    	if(extraProp != null) {
    		for(int i = 0; i < extraProp.length; i++) {
    			Property prop = extraProp[i];
    			String propertyName = prop.getPropertyName();
    			String propertyValue = prop.getPropertyValue();
    			properties.put(propertyName, propertyValue);
    		}
    		return properties;
    	} 
    	
    	return properties;
    	
    }
}
