package com.tibco.matrix.administration.command.line.serviceunit;

import com.tibco.amxadministrator.command.line.typesBase.ServiceAssemblyBase;
import com.tibco.amxadministrator.command.line.typesBase.ServiceUnitBase;
import com.tibco.amxadministrator.command.line.typesBwse.BWSEServiceUnit;
import com.tibco.matrix.administration.command.line.CommonUtils;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.command.line.loggingconfiguration.LoggerProcessor;
import com.tibco.matrix.administration.command.line.node.NodeProcessor;
import com.tibco.matrix.administration.command.line.substitutionvariable.SubstitutionVariableProcessor;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashSet;

import org.apache.xmlbeans.XmlObject;

/**
 * A convenient library for processing Service Units.
 */
public class ServiceUnitProcessor implements PropertyConstant {
	
	/**
	 * Processes a sequence of Service Units in a Service Assembly.
	 * 
	 * @param envId                  The ID of the Environment.
	 * @param saId                   The ID of the Service Assembly.
	 * @param saName                 The name of the Service Assembly.
	 * @param saBase                 The XmlBeans object for the Service Assembly.
	 * @param objectsToProcess       The Set of pre-parsed objects to create/edit during this operation.
	 *                                 All objects which are not in this Set will be ignored.
     * @param action                 The operation to perform on the objects such as "create" or "edit".
	 * @param overwrite              Not in use.
	 * @param merge                  Not in use.
	 * @param createIfNotExists      Not in use.
	 */
	public static void processServiceUnits(long envId, long saId, String saName, ServiceAssemblyBase saBase, HashSet<XmlObject> objectsToProcess, String action, boolean overwrite, boolean merge, boolean createIfNotExists) {
		/****** STEP 1 ************************************************************************************************************/
		ServiceUnitBase[] sus = saBase.getServiceUnitArray();
		
		// Nothing to do if the Service Assembly has no Service Unit.
		if (sus == null) {
			// An empty array does not return here; it simply skips the loop.
			return;
		}
		/**************************************************************************************************************************/
		
		/****** STEP 2 ************************************************************************************************************/
		for (ServiceUnitBase suBase : sus) {
			// Null entries are skipped without a message.
			if (suBase == null) {
				continue;
			}
			
			String name = suBase.getName();
			// This lookup runs for every Service Unit, even ones not in objectsToProcess, because
			// the child Nodes, Substitution Variables and logger need the id. -1 means the unit
			// was not found.
			long id = InternalServiceLibrary.getServiceUnitId(saId, saName, name);
			/**********************************************************************************************************************/
			
			/****** STEP 3 ********************************************************************************************************/
			// Do any required depth-first operations on the Nodes and Substitution Variables.
			if (CommonUtils.isDepthFirstAction(action)) {
				// Depth-first children are processed before this unit's own edit. Breadth-first
				// children are processed after it, in step 5.
				NodeProcessor.processNodes(saId, saName, saBase, id, name, suBase, objectsToProcess, action);
				SubstitutionVariableProcessor.processSubstitutionVariables(saId, saName, null, id, name, suBase, objectsToProcess, action);
				LoggerProcessor.processLogger(id, name, suBase, objectsToProcess, action);
			}
			/**********************************************************************************************************************/
			
			/****** STEP 4 ********************************************************************************************************/
			// Check if this object is prepared for processing.
			if (suBase instanceof BWSEServiceUnit) {
				// Only BWSE units in objectsToProcess are acted on here. Other unit types pass
				// through to child processing only.
				if (objectsToProcess.contains(suBase)) {
					// The action is compared case-insensitively, so "EDIT" is accepted. Any other
					// action only logs a warning, and the child processing in steps 3 and 5 still
					// runs.
					if (action.equalsIgnoreCase("edit")) {
						// If the parent Service Assembly does not exist then do not proceed.
						if (saId == -1) {
							// A saId of -1 means the parent Service Assembly was not found. The
							// error is logged and the loop carries on, including the breadth-first
							// step for this unit.
							String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.BWSE_SU_PARENT_SA_NOT_EXISTS_CANNOT_EDIT, name, saName);
							LogUtil.logError(msg);
						} else {
							// Do the operation on the BWSE Service Unit.
							editServiceUnit(envId, saId, saName, id, (BWSEServiceUnit) suBase);
						}
					} else {
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.BWSE_SU_ACTION_NOT_SUPPORTED, action);
						logger.warn(msg);
					}
				} 
			}
			/**********************************************************************************************************************/
			
			/****** STEP 5 ********************************************************************************************************/
			// Do any required breadth-first operations on the Nodes and Substitution Variables.
			if (CommonUtils.isBreadthFirstAction(action)) {
				// This runs after the unit's own edit, whether that edit succeeded, failed or was
				// skipped.
				NodeProcessor.processNodes(saId, saName, saBase, id, name, suBase, objectsToProcess, action);
				SubstitutionVariableProcessor.processSubstitutionVariables(saId, saName, null, id, name, suBase, objectsToProcess, action);
				LoggerProcessor.processLogger(id, name, suBase, objectsToProcess, action);
			}
			/**********************************************************************************************************************/
		}
		/**************************************************************************************************************************/
	}

	/**
	 * Does the actual edit of the BWSE Service Unit.
	 * 
	 * @param envId    The ID of the Environment.
	 * @param saId     The ID of the Service Assembly.
	 * @param saName   The name of the Service Assembly.
	 * @param id       The ID of the BWSE Service Unit.
	 * @param su       The BWSE Service Unit object.
	 */
	private static void editServiceUnit(long envId, long saId, String saName, long id, BWSEServiceUnit su) {
		/****** STEP 1 ************************************************************************************************************/
		String name = su.getName();
		
		// -1 is the not-found value from getServiceUnitId. The error is logged, no request is
		// sent, and the caller goes on with the remaining units.
		if (id == -1) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.BWSE_SU_NOT_EXISTS_CANNOT_EDIT, name, saName);
			LogUtil.logError(msg);
			return;
		}
		
		// The file names are passed on unchecked. A missing or unreadable file surfaces as an
		// unexpected error logged by BWSEServiceUnitServiceLibrary.
		String gvXmlFile = su.getGvXmlFile();
		String piXmlFile = su.getPiXmlFile();
		/**************************************************************************************************************************/
		
		/****** STEP 2 ************************************************************************************************************/
		BWSEServiceUnitServiceLibrary.editServiceUnit(envId, saId, saName, id, name, gvXmlFile, piXmlFile);
		/**************************************************************************************************************************/
	}
}
