/*
 * Asks the BWSE admin service to fetch global variables and settings for each BWSE service unit of
 * an assembly. storeBWSESettings lists the assembly's service units and keeps those whose type
 * matches the BWSE runtime feature name. For each one it sends two admin operations built by
 * createInDocument, whose replies are not read.
 */
package com.tibco.matrix.administration.command.line.serviceassembly;

import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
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

public class BWSEServiceAssemblyServiceLibrary
implements
PropertyConstant
{
	public static void storeBWSESettings(
			long envId, long saId,
			String saName)
	{
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.BWSE_SA_ADD_ATTEMPT,
				saName);
		logger.info(msg);
		try
		{
			List<Object[]> serviceUnits = InternalServiceLibrary
					.getServiceUnits(saId, saName);
			// Each row is read as {Long suId, String type}; a null type throws
			// NullPointerException at the comparison and ends up logged as an unexpected error.
			for (Object[] serviceUnit : serviceUnits)
			{
				long suId = (Long) serviceUnit[0];
				String type = (String) serviceUnit[1];
				// The type match ignores case; units of any other type get no operation.
				if (!type.equalsIgnoreCase("com.tibco.matrix.bwse.runtime.feature"))
				{
					continue;
				}
				// GetBWSEGlobalVars is always sent before GetBWSESettings for the same unit.
				InDocument doc = createInDocument(envId, saId, saName, suId,
						"GetBWSEGlobalVars");
				ClientStubs.bwseClient.adminOperation(doc);
				doc = createInDocument(envId, saId, saName, suId,
						"GetBWSESettings");
				ClientStubs.bwseClient.adminOperation(doc);
			}
			// The success message is logged only when every unit went through without an
			// exception; a fault on one unit skips all later units.
			msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.BWSE_SA_ADD_SUCCESSFUL,
					saName);
			logger.info(msg);
		}
		catch (BuildException e)
		{
			throw e;
		}
		catch (ServiceFault e)
		{
			// A ServiceFault is reported by its fault text alone, and the loop does not resume.
			msg = e.getFaultInfo().getFault();
			LogUtil.logError(msg);
		}
		catch (Exception e)
		{
			LogUtil.logUnexpectedError(e);
		}
	}

	private static InDocument createInDocument(
			long envId, long saId,
			String saName, long suId,
			String operation)
	{
		// Each operation carries three string parameters in the order suId, saId, envId, converted
		// by string concatenation, so suId 42 becomes "42" and an id of -1 becomes "-1".
		InDocument doc = InDocument.Factory.newInstance();
		MatrixObject data = doc.addNewIn();
		data.setId("");
		data.setDescription("");
		MBeanOperation mbo = data.addNewOperation();
		mbo.setName(operation);
		mbo.setMbeanObjectname("");
		JMXDataType jdt = mbo.addNewParam();
		jdt.setFieldName("suId");
		jdt.setDescription("");
		jdt.setStringType(suId + "");
		jdt = mbo.addNewParam();
		jdt.setFieldName("saId");
		jdt.setDescription("");
		jdt.setStringType(saId + "");
		jdt = mbo.addNewParam();
		jdt.setFieldName("envId");
		jdt.setDescription("");
		jdt.setStringType(envId + "");
		return doc;
	}
}
