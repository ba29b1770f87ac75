/*
 * Part of the stand-in for the AMX Administrator server: the operations of the services loggingconfiguration (loggers
 * of nodes, containers, service assemblies and service units), monitoringconfig and logserviceconfig.
 */
package com.tibco.matrix.administration.server.standin;

import com.tibco.commonlogging.logserviceconfig.GenViewerTemplateRequestDocument;
import com.tibco.commonlogging.logserviceconfig.GenViewerTemplateResponseDocument;
import com.tibco.commonlogging.logserviceconfig.ImportLogFileRequestDocument;
import com.tibco.commonlogging.logserviceconfig.ImportLogFileResponseDocument;
import com.tibco.commonlogging.logserviceconfig.LogserviceType;
import com.tibco.commonlogging.logserviceconfig.PurgeLogDataRequestDocument;
import com.tibco.commonlogging.logserviceconfig.PurgeLogDataResponseDocument;
import com.tibco.commonlogging.logserviceconfig.SaveLogserviceRequestDocument;
import com.tibco.commonlogging.logserviceconfig.SaveLogserviceResponseDocument;
import com.tibco.matrix.admin.server.services.loggingconfiguration.messages.EntityActionResultDocument;
import com.tibco.matrix.admin.server.services.loggingconfiguration.messages.UpdateLoggingConfigurationDocument;
import com.tibco.matrix.admin.server.services.loggingconfiguration.types.Logger;
import com.tibco.matrix.admin.server.services.loggingconfiguration.types.UpdateLoggingConfiguration;
import com.tibco.matrix.administration.server.standin.Store.Entity;
import com.tibco.matrix.sg.monui.moncfg.svcs.messages.OperationFaultDocument;
import com.tibco.matrix.sg.monui.moncfg.svcs.messages.SetMonCfgRequestDocument;
import com.tibco.matrix.sg.monui.moncfg.svcs.messages.SetMonCfgResponseDocument;
import com.tibco.matrix.sg.monui.moncfg.svcs.types.MonCfg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A logger set on an entity is kept in its fields "loggerLevel", "loggerAppender" (CONSOLE, FILE, JMS), "loggerFile",
 * "loggerMaxFileSize", "loggerMaxBackupIndex". The monitoring configuration is the entity of kind "monitoringconfig"
 * (fields "enabled", "adminServer", "jmsResource", "jmsDestination"); it names an existing JMS shared resource
 * definition (kind "srd") and admin server (kind "adminserver"). Log services are entities of kind "logservice" (fields
 * "jmsName", "queueName", "destination", "jdbcName", "fileName", "maxIndex", "maxSize", "models" = List of model names,
 * "purges", "imports", "templates" = List of what was asked).
 */
class LoggingServices {

	private static final String NS = "http://matrix.tibco.com/admin/server/services/loggingconfiguration/messages";
	private static final String LOGSERVICE_ACTION = "http://tibco.com/commonlogging/LogServiceConfig/";

	/** Result flags of the log service (as the command line reads them). */
	private static final int OK = 0, INVALID_INPUT = -7, MODEL_INVALID = -8, JDBC_NOT_EXISTS = -12, JMS_NOT_EXISTS = -25,
			PURGE_NO_COMMAND = -30, LOGSERVICE_ERROR = -32;

	private static final Map<String, String> KINDS = new HashMap<String, String>();
	static {
		KINDS.put("NODE", "node");
		KINDS.put("CONTAINER", "container");
		KINDS.put("SERVICEASSEMBLY", "sa");
		KINDS.put("SERVICEUNIT", "su");
	}

	static void register(StandInAdminServer server) {
		Store store = server.getStore();
		server.operation(NS + "/updateLoggingConfiguration", r -> updateLogger(store, (UpdateLoggingConfigurationDocument) r));
		server.operation("setMonCfg", r -> setMonCfg(store, (SetMonCfgRequestDocument) r));
		server.operation(LOGSERVICE_ACTION + "saveLogservice", r -> saveLogservice(store, (SaveLogserviceRequestDocument) r));
		server.operation(LOGSERVICE_ACTION + "purgeLogData", r -> purgeLogData(store, (PurgeLogDataRequestDocument) r));
		server.operation(LOGSERVICE_ACTION + "importLogFile", r -> importLogFile(store, (ImportLogFileRequestDocument) r));
		server.operation(LOGSERVICE_ACTION + "genViewerTemplate", r -> genViewerTemplate(store, (GenViewerTemplateRequestDocument) r));
	}

	/** Sets the logger of the entity, or deletes it (the entity then logs as its parent does). */
	private static EntityActionResultDocument updateLogger(Store store, UpdateLoggingConfigurationDocument request) {
		UpdateLoggingConfiguration data = request.getUpdateLoggingConfiguration();
		Entity entity = store.get(KINDS.get(data.getEntityType().toString()), data.getEntityNameAndID().getEntityID());
		EntityActionResultDocument doc = EntityActionResultDocument.Factory.newInstance();
		String name = data.getEntityNameAndID().getName();
		String error = null;
		if (entity == null)
			error = data.getEntityType() + " " + name + " (id " + data.getEntityNameAndID().getEntityID() + ") does not exist.";
		else if (data.getDeleteEntity() && entity.fields.get("loggerLevel") == null)
			error = data.getEntityType() + " " + name + " has no logger of its own to delete.";
		else if (data.getDeleteEntity())
			entity.fields.keySet().removeIf(field -> field.startsWith("logger"));
		else {
			Logger logger = data.getLogger();
			entity.fields.keySet().removeIf(field -> field.startsWith("logger"));
			entity.fields.put("loggerLevel", logger.getLevel());
			entity.fields.put("loggerAppender", logger.getAppenderSubType().toString());
			if (logger.getAppender().isSetRollingFileAppender()) {
				entity.fields.put("loggerFile", logger.getAppender().getRollingFileAppender().getFile());
				entity.fields.put("loggerMaxFileSize", logger.getAppender().getRollingFileAppender().getMaxFileSize());
				entity.fields.put("loggerMaxBackupIndex", logger.getAppender().getRollingFileAppender().getMaxBackupIndex());
			}
		}
		UserServices.fill(doc.addNewEntityActionResult(), data.getEntityNameAndID().getEntityID(), name, error);
		return doc;
	}

	private static SetMonCfgResponseDocument setMonCfg(Store store, SetMonCfgRequestDocument request) throws ServiceFault {
		MonCfg data = request.getSetMonCfgRequest();
		if (data.isSetJmsResourceName() && store.find("srd", data.getJmsResourceName(), -1) == null)
			throw monCfgFault("JMS shared resource definition " + data.getJmsResourceName() + " does not exist.");
		if (data.isSetAdminNodeName() && store.find("adminserver", data.getAdminNodeName(), -1) == null)
			throw monCfgFault("Admin server " + data.getAdminNodeName() + " does not exist.");
		List<Entity> existing = store.list("monitoringconfig", 0);
		Entity config = existing.isEmpty() ? store.add("monitoringconfig", "monitoring", 0) : existing.get(0);
		config.fields.put("enabled", Boolean.valueOf(data.getEnableMonitoring()));
		if (data.isSetAdminNodeName())
			config.fields.put("adminServer", data.getAdminNodeName());
		if (data.isSetJmsResourceName())
			config.fields.put("jmsResource", data.getJmsResourceName());
		if (data.isSetJmsDestinationName())
			config.fields.put("jmsDestination", data.getJmsDestinationName());
		SetMonCfgResponseDocument doc = SetMonCfgResponseDocument.Factory.newInstance();
		doc.addNewSetMonCfgResponse();
		return doc;
	}

	private static ServiceFault monCfgFault(String summary) {
		OperationFaultDocument fault = OperationFaultDocument.Factory.newInstance();
		fault.addNewOperationFault().addNewErrorDetails().setSummary(summary);
		return new ServiceFault(summary, fault.xmlText());
	}

	/** Saves (adds or replaces) the configuration of a log service. */
	private static SaveLogserviceResponseDocument saveLogservice(Store store, SaveLogserviceRequestDocument request) {
		LogserviceType data = request.getSaveLogserviceRequest();
		SaveLogserviceResponseDocument doc = SaveLogserviceResponseDocument.Factory.newInstance();
		int flag = OK;
		if (data.getLogserviceName() == null || data.getLogserviceName().equals("") || (data.isSetDestination() && data.getDestination() < 0))
			flag = INVALID_INPUT;
		else if (data.isSetJmsName() && store.find("srd", data.getJmsName(), -1) == null)
			flag = JMS_NOT_EXISTS;
		else if (data.isSetDestination() && data.getDestination() == 1 && (!data.isSetJdbcName() || store.find("srd", data.getJdbcName(), -1) == null))
			flag = JDBC_NOT_EXISTS;
		if (flag == OK) {
			Entity logservice = store.find("logservice", data.getLogserviceName(), 0);
			if (logservice == null)
				logservice = store.add("logservice", data.getLogserviceName(), 0);
			Map<String, Object> fields = logservice.fields;
			fields.put("jmsName", data.getJmsName());
			fields.put("queueName", data.getQueueName());
			fields.put("destination", data.isSetDestination() ? Integer.valueOf(data.getDestination()) : null);
			fields.put("jdbcName", data.getJdbcName());
			fields.put("fileName", data.getFileName());
			fields.put("maxIndex", data.isSetMaxIndex() ? Long.valueOf(data.getMaxIndex()) : null);
			fields.put("maxSize", data.isSetMaxSize() ? Long.valueOf(data.getMaxSize()) : null);
			fields.put("models", new ArrayList<String>(Arrays.asList(data.getModelList().getModelNameArray())));
		}
		doc.addNewSaveLogserviceResponse().setResultFlag(flag);
		return doc;
	}

	private static PurgeLogDataResponseDocument purgeLogData(Store store, PurgeLogDataRequestDocument request) {
		String command = request.getPurgeLogDataRequest().getPurgeCommand();
		Entity logservice = store.find("logservice", request.getPurgeLogDataRequest().getLogServiceName(), 0);
		int flag = command == null || command.trim().equals("") ? PURGE_NO_COMMAND : logservice == null ? LOGSERVICE_ERROR : record(logservice, "purges", command);
		PurgeLogDataResponseDocument doc = PurgeLogDataResponseDocument.Factory.newInstance();
		doc.addNewPurgeLogDataResponse().setResultFlag(flag);
		return doc;
	}

	private static ImportLogFileResponseDocument importLogFile(Store store, ImportLogFileRequestDocument request) {
		String file = request.getImportLogFileRequest().getLogFilePath();
		Entity logservice = store.find("logservice", request.getImportLogFileRequest().getLogserviceName(), 0);
		int flag = logservice == null || file == null || file.equals("") ? INVALID_INPUT : record(logservice, "imports", file);
		ImportLogFileResponseDocument doc = ImportLogFileResponseDocument.Factory.newInstance();
		doc.addNewImportLogFileResponse().setResultFlag(flag);
		return doc;
	}

	/** The model must be one of a saved log service's models. */
	private static GenViewerTemplateResponseDocument genViewerTemplate(Store store, GenViewerTemplateRequestDocument request) {
		String model = request.getGenViewerTemplateRequest().getModelName();
		int flag = MODEL_INVALID;
		for (Entity logservice : store.list("logservice", 0)) {
			if (flag != OK && ((List<?>) logservice.fields.get("models")).contains(model))
				flag = record(logservice, "templates", model + " -> " + request.getGenViewerTemplateRequest().getFilesPath());
		}
		GenViewerTemplateResponseDocument doc = GenViewerTemplateResponseDocument.Factory.newInstance();
		doc.addNewGenViewerTemplateResponse().setResultFlag(flag);
		return doc;
	}

	/** Records what was asked of the log service in a list field; @return OK */
	@SuppressWarnings("unchecked")
	private static int record(Entity logservice, String field, String what) {
		((List<String>) logservice.fields.computeIfAbsent(field, k -> new ArrayList<String>())).add(what);
		return OK;
	}
}
