/*
 * Resolves administration entities on a remote admin server by name, turning the XML responses
 * into entity IDs, yes/no answers or small rows of values for the command-line tasks. Each public
 * static method builds a request document, calls one of the static client stubs held in
 * ClientStubs, then walks the response wrapper, its list and its array, returning a sentinel (-1,
 * null, false or an empty collection) as soon as any level is missing. A BuildException from the
 * call is rethrown so the running task stops, while a service fault or any other exception is only
 * logged and then yields the same sentinel as "not found". Lookups chain: the ID and name found
 * for an environment, node or service assembly are passed as the parent to the next lookup, and
 * the single-ID lookups skip the remote call when that parent ID is -1.
 */
package com.tibco.matrix.administration.command.line;

import com.tibco.matrix.admin.server.services.adminconfiguration.messages.ListOfAdminNodeDataWithStatusDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.AdminNodeData;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.AdminNodeDataWithStatus;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.ListOfAdminNodeDataWithStatus;
import com.tibco.matrix.admin.server.services.components.messages.GetComponentsRequestDocument;
import com.tibco.matrix.admin.server.services.components.messages.ListOfComponentDetailsDocument;
import com.tibco.matrix.admin.server.services.components.messages.ListOfContainerDetailsDocument;
import com.tibco.matrix.admin.server.services.components.types.ComponentDetails;
import com.tibco.matrix.admin.server.services.components.types.ContainerDetails;
import com.tibco.matrix.admin.server.services.components.types.GetComponentsRequest;
import com.tibco.matrix.admin.server.services.components.types.ListOfComponentDetails;
import com.tibco.matrix.admin.server.services.components.types.ListOfContainerDetails;
import com.tibco.matrix.admin.server.services.deployment.messages.GetServiceAssemblyByNameRequestDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.GetServiceUnitByNameRequestDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfSRProfileDefinitionBindingsDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceSummaryDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceUnitsSummaryDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfTopicDefinitionSummaryDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.SUEntityIdentifierDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ServiceAssemblyEntityDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ServiceUnitEntityDocument;
import com.tibco.matrix.admin.server.services.deployment.types.GetServiceAssemblyByNameRequest;
import com.tibco.matrix.admin.server.services.deployment.types.GetServiceUnitByNameRequest;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfSRProfileDefinitionBinding;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfServiceSummary;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfServiceUnitSummary;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfTopicDefinitionSummary;
import com.tibco.matrix.admin.server.services.deployment.types.ResourceProfileResourceDefinitionBinding;
import com.tibco.matrix.admin.server.services.deployment.types.ServiceSummary;
import com.tibco.matrix.admin.server.services.deployment.types.ServiceUnitEntity;
import com.tibco.matrix.admin.server.services.deployment.types.ServiceUnitSummary;
import com.tibco.matrix.admin.server.services.deployment.types.TopicDefinitionSummary;
import com.tibco.matrix.admin.server.services.environment.messages.ListOfEnvironmentSummaryDocument;
import com.tibco.matrix.admin.server.services.environment.messages.ListOfMessagingServerDetailsDocument;
import com.tibco.matrix.admin.server.services.environment.types.EnvironmentSummary;
import com.tibco.matrix.admin.server.services.environment.types.ListOfEnvironmentSummary;
import com.tibco.matrix.admin.server.services.environment.types.ListOfMessagingServerDetails;
import com.tibco.matrix.admin.server.services.environment.types.MessagingServerDetails;
import com.tibco.matrix.admin.server.services.inventory.messages.ListOfMachineAssociationDocument;
import com.tibco.matrix.admin.server.services.inventory.types.ListOfMachineAssociation;
import com.tibco.matrix.admin.server.services.inventory.types.MachineAssociation;
import com.tibco.matrix.admin.server.services.keystore.messages.ListOfKeystoreEntriesAssociatedWithNodeDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.ListOfKeystoresAssociatedWithEnvironmentDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.ListOfKeystoresSummaryDocument;
import com.tibco.matrix.admin.server.services.keystore.types.EntriesAssociatedWithNode;
import com.tibco.matrix.admin.server.services.keystore.types.KeystoreAssociatedWithEnvironment;
import com.tibco.matrix.admin.server.services.keystore.types.KeystoreEntriesAssociatedWithNode;
import com.tibco.matrix.admin.server.services.keystore.types.KeystoreSummary;
import com.tibco.matrix.admin.server.services.keystore.types.ListOfKeystoreEntriesAssociatedWithNode;
import com.tibco.matrix.admin.server.services.keystore.types.ListOfKeystoresAssociatedWithEnvironment;
import com.tibco.matrix.admin.server.services.keystore.types.ListOfKeystoresSummary;
import com.tibco.matrix.admin.server.services.managedresources.messages.GetManagedResourcesRequestDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.ListOfManagedResourceDetailsDocument;
import com.tibco.matrix.admin.server.services.managedresources.types.GetManagedResourcesRequest;
import com.tibco.matrix.admin.server.services.managedresources.types.ListOfManagedResourceDetails;
import com.tibco.matrix.admin.server.services.managedresources.types.ManagedResourceDetails;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.GetConnectedManagementDaemonsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.GetConnectedManagementDaemonsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.types.ConnectedManagementDaemons;
import com.tibco.matrix.admin.server.services.managementdaemon.types.ManagementDaemonInfo;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.node.messages.ListOfNodeDetailsDocument;
import com.tibco.matrix.admin.server.services.node.types.ListOfNodeDetails;
import com.tibco.matrix.admin.server.services.node.types.NodeDetails;
import com.tibco.matrix.admin.server.services.sharedresources.messages.GetResourceConfigsRequestDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.GetResourceConfigurationsInEnterpriseRequestDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.ListOfResourceSummaryDocument;
import com.tibco.matrix.admin.server.services.sharedresources.types.GetResourceConfigsRequest;
import com.tibco.matrix.admin.server.services.sharedresources.types.ListOfResourceSummary;
import com.tibco.matrix.admin.server.services.sharedresources.types.ResourceSummary;
import com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableDocument;
import com.tibco.matrix.admin.server.services.svar.types.ListOfSubstitutionVariable;
import com.tibco.matrix.admin.server.services.svar.types.SubstitutionVariable;
import com.tibco.matrix.admin.server.services.uddiserver.messages.EntityNameAndIdDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfUDDIServersAssociatedWithEnvironmentDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfUDDIServersSummaryDocument;
import com.tibco.matrix.admin.server.services.uddiserver.types.ListOfUDDIServersAssociatedWithEnvironment;
import com.tibco.matrix.admin.server.services.uddiserver.types.ListOfUDDIServersSummary;
import com.tibco.matrix.admin.server.services.uddiserver.types.UDDIServerAssociatedWithEnvironment;
import com.tibco.matrix.admin.server.services.uddiserver.types.UDDIServerSummary;
import com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfGroupInfoDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfUserInfoDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.OptionalParentGroupDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.SearchRequestDocument;
import com.tibco.matrix.admin.server.services.usermgmt.types.GroupInfo;
import com.tibco.matrix.admin.server.services.usermgmt.types.GroupNameAndID;
import com.tibco.matrix.admin.server.services.usermgmt.types.ListOfGroupInfo;
import com.tibco.matrix.admin.server.services.usermgmt.types.ListOfUserInfo;
import com.tibco.matrix.admin.server.services.usermgmt.types.OptionalParentGroup;
import com.tibco.matrix.admin.server.services.usermgmt.types.SearchRequest;
import com.tibco.matrix.admin.server.services.usermgmt.types.UserInfo;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.deployment.DeploymentFaultMsg;
import com.tibco.matrix.administration.command.line.logger.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;

/**
 * Holds no instance state; every method is static and needs the client stubs in ClientStubs to be
 * ready before it is called.
 */
public class InternalServiceLibrary implements PropertyConstant {

    /**
     * Reuses getSharedResourceDefinition rather than making its own call, so name matching is the
     * same case-insensitive first match. Element 0 of that row is always the Long entity ID; a
     * null row, meaning no match or a failed call, becomes -1.
     */
    public static long getSharedResourceDefinitionId(String name) {
        Object [] srd = getSharedResourceDefinition(name);
        return srd == null ? -1 : ((Long) srd[0]).longValue();
    }

    /**
     * Lists every keystore registered with the enterprise and returns the entity ID of the first
     * whose name equals the argument ignoring case, so "MyStore" matches "mystore". -1 covers no
     * match, a missing response level and a logged failure alike.
     */
    public static long getKeystoreId(String name) {
        ListOfKeystoresSummaryDocument doc = null;
        try {
            doc = ClientStubs.keystoreClient.getKeystoresRegisteredWithEnterprise();
        } catch (BuildException be) {
            // BuildException is unchecked, so the generic Exception handler below would otherwise
            // swallow it; rethrowing it here lets it abort the task instead of becoming -1.
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.keystore.OperationFault of) {
            // The fault details are logged and doc stays null, so the check below turns the fault
            // into -1 rather than letting it propagate.
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        // Each level of the response (document, list, array) may be absent, and each absence is
        // reported as -1 instead of causing a NullPointerException.
        if (doc == null) {
            return -1;
        }
        ListOfKeystoresSummary data = doc.getListOfKeystoresSummary();
        if (data == null) {
            return -1;
        }
        KeystoreSummary[] summs = data.getKeystoreSummariesArray();
        if (summs == null) {
            return -1;
        }
        // Null array entries are skipped. The loop returns on the first match, so if two keystores
        // differ only in case, the one the server lists first wins.
        for (KeystoreSummary summ : summs) {
            if (summ != null && summ.getName().equalsIgnoreCase(name)) {
                return summ.getEntityId();
            }
        }
        return -1;
    }

    /**
     * Same lookup pattern as getKeystoreId, applied to UDDI servers registered with the
     * enterprise: first case-insensitive name match wins, and -1 means not found or failed.
     */
    public static long getUDDIServerId(String name) {
        ListOfUDDIServersSummaryDocument doc = null;
        try {
            doc = ClientStubs.uddiserverClient.getUDDIServersRegisteredWithEnterprise();
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.uddiserver.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (doc == null) {
            return -1;
        }
        ListOfUDDIServersSummary data = doc.getListOfUDDIServersSummary();
        if (data == null) {
            return -1;
        }
        UDDIServerSummary[] summs = data.getUDDIServerSummariesArray();
        if (summs == null) {
            return -1;
        }
        // Null entries are skipped, and the first case-insensitive match ends the search.
        for (UDDIServerSummary summ : summs) {
            if (summ != null && summ.getName().equalsIgnoreCase(name)) {
                return summ.getEntityId();
            }
        }
        return -1;
    }

    /**
     * Finds an environment by case-insensitive name among all environments. The returned ID,
     * together with the same name, is what getMessagingServerId, getNodeId, getServiceAssemblyId
     * and the per-environment list methods expect as their parent arguments.
     */
    public static long getEnvironmentId(String name) {
        ListOfEnvironmentSummaryDocument doc = null;
        try {
            doc = ClientStubs.environmentClient.getEnvironments();
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.environment.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (doc == null) {
            return -1;
        }
        ListOfEnvironmentSummary data = doc.getListOfEnvironmentSummary();
        if (data == null) {
            return -1;
        }
        EnvironmentSummary[] summs = data.getEnvironmentSummaryArray();
        if (summs == null) {
            return -1;
        }
        // First case-insensitive match wins; a name absent from the list gives -1.
        for (EnvironmentSummary summ : summs) {
            if (summ != null && summ.getName().equalsIgnoreCase(name)) {
                return summ.getEntityId();
            }
        }
        return -1;
    }

    /**
     * Searches the messaging servers configured for one environment. An envId of -1, as returned
     * by a failed getEnvironmentId, ends the lookup at once without a remote call, so an
     * unresolved parent cannot be sent to the server.
     */
    public static long getMessagingServerId(long envId, String envName, String name) {
        if (envId == -1) {
            return -1;
        }
        // The fully qualified name is needed because the environment, node, components, inventory
        // and keystore services each define their own EntityNameAndIDDocument type.
        com.tibco.matrix.admin.server.services.environment.messages.EntityNameAndIDDocument requestDoc =
                com.tibco.matrix.admin.server.services.environment.messages.EntityNameAndIDDocument.Factory.newInstance();
        // The environment is identified by both its ID and its name, so callers should pass the
        // pair exactly as it was resolved.
        EntityNameAndID requestData = requestDoc.addNewEntityNameAndID();
        requestData.setEntityID(envId);
        requestData.setName(envName);
        ListOfMessagingServerDetailsDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.environmentClient.getServiceBusConfigurations(requestDoc);
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.environment.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (responseDoc == null) {
            return -1;
        }
        ListOfMessagingServerDetails list = responseDoc.getListOfMessagingServerDetails();
        if (list == null) {
            return -1;
        }
        MessagingServerDetails[] summs = list.getMessagingServerDetailsArray();
        if (summs == null) {
            return -1;
        }
        // The match uses getName and the result comes from getEntityID, the accessor this details
        // type exposes.
        for (MessagingServerDetails summ : summs) {
            if (summ != null && summ.getName().equalsIgnoreCase(name)) {
                return summ.getEntityID();
            }
        }
        return -1;
    }

    /**
     * Lists the child groups of one parent and returns the string ID of the first child whose name
     * equals the argument ignoring case, or null when nothing matches or the call fails.
     * getGroupId(String) calls this once per path segment.
     */
    public static String getGroupId(String parentGroupId, String name) {
        OptionalParentGroupDocument requestDoc = OptionalParentGroupDocument.Factory.newInstance();
        OptionalParentGroup requestData = requestDoc.addNewOptionalParentGroup();
        // A null parent leaves out the parent group element entirely, which is how the first
        // segment of a path is looked up without a parent.
        if (parentGroupId != null) {
            GroupNameAndID nameAndId = requestData.addNewParentGroup();
            nameAndId.setGroupId(parentGroupId);
        }

        ListOfGroupInfoDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.usergroupClient.getChildGroups(requestDoc);
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.usermgmt.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        // Unlike the numeric lookups, the "not found" sentinel here is null, because group IDs are
        // strings.
        if (responseDoc == null) {
            return null;
        }
        ListOfGroupInfo list = responseDoc.getListOfGroupInfo();
        if (list == null) {
            return null;
        }
        GroupInfo[] groups = list.getGroupInfoArray();
        if (groups == null) {
            return null;
        }
        for (GroupInfo group : groups) {
            if (group != null && group.getName().equalsIgnoreCase(name)) {
                return group.getId();
            }
        }
        return null;
    }

    /**
     * Resolves a slash-separated group path one segment at a time, each segment searched among the
     * children of the group found for the segment before it. For "Ops/Admins" it calls
     * getGroupId(null, "Ops") and, if that returns an ID, then getGroupId(thatId, "Admins"), whose
     * result is returned.
     */
    public static String getGroupId(String parentPath) {
        // "/" + "/" yields the delimiter set "//", which contains only the slash character, so
        // leading, trailing and repeated slashes produce no empty tokens: "/a//b/" gives "a" then
        // "b".
        StringTokenizer st = new StringTokenizer(parentPath, "/" + "/");
        String groupId = null;
        String parentName = null;
        if (st.hasMoreTokens()) {
            parentName = st.nextToken();
            // The first segment is looked up with no parent; if it is not found, the whole path is
            // unresolvable and null is returned before any further calls.
            groupId = getGroupId(null, parentName);
            if (groupId == null) {
                return null;
            }
            // Each later token is resolved under the ID found for the previous one, so the result
            // is the ID of the last segment, or null if any segment along the way was missing.
            while (st.hasMoreTokens()) {
                // This stops the walk once a segment lookup has returned null; without it the next
                // call would go out with a null parent and search without a parent group instead
                // of failing.
                if (groupId == null) {
                    return null;
                }
                groupId = getGroupId(groupId, st.nextToken());
            }
            return groupId;
        } else {
            // A path with no tokens, such as "" or "///", has nothing to resolve and gives null.
            return null;
        }
    }

    /**
     * Looks up a node by case-insensitive name among the nodes of one environment. It
     * short-circuits on envId -1 like getMessagingServerId, and its ID is the parent expected by
     * getSharedResourceId, getContainerId and the per-node list methods.
     */
    public static long getNodeId(long envId, String envName, String name) {
        if (envId == -1) {
            return -1;
        }
        // This is the node service's own EntityNameAndIDDocument, distinct from the environment
        // service's type of the same simple name.
        com.tibco.matrix.admin.server.services.node.messages.EntityNameAndIDDocument requestDoc =
                com.tibco.matrix.admin.server.services.node.messages.EntityNameAndIDDocument.Factory.newInstance();
        EntityNameAndID requestData = requestDoc.addNewEntityNameAndID();
        requestData.setEntityID(envId);
        requestData.setName(envName);
        ListOfNodeDetailsDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.nodeClient.getNodesInEnvironment(requestDoc);
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.node.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (responseDoc == null) {
            return -1;
        }
        ListOfNodeDetails list = responseDoc.getListOfNodeDetails();
        if (list == null) {
            return -1;
        }
        NodeDetails[] summs = list.getNodeDetailsArray();
        if (summs == null) {
            return -1;
        }
        // First case-insensitive name match wins; -1 when no node of that name is in the
        // environment.
        for (NodeDetails summ : summs) {
            if (summ != null && summ.getName().equalsIgnoreCase(name)) {
                return summ.getEntityId();
            }
        }
        return -1;
    }

    /**
     * Unlike the list-and-filter lookups, this sends the assembly name to the server and trusts
     * the single entity it returns, so the case rules for the name are whatever the server
     * applies. An envId of -1 returns -1 without a call.
     */
    public static long getServiceAssemblyId(long envId, String envName, String name) {
        if (envId == -1) {
            return -1;
        }
        GetServiceAssemblyByNameRequestDocument requestDoc =
                GetServiceAssemblyByNameRequestDocument.Factory.newInstance();
        GetServiceAssemblyByNameRequest request =
                requestDoc.addNewGetServiceAssemblyByNameRequest();
        request.setServiceAssemblyName(name);
        // The environment pair is nested inside the request alongside the assembly name, so the
        // server resolves the name within that environment.
        EntityNameAndID envNameAndId = request.addNewEnvEntityNameAndID();
        envNameAndId.setEntityID(envId);
        envNameAndId.setName(envName);
        ServiceAssemblyEntityDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.deploymentClient.getServiceAssemblyByName(requestDoc);
        } catch (BuildException be) {
            throw be;
        } catch (DeploymentFaultMsg of) {
            LogUtil.logOperationFault(of.getFaultInfo().getDeploymentFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (responseDoc == null) {
            return -1;
        }
        EntityNameAndID saNameAndId = responseDoc.getServiceAssemblyEntity();
        if (saNameAndId == null) {
            return -1;
        }
        // A returned entity without a name counts as "not found"; otherwise its ID is returned
        // without comparing the name to the argument.
        if (saNameAndId.getName() == null) {
            return -1;
        }
        return saNameAndId.getEntityID();
    }

    /**
     * Resolves a service unit by name inside one service assembly, using the assembly ID and name
     * from getServiceAssemblyId. An saId of -1 returns -1 immediately, so a failed assembly lookup
     * ends the chain.
     */
    public static long getServiceUnitId(long saId, String saName, String name) {
        if (saId == -1) {
            return -1;
        }
        GetServiceUnitByNameRequestDocument doc =
                GetServiceUnitByNameRequestDocument.Factory.newInstance();
        GetServiceUnitByNameRequest getServiceUnitByNameRequest =
                doc.addNewGetServiceUnitByNameRequest();
        EntityNameAndID saNameAndId =
                getServiceUnitByNameRequest.addNewSaEntityNameAndID();
        saNameAndId.setEntityID(saId);
        saNameAndId.setName(saName);
        // The unit name goes into the request, so the server does the matching rather than this
        // code.
        getServiceUnitByNameRequest.setServiceUnitName(name);
        SUEntityIdentifierDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.deploymentClient.getServiceUnitByName(doc);
        } catch (BuildException be) {
            throw be;
        } catch (DeploymentFaultMsg of) {
            LogUtil.logOperationFault(of.getFaultInfo().getDeploymentFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (responseDoc == null) {
            return -1;
        }
        EntityNameAndID entity = responseDoc.getSUEntityIdentifier();
        // The reported ID is returned when it is -1 or larger, and -1 otherwise: a reported -5
        // comes back as -1, as does a missing identifier element.
        return entity != null && entity.getEntityID() >= -1 ? entity.getEntityID() : -1;
    }

    /**
     * Searches the managed resources on one node for a case-insensitive name match and returns its
     * entity ID. A nodeId of -1, as from a failed getNodeId, returns -1 without a call.
     */
    public static long getSharedResourceId(long nodeId, String nodeName, String name) {
        if (nodeId == -1) {
            return -1;
        }
        GetManagedResourcesRequestDocument requestDoc =
                GetManagedResourcesRequestDocument.Factory.newInstance();
        GetManagedResourcesRequest requestData = requestDoc.addNewGetManagedResourcesRequest();
        requestData.setEntityID(nodeId);
        requestData.setName(nodeName);

        ListOfManagedResourceDetailsDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.sharedresourceClient.getManagedResourcesInNode(requestDoc);
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.sharedresource.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (responseDoc == null) {
            return -1;
        }
        ListOfManagedResourceDetails list = responseDoc.getListOfManagedResourceDetails();
        if (list == null) {
            return -1;
        }
        ManagedResourceDetails[] summs = list.getManagedResourceDetailsArray();
        if (summs == null) {
            return -1;
        }
        // Null entries are skipped and the first match wins.
        for (ManagedResourceDetails summ : summs) {
            if (summ != null && summ.getName().equalsIgnoreCase(name)) {
                return summ.getEntityId();
            }
        }
        return -1;
    }

    /**
     * Finds a component in one node and returns its entity ID; nodeId -1 returns -1 without a
     * call.
     */
    public static long getContainerId(long nodeId, String nodeName, String name) {
        if (nodeId == -1) {
            return -1;
        }
        GetComponentsRequestDocument requestDoc =
                GetComponentsRequestDocument.Factory.newInstance();
        GetComponentsRequest data = requestDoc.addNewGetComponentsRequest();
        data.setEntityID(nodeId);
        data.setName(nodeName);

        ListOfComponentDetailsDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.containerClient.getComponentsInNode(requestDoc);
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.container.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (responseDoc == null) {
            return -1;
        }
        ListOfComponentDetails list = responseDoc.getListOfComponentDetails();
        if (list == null) {
            return -1;
        }
        ComponentDetails[] summs = list.getComponentDetailsArray();
        if (summs == null) {
            return -1;
        }
        for (ComponentDetails summ : summs) {
            // The comparison uses getInventorySoftwareName rather than any other name field, so
            // the argument must be given in that form to match.
            if (summ != null && summ.getInventorySoftwareName().equalsIgnoreCase(name)) {
                return summ.getEntityId();
            }
        }
        return -1;
    }

    /**
     * Lists the topic definitions of one service assembly and returns the ID of the first whose
     * nested name-and-ID pair matches the name ignoring case. An saId of -1 returns -1 with no
     * call.
     */
    public static long getTopicDefinitionId(long saId, String saName, String name) {
        if (saId == -1) {
            return -1;
        }
        // The assembly is identified by a ServiceAssemblyEntityDocument, the same request type
        // used by getServiceId, getSharedResourceProfileId and getServiceUnits.
        ServiceAssemblyEntityDocument doc =
                ServiceAssemblyEntityDocument.Factory.newInstance();
        EntityNameAndID saNameAndId = doc.addNewServiceAssemblyEntity();
        saNameAndId.setEntityID(saId);
        saNameAndId.setName(saName);
        ListOfTopicDefinitionSummaryDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.deploymentClient.getTopicDefinitions(doc);
        } catch (BuildException be) {
            throw be;
        } catch (DeploymentFaultMsg of) {
            LogUtil.logOperationFault(of.getFaultInfo().getDeploymentFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (responseDoc == null) {
            return -1;
        }
        ListOfTopicDefinitionSummary list = responseDoc.getListOfTopicDefinitionSummary();
        if (list == null) {
            return -1;
        }
        TopicDefinitionSummary[] summs = list.getListOfTopicDefinitionsArray();
        if (summs == null) {
            return -1;
        }
        for (TopicDefinitionSummary summ : summs) {
            if (summ != null) {
                // Name and ID are read from the nested pair, so each non-null summary is expected
                // to carry one; the summary itself has no name of its own here.
                EntityNameAndID tdNameAndId = summ.getTopicDefinitionEntityNameAndID();
                if (tdNameAndId.getName().equalsIgnoreCase(name)) {
                    return tdNameAndId.getEntityID();
                }
            }
        }
        return -1;
    }

    /**
     * Lists the services of one service assembly and returns the ID from the first nested service
     * pair whose name matches ignoring case. An saId of -1 returns -1 without a call.
     */
    public static long getServiceId(long saId, String saName, String name) {
        if (saId == -1) {
            return -1;
        }
        ServiceAssemblyEntityDocument doc =
                ServiceAssemblyEntityDocument.Factory.newInstance();
        EntityNameAndID saNameAndId = doc.addNewServiceAssemblyEntity();
        saNameAndId.setEntityID(saId);
        saNameAndId.setName(saName);
        ListOfServiceSummaryDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.deploymentClient.getServicesForServiceAssembly(doc);
        } catch (BuildException be) {
            throw be;
        } catch (DeploymentFaultMsg of) {
            LogUtil.logOperationFault(of.getFaultInfo().getDeploymentFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (responseDoc == null) {
            return -1;
        }
        ListOfServiceSummary list = responseDoc.getListOfServiceSummary();
        if (list == null) {
            return -1;
        }
        ServiceSummary[] summs = list.getServiceSummaryArray();
        if (summs == null) {
            return -1;
        }
        for (ServiceSummary summ : summs) {
            if (summ != null) {
                // Each non-null summary is expected to hold its name-and-ID pair; the pair
                // supplies both the compared name and the returned ID.
                EntityNameAndID sNameAndId = summ.getServiceNameAndID();
                if (sNameAndId.getName().equalsIgnoreCase(name)) {
                    return sNameAndId.getEntityID();
                }
            }
        }
        return -1;
    }

    /**
     * Lists the resource profile bindings of one service assembly and returns the ID of the
     * resource profile, not of its bound definition, whose name matches ignoring case. An saId of
     * -1 returns -1 without a call.
     */
    public static long getSharedResourceProfileId(long saId, String saName, String name) {
        if (saId == -1) {
            return -1;
        }
        ServiceAssemblyEntityDocument doc =
                ServiceAssemblyEntityDocument.Factory.newInstance();
        EntityNameAndID saNameAndId = doc.addNewServiceAssemblyEntity();
        saNameAndId.setEntityID(saId);
        saNameAndId.setName(saName);

        ListOfSRProfileDefinitionBindingsDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.deploymentClient.getSRProfileDefinitionBindings(doc);
        } catch (BuildException be) {
            throw be;
        } catch (DeploymentFaultMsg of) {
            LogUtil.logOperationFault(of.getFaultInfo().getDeploymentFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (responseDoc == null) {
            return -1;
        }
        ListOfSRProfileDefinitionBinding list = responseDoc.getListOfSRProfileDefinitionBindings();
        if (list == null) {
            return -1;
        }
        ResourceProfileResourceDefinitionBinding[] summs = list.getSrProfileDefinitionBindingArray();
        if (summs == null) {
            return -1;
        }
        for (ResourceProfileResourceDefinitionBinding summ : summs) {
            if (summ != null) {
                // Only the profile side of each binding is read; the definition side is ignored by
                // this lookup.
                EntityNameAndID srpNameAndId = summ.getResourceProfileEntityNameAndId();
                if (srpNameAndId.getName().equalsIgnoreCase(name)) {
                    return srpNameAndId.getEntityID();
                }
            }
        }
        return -1;
    }

    /**
     * Returns one row per container reported for the node, as {String name, String version,
     * Boolean associated}. Rows are kept whether or not the container is associated, so callers
     * must test the third element. There is no -1 guard, so the request is sent even for an
     * unresolved node, and every failure gives an empty list, never null.
     */
    public static List<Object[]> getContainersAvailableToNode(long nodeId, String nodeName) {
        com.tibco.matrix.admin.server.services.components.messages.EntityNameAndIDDocument doc =
                com.tibco.matrix.admin.server.services.components.messages.EntityNameAndIDDocument.Factory.
                        newInstance();
        EntityNameAndID nameAndId = doc.addNewEntityNameAndID();
        nameAndId.setEntityID(nodeId);
        nameAndId.setName(nodeName);

        ListOfContainerDetailsDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.containerClient.
                    getAvailableContainersForNode(doc);
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.container.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        // The list is created after the call so that each early return below hands back the same
        // empty, mutable list.
        List<Object[]> containers = new ArrayList<Object[]>();
        if (responseDoc == null) {
            return containers;
        }
        ListOfContainerDetails list = responseDoc.getListOfContainerDetails();
        if (list == null) {
            return containers;
        }
        ContainerDetails[] summs = list.getContainerDetailsArray();
        if (summs == null) {
            return containers;
        }

        for (ContainerDetails summ : summs) {
            if (summ != null) {
                String containerName = summ.getContainerName();
                // The version is turned into a String through CommonUtils.versionToString, so
                // every row holds plain strings plus one Boolean.
                String containerVersion =
                        CommonUtils.versionToString(summ.getContainerVersion());
                containers.add(new Object[]{containerName, containerVersion, Boolean.valueOf(summ.getIsAssociatedToNode())});
            }
        }
        return containers;
    }

    /**
     * Returns {hostName, tibcoHome} pairs for the machines marked associated in the inventory
     * response, leaving out unassociated machines. The request carries the environment pair, but
     * the operation called is the enterprise inventory one; no -1 guard is applied, and failures
     * give an empty list.
     */
    public static List<String[]> getMachinesInEnvironment(long envId, String envName) {
        com.tibco.matrix.admin.server.services.inventory.messages.EntityNameAndIDDocument doc =
                com.tibco.matrix.admin.server.services.inventory.messages.EntityNameAndIDDocument.Factory.
                        newInstance();
        EntityNameAndID nameAndId = doc.addNewEntityNameAndID();
        nameAndId.setEntityID(envId);
        nameAndId.setName(envName);

        ListOfMachineAssociationDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.inventoryClient.
                    getProductInventoryInEnterprise(doc);
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.inventory.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        List<String[]> machines = new ArrayList<String[]>();
        if (responseDoc == null) {
            return machines;
        }
        ListOfMachineAssociation list = responseDoc.getListOfMachineAssociation();
        if (list == null) {
            return machines;
        }
        MachineAssociation[] summs = list.getMachineAssociationArray();
        if (summs == null) {
            return machines;
        }

        for (MachineAssociation summ : summs) {
            // Only associated machines are kept, so an empty result can mean either that none are
            // associated or that the call failed.
            if (summ != null && summ.getIsAssociated()) {
                String hostname = summ.getHostName();
                String tibcoHome = summ.getTibcoHome();
                machines.add(new String[]{hostname, tibcoHome});
            }
        }
        return machines;
    }

    /**
     * Returns {Long id, String name} rows for the shared resource definitions marked associated
     * with the environment; unassociated ones are dropped. There is no -1 guard, and any failure
     * gives an empty list.
     */
    public static List<Object[]> getSharedResourceDefinitionsInEnvironment(long envId, String envName) {
        GetResourceConfigsRequestDocument doc = GetResourceConfigsRequestDocument.Factory.
                newInstance();
        GetResourceConfigsRequest request = doc.addNewGetResourceConfigsRequest();
        request.setEntityID(envId);
        request.setName(envName);

        ListOfResourceSummaryDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.sharedresourcedefinitionClient.
                    getResourceConfigsInEnvironment(doc);
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.sharedresourcedefinition.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        List<Object[]> srds = new ArrayList<Object[]>();
        if (responseDoc == null) {
            return srds;
        }
        ListOfResourceSummary list = responseDoc.getListOfResourceSummary();
        if (list == null) {
            return srds;
        }
        ResourceSummary[] summs = list.getResourceSummaryArray();
        if (summs == null) {
            return srds;
        }

        for (ResourceSummary summ : summs) {
            if (summ != null && summ.getIsAssociatedToEnv()) {
                long id = summ.getEntityId();
                String name = summ.getName();
                // The ID is boxed as a Long, so callers read row[0] with a Long cast and row[1] as
                // the name.
                srds.add(new Object[]{Long.valueOf(id), name});
            }
        }
        return srds;
    }

    /**
     * Returns {Long id, String name} rows for the keystores flagged associated with the
     * environment, skipping null and unassociated entries; there is no -1 guard, and failures give
     * an empty list.
     */
    public static List<Object[]> getKeystoresInEnvironment(long envId, String envName) {
        com.tibco.matrix.admin.server.services.keystore.messages.EntityNameAndIDDocument doc =
                com.tibco.matrix.admin.server.services.keystore.messages.EntityNameAndIDDocument.Factory.
                        newInstance();
        EntityNameAndID nameAndId = doc.addNewEntityNameAndID();
        nameAndId.setEntityID(envId);
        nameAndId.setName(envName);

        ListOfKeystoresAssociatedWithEnvironmentDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.keystoreClient.
                    getKeystoresAssociatedWithEnvironment(doc);
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.keystore.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        List<Object[]> keystores = new ArrayList<Object[]>();
        if (responseDoc == null) {
            return keystores;
        }
        ListOfKeystoresAssociatedWithEnvironment list = responseDoc.getListOfKeystoresAssociatedWithEnvironment();
        if (list == null) {
            return keystores;
        }
        KeystoreAssociatedWithEnvironment[] summs = list.getKeystoresAssociatedWithEnvironmentArray();
        if (summs == null) {
            return keystores;
        }

        for (KeystoreAssociatedWithEnvironment summ : summs) {
            if (summ != null && summ.getAssociated()) {
                long id = summ.getEntityId();
                String name = summ.getName();
                keystores.add(new Object[]{Long.valueOf(id), name});
            }
        }
        return keystores;
    }

    /**
     * Returns {Long id, String name} rows for the UDDI servers flagged associated with the
     * environment, with the same filtering and empty-list fallback as getKeystoresInEnvironment.
     */
    public static List<Object[]> getUDDIServersInEnvironment(long envId, String envName) {
        EntityNameAndIdDocument doc =
                EntityNameAndIdDocument.Factory.
                        newInstance();
        // The UDDI service's request type spells the element accessor addNewEntityNameAndId,
        // differing in case from the other services.
        EntityNameAndID nameAndId = doc.addNewEntityNameAndId();
        nameAndId.setEntityID(envId);
        nameAndId.setName(envName);

        ListOfUDDIServersAssociatedWithEnvironmentDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.uddiserverClient.
                    getUDDIServersAssociatedWithEnvironment(doc);
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.uddiserver.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        List<Object[]> uddis = new ArrayList<Object[]>();
        if (responseDoc == null) {
            return uddis;
        }
        ListOfUDDIServersAssociatedWithEnvironment list = responseDoc.getListOfUDDIServersAssociatedWithEnvironment();
        if (list == null) {
            return uddis;
        }
        UDDIServerAssociatedWithEnvironment[] summs = list.getUDDIServersAssociatedWithEnvironmentArray();
        if (summs == null) {
            return uddis;
        }

        for (UDDIServerAssociatedWithEnvironment summ : summs) {
            if (summ != null && summ.getAssociated()) {
                long id = summ.getEntityId();
                String name = summ.getName();
                uddis.add(new Object[]{Long.valueOf(id), name});
            }
        }
        return uddis;
    }

    /**
     * Flattens the keystore-to-entries response into one {Long keystoreId, String keystoreName,
     * String alias} row per associated entry on the node. A keystore holding aliases "a"
     * (associated) and "b" (not) under ID 7 yields a single row {7, name, "a"}, and a keystore
     * with no associated entries yields no row at all.
     */
    public static List<Object[]> getKeystoreEntriesInNode(long nodeId, String nodeName) {
        com.tibco.matrix.admin.server.services.keystore.messages.EntityNameAndIDDocument doc =
                com.tibco.matrix.admin.server.services.keystore.messages.EntityNameAndIDDocument.Factory.
                        newInstance();
        EntityNameAndID nameAndId = doc.addNewEntityNameAndID();
        nameAndId.setEntityID(nodeId);
        nameAndId.setName(nodeName);

        ListOfKeystoreEntriesAssociatedWithNodeDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.keystoreClient.getKeystoreEntriesAssociatedWithNode(doc);
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.keystore.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        List<Object[]> keystoresAndEntries = new ArrayList<Object[]>();
        if (responseDoc == null) {
            return keystoresAndEntries;
        }
        ListOfKeystoreEntriesAssociatedWithNode list = responseDoc.getListOfKeystoreEntriesAssociatedWithNode();
        if (list == null) {
            return keystoresAndEntries;
        }
        KeystoreEntriesAssociatedWithNode[] summs = list.getKeystoreEntriesAssociatedWithNodeArray();
        if (summs == null) {
            return keystoresAndEntries;
        }

        for (KeystoreEntriesAssociatedWithNode summ : summs) {
            if (summ != null) {
                // The keystore ID and name are read once per keystore and repeated in each of its
                // entry rows; a non-null element is expected to carry its keystore summary.
                KeystoreSummary keystoreSumm = summ.getKeystore();
                long id = keystoreSumm.getEntityId();
                String name = keystoreSumm.getName();
                EntriesAssociatedWithNode[] entries = summ.getEntriesAssociatedWithNodeArray();
                // A keystore whose entry array is null adds nothing, and the other keystores are
                // still processed.
                if (entries != null) {
                    for (EntriesAssociatedWithNode entry : entries) {
                        if (entry != null && entry.getAssociated()) {
                            String alias = entry.getAlias();
                            keystoresAndEntries.add(new Object[]{Long.valueOf(id), name, alias});
                        }
                    }
                }
            }
        }
        return keystoresAndEntries;
    }

    /**
     * Returns {Long id, String name} rows for the nodes marked associated with one service unit.
     * The request names both the parent assembly and the unit by ID and name; there is no -1
     * guard, and failures give an empty list.
     */
    public static List<Object[]> getNodesInServiceUnit(long saId, String saName, long suId, String suName) {
        ServiceUnitEntityDocument doc =
                ServiceUnitEntityDocument.Factory.
                        newInstance();
        ServiceUnitEntity data = doc.addNewServiceUnitEntity();
        EntityNameAndID saNameAndId = data.addNewParentServiceAssembly();
        saNameAndId.setEntityID(saId);
        saNameAndId.setName(saName);
        EntityNameAndID suNameAndId = data.addNewServiceUnitIdentifier();
        suNameAndId.setEntityID(suId);
        suNameAndId.setName(suName);

        // The deployment service's ListOfNodeDetails and NodeDetails types are used here, fully
        // qualified to keep them apart from the node service's types imported above.
        com.tibco.matrix.admin.server.services.deployment.messages.ListOfNodeDetailsDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.deploymentClient.getServiceUnitNodeMappings(doc);
        } catch (BuildException be) {
            throw be;
        } catch (DeploymentFaultMsg of) {
            LogUtil.logOperationFault(of.getFaultInfo().getDeploymentFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        List<Object[]> nodes = new ArrayList<Object[]>();
        if (responseDoc == null) {
            return nodes;
        }
        com.tibco.matrix.admin.server.services.deployment.types.ListOfNodeDetails list = responseDoc.getListOfNodeDetails();
        if (list == null) {
            return nodes;
        }
        com.tibco.matrix.admin.server.services.deployment.types.NodeDetails[] summs = list.getNodeDetailsArray();
        if (summs == null) {
            return nodes;
        }

        for (com.tibco.matrix.admin.server.services.deployment.types.NodeDetails summ : summs) {
            // Nodes reported but not associated with the unit are left out.
            if (summ != null && summ.getAssociated()) {
                EntityNameAndID nameAndId = summ.getEntityNameAndID();
                long id = nameAndId.getEntityID();
                String name = nameAndId.getName();
                nodes.add(new Object[]{Long.valueOf(id), name});
            }
        }
        return nodes;
    }

    /**
     * Reports whether any admin node returned by the server has the given name ignoring case. A
     * failed call or missing response level also yields false, so false does not prove the server
     * is absent.
     */
    public static boolean adminServerExists(String name) {
        ListOfAdminNodeDataWithStatusDocument doc = null;
        try {
            doc = ClientStubs.adminconfigurationClient.getAllAdminNodes();
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.adminconfiguration.MatrixAdministrationFaultMessage of) {
            LogUtil.logOperationFault(of.getFaultInfo().getMatrixAdministrationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (doc == null) {
            return false;
        }
        ListOfAdminNodeDataWithStatus list = doc.getListOfAdminNodeDataWithStatus();
        if (list == null) {
            return false;
        }
        AdminNodeDataWithStatus[] summs = list.getAdminNodeDataWithStatusArray();
        if (summs == null) {
            return false;
        }

        for (AdminNodeDataWithStatus summ : summs) {
            if (summ != null) {
                // Each non-null status entry is expected to wrap its AdminNodeData, whose name is
                // compared.
                AdminNodeData data = summ.getAdminNodeData();
                if (data.getName().equalsIgnoreCase(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Searches users with the username as the query, then keeps only an exact case-insensitive
     * username match, so a result that merely contains the query does not count. A failed search
     * also returns false.
     */
    public static boolean userExists(String username) {
        SearchRequestDocument doc =
                SearchRequestDocument.Factory.
                        newInstance();
        SearchRequest request = doc.addNewSearchRequest();
        request.setSearchQuery(username);
        ListOfUserInfoDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.usergroupClient.searchUsers(doc);
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.usermgmt.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (responseDoc == null) {
            return false;
        }
        ListOfUserInfo list = responseDoc.getListOfUserInfo();
        if (list == null) {
            return false;
        }
        UserInfo[] summs = list.getUserInfoArray();
        if (summs == null) {
            return false;
        }

        // "bob" matches a returned "Bob" but not "bobby", whatever the search itself returned.
        for (UserInfo summ : summs) {
            if (summ != null) {
                String name = summ.getUsername();
                if (name.equalsIgnoreCase(username)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks whether a connected management daemon reports the given host and TIBCO home. The host
     * is compared ignoring case, while the TIBCO home is normalized with normalizePath and then
     * compared exactly, including case.
     */
    public static boolean machineExists(String hostName, String tibcoHome) {
        GetConnectedManagementDaemonsRequestDocument doc =
                GetConnectedManagementDaemonsRequestDocument.Factory.newInstance();
        doc.setGetConnectedManagementDaemonsRequest("dummy");

        GetConnectedManagementDaemonsResponseDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.machineClient.getConnectedManagementDaemons(doc);
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.machine.ManagementDaemonFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getManagementDaemonFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (responseDoc == null) {
            return false;
        }
        ConnectedManagementDaemons response = responseDoc.getGetConnectedManagementDaemonsResponse();
        if (response == null) {
            return false;
        }
        ManagementDaemonInfo[] machineArray = response.getConnectedManagementDaemonArray();
        if (machineArray == null) {
            return false;
        }

        for (ManagementDaemonInfo machine : machineArray) {
            if (machine != null) {
                // Normalization happens per entry inside the loop, so tibcoHome is touched only
                // when at least one non-null daemon entry exists; with no entries the method
                // returns false without using it.
                String normalizedTibcoHome = normalizePath(tibcoHome);
                // For "c:/tibco/home", the normalized value is "C:\tibco\home", and only a daemon
                // reporting exactly that string matches.
                if (machine.getHostName().equalsIgnoreCase(hostName) && machine.getTibcoHome().equals(normalizedTibcoHome)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rewrites a path into one of two separator styles depending on its first character. A path
     * starting with "/" keeps its case and has each backslash turned into a slash, so "/opt\tibco"
     * becomes "/opt/tibco". Any other path has its first character upper-cased and each slash
     * turned into a backslash, so "c:/tibco/home" becomes "C:\tibco\home". The path must be
     * non-null and at least one character long, since substring(0, 1) is applied to it.
     */
    private static String normalizePath(String path) {
        if (path.startsWith("/")) {
            path = path.replace('\\', '/');         //starts with an "/"
        } else {
            String firstChar = path.substring(0, 1);
            firstChar = firstChar.toUpperCase();
            // Prepending "" forces string concatenation; only the first character changes case, so
            // "c:/Tibco" becomes "C:/Tibco" before the separators are replaced.
            path = "" + firstChar + path.substring(1);
            path = path.replace('/', '\\');
        }
        return path;
    }

    /**
     * Searches every shared resource definition in the enterprise and returns the first whose name
     * matches ignoring case as {Long id, String name, String description}, or null when none
     * matches or the call fails. The name in the row is the one the server stores, which may
     * differ in case from the argument.
     */
    public static Object[] getSharedResourceDefinition(String name) {
        GetResourceConfigurationsInEnterpriseRequestDocument requestDoc =
                GetResourceConfigurationsInEnterpriseRequestDocument.Factory.newInstance();
        // No fields are set on the request element; the name filtering is done in the loop below.
        requestDoc.addNewGetResourceConfigurationsInEnterpriseRequest();

        ListOfResourceSummaryDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.sharedresourcedefinitionClient.
                    getResourceConfigurationsInEnterprise(requestDoc);
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.sharedresourcedefinition.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (responseDoc == null) {
            return null;
        }
        ListOfResourceSummary list = responseDoc.getListOfResourceSummary();
        if (list == null) {
            return null;
        }
        ResourceSummary[] summs = list.getResourceSummaryArray();
        if (summs == null) {
            return null;
        }
        for (ResourceSummary summ : summs) {
            if (summ != null && summ.getName().equalsIgnoreCase(name)) {
                // getSharedResourceDefinitionId relies on element 0 being this Long.
                return new Object[]{Long.valueOf(summ.getEntityId()), summ.getName(), summ.getDescription()};
            }
        }
        return null;
    }

    /**
     * Returns every substitution variable in the enterprise as rows of {String name, Integer type,
     * value}. The result is never null: a failed call or missing response level gives a
     * zero-length array.
     */
    public static Object[][] getSubstitutionVariablesInEnterprise() {
        List<Object[]> list = new ArrayList<Object[]>();
        ListOfSubstitutionVariableDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.svarClient.getSvarsInEnterprise();
        } catch (BuildException be) {
            throw be;
        } catch (com.tibco.matrix.administration.command.line.client.svar.OperationFault of) {
            LogUtil.logOperationFault(of.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (responseDoc == null) {
            // Converting the still-empty list gives a zero-length Object[][], so callers can
            // iterate without a null check.
            return list.toArray(new Object[list.size()][]);
        }
        ListOfSubstitutionVariable listOfSubstitutionVariable = responseDoc.getListOfSubstitutionVariable();
        if (listOfSubstitutionVariable == null) {
            return list.toArray(new Object[list.size()][]);
        }

        SubstitutionVariable[] svarArray = listOfSubstitutionVariable.getSubstitutionVariablesArray();
        if (svarArray == null) {
            return list.toArray(new Object[list.size()][]);
        }

        for (SubstitutionVariable svar : svarArray) {
            if (svar != null) {
                // The type is boxed with Integer.valueOf so it fits in the Object row next to the
                // name and value.
                list.add(new Object[]{svar.getName(), Integer.valueOf(svar.getType()), svar.getValue()});
            }
        }
        return list.toArray(new Object[list.size()][]);
    }

    /**
     * Returns one {Long id, String type} row per service unit in the assembly, with the ID taken
     * from each summary's nested entity pair. An saId of -1 returns the empty list before any
     * call, and a failure or missing response level also gives an empty list.
     */
    public static List<Object[]> getServiceUnits(long saId, String saName) {
        // The list is created before the -1 check so that every exit, including that early one,
        // returns a non-null list.
        List<Object[]> suIds = new ArrayList<Object[]>();
        if (saId == -1) {
            return suIds;
        }
        ServiceAssemblyEntityDocument doc =
                ServiceAssemblyEntityDocument.Factory.newInstance();
        EntityNameAndID saNameAndId = doc.addNewServiceAssemblyEntity();
        saNameAndId.setEntityID(saId);
        saNameAndId.setName(saName);

        ListOfServiceUnitsSummaryDocument responseDoc = null;
        try {
            responseDoc = ClientStubs.deploymentClient.getAllServiceUnitsSummary(doc);
        } catch (BuildException be) {
            throw be;
        } catch (DeploymentFaultMsg of) {
            LogUtil.logOperationFault(of.getFaultInfo().getDeploymentFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        if (responseDoc == null) {
            return suIds;
        }
        ListOfServiceUnitSummary list = responseDoc.getListOfServiceUnitsSummary();
        if (list == null) {
            return suIds;
        }
        ServiceUnitSummary[] summs = list.getSeviceUnitSummaryArray();
        if (summs == null) {
            return suIds;
        }
        for (ServiceUnitSummary summ : summs) {
            if (summ != null) {
                // Each non-null summary is expected to hold its service unit entity pair; only its
                // ID is kept, and the unit name is not part of the row.
                EntityNameAndID suNameAndId = summ.getServiceUnitEntity();
                long id = suNameAndId.getEntityID();
                String type = summ.getServiceUnitType();
                suIds.add(new Object[]{Long.valueOf(id),type});
            }
        }
        return suIds;
    }

}
