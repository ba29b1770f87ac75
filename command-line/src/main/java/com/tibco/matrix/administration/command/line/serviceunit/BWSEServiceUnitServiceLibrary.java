package com.tibco.matrix.administration.command.line.serviceunit;

import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.bwse.ServiceFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;
import com.tibco.matrix.bwse.admin.common.services.xsd.InDocument;
import com.tibco.matrix.bwse.admin.common.services.xsd.JMXDataType;
import com.tibco.matrix.bwse.admin.common.services.xsd.MBeanOperation;
import com.tibco.matrix.bwse.admin.common.services.xsd.MatrixObject;

import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * A convenient library for processing BWSE Service Units.
 */
public class BWSEServiceUnitServiceLibrary implements PropertyConstant {
	
	/**
	 * Does the actual edit of the BWSE Service Unit.
	 * 
	 * @param envId        The ID of the Environment.
	 * @param saId         The ID of the Service Assembly.
	 * @param saName       The name of the Service Assembly.
	 * @param suId         The ID of the Service Unit.
	 * @param suName       The name of the Service Unit.
	 * @param gvXmlFile    The name of the Service Unit's GV.xml file.
	 * @param piXmlFile    The name of the Service Unit's PI.xml file.
	 */
	public static void editServiceUnit(long envId, long saId, String saName, long suId, String suName, String gvXmlFile, String piXmlFile) {
		/****** STEP 1 ************************************************************************************************************/
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.BWSE_SU_EDIT_ATTEMPT, suName, saName);
		// This runs before any request is built, so the attempt is logged even when the first
		// operation fails.
		logger.info(msg);
		/**************************************************************************************************************************/
		
		/****** STEP 2 ************************************************************************************************************/
		try {
			// Create this edit operation.
			InDocument doc = createEditGVarsRequest(envId, saId, suId, gvXmlFile);
			
			// Do the edit.
			ClientStubs.bwseClient.adminOperation(doc);
			
			// Create this edit operation.
			doc = createEditBWSettingsRequest(envId, saId, suId, piXmlFile);
			
			// Do the edit.
			ClientStubs.bwseClient.adminOperation(doc);
			
			// This is reached only if both adminOperation calls return normally. If SaveGlobalVars
			// fails, SaveBWSESettings is never sent, so the global variables may already be
			// changed while the settings are not.
			msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.BWSE_SU_EDIT_SUCCESSFUL, suName, saName);
			logger.info(msg);
			/**********************************************************************************************************************/

		} catch (BuildException e) {
			// BuildException is rethrown so the Ant build stops. Every other failure is logged and
			// swallowed, so the caller returns normally and cannot tell that the edit failed.
			throw e;
		} catch (ServiceFault e) {
			// A ServiceFault is reported only through its fault text, and processing continues as
			// if the edit had finished.
			msg = e.getFaultInfo().getFault();
			LogUtil.logError(msg);
		} catch (Exception e) {
			// This also catches exceptions raised while parsing the GV.xml or PI.xml file, because
			// both request builders run inside this try.
			LogUtil.logUnexpectedError(e);
		}
	}

	/**
	 * Generates the SaveGlobalVars invocation.
	 * 
	 * @param envId        The ID of the Environment.
	 * @param saId         The ID of the Service Assembly.
	 * @param suId         The ID of the Service Unit.
	 * @param gvXmlFile    The name of the Service Unit's GV.xml file.
	 */
	private static InDocument createEditGVarsRequest(long envId, long saId, long suId, String gvXmlFile) {
		/****** STEP 1 *********************************************************************************************************************/
		InDocument doc = InDocument.Factory.newInstance();
		MatrixObject data = doc.addNewIn();
		data.setId("");
		data.setDescription("");

		MBeanOperation mbo = data.addNewOperation();
		// The same document layout is used by SaveBWSESettings; only the operation name and the
		// parameters after the three ids differ.
		mbo.setName("SaveGlobalVars");
		mbo.setMbeanObjectname("");

		JMXDataType jdt;
		
		jdt = mbo.addNewParam();
		jdt.setFieldName("suId");
		jdt.setDescription("");
		// Every parameter is sent as a string, so the long ids are turned into decimal text: an id
		// of 42 becomes "42" and -1 becomes "-1".
		jdt.setStringType("" + suId);

		jdt = mbo.addNewParam();
		jdt.setFieldName("saId");
		jdt.setDescription("");
		jdt.setStringType("" + saId);

		jdt = mbo.addNewParam();
		jdt.setFieldName("envId");
		jdt.setDescription("");
		jdt.setStringType("" + envId);
		/**********************************************************************************************************************************/

		/****** STEP 2 *********************************************************************************************************************/
		// Retrieve all the GVars from the GV.xml file.
		List<String[]> gvars = GVXMLFileParser.parseGvXmlFile(gvXmlFile);
		
		// Now add all the GVars as parameters for the invocation.
		for (String[] gvar : gvars) {
			// Each entry is a name/value pair, with the name at index 0 and the value at index 1.
			// The entries follow the three id parameters in file order. Duplicate names each
			// produce a separate parameter, and an empty list leaves only the ids.
			jdt = mbo.addNewParam();
			jdt.setFieldName(gvar[0]); // The name is determined as follows: "GV,NAME" or "GVP,NAME".
			jdt.setDescription("");
			jdt.setStringType(gvar[1]);
		}
		/**********************************************************************************************************************************/
		
		return doc;
	}
	
	/**
	 * Generates the SaveBWSESettings invocation.
	 * 
	 * @param envId        The ID of the Environment.
	 * @param saId         The ID of the Service Assembly.
	 * @param suId         The ID of the Service Unit.
	 * @param piXmlFile    The name of the Service Unit's PI.xml file.
	 */
	private static InDocument createEditBWSettingsRequest(long envId, long saId, long suId, String piXmlFile) {
		/****** STEP 1 *********************************************************************************************************************/
		InDocument doc = InDocument.Factory.newInstance();
		MatrixObject data = doc.addNewIn();
		data.setId("");
		data.setDescription("");

		MBeanOperation mbo = data.addNewOperation();
		mbo.setName("SaveBWSESettings");
		mbo.setMbeanObjectname("");

		JMXDataType jdt;
		
		jdt = mbo.addNewParam();
		jdt.setFieldName("suId");
		jdt.setDescription("");
		jdt.setStringType("" + suId);

		jdt = mbo.addNewParam();
		jdt.setFieldName("saId");
		jdt.setDescription("");
		jdt.setStringType("" + saId);

		jdt = mbo.addNewParam();
		jdt.setFieldName("envId");
		jdt.setDescription("");
		jdt.setStringType("" + envId);
		/**********************************************************************************************************************************/

		/****** STEP 2 *********************************************************************************************************************/
		// Parse the PI.xml file to get all properties from all the sections.
		PIXMLFileParser.parsePiXmlFile(piXmlFile);
		
		// Now add all the AP properties as parameters for the invocation.
		for (String[] prop : PIXMLFileParser.apProps) {
			// The parsed properties are read from static lists on PIXMLFileParser, so they must be
			// read after parsePiXmlFile has run. They hold only the result of that latest parse.
			jdt = mbo.addNewParam();
			jdt.setFieldName(prop[0]); // The name is determined as follows: AP,NAME.
			jdt.setDescription("");
			jdt.setStringType(prop[1]);
		}

		// Now add all the PC properties as parameters for the invocation.
		for (String[] prop : PIXMLFileParser.pcProps) {
			// Parameter order is always AP, then PC, then CR, each after the three id parameters.
			jdt = mbo.addNewParam();
			jdt.setFieldName(prop[0]); // The name is determined as follows: PC,PROCESS,PROPERTY.
			jdt.setDescription("");
			jdt.setStringType(prop[1]);
		}

		// Now add all the CR properties as parameters for the invocation.
		for (String[] prop : PIXMLFileParser.crProps) {
			jdt = mbo.addNewParam();
			// Several CR entries therefore produce several parameters with the same field name.
			jdt.setFieldName(prop[0]); // The name is always CR.
			jdt.setDescription("");
			jdt.setStringType(prop[1]);
		}
		/**********************************************************************************************************************************/
		
		return doc;
	}
}
