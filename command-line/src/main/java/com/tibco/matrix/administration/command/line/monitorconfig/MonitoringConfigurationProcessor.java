/*
 * Applies the monitoring configuration from a cluster definition to the server, but only for the
 * "edit" action and only when that configuration object is among the objects selected for
 * processing. Each optional field is read only if it is set in the XML. The collected values then
 * go to MonitoringConfigurationServiceLibrary.updateMonitoringConfiguration.
 */
package com.tibco.matrix.administration.command.line.monitorconfig;

import com.tibco.amxadministrator.command.line.types.MonitoringConfiguration;
import com.tibco.amxadministrator.command.line.typesBase.AdminClusterBase;
import com.tibco.matrix.administration.command.line.PropertyConstant;

import java.util.HashSet;

import org.apache.xmlbeans.XmlObject;

public class MonitoringConfigurationProcessor implements PropertyConstant
{
	public static void processMonitoringConfiguration(AdminClusterBase adminCluster, HashSet<XmlObject> objectsToProcess, 
			                                          String action)
	{
		MonitoringConfiguration monCfg = adminCluster.getMonitoringConfiguration();
		if(monCfg == null)
		{
			// Nothing to do
			return;
		}
		
		// Membership uses the set's equals/hashCode lookup, so a configuration not chosen for this
		// run is skipped.
		if(!objectsToProcess.contains(monCfg))
		{
			// Not processing the monitoring configuration here
			return;
		}
	
		// Only know how to do one processing type action for the monitoring configuration
		if(action.equals("edit"))
		{
			// Fields left unset in the XML stay null here, and the request builder then leaves the
			// matching request elements out.
			String jmsSharedResourceName = null;
			String adminServerName = null;
			String jmsDestinationName = null;
			
			if(monCfg.isSetJMSSharedResource())
			{
				jmsSharedResourceName = monCfg.getJMSSharedResource().getName();
			}
			
			if(monCfg.isSetMetricsManagerServer())
			{
				adminServerName = monCfg.getMetricsManagerServer().getName();
			}
			
			// With no monitoring flag in the XML, the update is sent with monitoring disabled
			// rather than left unchanged.
			boolean enableMonitoring = false;
			if(monCfg.isSetIsMonitoringOn())
			{
				enableMonitoring = monCfg.getIsMonitoringOn();
			}
			
			if(monCfg.isSetJmsDestination())
			{
				jmsDestinationName = monCfg.getJmsDestination();
			}
			
			MonitoringConfigurationServiceLibrary.updateMonitoringConfiguration(jmsSharedResourceName, adminServerName, enableMonitoring, jmsDestinationName);
		}
	}
	
}
