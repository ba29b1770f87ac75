/*
 * Part of the stand-in for the AMX Administrator server: the administration operation of the BusinessWorks Service
 * Engine (bwseadmin matrixcomponentadminservice). It keeps a BWSE service unit's global variables (field "globalVars")
 * and engine settings (field "bwseSettings") as maps of parameter name to value: GetBWSEGlobalVars and GetBWSESettings
 * store them (empty at first) and answer them, SaveGlobalVars and SaveBWSESettings set the parameters given.
 */
package com.tibco.matrix.administration.server.standin;

import com.tibco.matrix.administration.server.standin.Store.Entity;
import com.tibco.matrix.bwse.admin.common.services.xsd.FaultDocument;
import com.tibco.matrix.bwse.admin.common.services.xsd.InDocument;
import com.tibco.matrix.bwse.admin.common.services.xsd.JMXDataType;
import com.tibco.matrix.bwse.admin.common.services.xsd.MBeanOperation;
import com.tibco.matrix.bwse.admin.common.services.xsd.MatrixObject;
import com.tibco.matrix.bwse.admin.common.services.xsd.OutDocument;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.xmlbeans.XmlCursor;

class BwseServices {

	/** The component of a BWSE service unit. */
	static final String BWSE = "com.tibco.matrix.bwse.runtime.feature";

	static void register(StandInAdminServer server) {
		Store store = server.getStore();
		server.operation("adminOperation", r -> adminOperation(store, (InDocument) r));
	}

	/** Params suId, saId, envId name the service unit; the other params are the settings to save. */
	@SuppressWarnings("unchecked")
	private static OutDocument adminOperation(Store store, InDocument r) throws ServiceFault {
		MBeanOperation operation = r.getIn().getOperation();
		String name = operation.getName();
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (JMXDataType param : operation.getParamArray())
			params.put(param.getFieldName(), param.getStringType());
		String suId = params.remove("suId"), saId = params.remove("saId"), envId = params.remove("envId");
		Entity su = store.get("su", id(suId));
		Entity sa = store.get("sa", id(saId));
		if (su == null || sa == null || su.parentId != sa.id || sa.parentId != id(envId))
			throw fault("Service unit " + suId + " of service assembly " + saId + " in environment " + envId + " does not exist");
		if (!BWSE.equals(su.get("type")))
			throw fault("Service unit " + su.name + " is not a BWSE service unit");
		if (!name.matches("GetBWSEGlobalVars|GetBWSESettings|SaveGlobalVars|SaveBWSESettings"))
			throw fault("Unknown operation " + name);
		Map<String, String> settings = (Map<String, String>) su.fields.computeIfAbsent(
				name.endsWith("GlobalVars") ? "globalVars" : "bwseSettings", k -> new LinkedHashMap<String, String>());
		if (name.startsWith("Save"))
			settings.putAll(params);
		MatrixObject out = MatrixObject.Factory.newInstance();
		out.setId(String.valueOf(su.id));
		out.setDescription(su.name);
		out.addNewOperation().setName(name);
		out.getOperation().setMbeanObjectname("");
		for (Map.Entry<String, String> setting : settings.entrySet()) {
			JMXDataType param = out.getOperation().addNewParam();
			param.setFieldName(setting.getKey());
			param.setDescription("");
			param.setStringType(setting.getValue());
		}
		OutDocument doc = OutDocument.Factory.newInstance();
		XmlCursor to = doc.addNewOut().newCursor();
		to.toEndToken();
		XmlCursor from = out.newCursor();
		from.copyXmlContents(to);
		from.dispose();
		to.dispose();
		return doc;
	}

	private static long id(String value) {
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			return -1L;
		}
	}

	private static ServiceFault fault(String summary) {
		FaultDocument fault = FaultDocument.Factory.newInstance();
		fault.setFault(summary);
		return new ServiceFault(summary, fault.xmlText());
	}
}
