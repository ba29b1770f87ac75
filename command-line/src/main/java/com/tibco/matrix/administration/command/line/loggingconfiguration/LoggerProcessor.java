/*
 * Applies the logger part of a node, container, service assembly or service unit definition to the
 * server for an add, edit or delete action. processLogger first picks the entity kind and its
 * localized messages from the object's runtime type. It then checks that the logger is among the
 * objects chosen for processing, and validates the action against the kind and the entity id.
 * Accepted requests go to updateLogger, which reads the level and appender settings and hands them
 * to LoggerServiceLibrary.updateLoggingConfiguration. Rejections are reported through
 * LogUtil.logError, which fails the build when AMXAdminTask.failOnError is set.
 */
package com.tibco.matrix.administration.command.line.loggingconfiguration;

import com.tibco.amxadministrator.command.line.typesBase.ContainerBase;
import com.tibco.amxadministrator.command.line.typesBase.LoggerBase;
import com.tibco.amxadministrator.command.line.typesBase.NodeBase;
import com.tibco.amxadministrator.command.line.typesBase.ServiceAssemblyBase;
import com.tibco.amxadministrator.command.line.typesBase.ServiceUnitBase;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashSet;

import org.apache.xmlbeans.XmlObject;

/**
 * The processor to process logger for supported operation of the entity types supported by logger.
 */
public class LoggerProcessor implements PropertyConstant {
	
	/**
	 * Process the logger depend on type of the object.
	 * @param id the entity id of the target component.
	 * @param name the entity name of the target component.
	 * @param object with type NodeBase, ContainerBase, ServiceAssemblyBase or ServiceUnitBase
	 * @param objectsToProcess the objects need to process.
	 * @param action the action (ADD, EDIT, DELETE) to target component.
	 */
	public static void processLogger(long id, String name, XmlObject object, HashSet<XmlObject> objectsToProcess, String action) {
		
		// Stays null for any object that is not one of the four handled types, and then the method
		// does nothing.
		String type = null;
		LoggerBase loggerBase = null;
		
		// Node and service assembly leave the add and delete messages null; those kinds are
		// rejected for add and delete before these messages would be read.
		String notExistCannotAdd = null;
		String notExistCannotEdit = null;
		String notExistCannotDelete = null;

		String attemptMsg = null;
		String successMsg = null;
		
		if(object instanceof NodeBase) {
			type = "Node";
			loggerBase = ((NodeBase)object).getLogger();
			
			notExistCannotEdit = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_PARENT_NODE_NOT_EXISTS_CANNOT_EDIT, name);
			
			attemptMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_NODE_UPDATE_ATTEMPT, name);
			successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_NODE_UPDATE_SUCCESSFUL, name);

		} else if(object instanceof ContainerBase) {
			type = "Container";
			loggerBase = ((ContainerBase)object).getLogger();
			
			notExistCannotAdd = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_PARENT_CONTAINER_NOT_EXISTS_CANNOT_ADD, name);
			notExistCannotEdit = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_PARENT_CONTAINER_NOT_EXISTS_CANNOT_EDIT, name);
			notExistCannotDelete = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_PARENT_CONTAINER_NOT_EXISTS_CANNOT_DELETE, name);
			
			attemptMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_CONTAINER_UPDATE_ATTEMPT, name);
			successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_CONTAINER_UPDATE_SUCCESSFUL, name);

		} else if(object instanceof ServiceAssemblyBase) {
			type = "ServiceAssembly";
			loggerBase = ((ServiceAssemblyBase)object).getLogger();
			
			notExistCannotEdit = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_PARENT_SA_NOT_EXISTS_CANNOT_EDIT, name);

			attemptMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_SA_UPDATE_ATTEMPT, name);
			successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_SA_UPDATE_SUCCESSFUL, name);

		} else if(object instanceof ServiceUnitBase) {
			type = "ServiceUnit";
			loggerBase = ((ServiceUnitBase)object).getLogger();
			
			notExistCannotAdd = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_PARENT_SU_NOT_EXISTS_CANNOT_ADD, name);
			notExistCannotEdit = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_PARENT_SU_NOT_EXISTS_CANNOT_EDIT, name);
			notExistCannotDelete = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_PARENT_SU_NOT_EXISTS_CANNOT_DELETE, name);
			
			attemptMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_SU_UPDATE_ATTEMPT, name);
			successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_SU_UPDATE_SUCCESSFUL, name);
		} 
		
		if(type != null && loggerBase != null) {
			// A logger not in the set is skipped silently, so only loggers selected for this run
			// are sent, even when the parent entity has one.
			if (!objectsToProcess.contains(loggerBase))
				return;
			
			// Actions match case-insensitively. Add and edit both send the same request with
			// delete false, so an add on a container or service unit differs from an edit only in
			// its checks and messages.
			if(action.equalsIgnoreCase("add")) {
				if (type.equalsIgnoreCase("Node")) {
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_NODE_CANNOT_ADD);
					LogUtil.logError(msg);
				}
				else if (type.equalsIgnoreCase("ServiceAssembly")) {
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_SA_CANNOT_ADD);
					LogUtil.logError(msg);
				}
				else if (id == -1)
					LogUtil.logError(notExistCannotAdd);
				else
					updateLogger(id, name, type, false, loggerBase, attemptMsg, successMsg);
			}
			else if(action.equalsIgnoreCase("edit")) {
				// An id of -1 is taken as the parent entity not existing, matching the -1L that
				// LogUtil returns when no result is available; for example, a container edit with
				// id -1 logs the cannot-edit message and sends nothing.
				if (id == -1)
					LogUtil.logError(notExistCannotEdit);
				else
					updateLogger(id, name, type, false, loggerBase, attemptMsg, successMsg);
			}
			else if(action.equalsIgnoreCase("delete")) {
				// Only containers and service units can have their logger deleted, and that path
				// passes delete true.
				if (type.equalsIgnoreCase("Node")) {
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_NODE_CANNOT_DELETE);
					LogUtil.logError(msg);
				}
				else if (type.equalsIgnoreCase("ServiceAssembly")) {
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_SA_CANNOT_DELETE);
					LogUtil.logError(msg);
				}
				else if (id == -1)
					LogUtil.logError(notExistCannotDelete);
				else							
					updateLogger(id, name, type, true, loggerBase, attemptMsg, successMsg);
			}
			else {
				// Unknown actions only log a warning instead of calling LogUtil.logError, so they
				// never trigger failOnError.
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGGER_ACTION_NOT_SUPPORTED, action);
				logger.warn(msg);
			}
		}
	}
	
	/**
	 * Derives the appender type from which appender element is present, checking the rolling file
	 * appender first. A logger with both a rolling file and a JMS appender is sent as FILE, and
	 * one with neither is sent as CONSOLE.
	 */
	private static void updateLogger(long id, String name, String type, boolean delete, LoggerBase loggerBase, String attemptMsg, String successMsg) {
		String level = loggerBase.getLevel();
		String appenderType = null;
		// The file settings stay null unless the appender is FILE.
		String fileLocation = null;
		String maxFileSize = null;
		String maxBackupIndex = null;
		if(loggerBase.getRollingFileAppender() != null) {
			appenderType = "FILE";
			fileLocation = loggerBase.getRollingFileAppender().getFileLocation();
			maxFileSize = loggerBase.getRollingFileAppender().getMaxFileSize();
			maxBackupIndex = loggerBase.getRollingFileAppender().getMaxBackupIndex();
		} else if(loggerBase.getJMSAppender() != null)
			appenderType = "JMS";
		else appenderType = "CONSOLE";
			
		LoggerServiceLibrary.updateLoggingConfiguration(id, name, type, delete, level, appenderType, fileLocation, maxFileSize, maxBackupIndex, attemptMsg, successMsg);
	}
}
