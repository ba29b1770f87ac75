/*
 * Finds the management daemons recorded in persistence and sends them commands through
 * JMXDaemonClientStub. updateDBDetails first walks the cluster's admin instances and then every
 * node of every environment. For each target it resolves a stub through getDaemonClientStub, which
 * looks the daemon up by host and home with getMD, and then pushes the database settings. A
 * failure for one target is logged and the loop moves on. The other helpers iterate over every
 * registered daemon, either to re-register it or to map its daemon ID to its JMX address.
 */
package com.tibco.matrix.administration.command.line.adminconfiguration;

import com.tibco.amxadministrator.command.line.types.DBParameters;
import com.tibco.amxadministrator.command.line.typesDetailed.Property;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.logger.CommandLineLogger;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;
import com.tibco.matrix.administration.server.cache.RegisteredDaemonsCache;
import com.tibco.matrix.administration.server.exception.ConfigurationException;
import com.tibco.matrix.administration.server.nodehandler.MatrixAdminNodeHelper;
import com.tibco.matrix.administration.server.util.JMXDaemonClientStub;
import com.tibco.matrix.models.administrationmodel.Environment;
import com.tibco.matrix.models.administrationmodel.MatrixAdminInstance;
import com.tibco.matrix.models.administrationmodel.MatrixNode;
import com.tibco.matrix.models.mgmtdaemonmodel.RegisteredDaemon;
import com.tibco.matrix.persistence.core.ResourceQuery;
import com.tibco.matrix.persistence.util.PersistenceUtil;
import com.tibco.matrix.persistence.util.ResourceHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.slf4j.Logger;

public class JMXUtil
{
	 public static Logger logger = CommandLineLogger.getCommandLineLogger();
	 public static final String QUERY_ALL_ENV = "FROM Environment m";
	 /**
	  * Named parameters hostName and tibcoHome are bound from the substitutables map that getMD
	  * builds, so the key names there must match these placeholders.
	  */
	 public final static String QUERY_REGISTERED_DEAMON = "FROM RegisteredDaemon rd where rd.tibcoHome=:tibcoHome and rd.hostName=:hostName ";
	/**
	 * Pushes the DB details to every admin instance and Matrix node through their management daemons.
	 *
	 * @param clusterName
	 * @param dbParams
	 */
	public static void updateDBDetails(String clusterName, DBParameters dbParams) throws ConfigurationException
	{
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ADMIN_SERVER_DBUPDATE_DETAILS_STARTING);
		logger.debug(msg);
		// A null password, or a null dbParams, falls back to an empty string so the stub calls
		// below never receive a null password.
		String dbPassword = dbParams == null || dbParams.getPassword() == null ? "" : dbParams.getPassword();

		// With null dbParams nothing is sent and no exception is raised; the method only logs the
		// starting message.
		if (dbParams != null)
		{
			Property[] dbExtraProp = dbParams.getExtraPropertiesArray();
			// The extra properties are converted once and the same Properties object is reused for
			// every admin instance and node.
			Properties extraProp = AdminNodeServiceLibrary.getExtraProperties(dbExtraProp);
			
			try {
				List<MatrixAdminInstance> instances = MatrixAdminNodeHelper.getAllMatrixAdminInstance(clusterName);
				for (MatrixAdminInstance adminNode : instances)
				{
					// Each instance has its own try, so a missing daemon (ConfigurationException
					// from getDaemonClientStub) or an unreachable one is logged and the remaining
					// instances are still updated.
					try {
						JMXDaemonClientStub daemonClientStub = getDaemonClientStub(clusterName, adminNode.getHostName(), adminNode.getTibcoHome());
						daemonClientStub.updateDBDetails(adminNode.getName(), dbParams.getUrl(), dbParams.getDriver(),
								dbParams.getUsername(), dbPassword, extraProp);
					} catch (Exception e) {
						logger.error(LocalizationUtil.getLocalizedMessage(LineMessageBundle.UNABLE_TO_UPDATE_ADMINSERVER_DBDETAILS_DUE_TO_EXECEPTION, adminNode.getName(),e.getMessage()) );
					
					}
				}
			} catch (Exception e) {
				LogUtil.logUnexpectedError(e);
			}
			// The node phase runs in its own try and proceeds even if listing admin instances
			// failed above.
			try {
				ResourceQuery query = new ResourceQuery();
				query.setQuery(QUERY_ALL_ENV);
				Resource res = PersistenceUtil.getResource(query);
				List dbContents = res.getContents();
				for (Iterator envIter = dbContents.iterator(); envIter.hasNext();) {
					Environment env = (Environment) envIter.next();
					// Null entries in the query result or in an environment's node list are
					// skipped rather than failing the whole pass.
					if(env == null)
						continue;
					List nodesForEnv = env.getMatrixNodes();
					for (Iterator nodeIter = nodesForEnv.iterator(); nodeIter.hasNext();) {
						MatrixNode node = (MatrixNode) nodeIter.next();
						if(node == null)
							continue;
						try {
							JMXDaemonClientStub daemonClientStub = getDaemonClientStub(clusterName, node.getHostName(), node.getTibcoHome());
 							
							// Nodes also receive their environment name, which admin instances do
							// not need.
							daemonClientStub.updateMatrixNodeDBDetails(node.getName(), env.getName(), dbParams.getUrl(), dbParams.getDriver(), dbParams.getUsername(), dbPassword, extraProp);
						} catch (Exception e) {
							logger.error(LocalizationUtil.getLocalizedMessage(LineMessageBundle.UNABLE_TO_UPDATE_MATRIXNODE_DBDETAILS_DUE_TO_EXECEPTION, node.getName(),env.getName(),e.getMessage()) );
						}
					}
				}
			} catch (Exception e) {
				LogUtil.logUnexpectedError(e);
			}
		}
	}
	
	/**
	 * Throws ConfigurationException when getMD finds no daemon for the host and home pair;
	 * otherwise it builds a new stub on the daemon's management JMX address each time it is
	 * called.
	 */
	public static JMXDaemonClientStub getDaemonClientStub(String clusterName, String hostName, String tibcoHome) throws ConfigurationException{
		RegisteredDaemon rd = getMD(clusterName,hostName, tibcoHome);
		if(rd == null){
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UNABLE_TO_GET_MD_FROM_DB_DOESNOT_EXISTS, clusterName,hostName, tibcoHome);
			throw new ConfigurationException(msg);
		}
		String daemonJmxAddress = rd.getManagementJMXAddress();
		JMXDaemonClientStub daemonClientStub = new JMXDaemonClientStub(daemonJmxAddress, clusterName, tibcoHome);

	return daemonClientStub;
	}
	/**
	 * Calls invokeRegister on every registered daemon, with no cluster filter in the query. A
	 * daemon that fails is logged with its host and home, and the loop continues; any other
	 * failure is logged without being rethrown.
	 */
	public static void updateBootstrapCredentailsInMD(String clusterName) throws ConfigurationException, Exception {
    	
    	try {
			
			// Get all the registered daemons from DB
			Resource res = ResourceHelper.getResource("From RegisteredDaemon");
			EList daemonsList = res.getContents();
			
			if (daemonsList!= null && daemonsList.size() > 0) {
				JMXDaemonClientStub daemonClientStub; 
				
				for (Iterator iterator = daemonsList.iterator(); iterator.hasNext();) {
					RegisteredDaemon regdDaemon = (RegisteredDaemon) iterator.next();
					
					// Retrieve the JMX Address of the registered daemon.
					try{
						String jmxAddress = regdDaemon.getManagementJMXAddress();
					
						 // A fresh stub is created per daemon because each has its own JMX address
						 // and home.
						 daemonClientStub = new JMXDaemonClientStub(jmxAddress, clusterName, regdDaemon.getTibcoHome());
						  daemonClientStub.invokeRegister();
					}catch (Exception e) {
							logger.error(LocalizationUtil.getLocalizedMessage(
								LineMessageBundle.UNABLE_TO_UPDATE_BOOTSTRAP_CREDENTAILS_MD_DOWN,
								regdDaemon.getHostName(),regdDaemon.getTibcoHome(), e
										.getMessage()));

					}
									}
			} 
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}
	
	
	/**
	 * Returns the first daemon matching the host and home within the cluster, or null when none
	 * match. Any query failure is rethrown as ConfigurationException carrying only the original
	 * message.
	 */
	public static RegisteredDaemon getMD(String clustername, String hostname, String tibcoHome)
			throws ConfigurationException {
		try {

			Map<String, String> substitutables = new HashMap<String, String>();

			substitutables.put("tibcoHome", tibcoHome);
			substitutables.put("hostName", hostname);

			Resource res = PersistenceUtil.executeQuery(clustername, QUERY_REGISTERED_DEAMON,
					substitutables);

			List daemonsList = res.getContents();

			if (daemonsList == null || daemonsList.size() <= 0) {
				return null;
			}

			// The loop body returns on its first pass, so with several matches only the first in
			// result order is used.
			for (Iterator iterator = daemonsList.iterator(); iterator.hasNext();) {
				RegisteredDaemon regdDaemon = (RegisteredDaemon) iterator.next();

				return regdDaemon;
			}

		} catch (Exception e) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UNABLE_TO_GET_MD_FROM_DB, clustername, hostname, tibcoHome, e
					.getMessage());

			throw new ConfigurationException(msg);

		}
		return null;

	}
	/**
	 * Maps each daemon's ID, derived from host and home, to its JMX address. If two daemons yield
	 * the same ID, the later one in the result overwrites the earlier.
	 */
	public static Map<String, String> getMDAdminInstMap(){
		Map<String, String> mapMDIDJMX =new HashMap<String, String>();
		
		try
		{
			Resource res = ResourceHelper.getResource("From RegisteredDaemon");

			EList daemonsList = res.getContents();

			if (daemonsList != null && daemonsList.size() > 0)
			{
				for (Iterator iterator = daemonsList.iterator(); iterator.hasNext();)
				{
					RegisteredDaemon regdDaemon = (RegisteredDaemon) iterator.next();
					String jmxAddress = regdDaemon.getManagementJMXAddress();
					String daemonID = RegisteredDaemonsCache.getDaemonID(regdDaemon.getHostName(), regdDaemon.getTibcoHome());
					mapMDIDJMX.put(daemonID, jmxAddress);
				}
			}

		}catch(Exception e){
		// On failure the map built so far, possibly empty, is still returned.
		e.printStackTrace();
		}
		return mapMDIDJMX;
	}
	
	
	
}
