/*
 * Sends a monitoring configuration update to the server through the shared client stub and reports
 * any faults in the log. updateMonitoringConfiguration builds the request with
 * createMonCfgRequest, then sends it. A service fault is unpacked into its error details, and each
 * detail is logged by logErrorDetail. When AMXAdminTask.failOnError is set, the build is failed
 * once, after every detail has been logged.
 */
package com.tibco.matrix.administration.command.line.monitorconfig;

import com.tibco.matrix.administration.command.line.CommonUtils;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.ant.AMXAdminTask;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.monitoringconfiguration.SetMonCfg_faultMsg;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;
import com.tibco.matrix.sg.monui.moncfg.svcs.messages.SetMonCfgRequestDocument;
import com.tibco.matrix.sg.monui.moncfg.svcs.types.ErrorDetails;
import com.tibco.matrix.sg.monui.moncfg.svcs.types.MonCfg;
import com.tibco.matrix.sg.monui.moncfg.svcs.types.MonCfgFault;

import org.apache.tools.ant.BuildException;

public class MonitoringConfigurationServiceLibrary implements PropertyConstant
{
	public static void updateMonitoringConfiguration(String jmsSharedResourceName, String adminServerName, boolean enable, 
			                                         String jmsDestinationName)
	{
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MONITORING_CONFIGURATION_EDIT_ATTEMPT);
		logger.info(msg);
		try
		{
			SetMonCfgRequestDocument setMonCfgRequest = createMonCfgRequest(jmsSharedResourceName, adminServerName, enable, jmsDestinationName);
			
			ClientStubs.monitoringConfigurationClient.setMonCfg(setMonCfgRequest);
		}
		catch(BuildException e)
		{
			throw e;
		}
		catch(SetMonCfg_faultMsg e)
		{
			logOperationFault(e.getFaultInfo().getOperationFault());
		}
		catch(Exception e)
		{
			LogUtil.logUnexpectedError(e);
		}
	}
	
	/**
	 * Only non-null names are written into the request. The enable flag is always written, so the
	 * request always states whether monitoring is on.
	 */
	private static SetMonCfgRequestDocument createMonCfgRequest(String jmsSharedResourceName, String adminServerName, 
			                                                    boolean enable, String jmsDestinationName)
	{
		SetMonCfgRequestDocument doc = SetMonCfgRequestDocument.Factory.newInstance();
		MonCfg data = doc.addNewSetMonCfgRequest();
		if(adminServerName != null)
		{
			data.setAdminNodeName(adminServerName);
		}
		data.setEnableMonitoring(enable);
		if(jmsSharedResourceName != null)
		{
			data.setJmsResourceName(jmsSharedResourceName);
		}
		if(jmsDestinationName != null)
		{
			data.setJmsDestinationName(jmsDestinationName);
		}
		
		return doc;
	}
	
	public static void logOperationFault(MonCfgFault fault)
	{
		// A fault with no body is reported as a bad response, and the build is not failed from
		// here.
		if(fault == null)
		{
			LogUtil.logBadResponse();
			return;
		}
		
		logErrorDetails(fault.getErrorDetailsArray());
	}
	
	public static void logErrorDetails(ErrorDetails[] errorDetails)
	{
		for(ErrorDetails errorDetail : errorDetails)
		{
			// Passes false so that no single detail stops the loop; the failOnError check below
			// runs once, after all details are logged.
			logErrorDetail(errorDetail, false);
		}
		
		if(AMXAdminTask.failOnError)
		{
			CommonUtils.failBuild();
		}
	}
	
	public static void logErrorDetail(ErrorDetails errorDetail, boolean failImmediately)			    
	{
		if(errorDetail == null)
		{
			LogUtil.logBadResponse();
			return;
		}
		
		String details = errorDetail.getDetails();
		String summary = errorDetail.getSummary();
		String errorCode = errorDetail.getErrorCode();
		
		// A non-empty error code becomes a prefix: code "E42" and summary "Bad resource" log as
		// "E42: Bad resource". Otherwise only the summary is logged.
		String prefix = "";
		if(errorCode != null && !errorCode.equalsIgnoreCase(""))
		{
			prefix = errorCode + ": ";
		}
		
		logger.error(prefix + summary);
		if(details != null && !details.equalsIgnoreCase(""))
		{
			logger.error(details);
		}

		// Only callers passing true fail here; logErrorDetails defers the failure until its loop
		// ends.
		if(failImmediately && AMXAdminTask.failOnError)
		{
			CommonUtils.failBuild();
		}
	}
}
