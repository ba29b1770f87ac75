/*
 * Turns one log service configuration item from the admin cluster input into a call on
 * LoggingServiceConfigurationServiceLibrary, chosen by the action string compared without regard
 * to case. For edit it copies the configuration fields into a new LogserviceType and saves it. For
 * delete, add and install it forwards two string fields to a purge, a log file import or a viewer
 * template generation. Any other action only logs a not-supported error. Nothing is done unless
 * the cluster has a configuration and that same object is in objectsToProcess.
 */
package com.tibco.matrix.administration.command.line.logserviceconfiguration;

import com.tibco.amxadministrator.command.line.typesBase.AdminClusterBase;
import com.tibco.amxadministrator.command.line.typesBase.LogServiceConfigurationBase;
import com.tibco.commonlogging.logserviceconfig.LogserviceType;
import com.tibco.commonlogging.logserviceconfig.ModelListType;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashSet;

import org.apache.xmlbeans.XmlObject;

public class LogServiceConfigurationProcessor
    implements PropertyConstant
{
    /**
     * Integer destination codes sent in the request; each pairs with the string constant of the
     * same suffix below, and -1 is sent when the input string matches none of them.
     */
    static int INT_DESTAINATION_NO = 0;
    static int INT_DESTAINATION_DB = 1;
    static int INT_DESTAINATION_FILE = 2;
    
    /**
     * These strings are compared with equals, so case matters: an input of "db" matches none of
     * them and the request gets destination -1.
     */
    static String DESTAINATION_NO = "NO";
    static String DESTAINATION_DB = "DB";
    static String DESTAINATION_FILE = "FILE";    
       
    public static void processLogServiceConfiguration(AdminClusterBase adminCluster,
                                            HashSet<XmlObject> objectsToProcess,
                                            String action,
                                            boolean force)
    {               
        LogServiceConfigurationBase logServiceConfig = adminCluster.getLogServiceConfiguration();
        // Returns quietly when there is no configuration or when it was not selected for
        // processing, so only requested items reach the service.
        if(logServiceConfig == null)return;
        if(!objectsToProcess.contains(adminCluster.getLogServiceConfiguration())){
    	return;
        }
        
        if(action.equalsIgnoreCase("edit"))
      	{
        	/*
        	* When editing, "LogServiceName" is the mandatory parameter
        	*/
        	if(logServiceConfig.getLogServiceName() == null || logServiceConfig.getLogServiceName().equals("")){
        		// A null or empty name only logs an error here; execution continues, and the save
        		// below is still built with that name.
        		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_CONFIG_WRONG_DATA,logServiceConfig.getJMSSharedResourceName());
        		LogUtil.logError(msg);
        	}
        	/*
        	* Save LogService Configuration    
        	*/
            LogserviceType logservice = LogserviceType.Factory.newInstance();
            
            logservice.setLogserviceName(logServiceConfig.getLogServiceName());
            // The name is copied as is, and jmsid is always sent as 0; the JMS and queue names
            // that follow are set only when present, so absent values leave those elements unset.
            logservice.setJmsid(0L);
            if(logServiceConfig.getJMSSharedResourceName() != null)
            {
            logservice.setJmsName(logServiceConfig.getJMSSharedResourceName());
            }
            if(logServiceConfig.getQueueName() != null)
            {
            logservice.setQueueName(logServiceConfig.getQueueName());
            }
            /*
             * Check for Destination,
             *  a) NO
             *  b) DB
             *  c) FILE
             * 
             */
                	
            if(logServiceConfig.getDestination() != null)
            {   
                if(logServiceConfig.getDestination().equals(DESTAINATION_NO))
            	{
                	logservice.setDestination(INT_DESTAINATION_NO);
               	
            	}
                else if(logServiceConfig.getDestination().equals(DESTAINATION_DB))
            	{
                	logservice.setDestination(INT_DESTAINATION_DB);
                	// The JDBC name is set only for the DB destination; for NO, the destination
                	// code is the only destination-related field set.
                	if(logServiceConfig.getJDBCSharedResourceName() != null)
                    {
                		logservice.setJdbcName(logServiceConfig.getJDBCSharedResourceName());
                    }                	
                }    
            	else if(logServiceConfig.getDestination().equals(DESTAINATION_FILE))
            	{
            		logservice.setDestination(INT_DESTAINATION_FILE);
            		if(logServiceConfig.getFileName() != null)
                    {
                           logservice.setFileName(logServiceConfig.getFileName());
                    }
                    // Zero counts as not given: a MaxIndex of 0 leaves maxIndex unset, while 5
                    // sets it to 5; MaxSize follows the same rule.
                    if(logServiceConfig.getMaxIndex() != 0)
                    {
                           logservice.setMaxIndex(logServiceConfig.getMaxIndex());
                    }
                    if(logServiceConfig.getMaxSize() != 0)
                    {
                    	logservice.setMaxSize(logServiceConfig.getMaxSize());
                    }        				                	           	
            	}
            	else
                {
            		//Invalid Input
                	logservice.setDestination(-1);
                }            		            	
            }    	
        	
            // With no model list in the input, the request gets a list holding a single
            // blank-space name, so a model list is always sent; otherwise the input names are
            // copied into a fresh ModelListType.
            if(logServiceConfig.getModelList() == null)
            {
            ModelListType model = ModelListType.Factory.newInstance();
            String[] sa = {" "};
            model.setModelNameArray(sa);
            logservice.setModelList(model);
            }
            else
            	{
            	ModelListType  model = ModelListType.Factory.newInstance();            
            	model.setModelNameArray(logServiceConfig.getModelList().getModelNameArray());                   
            	logservice.setModelList(model);
            }
           
            // Failures are handled inside the library call and logged there, so this method
            // returns normally in either case.
            LoggingServiceConfigurationServiceLibrary.saveLogserviceConfiguration(logservice);
        }
        else if(action.equalsIgnoreCase("delete")){
        	   
        	// Purge destination and command are passed through unchecked; add and install below do
        	// the same with their two fields.
        	LoggingServiceConfigurationServiceLibrary.purgeLogDataLoggingData(logServiceConfig.getPurgeDestination(), logServiceConfig.getPurgeCommandParameter());
        
        }
        else if(action.equalsIgnoreCase("add")){
 
        	LoggingServiceConfigurationServiceLibrary.importLogFileLoggingData(logServiceConfig.getImportDestination(), logServiceConfig.getImportLogFile());
        
        }
        else if(action.equalsIgnoreCase("install")){
        	 
        	LoggingServiceConfigurationServiceLibrary.genViewerTemplateLoggingData(logServiceConfig.getGenerateToolsModelName(),logServiceConfig.getGeneratedFilesPath() );
        	
        }
        else
        {
        	// Any other action, for example "remove", logs the not-supported message and sends no
        	// request.
        	String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_ACTION_NOT_SUPPORTED,action);
        	LogUtil.logError(msg);
        }
    }
        
}
