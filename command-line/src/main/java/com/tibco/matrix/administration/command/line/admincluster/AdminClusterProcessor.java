/*
 * Sends the AdminCluster section of an Enterprise configuration to four sub-processors in a fixed
 * order: admin servers, bootstrap credentials, monitoring configuration, then log service
 * configuration. Each one gets the same set of selected XML objects and the same action string. If
 * the enterprise has no AdminCluster element, nothing is done.
 */
package com.tibco.matrix.administration.command.line.admincluster;

import com.tibco.amxadministrator.command.line.typesBase.AdminClusterBase;
import com.tibco.amxadministrator.command.line.typesBase.Enterprise;
import com.tibco.matrix.administration.command.line.adminconfiguration.AdminNodeProcessor;
import com.tibco.matrix.administration.command.line.adminconfiguration.BootstrapCredentailsProcessor;
import com.tibco.matrix.administration.command.line.logserviceconfiguration.LogServiceConfigurationProcessor;
import com.tibco.matrix.administration.command.line.monitorconfig.MonitoringConfigurationProcessor;

import java.util.HashSet;

import org.apache.xmlbeans.XmlObject;

/**
 * The class to process the AdminCluster section in the Enterprise configuration XML.
 */
public class AdminClusterProcessor {

    /**
     * The overwrite, merge and createIfNotExists flags reach only the admin server step. The force
     * flag goes to the admin server step and the log service step. The action string goes to all
     * four steps.
     */
    public static void processAdminCluster(Enterprise enterprise,
                                           HashSet<XmlObject> objectsToProcess,
                                           String action,
                                           boolean overwrite,
                                           boolean merge,
                                           boolean createIfNotExists,
                                           boolean force) {
        AdminClusterBase adminCluster = enterprise.getAdminCluster();

        // A missing AdminCluster is not an error, so none of the sub-processors run.
        if (adminCluster == null) return;

        // admin servers
        AdminNodeProcessor.processAdminServers(adminCluster, objectsToProcess, action, overwrite, merge, createIfNotExists, force);

        // BootstrapCredentails
        BootstrapCredentailsProcessor.processBootstrapCredentails(adminCluster, objectsToProcess, action);

        // MonitoringConfiguration
        MonitoringConfigurationProcessor.processMonitoringConfiguration(adminCluster, objectsToProcess, action);

        // LogServiceConfiguration
        LogServiceConfigurationProcessor.processLogServiceConfiguration(adminCluster, objectsToProcess, action, force);

    }

}
