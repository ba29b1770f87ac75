/*
 * Applies the shared resource definitions found in a parsed administration XML to the server,
 * either at enterprise level (add, edit or delete whole definitions) or beneath an environment
 * (attach or detach existing definitions). Each element is acted on only if it is in the caller's
 * objsToProcess set. The action string, compared case-insensitively, picks the branch. Add and
 * edit dispatch on which one of seven typed child elements is present and then call a matching
 * method on SharedResourceDefinitionServiceLibrary. Deletions and environment changes are
 * collected into lists of {id, name} pairs and sent in one batch call after the loop.
 */
package com.tibco.matrix.administration.command.line.sharedresourcedefinition;

import com.tibco.amxadministrator.command.line.types.SharedResourceDefinition;
import com.tibco.amxadministrator.command.line.typesBase.Enterprise;
import com.tibco.amxadministrator.command.line.typesBase.EnvironmentBase;
import com.tibco.amxadministrator.command.line.typesBase.SharedResourceDefinitionBase;
import com.tibco.amxadministrator.command.line.typesDetailed.CertStore;
import com.tibco.amxadministrator.command.line.typesDetailed.CertifiedType;
import com.tibco.amxadministrator.command.line.typesDetailed.DirectConfiguration;
import com.tibco.amxadministrator.command.line.typesDetailed.DistributedQueueType;
import com.tibco.amxadministrator.command.line.typesDetailed.HTTPSharedResourceDefinition;
import com.tibco.amxadministrator.command.line.typesDetailed.IdentitySharedResourceDefinition;
import com.tibco.amxadministrator.command.line.typesDetailed.JDBCConnectionType;
import com.tibco.amxadministrator.command.line.typesDetailed.JDBCSharedResourceDefinition;
import com.tibco.amxadministrator.command.line.typesDetailed.JMSSharedResourceDefinition;
import com.tibco.amxadministrator.command.line.typesDetailed.JNDIConfiguration;
import com.tibco.amxadministrator.command.line.typesDetailed.JNDIConnectionType;
import com.tibco.amxadministrator.command.line.typesDetailed.JNDIProperty;
import com.tibco.amxadministrator.command.line.typesDetailed.JNDISharedResourceDefinition;
import com.tibco.amxadministrator.command.line.typesDetailed.ListOfSubstitutionBinding;
import com.tibco.amxadministrator.command.line.typesDetailed.RendezvousSharedResourceDefinition;
import com.tibco.amxadministrator.command.line.typesDetailed.SSLServerSharedResourceDefinition;
import com.tibco.amxadministrator.command.line.typesDetailed.SubstitutionBinding;
import com.tibco.amxadministrator.command.line.typesReference.KeystoreEntryReference;
import com.tibco.amxadministrator.command.line.typesReference.SharedResourceDefinitionReference;
import com.tibco.matrix.administration.command.line.CommonUtils;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.SubstitutionVariableSubstituter;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.command.line.permissions.PermissionsProcessor;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * Stateless holder of static methods; the logger used for info and warn messages is not declared
 * here, so it comes through the PropertyConstant interface.
 */
public class SharedResourceDefinitionProcessor implements PropertyConstant{
	
	/**
	 * Process SharedResourceDefinitions defined in the XML file.
	 * 
	 * @param ent
	 * @param objsToProcess
	 * @param action
	 * @param overwrite
	 * @param merge
	 * @param createIfNotExists
	 */
	public static void processSharedResourceDefinitions(Enterprise ent, HashSet<XmlObject> objsToProcess, String action,
			 boolean overwrite, boolean merge, boolean createIfNotExists){
		
		// The enterprise may hold plain base entries as well as full SharedResourceDefinition
		// entries; only the full form carries the typed configuration that add and edit need.
		SharedResourceDefinitionBase[] srdArray = ent.getSharedResourceDefinitionArray();
		
		// A null array means there is nothing to process, so the method returns before any
		// permissions work or batch delete.
		if(srdArray == null)
			return;
		
		// Holds {Long id, String name} pairs for the single batched delete after the loop; ids are
		// autoboxed to Long.
		List<Object[]> srdIdsAndNames = new ArrayList<Object[]>();

		
		// Null entries are skipped, and the id lookup is done per name before any action so that
		// every branch sees whether the definition already exists (-1 is treated as not existing).
		for(SharedResourceDefinitionBase srdBase : srdArray){
			if(srdBase != null){
				
				String name = srdBase.getName();
				long id = InternalServiceLibrary.getSharedResourceDefinitionId(name);
				
				// Permissions are handled either before this definition's own action (depth-first
				// actions) or after it (breadth-first actions), so for a given action child
				// permissions are processed on the side of the parent change that CommonUtils
				// selects.
				if (CommonUtils.isDepthFirstAction(action))
					PermissionsProcessor.processPermissions(id, name, srdBase, objsToProcess, action);
				
				// Permissions above are processed even when this element itself is not selected;
				// only the definition's own add, edit or delete depends on membership in
				// objsToProcess.
				if(objsToProcess.contains(srdBase)){
			
					// Add and edit need the full SharedResourceDefinition subtype; a base-only
					// element is reported as an error and skipped rather than cast.
					if(action.equalsIgnoreCase("add")){
						
						if(srdBase instanceof SharedResourceDefinition){
							SharedResourceDefinition srd = (SharedResourceDefinition)srdBase;
							addSharedResourceDefinition(id, srd, overwrite, merge);						
						}else{ 
							
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_ADD_WRONG_FORMAT, name);
							LogUtil.logError(msg);
						}
					}else if(action.equalsIgnoreCase("edit")){
						if(srdBase instanceof SharedResourceDefinition){
							SharedResourceDefinition srd = (SharedResourceDefinition)srdBase;
							editSharedResourceDefinition(id, srd, createIfNotExists);
						}else{
							
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_EDIT_WRONG_FORMAT, name);
							LogUtil.logError(msg);						
						}
					
					}else if(action.equalsIgnoreCase("delete")){
						// A delete of a name with no id is logged and left out of the batch, so
						// one missing name does not stop the others. Example: names A (id 7) and B
						// (id -1) yield a batch of just {7, A}.
						if(id == -1){
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_NOT_EXISTS_CANNOT_DELETE, name);
							LogUtil.logError(msg);
						}else{
							srdIdsAndNames.add(new Object[]{id, name});
						}
					}else{
						// Unknown actions are only warned about per element; processing continues
						// with the next entry.
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_ACTION_NOT_SUPPORTED, action);
						logger.warn(msg);
					}
				}
				
				// Same permissions call as the depth-first one, placed after the action so
				// breadth-first actions see the definition already changed.
				if (CommonUtils.isBreadthFirstAction(action))
					PermissionsProcessor.processPermissions(id, name, srdBase, objsToProcess, action);
			}
		}//end of For
			
		// The batch delete runs once after all entries, and runs even when every name was missing
		// and the list is empty.
		if(action.equalsIgnoreCase("delete"))
			SharedResourceDefinitionServiceLibrary.deleteSharedResourceDefinitions(srdIdsAndNames);
		
	}
	
	/**
	 * Process SharedResourceDefinitions defined beneath the Environment element.
	 * These only involve adding and removing SharedResourceDefinitions to/from
	 * an Environment.
	 * 
	 * @param envId
	 * @param envName
	 * @param envBase
	 * @param objsToProcess
	 * @param action
	 */
	public static void processSharedResourceDefinitions(long envId, String envName, 
			EnvironmentBase envBase, HashSet<XmlObject> objsToProcess, String action){
		
		// Environment children are references by name only, so this method never creates or edits
		// definitions; it only links existing ones to, or unlinks them from, the environment.
		SharedResourceDefinitionReference[] srdRefArray = envBase.getSharedResourceDefinitionArray();
		
		if(srdRefArray == null)
			return;
		
		// Two separate batches of {id, name} pairs; only the one matching the action is sent after
		// the loop.
		List<Object[]> srdsToAdd = new ArrayList<Object[]>();
		List<Object[]> srdsToDelete = new ArrayList<Object[]>();
		
		for(SharedResourceDefinitionReference srdRef : srdRefArray){
			
			// Unlike the enterprise method, there is no permissions step here, and unselected or
			// null references are skipped entirely.
			if(srdRef != null && objsToProcess.contains(srdRef)){
				
				String name = srdRef.getName();
				long id = InternalServiceLibrary.getSharedResourceDefinitionId(name);
				

					
					// For add, the parent environment check comes first, so a missing environment
					// is reported even when the definition is also missing; only when envId and id
					// are both known is the pair queued.
					if(action.equalsIgnoreCase("add")){
						//cannot add the SharedResourceDefinition if parent Environment doesn't exist
						if(envId == -1){ 
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_PARENT_NOT_EXISTS_CANNOT_ADD, name, envName);
							LogUtil.logError(msg);
						}else{
							//cannot add if the SharedResourceDefinition doesn't exist
							if(id == -1){
								String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_NOT_EXISTS_CANNOT_ADD_TO_ENVIRONMENT, name, envName);
								LogUtil.logError(msg);
							}else{
								srdsToAdd.add(new Object[]{id, name});
							}
						}
					}
					else if(action.equalsIgnoreCase("delete")){
	 
						// Delete mirrors add: a missing environment (envId -1) is reported first,
						// then a missing definition, and only pairs with both ids known are queued
						// for removal.
						if(envId == -1){ 
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_PARENT_NOT_EXISTS_CANNOT_DELETE, name, envName);
							LogUtil.logError(msg);
						}else{
							if(id == -1){
								String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_NOT_EXISTS_CANNOT_DELETE_FROM_ENVIRONMENT, name, envName);
								LogUtil.logError(msg);
							}else{
								srdsToDelete.add(new Object[]{id, name});
							}
						}
						
					}else{
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_BENEATH_ENVIORNMENT_ACTION_NOT_SUPPORTED, action);
						logger.warn(msg);
					}

				
				
			}
		}//end of For
		
		// Each batch call runs once after the loop whenever the action matches, even with an empty
		// list, and receives envId even when it is -1.
		if(action.equalsIgnoreCase("add"))
			SharedResourceDefinitionServiceLibrary.addSharedResourceDefinitionsToEnvironment(envId, envName, srdsToAdd);
		if(action.equalsIgnoreCase("delete"))
			SharedResourceDefinitionServiceLibrary.deleteSharedResourceDefinitionsFromEnvironment(envId, envName, srdsToDelete);
		
	}
	
	/**
	 * Add a SharedResourceDefinition.
	 * 
	 * @param id
	 * @param srd
	 * @param overwrite
	 * @param merge
	 */
	private static void addSharedResourceDefinition(long id, SharedResourceDefinition srd, 
			boolean overwrite, boolean merge){
		
		// Handles an existing definition in three ways. Without overwrite it does nothing; with
		// overwrite and merge it edits in place; with overwrite but not merge it deletes and then
		// falls through to create anew. Example: id 42, overwrite true, merge false logs, deletes
		// {42, name}, then runs the creation dispatch below.
		String name = srd.getName();
		
		//if the SharedResourceDefinition exists
		if(id != -1){
			//if overwrite and merge are specified, then go to edit
			if(!overwrite){
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_EXISTS_DOING_NOTHING, name);
				logger.info(msg);
				return;
			}else if(merge){
				// Edit is called with createIfNotExists false; because id is not -1 here, the edit
				// never calls back into add, so the two methods cannot recurse into each other.
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_EXISTS_MERGING, name);
				logger.info(msg);
				editSharedResourceDefinition(id, srd, false);	
				return;	
			}else{
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_EXISTS_NOT_MERGING, name);
				logger.info(msg);
				List<Object[]> srdsToDelete = new ArrayList<Object[]>();
				srdsToDelete.add(new Object[]{id, name});
				// The old definition is removed before the new one is created so the create call
				// does not meet an existing name; if the delete fails the create still runs.
				SharedResourceDefinitionServiceLibrary.deleteSharedResourceDefinitions(srdsToDelete);
			}	//if merge			
		}	//if id
		
		// Reached either because the definition did not exist or after the delete above.
		String desc = srd.getDescription();
		
		// Only the first non-null typed child is used, in this fixed order; if none of the seven
		// is present the method ends without creating anything or logging.
		if(srd.getJMSSharedResourceDefinition() != null){
			
			addJMSSharedResourceDefinition(name, desc, srd);
		}else if(srd.getHTTPSharedResourceDefinition() != null){

			addHTTPSharedResourceDefinition(name, desc, srd);
		
		}else if(srd.getJDBCSharedResourceDefinition() != null){

			addJDBCSharedResourceDefinition(name, desc, srd);
		
		}else if(srd.getJNDISharedResourceDefinition() != null){

			addJNDISharedResourceDefinition(name, desc, srd);
		
		}else if(srd.getRendezvousSharedResourceDefinition() != null){

			addRendezvousSharedResourceDefinition(name, desc, srd);
		
		}else if(srd.getIdentitySharedResourceDefinition() != null){

			addIdentitySharedResourceDefinition(name, desc, srd);
		
		}else if(srd.getSSLServerSharedResourceDefinition() != null){

			addSSLServerSharedResourceDefinition(name, desc, srd);
		
		}
        
	}

	/**
	 * Add a JMSSharedResourceDefinition.
	 *
	 * @param name
	 * @param desc
	 * @param srd
	 */
	private static void addJMSSharedResourceDefinition(String name, String desc, 
			SharedResourceDefinition srd){
		// Direct and JNDI configuration are alternatives; fields of the unused one are passed as
		// null to the service call.
		JMSSharedResourceDefinition jmsSrd = srd.getJMSSharedResourceDefinition();
		
		String clientId = jmsSrd.getClientID();
		String username = jmsSrd.getUsername();
		String password = jmsSrd.getPassword();
		
		String providerURL = null;
		String jndiSharedResourceDefinitionName = null;
		String connectionFactory = null;
		String adminFactorySSLPassword = null;
		
		// Direct configuration wins when present; otherwise the JNDI configuration is read and
		// must be non-null, as must its referenced JNDI definition, or this throws a
		// NullPointerException.
		if(jmsSrd.getDirectConfiguration() != null){
			DirectConfiguration dc = jmsSrd.getDirectConfiguration();
			providerURL = dc.getProviderURL();
			connectionFactory = dc.getConnectionFactory();
			
		}else{
			JNDIConfiguration jc = jmsSrd.getJNDIConfiguration();
			
			jndiSharedResourceDefinitionName = jc.getJNDISharedResourceDefinition().getName();
			connectionFactory = jc.getConnectionFactory();
			// The admin connection factory SSL password is optional and stays null when absent.
			if(jc.getAdminConnectionFactorySSLPwd() != null)
				adminFactorySSLPassword = jc.getAdminConnectionFactorySSLPwd();
			
		}
		
		SharedResourceDefinitionServiceLibrary.addJMSSharedResourceDefinition(name, desc, clientId, username, password, providerURL, jndiSharedResourceDefinitionName, 
				connectionFactory, adminFactorySSLPassword);

	}

	/**
	 * Add a HTTPSharedResourceDefinition.
	 *
	 * @param name
	 * @param desc
	 * @param srd
	 */
	private static void addHTTPSharedResourceDefinition(String name, String desc, SharedResourceDefinition srd){
		// Optional values not set in the XML are passed as -1 for numbers and null for Booleans,
		// so the service library can tell "not given" apart from a real value such as 0 or false.
		HTTPSharedResourceDefinition httpSrd = srd.getHTTPSharedResourceDefinition();
		
		// Host and port are read without an isSet check, so they are taken as given by the schema.
		String host = httpSrd.getHost();
		int port = httpSrd.getPort();
		Boolean enableDnsLookups = null;
		if(httpSrd.isSetEnableDnsLookups())
			enableDnsLookups = httpSrd.getEnableDnsLookups();
		int maxPostSizeBytes = -1;
		if(httpSrd.isSetMaxPostSizeBytes())
			maxPostSizeBytes = httpSrd.getMaxPostSizeBytes();
		int redirectPort = -1;
		if(httpSrd.isSetRedirectPort())
			redirectPort = httpSrd.getRedirectPort();
		int connectionTimeoutMillis = -1;
		if(httpSrd.isSetConnectionTimeoutMillis())
			connectionTimeoutMillis = httpSrd.getConnectionTimeoutMillis();
		int minThreads = -1;
		if(httpSrd.isSetMinThreads())
			minThreads = httpSrd.getMinThreads();
		int maxThreads = -1;
		if(httpSrd.isSetMaxThreads())
			maxThreads = httpSrd.getMaxThreads();
		Boolean disableUploadTimeout = null;
		if(httpSrd.isSetDisableUploadTimeout()) 
			disableUploadTimeout = httpSrd.getDisableUploadTimeout();
		
		// The SSL server definition is linked by name only; null means the HTTP resource is
		// created without one.
		String sslSrdName = null;
		if(httpSrd.getSSLServerSharedResourceDefinition() != null)
			sslSrdName = httpSrd.getSSLServerSharedResourceDefinition().getName();
		
		// Bindings stay null, not an empty list, when the element has no substitution binding
		// list.
		List<String[]> bindings = null;
		if(httpSrd.getListOfSubstitutionBinding() != null){
			bindings = getBindings(httpSrd);
			// A failure while applying substitution variables is logged but swallowed, so the
			// resource is still created with the values and bindings already gathered.
			try {		
				SubstitutionVariableSubstituter.substitute(httpSrd, httpSrd.getListOfSubstitutionBinding().getSubstitutionBindingsArray());
			} catch (Exception e) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLE_SUBSTITUTE_BINDING_ERROR);
				LogUtil.logError(msg);
			}			
		}
		
		SharedResourceDefinitionServiceLibrary.addHTTPSharedResourceDefinition(name, desc, host, port, enableDnsLookups, 
				maxPostSizeBytes, redirectPort, connectionTimeoutMillis, minThreads, maxThreads, disableUploadTimeout, sslSrdName, bindings);
	}
	
	/**
	 * Turns the binding list into {fieldName, svarName} pairs in document order; callers check
	 * that the list element is non-null first, and a null bindings array would throw here.
	 */
	private static List<String[]> getBindings(HTTPSharedResourceDefinition httpSrd) {
		
		ListOfSubstitutionBinding listOfSubstitutionBinding = httpSrd.getListOfSubstitutionBinding();
		SubstitutionBinding[] substitutionBindingsArray = listOfSubstitutionBinding.getSubstitutionBindingsArray();
		List<String[]> bindingsList = new ArrayList<String[]>();
		for(SubstitutionBinding substitutionBinding : substitutionBindingsArray){
			bindingsList.add(new String[]{ substitutionBinding.getFieldName(), substitutionBinding.getSvarName()});
		}
		
		return bindingsList;
	}	
	

	/**
	 * Add a JDBCSharedResourceDefinition.
	 *
	 * @param name
	 * @param desc
	 * @param srd
	 */
	private static void addJDBCSharedResourceDefinition(String name, String desc, SharedResourceDefinition srd){
		// Every field starts at null or -1 so the group not used (direct JDBC or JNDI lookup) is
		// sent as unset.
		JDBCSharedResourceDefinition jdbcSrd = srd.getJDBCSharedResourceDefinition();
		
		String databaseURL = null;
		String username = null;
		String password = null;
		String jdbcDriver = null;
		int loginTimeoutSecs = -1;
		int maxConnections = -1;
		String jndiSharedResourceDefinitionName = null;
		String dataSourceName = null;
		
		// A direct JDBC connection takes precedence; only when it is absent is the JNDI connection
		// read, and that one must then be present.
		if(jdbcSrd.getJDBCConnection() != null){
			JDBCConnectionType st = jdbcSrd.getJDBCConnection();
			
			databaseURL = st.getDatabaseURL();
			username = st.getUsername();
			password = st.getPassword();
			jdbcDriver = st.getJdbcDriver();
			if(st.isSetLoginTimeoutSecs())
				loginTimeoutSecs = st.getLoginTimeoutSecs();
			if(st.isSetMaxConnections())
				maxConnections = st.getMaxConnections();
		
		}else{
			JNDIConnectionType jt = jdbcSrd.getJNDIConnection();
			
			jndiSharedResourceDefinitionName = jt.getJndiSharedResourceDefinitionName();
			dataSourceName = jt.getDataSourceName();
		}
		
		SharedResourceDefinitionServiceLibrary.addJDBCSharedResourceDefinition(name, desc, databaseURL, username, 
				password, jdbcDriver, loginTimeoutSecs, maxConnections, jndiSharedResourceDefinitionName, dataSourceName);
	}
	
	/**
	 * Add a JNDISharedResourceDefinition.
	 *
	 * @param name
	 * @param desc
	 * @param srd
	 */
	private static void addJNDISharedResourceDefinition(String name, String desc, SharedResourceDefinition srd){
		// The validate flag is a primitive boolean, so an absent value reaches the service as
		// whatever the generated getter returns for it.
		JNDISharedResourceDefinition jndiSrd = srd.getJNDISharedResourceDefinition();
		
		String contextFactory = jndiSrd.getContextFactory();
		String contextURL = jndiSrd.getContextURL();
		boolean validateSecurityContext = jndiSrd.getValidateSecurityContext();
		String username = jndiSrd.getUsername();
		String password = jndiSrd.getPassword();
		
		// Application properties become {name, type, value} string triples; the list is empty,
		// never null, when there are none, and null entries are skipped.
		JNDIProperty[] props = jndiSrd.getApplicationPropertiesArray();
		List<String[]> propsArray = new ArrayList<String[]>();
		
		if(props != null){
			for(JNDIProperty prop : props){
				if(prop != null){
					String propName = prop.getName();
					// The property type is an enum-like schema value and is passed on as its
					// string form.
					String propType = prop.getType().toString();
					String value = prop.getValue();
					
					propsArray.add(new String[]{propName, propType, value});
				}
			}
		}
		
		SharedResourceDefinitionServiceLibrary.addJNDISharedResourceDefinition(name, desc, contextFactory, contextURL, 
				validateSecurityContext, username, password, propsArray);
	}
	
	/**
	 * Add a RendezvousSharedResourceDefinition.
	 *
	 * @param name
	 * @param desc
	 * @param srd
	 */
	private static void addRendezvousSharedResourceDefinition(String name, String desc, SharedResourceDefinition srd){
		// Network and service are optional; -1 marks them as unset.
		RendezvousSharedResourceDefinition rvSrd = srd.getRendezvousSharedResourceDefinition();
		
		String daemon = rvSrd.getDaemon();
		int network = -1;
		if(rvSrd.isSetNetwork())
			network = rvSrd.getNetwork();
		int service = -1;
		if(rvSrd.isSetService())
			service = rvSrd.getService();
		
		// Certified and distributed-queue settings are two exclusive groups; the group not used
		// keeps these null or -1 defaults when sent.
		String cmName = null;
		String ledgerFile = null;
		String relayAgent = null;
		Boolean syncLedgerFile = null;
		Boolean requireOldMessages = null;
		int messageTimeoutSecs = -1;
		
		String cmqName = null;
		int workerWeight = -1;
		int workerTasks = -1;
		int workerCompleteTimeSecs = -1;
		int schedulerWeight = -1;
		// The double fields use -1 as their unset marker, sent as -1.0.
		double schedulerHeartbeatSecs = -1;
		double schedulerActivationSecs = -1;
		
		
		//if certified or distributed queue is in use (not reliable)
		if(rvSrd.getReliableType() == null){ 
			
			// With no reliable type, a certified type is used if present and otherwise a
			// distributed queue type is required. When a reliable type is set both groups stay at
			// their defaults.
			if (rvSrd.getCertifiedType() != null){
				CertifiedType ct = rvSrd.getCertifiedType();
				
				cmName = ct.getCmName();
				if(ct.isSetLedgerFile()) 
					ledgerFile = ct.getLedgerFile();
				if(ct.isSetRelayAgent())
					relayAgent = ct.getRelayAgent();
				if(ct.isSetSyncLedgerFile())  
					syncLedgerFile = ct.getSyncLedgerFile();
				if(ct.isSetRequireOldMessages())
					requireOldMessages = ct.getRequireOldMessages();
				if(ct.isSetMessageTimeoutSecs())
					messageTimeoutSecs = ct.getMessageTimeoutSecs();
				
				
			}else {
				DistributedQueueType qt = rvSrd.getDistributedQueueType();
				
				cmqName = qt.getCmqName();
				if(qt.isSetWorkerWeight())
					workerWeight = qt.getWorkerWeight();
				if(qt.isSetWorkerTasks()) 
					workerTasks = qt.getWorkerTasks();
				if(qt.isSetWorkerCompleteTimeSecs()) 
					workerCompleteTimeSecs = qt.getWorkerCompleteTimeSecs();
				if(qt.isSetSchedulerWeight()) 
					schedulerWeight = qt.getSchedulerWeight();
				if(qt.isSetSchedulerHeartbeatSecs())
					schedulerHeartbeatSecs = qt.getSchedulerHeartbeatSecs();
				if(qt.isSetSchedulerActivationSecs())
					schedulerActivationSecs = qt.getSchedulerActivationSecs();
					
			}
			
		}
		
		SharedResourceDefinitionServiceLibrary.addRendezvousSharedResourceDefinition(name, desc, daemon, network, service, cmName, ledgerFile, 
				relayAgent, syncLedgerFile, requireOldMessages, messageTimeoutSecs, cmqName, workerWeight, workerTasks, workerCompleteTimeSecs, 
				schedulerWeight, schedulerHeartbeatSecs, schedulerActivationSecs);
		
	}
	
	/**
	 * Add an IdentitySharedResourceDefinition.
	 *
	 * @param name
	 * @param desc
	 * @param srd
	 */
	private static void addIdentitySharedResourceDefinition(String name, String desc, SharedResourceDefinition srd){
		IdentitySharedResourceDefinition iSrd = srd.getIdentitySharedResourceDefinition();
		
		// The keystore entry is reached through the public key type, so both must be present; the
		// alias password goes to the service as read.
		KeystoreEntryReference ker = iSrd.getPublicKeyType().getKeystoreEntry();
		String keystoreName = ker.getName();
		String alias = ker.getAlias();
		String aliasPassword = ker.getPassword();
		
		SharedResourceDefinitionServiceLibrary.addIdentitySharedResourceDefinition(name, desc, keystoreName, alias, aliasPassword);
	}
	
	/**
	 * Add a SSLServerSharedResourceDefinition.
	 *
	 * @param name
	 * @param desc
	 * @param srd
	 */
	private static void addSSLServerSharedResourceDefinition(String name, String desc, SharedResourceDefinition srd){
		
		// Cipher strength is a schema enum passed as its string form, and the identity definition
		// reference is required, since its name is read without a null check.
		SSLServerSharedResourceDefinition sslsSrd = srd.getSSLServerSharedResourceDefinition();
		
		String cipherStrength = sslsSrd.getCipherStrength().toString();
		boolean clientAuthRequired = sslsSrd.getClientAuthenticationRequired();
		
		SharedResourceDefinitionReference srdRef = sslsSrd.getIdentitySharedResourceDefinition();
		String srdName = srdRef.getName();
		
		String storeURL = null;
		String storeType = null;
		String password = null;
		
		// The certificate store is optional; when absent its URL, type and password are all sent
		// as null.
		CertStore certStore = sslsSrd.getCertStore();
		if(certStore != null){
			storeURL = certStore.getStoreURL();
			storeType = certStore.getStoreType().toString();
			password = certStore.getPassword();
		}
		
		SharedResourceDefinitionServiceLibrary.addSSLServerSharedResourceDefinition(name, desc, srdName, cipherStrength, 
				clientAuthRequired, storeURL, storeType, password);
	}

	
	/**
	 * Edit an existing SharedResourceDefinition.
	 * This function just tries to edit everything in the definition, assuming
	 * that whatever needs to be changed will be changed.
	 * 
	 * @param id
	 * @param srd
	 * @param createIfNotExists
	 */
	private static void editSharedResourceDefinition(long id, SharedResourceDefinition srd, boolean createIfNotExists){
		
		// Mirror of add: a missing definition is either created (when createIfNotExists is set) or
		// skipped with an info message; existing ones are edited using the first typed child
		// present.
		String name = srd.getName();
		
		//if the SharedResourceDefinition doesn't exist
		if(id == -1){
			//if createIfNotExists is specified, then move to add
			if(createIfNotExists){
				
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_NOT_EXISTS_ADDING, name);
				logger.info(msg);
				// Calling add with id -1 and overwrite and merge false skips add's existence
				// branch and goes straight to creation, so no loop back into edit can occur.
				addSharedResourceDefinition(id, srd, false, false);
			}else{
				
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_NOT_EXISTS_DOING_NOTHING, name);
				logger.info(msg);
			}				
			return;	
		}//if id
		
		// Edit sends every field from the XML rather than a diff, so values left unset here reach
		// the service as null or -1.
		String desc = srd.getDescription();
		
		// Same dispatch order as add; a definition with none of the typed children is left
		// unchanged without any message.
		if(srd.getJMSSharedResourceDefinition() != null){
			
			editJMSSharedResourceDefinition(id, name, desc, srd);
		}else if(srd.getHTTPSharedResourceDefinition() != null){

			editHTTPSharedResourceDefinition(id, name, desc, srd);
		
		}else if(srd.getJDBCSharedResourceDefinition() != null){

			editJDBCSharedResourceDefinition(id, name, desc, srd);
		
		}else if(srd.getJNDISharedResourceDefinition() != null){

			editJNDISharedResourceDefinition(id, name, desc, srd);
		
		}else if(srd.getRendezvousSharedResourceDefinition() != null){

			editRendezvousSharedResourceDefinition(id, name, desc, srd);
		
		}else if(srd.getIdentitySharedResourceDefinition() != null){

			editIdentitySharedResourceDefinition(id, name, desc, srd);
		
		}else if(srd.getSSLServerSharedResourceDefinition() != null){

			editSSLServerSharedResourceDefinition(id, name, desc, srd);
		}
		
	}
	
	/**
	 * Edit a JMSSharedResourceDefinition.
	 *
	 * @param id
	 * @param name
	 * @param desc
	 * @param srd
	 */
	private static void editJMSSharedResourceDefinition(long id, String name, String desc, 
			SharedResourceDefinition srd){
		
		// Reads the same fields as the JMS add path and sends them with the existing id; direct
		// configuration again takes precedence over JNDI configuration.
		JMSSharedResourceDefinition jmsSrd = srd.getJMSSharedResourceDefinition();
		
		String clientId = jmsSrd.getClientID();
		String username = jmsSrd.getUsername();
		String password = jmsSrd.getPassword();
		
		String providerURL = null;
		String jndiSharedResourceDefinitionName = null;
		String connectionFactory = null;
		String adminFactorySSLPassword = null;
		
		if(jmsSrd.getDirectConfiguration() != null){
			DirectConfiguration dc = jmsSrd.getDirectConfiguration();
			providerURL = dc.getProviderURL();
			connectionFactory = dc.getConnectionFactory();
			
		}else{
			JNDIConfiguration jc = jmsSrd.getJNDIConfiguration();
			
			jndiSharedResourceDefinitionName = jc.getJNDISharedResourceDefinition().getName();
			connectionFactory = jc.getConnectionFactory();
			if(jc.getAdminConnectionFactorySSLPwd() != null)
				adminFactorySSLPassword = jc.getAdminConnectionFactorySSLPwd();
			
		}
		
		SharedResourceDefinitionServiceLibrary.editJMSSharedResourceDefinition(id, name, desc, clientId, username, 
				password, providerURL, jndiSharedResourceDefinitionName, connectionFactory, adminFactorySSLPassword);
		
	}

	/**
	 * Edit a HTTPSharedResourceDefinition.
	 *
	 * @param id
	 * @param name
	 * @param desc
	 * @param srd
	 */
	private static void editHTTPSharedResourceDefinition(long id, String name, String desc, 
			SharedResourceDefinition srd){
		
		// Same -1 and null markers for unset values as the HTTP add path, so an omitted optional
		// setting is sent as unset rather than kept from the stored definition by this code.
		HTTPSharedResourceDefinition httpSrd = srd.getHTTPSharedResourceDefinition();
		String host = httpSrd.getHost();
		int port = httpSrd.getPort();
		Boolean enableDnsLookups = null;
		if(httpSrd.isSetEnableDnsLookups())
			enableDnsLookups = httpSrd.getEnableDnsLookups();
		int maxPostSizeBytes = -1;
		if(httpSrd.isSetMaxPostSizeBytes())
			maxPostSizeBytes = httpSrd.getMaxPostSizeBytes();
		int redirectPort = -1;
		if(httpSrd.isSetRedirectPort())
			redirectPort = httpSrd.getRedirectPort();
		int connectionTimeoutMillis = -1;
		if(httpSrd.isSetConnectionTimeoutMillis())
			connectionTimeoutMillis = httpSrd.getConnectionTimeoutMillis();
		int minThreads = -1;
		if(httpSrd.isSetMinThreads())
			minThreads = httpSrd.getMinThreads();
		int maxThreads = -1;
		if(httpSrd.isSetMaxThreads())
			maxThreads = httpSrd.getMaxThreads();
		Boolean disableUploadTimeout = null;
		if(httpSrd.isSetDisableUploadTimeout()) 
			disableUploadTimeout = httpSrd.getDisableUploadTimeout();
		
		String sslSrdName = null;
		if(httpSrd.getSSLServerSharedResourceDefinition() != null)
			sslSrdName = httpSrd.getSSLServerSharedResourceDefinition().getName();

		// As in add, a substitution failure is logged and the edit still goes ahead with the
		// values already read.
		List<String[]> bindings = null;
		if(httpSrd.getListOfSubstitutionBinding() != null){
			bindings = getBindings(httpSrd);
			try {		
				SubstitutionVariableSubstituter.substitute(httpSrd, httpSrd.getListOfSubstitutionBinding().getSubstitutionBindingsArray());
			} catch (Exception e) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLE_SUBSTITUTE_BINDING_ERROR);
				LogUtil.logError(msg);
			}			
		}
		SharedResourceDefinitionServiceLibrary.editHTTPSharedResourceDefinition(id, name, desc, host, port, enableDnsLookups, 
				maxPostSizeBytes, redirectPort, connectionTimeoutMillis, minThreads, maxThreads, disableUploadTimeout, sslSrdName, bindings);
	}

	/**
	 * Edit a JDBCSharedResourceDefinition.
	 *
	 * @param id
	 * @param name
	 * @param desc
	 * @param srd
	 */
	private static void editJDBCSharedResourceDefinition(long id, String name, String desc, SharedResourceDefinition srd){
		
		// Direct JDBC settings and JNDI lookup settings are exclusive; fields of the unused group
		// are sent as null or -1 with the existing id.
		JDBCSharedResourceDefinition jdbcSrd = srd.getJDBCSharedResourceDefinition();
		
		String databaseURL = null;
		String username = null;
		String password = null;
		String jdbcDriver = null;
		int loginTimeoutSecs = -1;
		int maxConnections = -1;
		String jndiSharedResourceDefinitionName = null;
		String dataSourceName = null;
		
		if(jdbcSrd.getJDBCConnection() != null){
			JDBCConnectionType st = jdbcSrd.getJDBCConnection();
			
			databaseURL = st.getDatabaseURL();
			username = st.getUsername();
			password = st.getPassword();
			jdbcDriver = st.getJdbcDriver();
			if(st.isSetLoginTimeoutSecs())
				loginTimeoutSecs = st.getLoginTimeoutSecs();
			if(st.isSetMaxConnections())
				maxConnections = st.getMaxConnections();
		
		}else{
			JNDIConnectionType jt = jdbcSrd.getJNDIConnection();
			
			jndiSharedResourceDefinitionName = jt.getJndiSharedResourceDefinitionName();
			dataSourceName = jt.getDataSourceName();
		}
		
		SharedResourceDefinitionServiceLibrary.editJDBCSharedResourceDefinition(id, name, desc, databaseURL, username, 
				password, jdbcDriver, loginTimeoutSecs, maxConnections, jndiSharedResourceDefinitionName, dataSourceName);
	}
	
	/**
	 * Edit a JNDISharedResourceDefinition.
	 *
	 * @param id
	 * @param name
	 * @param desc
	 * @param srd
	 */
	private static void editJNDISharedResourceDefinition(long id, String name, String desc, SharedResourceDefinition srd){
		
		// Properties are rebuilt as a full list of {name, type, value} triples from the XML, so
		// the service receives the complete set each time.
		JNDISharedResourceDefinition jndiSrd = srd.getJNDISharedResourceDefinition();
		
		String contextFactory = jndiSrd.getContextFactory();
		String contextURL = jndiSrd.getContextURL();
		boolean validateSecurityContext = jndiSrd.getValidateSecurityContext();
		String username = jndiSrd.getUsername();
		String password = jndiSrd.getPassword();
		
		JNDIProperty[] props = jndiSrd.getApplicationPropertiesArray();
		List<String[]> propsArray = new ArrayList<String[]>();
		
		if(props != null){
			for(JNDIProperty prop : props){
				if(prop != null){
					String propName = prop.getName();
					String propType = prop.getType().toString();
					String value = prop.getValue();
					
					propsArray.add(new String[]{propName, propType, value});
				}
			}
		}
		
		SharedResourceDefinitionServiceLibrary.editJNDISharedResourceDefinition(id, name, desc, contextFactory, 
				contextURL, validateSecurityContext, username, password, propsArray);
	}
	

	/**
	 * Edit a RendezvousSharedResourceDefinition.
	 *
	 * @param id
	 * @param name
	 * @param desc
	 * @param srd
	 */
	private static void editRendezvousSharedResourceDefinition(long id, String name, String desc, SharedResourceDefinition srd){
		// Builds the same certified or distributed-queue parameter set as the Rendezvous add path
		// and sends it with the existing id.
		RendezvousSharedResourceDefinition rvSrd = srd.getRendezvousSharedResourceDefinition();
		
		String daemon = rvSrd.getDaemon();
		int network = -1;
		if(rvSrd.isSetNetwork())
			network = rvSrd.getNetwork();
		int service = -1;
		if(rvSrd.isSetService())
			service = rvSrd.getService();
		
		String cmName = null;
		String ledgerFile = null;
		String relayAgent = null;
		Boolean syncLedgerFile = null;
		Boolean requireOldMessages = null;
		int messageTimeoutSecs = -1;
		
		String cmqName = null;
		int workerWeight = -1;
		int workerTasks = -1;
		int workerCompleteTimeSecs = -1;
		int schedulerWeight = -1;
		double schedulerHeartbeatSecs = -1;
		double schedulerActivationSecs = -1;
		
		//if certified or distributed queue is in use (not reliable)
		if(rvSrd.getReliableType() == null){ 
			
			// Certified type takes precedence over distributed queue; with a reliable type set,
			// both groups are sent at their defaults.
			if (rvSrd.getCertifiedType() != null){
				CertifiedType ct = rvSrd.getCertifiedType();
				
				cmName = ct.getCmName();
				if(ct.isSetLedgerFile()) 
					ledgerFile = ct.getLedgerFile();
				if(ct.isSetRelayAgent())
					relayAgent = ct.getRelayAgent();
				if(ct.isSetSyncLedgerFile())  
					syncLedgerFile = ct.getSyncLedgerFile();
				if(ct.isSetRequireOldMessages())
					requireOldMessages = ct.getRequireOldMessages();
				if(ct.isSetMessageTimeoutSecs())
					messageTimeoutSecs = ct.getMessageTimeoutSecs();
				
				
			}else {
				DistributedQueueType qt = rvSrd.getDistributedQueueType();
				
				cmqName = qt.getCmqName();
				if(qt.isSetWorkerWeight()) 
					workerWeight = qt.getWorkerWeight();
				if(qt.isSetWorkerTasks()) 
					workerTasks = qt.getWorkerTasks();
				if(qt.isSetWorkerCompleteTimeSecs()) 
					workerCompleteTimeSecs = qt.getWorkerCompleteTimeSecs();
				if(qt.isSetSchedulerWeight()) 
					schedulerWeight = qt.getSchedulerWeight();
				if(qt.isSetSchedulerHeartbeatSecs()) 
					schedulerHeartbeatSecs = qt.getSchedulerHeartbeatSecs();
				if(qt.isSetSchedulerActivationSecs())
					schedulerActivationSecs = qt.getSchedulerActivationSecs();
				
			}
			
		}
		
		SharedResourceDefinitionServiceLibrary.editRendezvousSharedResourceDefinition(id, name, desc, daemon, network, service, cmName, ledgerFile, 
				relayAgent, syncLedgerFile, requireOldMessages, messageTimeoutSecs, cmqName, workerWeight, workerTasks, workerCompleteTimeSecs, 
				schedulerWeight, schedulerHeartbeatSecs, schedulerActivationSecs);
		
	}
	
	/**
	 * Edit an IdentitySharedResourceDefinition.
	 *
	 * @param id
	 * @param name
	 * @param desc
	 * @param srd
	 */
	private static void editIdentitySharedResourceDefinition(long id, String name, String desc, 
			SharedResourceDefinition srd){
		
		// Keystore name, alias and alias password come from the public key type's keystore entry,
		// which must be present.
		IdentitySharedResourceDefinition iSrd = srd.getIdentitySharedResourceDefinition();
		
		KeystoreEntryReference ker = iSrd.getPublicKeyType().getKeystoreEntry();
		String keystoreName = ker.getName();
		String alias = ker.getAlias();
		String aliasPassword = ker.getPassword();
		
		SharedResourceDefinitionServiceLibrary.editIdentitySharedResourceDefinition(id, name, desc, keystoreName, alias, 
				aliasPassword);
	}
	
	/**
	 * Edit a SSLServerSharedResourceDefinition.
	 *
	 * @param id
	 * @param name
	 * @param desc
	 * @param srd
	 */
	private static void editSSLServerSharedResourceDefinition(long id, String name, String desc, 
			SharedResourceDefinition srd){
		
		// Same reads as the SSL add path; the identity reference is required and the certificate
		// store optional.
		SSLServerSharedResourceDefinition sslsSrd = srd.getSSLServerSharedResourceDefinition();
		
		String cipherStrength = sslsSrd.getCipherStrength().toString();
		boolean clientAuthRequired = sslsSrd.getClientAuthenticationRequired();
		
		SharedResourceDefinitionReference srdRef = sslsSrd.getIdentitySharedResourceDefinition();
		String srdName = srdRef.getName();
		
		String storeURL = null;
		String storeType = null;
		String password = null;
		
		CertStore certStore = sslsSrd.getCertStore();
		if(certStore != null){
			storeURL = certStore.getStoreURL();
			storeType = certStore.getStoreType().toString();
			password = certStore.getPassword();
		}
		
		// The edit call gets the existing id plus every value read above, with null for an absent
		// certificate store.
		SharedResourceDefinitionServiceLibrary.editSSLServerSharedResourceDefinition(id, name, desc, srdName, cipherStrength, 
				clientAuthRequired, storeURL, storeType, password);
	}


	
}
