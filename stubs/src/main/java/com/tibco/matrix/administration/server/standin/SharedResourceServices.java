/*
 * Part of the stand-in for the AMX Administrator server: the operations of the services sharedresources.
 * Shared resource definitions are entities of kind "srd" (parent 0) with the fields "type" (JMS, HTTP, JDBC, JNDI,
 * Rendezvous, Identity, SSLServer), "description", "config" (a copy of the last add/edit request's definition) and
 * "environments" (Set<Long> of the associated environment ids). A node's default HTTP connector is kept as field
 * "defaultConnector" of the node.
 */
package com.tibco.matrix.administration.server.standin;

import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityActionResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfEntityActionResult;
import com.tibco.matrix.admin.server.services.sharedresources.messages.AssociateResConfigsToEnvRequestDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.EditPlatformHttpResourceConfigurationDataDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.GetResourceConfigsRequestDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.ListOfResourceSummaryDocument;
import com.tibco.matrix.admin.server.services.sharedresources.types.AssociateResConfigsToEnvRequest;
import com.tibco.matrix.admin.server.services.sharedresources.types.EditPlatformHttpResourceConfigurationData;
import com.tibco.matrix.admin.server.services.sharedresources.types.EmsResourceConfig;
import com.tibco.matrix.admin.server.services.sharedresources.types.HttpResourceConfig;
import com.tibco.matrix.admin.server.services.sharedresources.types.IdentityResourceConfig;
import com.tibco.matrix.admin.server.services.sharedresources.types.JdbcResourceConfig;
import com.tibco.matrix.admin.server.services.sharedresources.types.ListOfResourceSummary;
import com.tibco.matrix.admin.server.services.sharedresources.types.ResourceConfig;
import com.tibco.matrix.admin.server.services.sharedresources.types.ResourceSummary;
import com.tibco.matrix.admin.server.services.sharedresources.types.SSLServerResourceConfig;
import com.tibco.matrix.admin.server.services.sharedresources.types.SubstitutionBinding;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.QNameSet;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlObject;

class SharedResourceServices {

	private static final String NS = "http://matrix.tibco.com/admin/server/services/sharedresources/messages";
	private static final String TYPES_NS = "http://matrix.tibco.com/admin/server/services/sharedresources/types";
	private static final String SRD = "srd";

	static void register(StandInAdminServer server) {
		Store store = server.getStore();
		// operation name part, type of definition
		String[][] kinds = { { "Ems", "JMS" }, { "Http", "HTTP" }, { "Jdbc", "JDBC" }, { "Jndi", "JNDI" }, { "RV", "Rendezvous" },
				{ "Identity", "Identity" }, { "SSLServer", "SSLServer" } };
		for (String[] kind : kinds) {
			server.operation(NS + "/add" + kind[0] + "Resource", request -> add(store, kind[1], request));
			server.operation(NS + "/edit" + kind[0] + "Resource", request -> edit(store, kind[1], request));
		}
		server.operation(NS + "/removeResourceConfigs", request -> remove(store, (ListOfEntityNameAndIDDocument) request));
		server.operation(NS + "/associateResourceConfigurationsToEnvironment",
				request -> associate(store, ((AssociateResConfigsToEnvRequestDocument) request).getAssociateResConfigsToEnvRequest()));
		server.operation(NS + "/getResourceConfigsInEnvironment", request -> list(store,
				environment(store, ((GetResourceConfigsRequestDocument) request).getGetResourceConfigsRequest().getEntityID()).id));
		server.operation(NS + "/getResourceConfigurationsInEnterprise", request -> list(store, -1));
		server.operation(NS + "/editPlatformHttpResourceConfiguration",
				request -> editDefaultConnector(store, ((EditPlatformHttpResourceConfigurationDataDocument) request).getEditPlatformHttpResourceConfigurationData()));
	}

	/** addXxxResource: a new definition, unless one of that name exists. */
	private static XmlObject add(Store store, String type, XmlObject request) throws ServiceFault {
		ResourceConfig config = (ResourceConfig) request.selectChildren(QNameSet.ALL)[0];
		if (findByName(store, config.getName()) != null)
			throw fault("Shared resource definition " + config.getName() + " already exists");
		checkReferences(store, config);
		Store.Entity srd = store.add(SRD, config.getName(), 0);
		srd.fields.put("type", type);
		srd.fields.put("environments", new HashSet<Long>());
		update(srd, config);
		return response(srd.id);
	}

	/** editXxxResource: replaces the definition of the given id (which must be of the same type). */
	private static XmlObject edit(Store store, String type, XmlObject request) throws ServiceFault {
		ResourceConfig config = (ResourceConfig) request.selectChildren(QNameSet.ALL)[0];
		long id = ((XmlLong) config.selectChildren(new QName(TYPES_NS, "EntityID"))[0]).getLongValue();
		Store.Entity srd = store.get(SRD, id);
		if (srd == null)
			throw fault("Shared resource definition " + config.getName() + " (" + id + ") does not exist");
		if (!type.equals(srd.get("type")))
			throw fault("Shared resource definition " + srd.name + " is of type " + srd.get("type") + ", not " + type);
		checkReferences(store, config);
		srd.name = config.getName();
		update(srd, config);
		return response(srd.id);
	}

	private static void update(Store.Entity srd, ResourceConfig config) {
		srd.fields.put("description", config.isSetDescription() ? config.getDescription() : null);
		srd.fields.put("config", config.copy());
	}

	/** What a definition names must exist: keystore, bound enterprise substitution variables, other definitions. */
	private static void checkReferences(Store store, ResourceConfig config) throws ServiceFault {
		if (config instanceof IdentityResourceConfig) {
			EntityNameAndID keystore = ((IdentityResourceConfig) config).getPkiSingleURLIdentity().getKeystore().getKeyStoreEntity();
			if (store.get("keystore", keystore.getEntityID()) == null)
				throw fault("Keystore " + keystore.getName() + " does not exist");
		} else if (config instanceof HttpResourceConfig) {
			HttpResourceConfig http = (HttpResourceConfig) config;
			if (http.isSetListOfSubstitutionBindings()) {
				for (SubstitutionBinding binding : http.getListOfSubstitutionBindings().getSubstitutionBindingsArray()) {
					if (findSvar(store, binding.getTemplate()) == null)
						throw fault("Substitution variable " + binding.getTemplate() + " bound to " + binding.getFieldName() + " does not exist in the enterprise");
				}
			}
			if (http.isSetSSLResourceName())
				checkDefinition(store, http.getSSLResourceName());
		} else if (config instanceof SSLServerResourceConfig) {
			checkDefinition(store, ((SSLServerResourceConfig) config).getIdentity().getName());
		} else if (config instanceof EmsResourceConfig && ((EmsResourceConfig) config).isSetJNDIConfiguration()) {
			checkDefinition(store, ((EmsResourceConfig) config).getJNDIConfiguration().getJNDISharedConfigName());
		} else if (config instanceof JdbcResourceConfig && ((JdbcResourceConfig) config).isSetJdbcJndi()) {
			checkDefinition(store, ((JdbcResourceConfig) config).getJdbcJndi().getJndiSharedConfigName());
		}
	}

	private static void checkDefinition(Store store, String name) throws ServiceFault {
		if (findByName(store, name) == null)
			throw fault("Shared resource definition " + name + " does not exist");
	}

	/** @return the enterprise substitution variable, named with or without the %% around it */
	private static Store.Entity findSvar(Store store, String name) {
		for (Store.Entity svar : store.list("svar", 0)) {
			if (strip(svar.name).equals(strip(name)))
				return svar;
		}
		return null;
	}

	private static String strip(String name) {
		return name.length() >= 4 && name.startsWith("%%") && name.endsWith("%%") ? name.substring(2, name.length() - 2) : name;
	}

	/** removeResourceConfigs: one result per definition. */
	private static XmlObject remove(Store store, ListOfEntityNameAndIDDocument request) {
		ListOfEntityActionResultDocument doc = ListOfEntityActionResultDocument.Factory.newInstance();
		ListOfEntityActionResult results = doc.addNewListOfEntityActionResult();
		for (EntityNameAndID nameAndId : request.getListOfEntityNameAndID().getNameAndIDArray()) {
			boolean found = store.get(SRD, nameAndId.getEntityID()) != null;
			if (found)
				store.remove(nameAndId.getEntityID());
			EnvironmentServices.result(results.addNewEntityActionResult(), nameAndId.getName(), nameAndId.getEntityID(), found ? null : "Shared resource definition " + nameAndId.getName() + " does not exist");
		}
		return doc;
	}

	/**
	 * associateResourceConfigurationsToEnvironment: the list is the whole set of definitions the environment is to
	 * have; one result per definition whose association changed (or that does not exist).
	 */
	@SuppressWarnings("unchecked")
	private static XmlObject associate(Store store, AssociateResConfigsToEnvRequest request) throws ServiceFault {
		long envId = environment(store, request.getEnvironmentInfo().getEntityID()).id;
		Set<Long> wanted = new HashSet<Long>();
		ListOfEntityActionResultDocument doc = ListOfEntityActionResultDocument.Factory.newInstance();
		ListOfEntityActionResult results = doc.addNewListOfEntityActionResult();
		for (EntityNameAndID nameAndId : request.getListOfResources().getNameAndIDArray()) {
			wanted.add(nameAndId.getEntityID());
			if (store.get(SRD, nameAndId.getEntityID()) == null)
				EnvironmentServices.result(results.addNewEntityActionResult(), nameAndId.getName(), nameAndId.getEntityID(), "Shared resource definition " + nameAndId.getName() + " does not exist");
		}
		for (Store.Entity srd : store.list(SRD, -1)) {
			Set<Long> environments = (Set<Long>) srd.fields.get("environments");
			boolean changed = wanted.contains(srd.id) ? environments.add(envId) : environments.remove(envId);
			if (changed)
				EnvironmentServices.result(results.addNewEntityActionResult(), srd.name, srd.id, null);
		}
		return doc;
	}

	/** getResourceConfigsInEnvironment / getResourceConfigurationsInEnterprise: every definition, flagged if associated with the environment. */
	private static XmlObject list(Store store, long envId) {
		ListOfResourceSummaryDocument doc = ListOfResourceSummaryDocument.Factory.newInstance();
		ListOfResourceSummary list = doc.addNewListOfResourceSummary();
		for (Store.Entity srd : store.list(SRD, -1)) {
			ResourceSummary summary = list.addNewResourceSummary();
			summary.setEntityId(srd.id);
			summary.setName(srd.name);
			if (srd.get("description") != null)
				summary.setDescription(srd.get("description"));
			summary.setIsAssociatedToEnv(((Set<?>) srd.fields.get("environments")).contains(envId));
		}
		return doc;
	}

	/** editPlatformHttpResourceConfiguration: the default HTTP connector of a node. */
	private static XmlObject editDefaultConnector(Store store, EditPlatformHttpResourceConfigurationData data) throws ServiceFault {
		Store.Entity node = store.get("node", data.getEntityID());
		if (node == null)
			throw fault("Node " + data.getName() + " does not exist");
		node.fields.put("defaultConnector", data.getPlatformHttpResConfig().copy());
		return response(node.id);
	}

	private static Store.Entity environment(Store store, long id) throws ServiceFault {
		Store.Entity env = store.get("environment", id);
		if (env == null)
			throw fault("Environment " + id + " does not exist");
		return env;
	}

	private static Store.Entity findByName(Store store, String name) {
		for (Store.Entity srd : store.list(SRD, -1)) {
			if (srd.name.equalsIgnoreCase(name))
				return srd;
		}
		return null;
	}

	private static EntityActionResponseDocument response(long id) {
		EntityActionResponseDocument doc = EntityActionResponseDocument.Factory.newInstance();
		doc.addNewEntityActionResponse().setStatus("SUCCESS");
		doc.getEntityActionResponse().setEntityID(id);
		return doc;
	}

	private static ServiceFault fault(String summary) {
		return new ServiceFault(new QName(NS, "OperationFault"), summary);
	}
}
