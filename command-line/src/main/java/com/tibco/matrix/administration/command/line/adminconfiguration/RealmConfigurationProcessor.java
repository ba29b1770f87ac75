/*
 * Applies an authentication-realm edit taken from a parsed admin-cluster command-line
 * configuration. processRealmConfiguration acts only when the realm is present, is among the
 * objects selected for processing, and the action is "edit" in any case. editAuthenticationRealm
 * then reads the optional bootstrap credentials and converts the realm-type-specific settings into
 * Properties through AdminNodeServiceLibrary. It passes the type name, credentials and properties
 * to updateAuthenticationRealm. A conversion error is logged and the update is skipped.
 */
package com.tibco.matrix.administration.command.line.adminconfiguration;

import com.tibco.amxadministrator.command.line.types.AuthenticationRealm;
import com.tibco.amxadministrator.command.line.types.AuthenticationRealm.RealmDetails.RealmType;
import com.tibco.amxadministrator.command.line.typesBase.AdminClusterBase;
import com.tibco.amxadministrator.command.line.typesDetailed.DatabaseAuthenticationProperties;
import com.tibco.amxadministrator.command.line.typesDetailed.LdapAuthenticationProperties;
import com.tibco.amxadministrator.command.line.typesDetailed.TibcoAdministratorProperties;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;
import com.tibco.matrix.administration.server.exception.ConfigurationException;

import java.util.HashSet;
import java.util.Properties;

import org.apache.xmlbeans.XmlObject;

public class RealmConfigurationProcessor implements PropertyConstant {

	public static void processRealmConfiguration(AdminClusterBase acBase,
			HashSet<XmlObject> objectsToProcess, String action) {
		
		AuthenticationRealm authBase = acBase.getAuthenticationRealm();
		
		if(authBase == null){
			return;
		}
		
		// The realm is handled only when this exact object was selected for processing; otherwise
		// the call is a no-op.
		if(! objectsToProcess.contains(authBase)){
			return;
		}
		
		// Actions other than "edit" do nothing here.
		if(action.equalsIgnoreCase("edit")){
			
			if (authBase instanceof AuthenticationRealm){
				editAuthenticationRealm(authBase);
			}
			else{
				String msg = LocalizationUtil
				.getLocalizedMessage(LineMessageBundle.AUTHENTICATIONREALM_EDIT_WRONG_FORMAT);
				LogUtil.logError(msg);
			}
			
	
			
			
		}
		
	}

	/**
	 * Builds the properties for whichever of the three realm types is set and then issues a single
	 * update call.
	 */
	private static void editAuthenticationRealm(AuthenticationRealm authRealm) {
		
		String username = null;
		String password = null;
		Properties prop = null;
		
		// Without a bootstrap user, username and password stay null and are passed on as null.
		if(authRealm.getBootStrapUser() != null){
			username = authRealm.getBootStrapUser().getUsername();
			password = authRealm.getBootStrapUser().getPassword();
		}
		
		// The enum is reduced to its int value so it can be compared with the INT_ constants of
		// RealmType.
		int realmType =  authRealm.getRealmDetails().getRealmType()
		.intValue();
		
		if(realmType == RealmType.INT_TIBCO_ADMINISTRATOR ){
			TibcoAdministratorProperties tibcoProp = authRealm.getRealmDetails().getTibcoAdministratorProperties();
			try {
				prop = AdminNodeServiceLibrary.populateCmdTibcoUmOptions(tibcoProp);
			} catch (ConfigurationException e) {
				String msg = LocalizationUtil
				.getLocalizedMessage(LineMessageBundle.EDIT_AUTHENTICATIONREALM_EXCEPTION_WHILE_POPULATING_TIBCO_REALMDETAILS,e.getMessage());
				LogUtil.logError(msg);
				// Returning here means no update is sent with incomplete properties; the same
				// holds for the database and LDAP branches.
				return;
			}
		}
		
		else if(realmType == RealmType.INT_DATABASE_AUTHENTICATION ){
			DatabaseAuthenticationProperties dbProp = authRealm.getRealmDetails().getDatabaseAuthenticationProperties();
			try {
				prop = AdminNodeServiceLibrary.populateCmdDbOptions(dbProp);
			} catch (ConfigurationException e) {
				String msg = LocalizationUtil
				.getLocalizedMessage(LineMessageBundle.EDIT_AUTHENTICATIONREALM_EXCEPTION_WHILE_POPULATING_DB_REALMDETAILS,e.getMessage());
				LogUtil.logError(msg);
				return;
			}
		}
		
		else if (realmType == RealmType.INT_LDAP_AUTHENTICATION){
			LdapAuthenticationProperties ldapProp = authRealm.getRealmDetails().getLdapAuthenticationProperties();
			try {
				prop = AdminNodeServiceLibrary.populateCmdLdapOptions(ldapProp);
			} catch (ConfigurationException e) {
				String msg = LocalizationUtil
				.getLocalizedMessage(LineMessageBundle.EDIT_AUTHENTICATIONREALM_EXCEPTION_WHILE_POPULATING_LDAP_REALMDETAILS,e.getMessage());
				LogUtil.logError(msg);
				return;
			}
		}
		
		// If the realm type matches none of the three branches, prop is still null when it reaches
		// this call. The type is passed by its string form, not its int value.
		AdminNodeServiceLibrary.updateAuthenticationRealm(authRealm.getRealmDetails().getRealmType().toString(), username, password, prop);
		
	}	

}
