/*
 * Applies command-line edits of an admin cluster's authentication realm and database connection
 * details to an admin server. validateAndExecute picks one of three paths: realm and database
 * together, realm alone, or database alone. Each path checks the database connection, initializes
 * the data store if the cluster has none yet, checks that the caller is a super user, and checks
 * credentials against the realm. It then writes the security-config file and/or pushes database
 * details through JMXUtil. Errors are logged inside validateAndExecute and never thrown to its
 * caller.
 */
package com.tibco.matrix.administration.command.line;

import com.pramati.services.security.ServerCallbackHandler;
import com.tibco.amxadministrator.command.line.types.AuthenticationRealm;
import com.tibco.amxadministrator.command.line.types.AuthenticationRealm.RealmDetails.RealmType;
import com.tibco.amxadministrator.command.line.types.DBParameters;
import com.tibco.amxadministrator.command.line.typesBase.AdminClusterBase;
import com.tibco.amxadministrator.command.line.typesBase.Enterprise;
import com.tibco.amxadministrator.command.line.typesDetailed.DatabaseAuthenticationProperties;
import com.tibco.amxadministrator.command.line.typesDetailed.LdapAuthenticationProperties;
import com.tibco.amxadministrator.command.line.typesDetailed.TibcoAdministratorProperties;
import com.tibco.matrix.administration.command.line.adminconfiguration.AdminNodeServiceLibrary;
import com.tibco.matrix.administration.command.line.adminconfiguration.JMXUtil;
import com.tibco.matrix.administration.command.line.logger.CommandLineLogger;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;
import com.tibco.matrix.administration.server.exception.ConfigurationException;
import com.tibco.matrix.administration.server.nodecreator.MatrixAdminNodeCreator;
import com.tibco.matrix.administration.server.nodecreator.MatrixAdminNodeCreatorUtility;
import com.tibco.matrix.administration.server.nodecreator.MatrixAdminValidator;
import com.tibco.matrix.administration.server.nodehandler.MatrixAdminDirStructureHelper;
import com.tibco.matrix.administration.server.nodehandler.MatrixAdminNodeHelper;
import com.tibco.matrix.administration.server.nodehandler.MatrixAdminUtil;
import com.tibco.matrix.administration.server.pramati.JDOMUtil;
import com.tibco.matrix.administration.server.pramati.TibcoSecurityConfigDOMHandler;
import com.tibco.matrix.administration.server.validation.RealmPropertiesValidator;
import com.tibco.matrix.models.basemodel.UserCredentials;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.spi.LoginModule;

import org.apache.xmlbeans.XmlObject;
import org.slf4j.Logger;

/**
 * Holds no instance state; instances are created only to reach the two instance validator methods.
 */
public class CmdBasedAdminConfigurationHandler 
{
	/**
	 * Shared by every static method here; it is a public mutable static, so reassigning it changes
	 * logging for all of them.
	 */
	public static Logger logger = CommandLineLogger.getCommandLineLogger();
	
	/**
	 * The objectsToProcess.contains checks need the same realm and DB objects taken from this
	 * enterprise tree. Nothing happens when there is no admin cluster, or when neither object is
	 * in the set. Every failure is logged and not rethrown.
	 */
	public static void validateAndExecute(Enterprise enterprise, HashSet<XmlObject> objectsToProcess, String adminName, String clusterName, 
			String username, String password) 
	{	
		Properties				dbProp			= null;

		AdminClusterBase acBase = enterprise.getAdminCluster();
		if(acBase == null)
			return;
		
		AuthenticationRealm authBase = acBase.getAuthenticationRealm();	
		DBParameters dbParams = acBase.getDBParameters();

		// Combined path. The DB password is decrypted first, and the realm update must succeed
		// before the DB details are pushed.
		if(authBase != null && objectsToProcess.contains(authBase) && dbParams != null && objectsToProcess.contains(dbParams)) 
		{
			String msgStarting = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_REALM_DB_UPDATE_DETAILS_STARTING);
			logger.debug(msgStarting);
			
			//Decrypt db password
			String dbPassword = dbParams.getPassword();
			try {
				// If decryption fails, the error is logged and the still-encrypted value stays in
				// dbParams and is used for validation.
				String decryptedDbPassword = MatrixAdminNodeCreatorUtility.tibcoDecrypt(dbPassword);
				dbParams.setPassword(decryptedDbPassword);
			} catch (ConfigurationException e1) {
				LogUtil.logError(e1.getMessage());
			}
			
			try {				
				//Validation will happen here after DS init.
				validateAndUpdateRealmDetails(adminName, clusterName, username, password, authBase, dbParams);

				String msgAuthSuccess =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_AUTHENTICATION_REALM_UPDATED_SUCCESSFULLY);
				logger.info(msgAuthSuccess);

			} catch(ConfigurationException e) {
				LogUtil.logError(e.getMessage());
				// Returning here means a failed realm update leaves the stored DB details
				// untouched.
				return;
			} catch(Exception e) {
				LogUtil.logUnexpectedError(e);
				return;
			}
			try {
				// Runs only after the realm update succeeded; a failure here is logged, but the
				// realm changes already written stay in place.
				JMXUtil.updateDBDetails(clusterName, dbParams);
				String msgDBSuccess =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_DBDETAILS_UPDATED_SUCCESSFULLY);
				logger.info(msgDBSuccess);
			} catch (ConfigurationException e) {
				LogUtil.logError(e.getMessage());
			} catch(Exception e) {
				LogUtil.logUnexpectedError(e);
			}
		} else if(authBase != null && objectsToProcess.contains(authBase)) {
			try{
				String msgStarting = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_REALM_UPDATE_DETAILS_STARTING);
				logger.debug(msgStarting);
				dbProp = MatrixAdminUtil.getDBProperties(clusterName, adminName);
				// The cluster may define no DB parameters, so a fresh instance carries the stored
				// values. An existing instance has its fields overwritten by them.
				if (dbParams == null) dbParams = DBParameters.Factory.newInstance();
				dbParams.setUrl(dbProp.getProperty("url"));
				dbParams.setDriver(dbProp.getProperty("driver"));
				dbParams.setUsername(dbProp.getProperty("user"));
				dbParams.setPassword(dbProp.getProperty("password"));
				validateAndUpdateRealmDetails(adminName, clusterName, username, password, authBase, dbParams);
				String msgAuthSuccess =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_AUTHENTICATION_REALM_UPDATED_SUCCESSFULLY);
				logger.info(msgAuthSuccess);
				
			} catch (ConfigurationException e) {
				LogUtil.logError(e.getMessage());
			} catch(Exception e) {
				LogUtil.logUnexpectedError(e);
			}
		}else if(dbParams != null && objectsToProcess.contains(dbParams)) 
		{
			String msgStarting = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_DB_UPDATE_DETAILS_STARTING);
			logger.debug(msgStarting);
			
			String dbPassword = dbParams.getPassword();
			try {
				String decryptedDbPassword = MatrixAdminNodeCreatorUtility.tibcoDecrypt(dbPassword);
				dbParams.setPassword(decryptedDbPassword);
			} catch (ConfigurationException e1) {
				LogUtil.logError(e1.getMessage());
			}
			try {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_DBUPDATE_VALIDATE_DETAILS_STARTING);
				logger.debug(msg);
				// A validation or initialization failure is only logged, so execution still
				// reaches the super-user check below.
				MatrixAdminValidator.validateDatabaseConnectionDetails(dbParams.getUrl(), dbParams.getDriver(), dbParams.getUsername(), 
						dbParams.getPassword(), "5", "60");
				
				initializeDataStore(clusterName, adminName, dbParams.getUrl(), dbParams.getDriver(), dbParams.getUsername(), dbParams.getPassword());
			} catch (ConfigurationException e) {
				LogUtil.logError(e.getMessage());
			} catch(Exception e) {
				LogUtil.logUnexpectedError(e);
			}
			// This check runs after the data store initialization attempt. A non-super user stops
			// the path before anything is written.
			if (!isSuperUser(username,clusterName)) {
				String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.UNABLE_TO_UPDATE_REALM_CONFIGURATION_USER_IS_NOT_SUPER_USER, username);
				LogUtil.logError(msg);
				return;
			}
			try {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_DBUPDATE_DETAILS_STARTING);
				logger.debug(msg);
				// Validates the caller against the realm already configured in security-config,
				// not a new one, then pushes the DB details.
				validateAndUpdateDBDetails(adminName, clusterName, username, password, dbParams);
				
				String msgDBSuccess =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_DBDETAILS_UPDATED_SUCCESSFULLY);
				logger.info(msgDBSuccess);
			} catch (ConfigurationException e) {
				LogUtil.logError(e.getMessage());
			} catch(Exception e) {
				LogUtil.logUnexpectedError(e);
			}
		}
	}
	
	/**
	 * Reads the "system" login module class and options from the cluster's security-config file
	 * and maps the class to an authentication model name. That name picks one of three validation
	 * routes, and the DB details are pushed only when validation passes.
	 */
	private static void validateAndUpdateDBDetails(String adminName, String clusterName, String username, String password, DBParameters dbParams) throws ConfigurationException
	{
		String 					securityConfigXML 	= MatrixAdminDirStructureHelper.getSecurityConfigFile(clusterName, adminName);
		// Needed because the validators are instance methods.
		CmdBasedAdminConfigurationHandler obj = new CmdBasedAdminConfigurationHandler();
		
		TibcoSecurityConfigDOMHandler		domHandler 			= new TibcoSecurityConfigDOMHandler(JDOMUtil.getJDomDocument(securityConfigXML));
		
		// The same "system" entry name is used when the realm path writes the login module, so
		// both paths read and write one entry.
		String 				className		= domHandler.getLoginModuleClassName("system");
		Map  				options			= domHandler.getLoginInitOptions("system");
		String authenticationName = MatrixAdminUtil.getAuthenticationModelName(className);
		if("TibcoAdministrator".equals(authenticationName)) 
		{
			// Holds the user-manager options: the authority URL, the SOAP service account and the
			// certificate path used by the Tibco validator.
			Map umoptions = domHandler.getUserManagerInitOptions();
			String authorityURL = (String)umoptions.get("authority");
			String jassUsername = (String)umoptions.get("soap_username");
			String jassPassword = (String)umoptions.get("soap_password");
			
			//Decrypt tibco password
			if(jassPassword != null && !jassPassword.equals("")){
				try {
					jassPassword = MatrixAdminNodeCreatorUtility.tibcoDecrypt(jassPassword);
				} catch (ConfigurationException e1) {
					LogUtil.logError(e1.getMessage());
				}
			}
			
			String certFilePath = (String)umoptions.get("CERTFILE");
			try {
				// The caller is checked first, then the stored SOAP account. The first failure
				// throws with a message naming that user.
				if(!obj.validateTibcoRealmProperties(username, password, authorityURL, certFilePath, clusterName, adminName)) {
					String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.VALIDATION_OF_REALM_DETAILS_FAILED_FOR_LOGIN_USER, authenticationName, username);
					throw new ConfigurationException(msg);
				}
				if(!obj.validateTibcoRealmProperties(jassUsername, jassPassword, authorityURL, certFilePath, clusterName, adminName)) {
					String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.VALIDATION_OF_REALM_DETAILS_FAILED_FOR_TIBCO_USER, authenticationName, jassUsername);
					throw new ConfigurationException(msg);
				}				
			} catch (ConfigurationException e) {
				throw e;
			} catch (Exception e) {
				// Exceptions other than ConfigurationException are only logged, so control falls
				// through to the DB update.
				LogUtil.logUnexpectedError(e);
			}
			
		} else if(!"XMLAuthentication".equals(authenticationName)){
			/*the validation of xml realm details not require*/
			if(!obj.validateAuthenticationModel(username, password, options, authenticationName)) {
				String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.VALIDATION_OF_REALM_DETAILS_FAILED_FOR_LOGIN_USER, authenticationName, username);
				throw new ConfigurationException(msg);
			}
		}
		// Can update : Database properties
		try {
			JMXUtil.updateDBDetails(clusterName, dbParams);
		} catch(ConfigurationException e) {
			throw e;
		}
	}

	/**
	 * The order matters: the connection is validated, then the data store is initialized, and only
	 * then is the realm handled. Either earlier step throws and stops the later ones.
	 */
	private static void validateAndUpdateRealmDetails(String adminName, String clusterName, String username, String password, AuthenticationRealm authBase, DBParameters dbParams) throws ConfigurationException
	{
		MatrixAdminValidator.validateDatabaseConnectionDetails(dbParams.getUrl(), dbParams.getDriver(), dbParams.getUsername(), dbParams.getPassword(), "5", "60");
		
		//initialized data store (admin server)
		initializeDataStore(clusterName, adminName, dbParams.getUrl(), dbParams.getDriver(), dbParams.getUsername(), dbParams.getPassword());
		
		validateAndUpdateRealmDetailsAfterDSIntilize(adminName, clusterName, username, password, authBase, dbParams);
	}
	
	/**
	 * Runs after data store initialization. It checks the super user, builds login-module and
	 * user-manager options for the new realm, picks a bootstrap user, validates credentials, then
	 * writes security-config and the DB persistence properties. Finally it updates the stored root
	 * user if the bootstrap credentials changed.
	 */
	private static void validateAndUpdateRealmDetailsAfterDSIntilize(String adminName, String clusterName, String username, String password, AuthenticationRealm authBase, DBParameters dbParams) throws ConfigurationException
	{	
		CmdBasedAdminConfigurationHandler 	obj 				= new CmdBasedAdminConfigurationHandler();
		if (!isSuperUser(username,clusterName))
		{
			// Unlike the DB-only path, a non-super user here raises an exception, which
			// validateAndExecute logs.
			throw new ConfigurationException(LocalizationUtil.getLocalizedMessage(LineMessageBundle.UNABLE_TO_UPDATE_REALM_CONFIGURATION_USER_IS_NOT_SUPER_USER, username));
		}
		
		// 1 = TIBCO Administrator, 2 = LDAP, 3 = database, 4 = XML realm
		int 	realmType 			= authBase.getRealmDetails().getRealmType().intValue();
		// The realm type's string form is the key MatrixAdminUtil uses to look up the user-manager
		// and login-module implementation classes.
		String 	authenticationName	= authBase.getRealmDetails().getRealmType().toString();
		
		//Modified all options map					
		Map  				lmOptions			= null;
		Map  				umOptions			= null;
		
		// For validation and saving in security-config.xml
		if(realmType == RealmType.INT_TIBCO_ADMINISTRATOR) {
			TibcoAdministratorProperties tibcoProp = authBase.getRealmDetails().getTibcoAdministratorProperties();
			try {
				lmOptions = AdminNodeServiceLibrary.populateCmdTibcoLmOptions(tibcoProp);
				umOptions = AdminNodeServiceLibrary.populateCmdTibcoUmOptions(tibcoProp);
			} catch (ConfigurationException e) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.EDIT_AUTHENTICATIONREALM_EXCEPTION_WHILE_POPULATING_TIBCO_REALMDETAILS, e.getMessage());
				throw new ConfigurationException(msg);
			}
		} else if(realmType == RealmType.INT_DATABASE_AUTHENTICATION) {
			DatabaseAuthenticationProperties dbRealmProp = authBase.getRealmDetails().getDatabaseAuthenticationProperties();
			try {
				lmOptions = AdminNodeServiceLibrary.populateCmdDbLmOptionsMap(dbRealmProp);
				umOptions = AdminNodeServiceLibrary.populateCmdDbUmOptions(dbRealmProp);
			} catch (ConfigurationException e) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.EDIT_AUTHENTICATIONREALM_EXCEPTION_WHILE_POPULATING_DB_REALMDETAILS, e.getMessage());
				throw new ConfigurationException(msg);
			}
		} else if(realmType == RealmType.INT_LDAP_AUTHENTICATION) {
			LdapAuthenticationProperties ldapProp = authBase.getRealmDetails().getLdapAuthenticationProperties();
			try {
				lmOptions = AdminNodeServiceLibrary.populateCmdLdapOptionsMap(ldapProp);
				// LDAP uses one map for both roles, so the login module and the user manager get
				// the same object.
				umOptions = lmOptions;
			} catch (ConfigurationException e) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.EDIT_AUTHENTICATIONREALM_EXCEPTION_WHILE_POPULATING_LDAP_REALMDETAILS, e.getMessage());
				throw new ConfigurationException(msg);
			}
		} else if(realmType == RealmType.INT_XML_AUTHENTICATION) {
			try {
				lmOptions = AdminNodeServiceLibrary.populateCmdXmlLmOptionsMap();
				umOptions = AdminNodeServiceLibrary.populateCmdXmlUmOptionsMap();
			} catch (ConfigurationException e) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.EDIT_AUTHENTICATIONREALM_EXCEPTION_WHILE_POPULATING_LDAP_REALMDETAILS, e.getMessage());
				throw new ConfigurationException(msg);
			}
		}
				
		//Code for update security-config.xml
		String 	securityConfigXML 	= MatrixAdminDirStructureHelper.getSecurityConfigFile(clusterName, adminName);
		
		TibcoSecurityConfigDOMHandler		domHandler 			= new TibcoSecurityConfigDOMHandler(JDOMUtil.getJDomDocument(securityConfigXML));
		
		//Getting classname for loginmodule and usermanager 
		String userMgrImplClass = MatrixAdminUtil.getUserMgrImpl(authenticationName);
		String loginMgrImplClass = MatrixAdminUtil.getLoginModuleImpl(authenticationName);
		String bootstrapUser		; 
		String bootstrapPassword	;	
				
		// The bootstrap user is chosen in order: fixed built-in credentials for the XML realm,
		// then the bootstrap user given in the realm, then the credentials already stored for this
		// admin server. The stored ones cover a direct auth update that supplies no bootstrap
		// user.
		if(realmType == RealmType.INT_XML_AUTHENTICATION) {
			bootstrapUser 		= "root";
			bootstrapPassword 	= "pramati";
		} else 	if(authBase.getBootStrapUser() != null){
			bootstrapUser 		= authBase.getBootStrapUser().getUsername();
			bootstrapPassword	= authBase.getBootStrapUser().getPassword();
		} else {
			//For direct command "amx-admin auth update .... " no bootstrap user details
			UserCredentials credentails = MatrixAdminUtil.getUserCredentials(clusterName, adminName);
			bootstrapUser 			= credentails.getUsername();
			bootstrapPassword		= new String(credentails.getPassword());
		}

		String validatemsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_REALMUPDATE_VALIDATE_DETAILS_STARTING);
		logger.debug(validatemsg);
		
		//Check provided credential work with given realm provider
		if(realmType == RealmType.INT_TIBCO_ADMINISTRATOR) {
			TibcoAdministratorProperties tibPro = authBase.getRealmDetails().getTibcoAdministratorProperties();
			try {
				if(!obj.validateTibcoRealmProperties(username, password, tibPro.getAuthorityUrl(), tibPro.getClientCertPath(), clusterName, adminName)) {
					String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.VALIDATION_OF_REALM_DETAILS_FAILED_FOR_LOGIN_USER, authenticationName, username);
					throw new ConfigurationException(msg);
				}
				if(!obj.validateTibcoRealmProperties(tibPro.getUsername(), tibPro.getPassword(), tibPro.getAuthorityUrl(), tibPro.getClientCertPath(), clusterName, adminName)) {
					String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.VALIDATION_OF_REALM_DETAILS_FAILED_FOR_TIBCO_USER, authenticationName, tibPro.getUsername());
					throw new ConfigurationException(msg);
				}
				if(!obj.validateTibcoRealmProperties(bootstrapUser, bootstrapPassword, tibPro.getAuthorityUrl(), tibPro.getClientCertPath(), clusterName, adminName)) {
					String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.VALIDATION_OF_REALM_DETAILS_FAILED_FOR_BOOTSTRAP_USER, authenticationName, bootstrapUser);
					throw new ConfigurationException(msg);
				}
			} catch (ConfigurationException e) {
				throw e;
			} catch (Exception e) {
				LogUtil.logUnexpectedError(e);
			}
		} else if(realmType != RealmType.INT_XML_AUTHENTICATION) {
			//XML realm details NOT REQUIRED validate.Skip this validation if XML realm is present
			if(!obj.validateAuthenticationModel(username, password, lmOptions, authenticationName)) {
				String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.VALIDATION_OF_REALM_DETAILS_FAILED_FOR_LOGIN_USER, authenticationName, username);
				throw new ConfigurationException(msg);
			}
			if(!obj.validateAuthenticationModel(bootstrapUser, bootstrapPassword, lmOptions, authenticationName)) {
				String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.VALIDATION_OF_REALM_DETAILS_FAILED_FOR_BOOTSTRAP_USER, authenticationName, bootstrapUser);
				throw new ConfigurationException(msg);
			}
		}
		
		String updatemsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_REALMUPDATE_DETAILS_STARTING);
		logger.debug(updatemsg);
		// This is reached only after validation passed, so security-config is never rewritten with
		// credentials that failed. The DOM is saved before JDOMUtil.save writes the persistence
		// properties to the same path.
		domHandler.setUserMangerModuleClassName(userMgrImplClass);
		domHandler.setUserManagerInitOptions(umOptions);
		domHandler.setLoginModuleClassName("system", loginMgrImplClass);
		domHandler.setLoginInitOptions("system", lmOptions);
		domHandler.save(new File(securityConfigXML));

		Properties dbPersistenceDetails = new Properties();
		dbPersistenceDetails.setProperty("user",		dbParams.getUsername());			
		dbPersistenceDetails.setProperty("password",	dbParams.getPassword());
		dbPersistenceDetails.setProperty("url", 		dbParams.getUrl());			
		dbPersistenceDetails.setProperty("driver",		dbParams.getDriver());		
		dbPersistenceDetails.put("belongs-to-cluster", 		clusterName);
		// The table name is derived from the cluster; for example, cluster "DevCluster" gives
		// "amxadm_DevCluster".
		String tableName = "amxadm_" + clusterName;
		dbPersistenceDetails.put("tablename", 		tableName);
			
		JDOMUtil.save(securityConfigXML, dbPersistenceDetails);

		//update root user as well as in metadata db
		UserCredentials credentails = MatrixAdminUtil.getUserCredentials(clusterName, adminName);
		String bootstrapUserDB = credentails.getUsername();
		String bootstrapPasswordDB = new String(credentails.getPassword());
		if (!bootstrapUser.equals(bootstrapUserDB) || !bootstrapPassword.equals(bootstrapPasswordDB)){
			MatrixAdminUtil.updateRootUserDetails(bootstrapUser, bootstrapPassword);
			//make it super user
			MatrixAdminNodeHelper.createMatrixSuperUser(bootstrapUser, clusterName);
			
			try {
				JMXUtil.updateBootstrapCredentailsInMD(clusterName);
			} catch (Exception e) {
				LogUtil.logUnexpectedError(e);
			}
		}
	}
	
	/**
	 * Loads the login module class for the model by reflection through its no-argument
	 * constructor. It initializes the module with a new Subject, a callback handler that supplies
	 * these credentials, an empty shared-state map and the given options, and returns login(). Any
	 * exception, whether a missing class or a rejected login, gives false, so the two cases cannot
	 * be told apart.
	 */
	public boolean validateAuthenticationModel(String username, String password, Map options, String authenticationName) throws ConfigurationException 
	{			
		String	loginModuleImplClass	 = MatrixAdminUtil.getLoginModuleImpl(authenticationName);
		
		Class 	aClass 					= null;
		Constructor 	constructor 				= null;
		LoginModule 	authLoginModule				= null;
		
		try {
			aClass = this.getClass().getClassLoader().loadClass(loginModuleImplClass);
			constructor = aClass.getConstructor(new Class[]{});
			authLoginModule = (LoginModule) constructor.newInstance(new Object[]{});
			
			authLoginModule.initialize(new Subject(), new ServerCallbackHandler(username,password), new HashMap(),options);
			boolean valid = authLoginModule.login();
			return valid;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Returns true when RealmPropertiesValidator throws nothing. Any exception is logged at info
	 * level and gives false, so this method never throws despite its declaration.
	 */
	public boolean validateTibcoRealmProperties(String tibcoUser, String tibcoPassword, String authorityURL, String certFilePath, String clustName, String instName) throws Exception
	{
		try {
			RealmPropertiesValidator.validateTibcoRealmProperties(tibcoUser, tibcoPassword, authorityURL, certFilePath, clustName, instName);
			return true;
		} catch(Exception e) {
			logger.info(e.getMessage());
			return false;
		}
	}
	
	/**
	 * Returns false for a null user name or a null super-user list. Otherwise each list entry is
	 * compared with equals against the name, so only entries that are Strings equal to it match.
	 */
	public static boolean isSuperUser (String userName, String clusterName) {
		boolean  retVal = false;

		if (userName != null) {
			List allUsers = MatrixAdminNodeHelper.getMatrixSuperUsers(clusterName);
			if( allUsers != null){
				for (Object curUser : allUsers) {
					if (userName.equals(curUser)) {
						retVal = true;
						break;
					}
				}
			}
		}// end of if (userName != null) {
		return retVal;
	}//end of isSuperUser
	
	
	/**
	 * Does nothing when the cluster's data store is already initialized, so repeated calls from
	 * several paths are harmless.
	 */
	public static void initializeDataStore(String ClusterName, String adminNodeName, String url, String driver, String username, String password) throws ConfigurationException{
		if(!MatrixAdminUtil.isDatastoreInitialize(ClusterName)){
			try {
				// A teneo.mapping value found in the admin server's .tra file is set as a JVM-wide
				// system property before initialization, so it affects the whole process.
				String tableMapping = MatrixAdminNodeCreator.getTeneoMappingPropertyFromAdminTRA(ClusterName, adminNodeName);
				if(tableMapping != null) {
					System.setProperty("teneo.mapping",tableMapping);
					logger.info("Using table mapping " + tableMapping + " for database actions of admin server " + adminNodeName);
				}
			} catch (IOException e1) {
				// An unreadable .tra file is only warned about; initialization still proceeds
				// without a table mapping.
				logger.warn("Unable to scan the administrator server .tra file for property teneo.mapping",e1);
			}
			try {
				MatrixAdminNodeCreator.initializeDataStore(url, driver, username, password, ClusterName, true);
			} catch (ConfigurationException e) {
				throw e;		
			} 
		}
	}
}
