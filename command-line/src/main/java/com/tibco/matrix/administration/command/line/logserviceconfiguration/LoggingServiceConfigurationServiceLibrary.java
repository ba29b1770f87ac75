/*
 * Wraps the log service client with four operations: save a configuration, purge logging data,
 * import a log file and generate viewer template files. Each public method follows the same path:
 * log a localized attempt message, build an XML request document with a private create method,
 * send it through the shared ClientStubs.logServiceClient, then pass the response to a private
 * handler. The handler maps the service's integer result flag to a localized message through
 * printMessageBundle and logs it under an operation label. All four public methods are static
 * synchronized on the class, so only one request is in flight at a time across them.
 */
package com.tibco.matrix.administration.command.line.logserviceconfiguration;

import com.tibco.commonlogging.logserviceconfig.GenViewerTemplateRequestDocument;
import com.tibco.commonlogging.logserviceconfig.GenViewerTemplateResponseDocument;
import com.tibco.commonlogging.logserviceconfig.ImportLogFileRequestDocument;
import com.tibco.commonlogging.logserviceconfig.ImportLogFileRequestType;
import com.tibco.commonlogging.logserviceconfig.ImportLogFileResponseDocument;
import com.tibco.commonlogging.logserviceconfig.LogserviceType;
import com.tibco.commonlogging.logserviceconfig.PurgeLogDataRequestDocument;
import com.tibco.commonlogging.logserviceconfig.PurgeLogDataRequestType;
import com.tibco.commonlogging.logserviceconfig.PurgeLogDataResponseDocument;
import com.tibco.commonlogging.logserviceconfig.SaveLogserviceRequestDocument;
import com.tibco.commonlogging.logserviceconfig.SaveLogserviceResponseDocument;
import com.tibco.commonlogging.logserviceconfig.ViewerTemplateType;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.adminconfiguration.MatrixAdministrationFaultMessage;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import org.apache.tools.ant.BuildException;

public class LoggingServiceConfigurationServiceLibrary
    implements PropertyConstant
{
  
    // Save Logservice Configuration
	public static synchronized void saveLogserviceConfiguration(LogserviceType logservice)
    {
		 // Uses the label updateConfig when reporting the result flag.
		 try {
	            String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_CONFIG_EDIT_ATTEMPT,logservice.getLogserviceName());
	            logger.info(msg);
	            // Construct request document
	            SaveLogserviceRequestDocument requestDoc = createSaveLogserviceRequest(logservice);

	            // Remote call; a service-side fault arrives as MatrixAdministrationFaultMessage
	            // and is handled in the catch below.
	            SaveLogserviceResponseDocument responseDoc = ClientStubs.logServiceClient.saveLogservice(requestDoc);

	            handleSaveLogserviceResponse(responseDoc, "updateConfig");
	        } catch (Exception e) {
	            if (e instanceof BuildException) {// Avoid to catch BuildException, so AntBuild as per specified settings
	                throw (BuildException) e;
	            }
	            // A service fault is logged from its fault info, and any other exception as
	            // unexpected; neither is rethrown, so callers learn of the failure only from the
	            // log.
	            if (e instanceof MatrixAdministrationFaultMessage) {
	                MatrixAdministrationFaultMessage faultMessage = (MatrixAdministrationFaultMessage) e;
	            	LogUtil.logOperationFault(faultMessage.getFaultInfo().getMatrixAdministrationFault());
	            } else {
	            	LogUtil.logUnexpectedError(e);
	            }

	        }

    }

    /**
     * The caller's LogserviceType becomes the request's single element; no fields are checked or
     * filled in here.
     */
    private static SaveLogserviceRequestDocument createSaveLogserviceRequest(LogserviceType logservice)
    {
    	
    	SaveLogserviceRequestDocument doc = SaveLogserviceRequestDocument.Factory.newInstance();
    	doc.setSaveLogserviceRequest(logservice);
        return doc;
    }

    /**
     * A null response logs a bad-response message and stops. Otherwise the log line is the
     * operation label, a space and the flag's message; for example, flag -40 with label
     * updateConfig logs "updateConfig " followed by the update-config save-failed message.
     */
    private static void handleSaveLogserviceResponse(SaveLogserviceResponseDocument responseDoc, String operation)
    {
    	if (responseDoc == null) {
            LogUtil.logBadResponse();
            return;
        }
        try {
            logger.info( operation + " " + printMessageBundle(responseDoc.getSaveLogserviceResponse().getResultFlag()) );
        } catch(BuildException e){
        	throw e;
        } catch(Exception e){
            //Just skip if unexpected
        }
    }
    
    // Purge Logging Data 
    public static synchronized void purgeLogDataLoggingData(String purgeLogDataDestination,String purgeLogDataCommand)
    {
    	 // Same pattern as the save, labelled purgeLogData; both strings also feed the attempt
    	 // message.
    	 try {
 	            String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_PURGE_DATA_ATTEMPT,purgeLogDataDestination,purgeLogDataCommand);
 	            logger.info(msg);
 	            // Construct request document
 	            PurgeLogDataRequestDocument requestDoc = createPurgeLogDataRequest(purgeLogDataDestination, purgeLogDataCommand);

 	            PurgeLogDataResponseDocument responseDoc = ClientStubs.logServiceClient.purgeLogData(requestDoc);

 	            handlePurgeLogDataResponse(responseDoc, "purgeLogData");
 	        } catch (Exception e) {
 	            if (e instanceof BuildException) {// Avoid to catch BuildException, so AntBuild as per specified settings
 	                throw (BuildException) e;
 	            }
 	            if (e instanceof MatrixAdministrationFaultMessage) {
 	                MatrixAdministrationFaultMessage faultMessage = (MatrixAdministrationFaultMessage) e;
 	            	LogUtil.logOperationFault(faultMessage.getFaultInfo().getMatrixAdministrationFault());
 	            } else {
 	            	LogUtil.logUnexpectedError(e);
 	            }

 	        }

    }

    /**
     * The destination argument is written into the request's LogServiceName field and the command
     * into PurgeCommand; null values are passed along unchecked.
     */
    private static PurgeLogDataRequestDocument createPurgeLogDataRequest(String purgeLogDataDestination,String purgeLogDataCommand)
    {
    	
    	PurgeLogDataRequestDocument doc = PurgeLogDataRequestDocument.Factory.newInstance();
    	PurgeLogDataRequestType request = doc.addNewPurgeLogDataRequest();
    	request.setLogServiceName(purgeLogDataDestination);
    	request.setPurgeCommand(purgeLogDataCommand);    	
        return doc;
    }

    /**
     * Same null check and logging as the save handler, reading the purge response's result flag.
     */
    private static void handlePurgeLogDataResponse(PurgeLogDataResponseDocument responseDoc, String operation)
    {
    	if (responseDoc == null) {
            LogUtil.logBadResponse();
            return;
        }
        try {
            logger.info( operation + " " + printMessageBundle(responseDoc.getPurgeLogDataResponse().getResultFlag()) );
        } catch(BuildException e){
        	throw e;
        } catch(Exception e){
            //Just skip if unexpected
        }
    }
    
    // Import Log File 
    public static synchronized void importLogFileLoggingData(String logserviceNameElement, String logFilePathElement)
    {
    	 // Same pattern, labelled importLogFile; the log service name and file path go to the
    	 // service unchanged.
    	 try {
 	            String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_IMPORT_LOG_FILE_DATA_ATTEMPT,logserviceNameElement,logFilePathElement);
 	            logger.info(msg);
 	            // Construct request document
 	            ImportLogFileRequestDocument requestDoc = createImportLogFileRequest(logserviceNameElement, logFilePathElement);

 	            ImportLogFileResponseDocument responseDoc = ClientStubs.logServiceClient.importLogFile(requestDoc);

 	            handleImportLogFileResponse(responseDoc, "importLogFile");
 	        } catch (Exception e) {
 	            if (e instanceof BuildException) {// Avoid to catch BuildException, so AntBuild as per specified settings
 	                throw (BuildException) e;
 	            }
 	            if (e instanceof MatrixAdministrationFaultMessage) {
 	                MatrixAdministrationFaultMessage faultMessage = (MatrixAdministrationFaultMessage) e;
 	            	LogUtil.logOperationFault(faultMessage.getFaultInfo().getMatrixAdministrationFault());
 	            } else {
 	            	LogUtil.logUnexpectedError(e);
 	            }

 	        }

    }

    /**
     * Sets the log service name and file path on a new import request element.
     */
    private static ImportLogFileRequestDocument createImportLogFileRequest(String logserviceName, String logFilePath)
    {
    	
    	ImportLogFileRequestDocument doc = ImportLogFileRequestDocument.Factory.newInstance();
    	ImportLogFileRequestType importLogFile = doc.addNewImportLogFileRequest();
    	importLogFile.setLogserviceName(logserviceName);
    	importLogFile.setLogFilePath(logFilePath);    	
        return doc;
    }

    /**
     * Same null check and logging, reading the import response's result flag.
     */
    private static void handleImportLogFileResponse(ImportLogFileResponseDocument responseDoc, String operation)
    {
    	if (responseDoc == null) {
            LogUtil.logBadResponse();
            return;
        }
        try {
            logger.info( operation + " " + printMessageBundle(responseDoc.getImportLogFileResponse().getResultFlag()) );
        } catch(BuildException e){
        	throw e;
        } catch(Exception e){
            //Just skip if unexpected
        }
    }

    // Generate Viewer Template Data  
    public static synchronized void genViewerTemplateLoggingData(String modelName, String filePath)
    {
    	 // Same pattern, labelled genViewerTemplate; the processor passes the tools model name
    	 // first and the generated files path second.
    	 try {
 	            String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_GENERATE_VIEWER_TEMPLATE,modelName,filePath);
 	            logger.info(msg);
 	            // Construct request document
 	            GenViewerTemplateRequestDocument requestDoc = createGenViewerTemplateRequest(modelName, filePath);

 	            GenViewerTemplateResponseDocument responseDoc = ClientStubs.logServiceClient.genViewerTemplate(requestDoc);

 	            handleGenViewerTemplateResponse(responseDoc, "genViewerTemplate");
 	        } catch (Exception e) {
 	            if (e instanceof BuildException) {// Avoid to catch BuildException, so AntBuild as per specified settings
 	                throw (BuildException) e;
 	            }
 	            if (e instanceof MatrixAdministrationFaultMessage) {
 	                MatrixAdministrationFaultMessage faultMessage = (MatrixAdministrationFaultMessage) e;
 	            	LogUtil.logOperationFault(faultMessage.getFaultInfo().getMatrixAdministrationFault());
 	            } else {
 	            	LogUtil.logUnexpectedError(e);
 	            }

 	        }

    }

    /**
     * The arguments arrive as model name then path; the setters write the path first, but each
     * value goes to its own field.
     */
    private static GenViewerTemplateRequestDocument createGenViewerTemplateRequest(String modelName, String filePath)
    {
    	
    	GenViewerTemplateRequestDocument doc = GenViewerTemplateRequestDocument.Factory.newInstance();
    	ViewerTemplateType viewerType = doc.addNewGenViewerTemplateRequest();
    	viewerType.setFilesPath(filePath);
    	viewerType.setModelName(modelName);    	
        return doc;
    }

    /**
     * Same null check and logging, reading the viewer template response's result flag.
     */
    private static void handleGenViewerTemplateResponse(GenViewerTemplateResponseDocument responseDoc, String operation)
    {
    	if (responseDoc == null) {
            LogUtil.logBadResponse();
            return;
        }
        try {
            logger.info( operation + " " + printMessageBundle(responseDoc.getGenViewerTemplateResponse().getResultFlag()) );
        } catch(BuildException e){
        	throw e;
        } catch(Exception e){
            //Just skip if unexpected
        }
    }

    // Maps a result flag returned by the log service to a localized message
    private static String printMessageBundle(int code)
    {
    	// Both 0 and 1 map to the success message, and each listed negative code maps to its own
    	// error message; any other value, such as 2 or -1, leaves the switch and gets the fixed
    	// text below.
    	switch(code){
    	case 0:
    	{    			
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_SUCCESSFUL);
        }
    	case 1:
    	{    			
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_SUCCESSFUL);
        }
    	case -7:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_INVALID_INPUT);
    	}
    	case -8:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_MODELNAME_INVALID);
    	}
    	case -12:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_JDBC_DOES_NOT_EXIST);
    	}
    	case -25:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_JMS_DOES_NOT_EXIST);
    	}
    	case -30:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_PURGE_NO_COMMANDPARAM);
    	}
    	case -31:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_PURGE_DBCONNECT_ERROR);
    	}
    	case -32:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_PURGE_LOGSERVICE_ERROR);
    	}
    	case -33:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_PURGE_EMPTY_MODELNAME);
    	}
    	case -34:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_PURGE_PURGE_FAILED);
    	}
    	case -35:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_PURGE_PURGE_INVALID_DATE_FORMAT);
    	}
    	case -36:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_PURGE_STOPPED_ERROR);
    	}
    	case -37:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_GENERATE_FILES_FAILED);
    	}
    	case -38:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_IMPORT_FILE_FORMATERROR);
    	}
    	case -39:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_IMPORT_FILE_STOPPED_ERROR);
    	}
    	case -40:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_UPDATECONFIG_SAVE_FAILED);
    	}
    	case -41:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_IMPORT_FILE_NON_DB_DESTINATION);
    	}
    	case -42:
    	{
    		return LocalizationUtil.getLocalizedMessage(LineMessageBundle.LOGSERVICE_IMPORT_FILE_DB_INIT_ERROR);
    	} 	    	
    	}
    	// This fallback is a literal English string, not a localized message.
    	return "No valid message return";
    }
}
