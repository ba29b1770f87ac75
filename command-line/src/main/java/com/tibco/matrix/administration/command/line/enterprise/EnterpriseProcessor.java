/*
 * Runs one action across the top-level sections of an enterprise definition by calling the section
 * processors in a fixed order. Every call receives the same enterprise, objectsToProcess set and
 * action. Machines, keystores, shared resource definitions, UDDI servers, users, super users and
 * groups are handled before environments and the admin cluster, and substitution variables and UI
 * elements come last.
 */
package com.tibco.matrix.administration.command.line.enterprise;

import com.tibco.amxadministrator.command.line.typesBase.Enterprise;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.admincluster.AdminClusterProcessor;
import com.tibco.matrix.administration.command.line.environment.EnvironmentProcessor;
import com.tibco.matrix.administration.command.line.group.GroupProcessor;
import com.tibco.matrix.administration.command.line.keystore.KeystoreProcessor;
import com.tibco.matrix.administration.command.line.machine.MachineProcessor;
import com.tibco.matrix.administration.command.line.sharedresourcedefinition.SharedResourceDefinitionProcessor;
import com.tibco.matrix.administration.command.line.substitutionvariable.SubstitutionVariableProcessor;
import com.tibco.matrix.administration.command.line.uddiserver.UDDIServerProcessor;
import com.tibco.matrix.administration.command.line.uipermissions.UIElementProcessor;
import com.tibco.matrix.administration.command.line.user.SuperUserProcessor;
import com.tibco.matrix.administration.command.line.user.UserProcessor;

import java.util.HashSet;

import org.apache.xmlbeans.XmlObject;

public class EnterpriseProcessor implements PropertyConstant {    
    /**
     * The overwrite, merge and createIfNotExists flags go only to the processors that take them.
     * Machines, super users and UI elements receive just the action, and force is passed only to
     * environments and the admin cluster. Because the calls run in sequence, environment
     * processing starts only after the enterprise-level machines, keystores, shared resources,
     * UDDI servers, users and groups of the same run have been handled.
     */
    public static void processEnterprise(Enterprise enterprise, HashSet<XmlObject> objectsToProcess, String action, boolean overwrite, boolean merge, boolean createIfNotExists, boolean force) {

	MachineProcessor.processMachines(enterprise, objectsToProcess, action);
	KeystoreProcessor.processKeystores(enterprise, objectsToProcess, action, overwrite, merge, createIfNotExists);
	SharedResourceDefinitionProcessor.processSharedResourceDefinitions(enterprise, objectsToProcess, action, overwrite, merge, createIfNotExists);
	UDDIServerProcessor.processUDDIServers(enterprise, objectsToProcess, action, overwrite, merge, createIfNotExists);
	UserProcessor.processUsers(enterprise, objectsToProcess, action, overwrite, merge, createIfNotExists);
	SuperUserProcessor.processUsers(enterprise, objectsToProcess, action);
	GroupProcessor.processGroups(enterprise, objectsToProcess, action, overwrite, merge, createIfNotExists);
	EnvironmentProcessor.processEnvironments(enterprise, objectsToProcess, action, overwrite, merge, createIfNotExists, force);
	AdminClusterProcessor.processAdminCluster(enterprise, objectsToProcess, action, overwrite, merge, createIfNotExists, force);
	SubstitutionVariableProcessor.processSubstitutionVariables(enterprise, objectsToProcess, action, overwrite, merge, createIfNotExists);
	UIElementProcessor.processUIElements(enterprise, objectsToProcess, action);
    }
}
