/*
 * Sends one logging configuration update for an entity to the administration server and reports
 * the outcome. updateLoggingConfiguration logs the attempt, builds the XMLBeans request with
 * createUpdateLoggingConfigurationRequest, calls the logging configuration client stub and passes
 * the reply to handleUpdateLoggingConfigurationResponse. Failures are logged through LogUtil,
 * which fails the build when failOnError is set.
 */
package com.tibco.matrix.administration.command.line.loggingconfiguration;

import com.tibco.matrix.admin.server.services.loggingconfiguration.messages.EntityActionResultDocument;
import com.tibco.matrix.admin.server.services.loggingconfiguration.messages.UpdateLoggingConfigurationDocument;
import com.tibco.matrix.admin.server.services.loggingconfiguration.types.Appender;
import com.tibco.matrix.admin.server.services.loggingconfiguration.types.ApperderType;
import com.tibco.matrix.admin.server.services.loggingconfiguration.types.EntityType;
import com.tibco.matrix.admin.server.services.loggingconfiguration.types.Logger;
import com.tibco.matrix.admin.server.services.loggingconfiguration.types.RollingFileAppender;
import com.tibco.matrix.admin.server.services.loggingconfiguration.types.UpdateLoggingConfiguration;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.loggingconfiguration.OperationFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;

import org.apache.tools.ant.BuildException;

public class LoggerServiceLibrary implements PropertyConstant {
	
	public static void updateLoggingConfiguration(long id, String name, String type, boolean delete, String level, String appenderType, String fileLocation, String maxFileSize, String maxBackupIndex, String attemptMsg, String successMsg) {
		logger.info(attemptMsg);
		
		try {
			// Create update logging configuration request
			UpdateLoggingConfigurationDocument doc = LoggerServiceLibrary.createUpdateLoggingConfigurationRequest(id, name, type, delete, level, appenderType, fileLocation, maxFileSize, maxBackupIndex);
					
			//Invoke updateLoggingConfiguration operation
			EntityActionResultDocument responseDoc = ClientStubs.loggingconfigurationClient.updateLoggingConfiguration(doc);
		
			//Handle the updateLoggingConfiguration response
			LoggerServiceLibrary.handleUpdateLoggingConfigurationResponse(responseDoc, successMsg);
		}
		catch (BuildException e) {
			// BuildException is rethrown untouched so that a build failure raised by LogUtil while
			// handling the reply is not logged again as an unexpected error by the generic catch
			// below.
			throw e;
		}
		catch (OperationFault e) {
			// A service fault carries error details, which are logged one by one.
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		}
		catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}
	
    private static UpdateLoggingConfigurationDocument createUpdateLoggingConfigurationRequest(long id, String name, String type, boolean delete, String level, String appenderType, String fileLocation, String maxFileSize, String maxBackupIndex) {
    	UpdateLoggingConfigurationDocument doc = UpdateLoggingConfigurationDocument.Factory.newInstance();
        UpdateLoggingConfiguration data = doc.addNewUpdateLoggingConfiguration();
        
        // The type string is upper-cased to pick the enum constant, so 'Container' from
        // LoggerProcessor selects CONTAINER and 'ServiceAssembly' selects SERVICEASSEMBLY.
        data.setEntityType(EntityType.Enum.forString(type.toUpperCase()));
        data.setDeleteEntity(delete);
        
        EntityNameAndID nameAndId = data.addNewEntityNameAndID();
        nameAndId.setEntityID(id);
        nameAndId.setName(name);
        
        Logger loggerElement = data.addNewLogger();
        loggerElement.setLevel(level);
        // appenderType is one of FILE, JMS or CONSOLE, as chosen by LoggerProcessor, and the
        // matching enum decides which single appender child is added below.
        ApperderType.Enum typeEnum = ApperderType.Enum.forString(appenderType);
        loggerElement.setAppenderSubType(typeEnum);
        
        Appender appender = loggerElement.addNewAppender();
        if(typeEnum == ApperderType.FILE) {
        	RollingFileAppender fileAppender = appender.addNewRollingFileAppender();
        	fileAppender.setFile(fileLocation);
        	// Size and backup index are optional and are omitted when absent, while the file
        	// location is always set.
        	if(maxFileSize != null)
        		fileAppender.setMaxFileSize(maxFileSize);
        	if(maxBackupIndex != null)
        		fileAppender.setMaxBackupIndex(maxBackupIndex);
        }
        else if(typeEnum == ApperderType.JMS) {
        	// The JMS appender subtype is expressed as a web service appender element.
        	appender.addNewWebServiceAppender();
        }
        else
        	appender.addNewConsoleAppender();
        
        return doc;
	}
    
	/**
	 * Ignores the exception from LogUtil.logEntityActionResult because a failed result has already
	 * had its error details logged before the exception is thrown; the returned entity id is not
	 * used.
	 */
	private static void handleUpdateLoggingConfigurationResponse(EntityActionResultDocument responseDoc, String successMsg) {
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}
		try {
			LogUtil.logEntityActionResult(responseDoc.getEntityActionResult(), successMsg);
		} catch (BuildException e) {
			throw e;
		} catch (Exception e) {
			// ignore
		}
	}
}
