/*
 * Part of the stand-in for the AMX Administrator server: the operations of the service deployment.
 * Service assemblies (kind "sa", parent environment) hold what their archive names. The stand-in reads the names of the
 * archive's zip entries: su/<component>/<name> is a service unit of that component (a BWSE one:
 * com.tibco.matrix.bwse.runtime.feature), topic/<name>, service/<name> and srprofile/<name> are the assembly's topics,
 * services and shared resource profiles; other entries are ignored, an archive without entries is refused.
 * States of a service assembly: UNDEPLOYED, DEPLOYED, RUNNING, STOPPED.
 */
package com.tibco.matrix.administration.server.standin;

import com.tibco.matrix.admin.server.services.deployment.messages.AddServiceAssemblyRequestDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.AddServiceAssemblyResponseDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.DeploymentActionResultDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ForceableServiceAssembliesActionDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.GetServiceAssemblyByNameRequestDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.GetServiceUnitByNameRequestDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfDeploymentActionResultDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfNodeDetailsDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfSRProfileDefinitionBindingsDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceAndQueueNameForSADocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceAssemblyActionResultDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceAssemblyEntityWithEnvDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceSummaryDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceUnitSvarsDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceUnitsSummaryDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfSubstitutionVariableDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfTopicDefinitionPhysicalNameDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfTopicDefinitionSummaryDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfUpdateSRProfileDefinitionBindingsDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.SUEntityIdentifierDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ServiceAssemblyDetailDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ServiceAssemblyEntityDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ServiceUnitEntityDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.UpdateSRProfileDefinitionBindingsResponseDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.UpdateServiceUnitNodeMappingsRequestDocument;
import com.tibco.matrix.admin.server.services.deployment.types.AddServiceAssemblyRequest;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfNodeDetails;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfServiceAssemblyActionResult;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfServiceUnitNodeMapping;
import com.tibco.matrix.admin.server.services.deployment.types.NodeDetails;
import com.tibco.matrix.admin.server.services.deployment.types.ServiceAndQueueName;
import com.tibco.matrix.admin.server.services.deployment.types.ServiceAssemblyActionResult;
import com.tibco.matrix.admin.server.services.deployment.types.ServiceAssemblyDetail;
import com.tibco.matrix.admin.server.services.deployment.types.ServiceUnitEntity;
import com.tibco.matrix.admin.server.services.deployment.types.ServiceUnitSummary;
import com.tibco.matrix.admin.server.services.deployment.types.SubstitutionVariable;
import com.tibco.matrix.admin.server.services.deployment.types.TopicDefinitionPhysicalName;
import com.tibco.matrix.admin.server.services.deployment.types.UpdateSRProfileDefinitionBinding;
import com.tibco.matrix.admin.server.services.deployment.types.UpdateSRProfileDefinitionBindingsResponse;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityActionResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfEntityActionResult;
import com.tibco.matrix.administration.server.standin.Store.Entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.namespace.QName;

class DeploymentServices {

	static final String NS = "http://matrix.tibco.com/admin/server/services/deployment/messages";
	private static final QName FAULT = new QName(NS, "deploymentFault");
	private static final String UNDEPLOYED = "UNDEPLOYED";
	private static final Map<String, String> LABELS = Map.of("environment", "Environment", "sa", "Service assembly",
			"su", "Service unit", "node", "Node", "topic", "Topic", "service", "Service", "srprofile", "Shared resource profile",
			"srd", "Shared resource definition");
	/** The state a service assembly has after each runtime action. */
	private static final Map<String, String> STATES = Map.of("deploy", "DEPLOYED", "redeploy", "DEPLOYED", "start", "RUNNING",
			"stop", "STOPPED", "undeploy", UNDEPLOYED);

	private final Store store;

	private DeploymentServices(Store store) {
		this.store = store;
	}

	static void register(StandInAdminServer server) {
		DeploymentServices d = new DeploymentServices(server.getStore());
		server.operation(NS + "/getServiceAssemblyByName", r -> d.getServiceAssemblyByName((GetServiceAssemblyByNameRequestDocument) r));
		server.operation(NS + "/addServiceAssembly", r -> d.addServiceAssembly((AddServiceAssemblyRequestDocument) r));
		server.operation(NS + "/updateServiceAssemblyDetials", r -> d.updateServiceAssemblyDetail((ServiceAssemblyDetailDocument) r));
		server.operation(NS + "/removeServiceAssemblies", r -> d.removeServiceAssemblies((ForceableServiceAssembliesActionDocument) r));
		for (String action : new String[] { "deploy", "redeploy", "start", "stop" }) {
			server.operation(NS + "/" + action + "ServiceAssemblies", r -> d.act(action,
					((ListOfServiceAssemblyEntityWithEnvDocument) r).getListOfServiceAssemblyEntityWithEnv().getEnvEntityNameAndID(),
					((ListOfServiceAssemblyEntityWithEnvDocument) r).getListOfServiceAssemblyEntityWithEnv().getServiceAssemblyEntityArray()));
		}
		server.operation(NS + "/undeployServiceAssemblies", r -> d.act("undeploy",
				((ForceableServiceAssembliesActionDocument) r).getForceableServiceAssembliesAction().getEnvEntityNameAndID(),
				((ForceableServiceAssembliesActionDocument) r).getForceableServiceAssembliesAction().getServiceAssemblyEntityArray()));
		server.operation(NS + "/getAllServiceUnitsSummary", r -> d.getAllServiceUnitsSummary((ServiceAssemblyEntityDocument) r));
		server.operation(NS + "/getServiceUnitByName", r -> d.getServiceUnitByName((GetServiceUnitByNameRequestDocument) r));
		server.operation(NS + "/getServiceUnitNodeMapping", r -> d.getServiceUnitNodeMappings((ServiceUnitEntityDocument) r));
		server.operation(NS + "/updateServiceUnitNodeMapping", r -> d.updateServiceUnitNodeMappings((UpdateServiceUnitNodeMappingsRequestDocument) r));
		server.operation(NS + "/getTopicDefinitions", r -> d.getTopicDefinitions((ServiceAssemblyEntityDocument) r));
		server.operation(NS + "/updateTopicDefinition", r -> d.updateTopicDefinition((ListOfTopicDefinitionPhysicalNameDocument) r));
		server.operation(NS + "/getServicesForServiceAssembly", r -> d.getServicesForServiceAssembly((ServiceAssemblyEntityDocument) r));
		server.operation(NS + "/updateServicesForServiceAssembly", r -> d.updateServicesForServiceAssembly((ListOfServiceAndQueueNameForSADocument) r));
		server.operation(NS + "/getSRProfileDefinitionBindings", r -> d.getSRProfileDefinitionBindings((ServiceAssemblyEntityDocument) r));
		server.operation(NS + "/updateSRProfileDefinitionBindings", r -> d.updateSRProfileDefinitionBindings((ListOfUpdateSRProfileDefinitionBindingsDocument) r));
		server.operation(NS + "/updateServiceAssemblySVars", r -> d.updateServiceAssemblySVars((ListOfSubstitutionVariableDocument) r));
		server.operation(NS + "/updateServiceUnitSVars", r -> d.updateServiceUnitSVars((ListOfServiceUnitSvarsDocument) r));
		AdminConfigurationServices.register(server);
		BwseServices.register(server);
	}

	/** A service assembly by name; an entity without name and with id -1 when the environment has none of that name. */
	private ServiceAssemblyEntityDocument getServiceAssemblyByName(GetServiceAssemblyByNameRequestDocument r) throws ServiceFault {
		Entity env = get("environment", r.getGetServiceAssemblyByNameRequest().getEnvEntityNameAndID());
		Entity sa = store.find("sa", r.getGetServiceAssemblyByNameRequest().getServiceAssemblyName(), env.id);
		ServiceAssemblyEntityDocument doc = ServiceAssemblyEntityDocument.Factory.newInstance();
		set(doc.addNewServiceAssemblyEntity(), sa);
		return doc;
	}

	/** Add a service assembly with what its archive names. */
	private AddServiceAssemblyResponseDocument addServiceAssembly(AddServiceAssemblyRequestDocument r) throws ServiceFault {
		AddServiceAssemblyRequest q = r.getAddServiceAssemblyRequest();
		Entity env = get("environment", q.getEnvEntityNameAndID());
		AddServiceAssemblyResponseDocument doc = AddServiceAssemblyResponseDocument.Factory.newInstance();
		EntityActionResult result = doc.addNewAddServiceAssemblyResponse();
		List<String[]> contents = archiveContents(q.getArchive());
		if (store.find("sa", q.getName(), env.id) != null) {
			fail(result, q.getName(), "Service assembly " + q.getName() + " already exists in environment " + env.name);
		} else if (contents == null) {
			fail(result, q.getName(), "Archive " + q.getArchiveFileName() + " is not a service assembly archive");
		} else {
			Entity sa = store.add("sa", q.getName(), env.id);
			sa.state = UNDEPLOYED;
			sa.fields.put("archiveFileName", q.getArchiveFileName());
			sa.fields.put("importSharedResourceConfiguration", q.isSetImportSharedResourceConfiguration() && q.getImportSharedResourceConfiguration());
			for (String[] content : contents) {
				Entity e = store.add(content[0], content[1], sa.id);
				if (content[0].equals("su")) {
					e.fields.put("type", content[2]);
					e.fields.put("nodes", new LinkedHashSet<Long>());
				}
			}
			ok(result, sa);
		}
		return doc;
	}

	/** @return {kind, name[, component]} of each part the archive names, or null when it is not a zip with entries */
	private static List<String[]> archiveContents(byte[] archive) {
		List<String[]> contents = new ArrayList<String[]>();
		int entries = 0;
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(archive == null ? new byte[0] : archive))) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null; entries++) {
				String[] path = entry.getName().split("/");
				if (path.length == 3 && path[0].equals("su")) {
					contents.add(new String[] { "su", path[2], path[1] });
				} else if (path.length == 2 && !entry.isDirectory() && path[0].matches("topic|service|srprofile")) {
					contents.add(new String[] { path[0], path[1] });
				}
			}
		} catch (IOException e) {
			return null;
		}
		return entries == 0 ? null : contents;
	}

	private DeploymentActionResultDocument updateServiceAssemblyDetail(ServiceAssemblyDetailDocument r) {
		ServiceAssemblyDetail q = r.getServiceAssemblyDetail();
		DeploymentActionResultDocument doc = DeploymentActionResultDocument.Factory.newInstance();
		Entity sa = store.get("sa", q.getServiceAssemblyEntity().getEntityID());
		if (sa == null) {
			fail(doc.addNewDeploymentActionResult(), q.getServiceAssemblyEntity().getName(), notFound("sa", q.getServiceAssemblyEntity().getName()));
			return doc;
		}
		if (q.isSetDescription())
			sa.fields.put("description", q.getDescription());
		if (q.isSetContact())
			sa.fields.put("contact", q.getContact());
		sa.fields.put("targetNamespace", q.getTargetNamespace());
		sa.fields.put("exposeEndpoints", q.getExposeEndpoints());
		sa.fields.put("useLocalProviders", q.getUseLocalProviders());
		ok(doc.addNewDeploymentActionResult(), sa);
		return doc;
	}

	/** Remove service assemblies; a deployed one only when forced. */
	private ListOfEntityActionResultDocument removeServiceAssemblies(ForceableServiceAssembliesActionDocument r) throws ServiceFault {
		Entity env = get("environment", r.getForceableServiceAssembliesAction().getEnvEntityNameAndID());
		ListOfEntityActionResultDocument doc = ListOfEntityActionResultDocument.Factory.newInstance();
		ListOfEntityActionResult list = doc.addNewListOfEntityActionResult();
		for (EntityNameAndID ref : r.getForceableServiceAssembliesAction().getServiceAssemblyEntityArray()) {
			Entity sa = child(env, "sa", ref);
			if (sa == null) {
				fail(list.addNewEntityActionResult(), ref.getName(), notFound("sa", ref.getName()) + " in environment " + env.name);
			} else if (!UNDEPLOYED.equals(sa.state) && !r.getForceableServiceAssembliesAction().getForce()) {
				fail(list.addNewEntityActionResult(), sa.name, "Service assembly " + sa.name + " is deployed; undeploy it first or force the delete");
			} else {
				ok(list.addNewEntityActionResult(), sa);
				store.remove(sa.id);
			}
		}
		return doc;
	}

	/** Deploy, undeploy, redeploy, start or stop service assemblies of an environment. */
	private ListOfServiceAssemblyActionResultDocument act(String action, EntityNameAndID envRef, EntityNameAndID[] sas) throws ServiceFault {
		Entity env = get("environment", envRef);
		ListOfServiceAssemblyActionResultDocument doc = ListOfServiceAssemblyActionResultDocument.Factory.newInstance();
		ListOfServiceAssemblyActionResult list = doc.addNewListOfServiceAssemblyActionResult();
		for (EntityNameAndID ref : sas) {
			Entity sa = child(env, "sa", ref);
			String error = sa == null ? notFound("sa", ref.getName()) + " in environment " + env.name : check(action, sa);
			if (error == null)
				sa.state = STATES.get(action);
			ServiceAssemblyActionResult result = list.addNewServiceAssemblyActionResults();
			result.setName(ref.getName());
			result.setState(sa == null ? "UNKNOWN" : sa.state);
			result.setSuccess(error == null);
			if (error != null)
				result.addNewErrorDetails().setSummary(error);
		}
		return doc;
	}

	/** @return why the action cannot be done on the service assembly, or null */
	private String check(String action, Entity sa) {
		boolean deployed = !UNDEPLOYED.equals(sa.state);
		if (action.equals("deploy") == deployed)
			return "Service assembly " + sa.name + (deployed ? " is already deployed" : " is not deployed");
		if (action.endsWith("deploy") && !action.equals("undeploy")) {
			for (Entity su : store.list("su", sa.id)) {
				if (nodes(su).stream().noneMatch(id -> store.get("node", id) != null))
					return "Service unit " + su.name + " is not mapped to any node";
			}
		}
		return null;
	}

	private ListOfServiceUnitsSummaryDocument getAllServiceUnitsSummary(ServiceAssemblyEntityDocument r) throws ServiceFault {
		Entity sa = get("sa", r.getServiceAssemblyEntity());
		ListOfServiceUnitsSummaryDocument doc = ListOfServiceUnitsSummaryDocument.Factory.newInstance();
		doc.addNewListOfServiceUnitsSummary();
		for (Entity su : store.list("su", sa.id)) {
			ServiceUnitSummary summary = doc.getListOfServiceUnitsSummary().addNewSeviceUnitSummary();
			set(summary.addNewServiceUnitEntity(), su);
			summary.setServiceUnitType(su.get("type"));
		}
		return doc;
	}

	/** A service unit by name; id -1 when the service assembly has none of that name. */
	private SUEntityIdentifierDocument getServiceUnitByName(GetServiceUnitByNameRequestDocument r) throws ServiceFault {
		Entity sa = get("sa", r.getGetServiceUnitByNameRequest().getSaEntityNameAndID());
		SUEntityIdentifierDocument doc = SUEntityIdentifierDocument.Factory.newInstance();
		set(doc.addNewSUEntityIdentifier(), store.find("su", r.getGetServiceUnitByNameRequest().getServiceUnitName(), sa.id));
		return doc;
	}

	/** The nodes of the service assembly's environment, marked when the service unit is mapped to them. */
	private ListOfNodeDetailsDocument getServiceUnitNodeMappings(ServiceUnitEntityDocument r) throws ServiceFault {
		Entity su = serviceUnit(r.getServiceUnitEntity());
		ListOfNodeDetailsDocument doc = ListOfNodeDetailsDocument.Factory.newInstance();
		ListOfNodeDetails list = doc.addNewListOfNodeDetails();
		for (Entity node : store.list("node", store.get("sa", su.parentId).parentId)) {
			NodeDetails details = list.addNewNodeDetails();
			set(details.addNewEntityNameAndID(), node);
			details.setAssociated(nodes(su).contains(node.id));
		}
		return doc;
	}

	/** Map the service unit to exactly the nodes given; a result for each node whose mapping changed or is refused. */
	private ListOfDeploymentActionResultDocument updateServiceUnitNodeMappings(UpdateServiceUnitNodeMappingsRequestDocument r) throws ServiceFault {
		ListOfServiceUnitNodeMapping q = r.getUpdateServiceUnitNodeMappingsRequest();
		Entity su = serviceUnit(q.getServiceUnitEntity());
		Entity sa = store.get("sa", su.parentId);
		ListOfDeploymentActionResultDocument doc = ListOfDeploymentActionResultDocument.Factory.newInstance();
		ListOfEntityActionResult list = doc.addNewListOfDeploymentActionResult().addNewListOfEntityActionResult();
		Set<Long> old = nodes(su);
		Set<Long> mapped = new LinkedHashSet<Long>();
		for (EntityNameAndID ref : q.getNodeEntityNameAndIdArray()) {
			Entity node = store.get("node", ref.getEntityID());
			if (node == null || node.parentId != sa.parentId) {
				fail(list.addNewEntityActionResult(), ref.getName(), "Node " + ref.getName() + " is not in the environment of service assembly " + sa.name);
			} else if (mapped.add(node.id) && !old.contains(node.id)) {
				ok(list.addNewEntityActionResult(), node);
			}
		}
		for (Long id : old) {
			if (!mapped.contains(id) && store.get("node", id) != null)
				ok(list.addNewEntityActionResult(), store.get("node", id));
		}
		su.fields.put("nodes", mapped);
		return doc;
	}

	private ListOfTopicDefinitionSummaryDocument getTopicDefinitions(ServiceAssemblyEntityDocument r) throws ServiceFault {
		Entity sa = get("sa", r.getServiceAssemblyEntity());
		ListOfTopicDefinitionSummaryDocument doc = ListOfTopicDefinitionSummaryDocument.Factory.newInstance();
		doc.addNewListOfTopicDefinitionSummary();
		for (Entity topic : store.list("topic", sa.id))
			set(doc.getListOfTopicDefinitionSummary().addNewListOfTopicDefinitions().addNewTopicDefinitionEntityNameAndID(), topic);
		return doc;
	}

	private ListOfDeploymentActionResultDocument updateTopicDefinition(ListOfTopicDefinitionPhysicalNameDocument r) throws ServiceFault {
		Entity sa = get("sa", r.getListOfTopicDefinitionPhysicalName().getServiceAssemblyEntity());
		ListOfDeploymentActionResultDocument doc = ListOfDeploymentActionResultDocument.Factory.newInstance();
		ListOfEntityActionResult list = doc.addNewListOfDeploymentActionResult().addNewListOfEntityActionResult();
		for (TopicDefinitionPhysicalName td : r.getListOfTopicDefinitionPhysicalName().getTopicDefinitionPhysicalNameArray())
			setField(sa, "topic", td.getTopicDefinitionEntityNameAndID(), "physicalName", td.getPhysicalName(), list.addNewEntityActionResult());
		return doc;
	}

	private ListOfServiceSummaryDocument getServicesForServiceAssembly(ServiceAssemblyEntityDocument r) throws ServiceFault {
		Entity sa = get("sa", r.getServiceAssemblyEntity());
		ListOfServiceSummaryDocument doc = ListOfServiceSummaryDocument.Factory.newInstance();
		doc.addNewListOfServiceSummary();
		for (Entity service : store.list("service", sa.id))
			set(doc.getListOfServiceSummary().addNewServiceSummary().addNewServiceNameAndID(), service);
		return doc;
	}

	private ListOfDeploymentActionResultDocument updateServicesForServiceAssembly(ListOfServiceAndQueueNameForSADocument r) throws ServiceFault {
		Entity sa = get("sa", r.getListOfServiceAndQueueNameForSA().getServiceAssemblyEntity());
		ListOfDeploymentActionResultDocument doc = ListOfDeploymentActionResultDocument.Factory.newInstance();
		ListOfEntityActionResult list = doc.addNewListOfDeploymentActionResult().addNewListOfEntityActionResult();
		for (ServiceAndQueueName s : r.getListOfServiceAndQueueNameForSA().getServiceAndQueueNameArray())
			setField(sa, "service", s.getServiceEntityNameAndId(), "queueName", s.getQueueName(), list.addNewEntityActionResult());
		return doc;
	}

	private ListOfSRProfileDefinitionBindingsDocument getSRProfileDefinitionBindings(ServiceAssemblyEntityDocument r) throws ServiceFault {
		Entity sa = get("sa", r.getServiceAssemblyEntity());
		ListOfSRProfileDefinitionBindingsDocument doc = ListOfSRProfileDefinitionBindingsDocument.Factory.newInstance();
		doc.addNewListOfSRProfileDefinitionBindings();
		for (Entity profile : store.list("srprofile", sa.id))
			set(doc.getListOfSRProfileDefinitionBindings().addNewSrProfileDefinitionBinding().addNewResourceProfileEntityNameAndId(), profile);
		return doc;
	}

	/** Bind shared resource profiles to shared resource definitions associated with the assembly's environment. */
	@SuppressWarnings("unchecked")
	private UpdateSRProfileDefinitionBindingsResponseDocument updateSRProfileDefinitionBindings(ListOfUpdateSRProfileDefinitionBindingsDocument r) throws ServiceFault {
		Entity sa = get("sa", r.getListOfUpdateSRProfileDefinitionBindings().getServiceAssemblyEntityNameAndID());
		UpdateSRProfileDefinitionBindingsResponseDocument doc = UpdateSRProfileDefinitionBindingsResponseDocument.Factory.newInstance();
		UpdateSRProfileDefinitionBindingsResponse response = doc.addNewUpdateSRProfileDefinitionBindingsResponse();
		for (UpdateSRProfileDefinitionBinding b : r.getListOfUpdateSRProfileDefinitionBindings().getUpdateSRProfileDefinitionBindingArray()) {
			EntityActionResult result = response.addNewListOfSRProfileDefinitionBindingResponse().addNewResourceProfileActionResult();
			Entity srd = store.get("srd", b.getSharedResourceDefinition().getEntityID());
			Set<Long> envs = srd == null ? null : (Set<Long>) srd.fields.get("environments");
			String srdName = b.getSharedResourceDefinition().getName();
			if (srd == null)
				fail(result, b.getResourceProfileEntityNameAndID().getName(), notFound("srd", srdName));
			else if (envs == null || !envs.contains(sa.parentId))
				fail(result, b.getResourceProfileEntityNameAndID().getName(), "Shared resource definition " + srdName + " is not associated with the environment of service assembly " + sa.name);
			else
				setField(sa, "srprofile", b.getResourceProfileEntityNameAndID(), "srd", srd.id, result);
		}
		return doc;
	}

	private ListOfDeploymentActionResultDocument updateServiceAssemblySVars(ListOfSubstitutionVariableDocument r) throws ServiceFault {
		Entity sa = get("sa", r.getListOfSubstitutionVariable().getServiceAssemblyEntity());
		return setSvars(sa, r.getListOfSubstitutionVariable().getSubstitutionVariableArray());
	}

	private ListOfDeploymentActionResultDocument updateServiceUnitSVars(ListOfServiceUnitSvarsDocument r) throws ServiceFault {
		Entity sa = get("sa", r.getListOfServiceUnitSvars().getServiceAssemblyEntity());
		Entity su = child(sa, "su", r.getListOfServiceUnitSvars().getServiceUnitEntity());
		if (su == null)
			throw new ServiceFault(FAULT, notFound("su", r.getListOfServiceUnitSvars().getServiceUnitEntity().getName()) + " in service assembly " + sa.name);
		return setSvars(su, r.getListOfServiceUnitSvars().getSubstitutionVariableArray());
	}

	/** Set substitution variables (kind "svar", fields type and value) of a service assembly or unit. */
	private ListOfDeploymentActionResultDocument setSvars(Entity parent, SubstitutionVariable[] svars) {
		ListOfDeploymentActionResultDocument doc = ListOfDeploymentActionResultDocument.Factory.newInstance();
		ListOfEntityActionResult list = doc.addNewListOfDeploymentActionResult().addNewListOfEntityActionResult();
		for (SubstitutionVariable sv : svars) {
			Entity svar = store.find("svar", sv.getName(), parent.id);
			if (svar == null)
				svar = store.add("svar", sv.getName(), parent.id);
			svar.fields.put("type", sv.getType());
			if (sv.isSetValue())
				svar.fields.put("value", sv.getValue());
			ok(list.addNewEntityActionResult(), svar);
		}
		return doc;
	}

	/** Set a field of a part (topic, service, profile) of the service assembly, and report it in the result. */
	private void setField(Entity sa, String kind, EntityNameAndID ref, String field, Object value, EntityActionResult result) {
		Entity e = child(sa, kind, ref);
		if (e == null) {
			fail(result, ref.getName(), notFound(kind, ref.getName()) + " in service assembly " + sa.name);
		} else {
			e.fields.put(field, value);
			ok(result, e);
		}
	}

	/** @return the service unit referred to, with its service assembly; else the fault */
	private Entity serviceUnit(ServiceUnitEntity ref) throws ServiceFault {
		Entity su = child(get("sa", ref.getParentServiceAssembly()), "su", ref.getServiceUnitIdentifier());
		if (su == null)
			throw new ServiceFault(FAULT, notFound("su", ref.getServiceUnitIdentifier().getName()));
		return su;
	}

	@SuppressWarnings("unchecked")
	private static Set<Long> nodes(Entity su) {
		Object nodes = su.fields.get("nodes");
		return nodes == null ? new HashSet<Long>() : (Set<Long>) nodes;
	}

	/** @return the entity of this kind with the id referred to; else the deployment fault */
	private Entity get(String kind, EntityNameAndID ref) throws ServiceFault {
		Entity e = ref == null ? null : store.get(kind, ref.getEntityID());
		if (e == null)
			throw new ServiceFault(FAULT, notFound(kind, ref == null ? null : ref.getName()));
		return e;
	}

	/** @return the entity of this kind with the id referred to under the parent, or null */
	private Entity child(Entity parent, String kind, EntityNameAndID ref) {
		Entity e = ref == null ? null : store.get(kind, ref.getEntityID());
		return e != null && e.parentId == parent.id ? e : null;
	}

	private static String notFound(String kind, String name) {
		return LABELS.get(kind) + " " + name + " does not exist";
	}

	/** Fill a name and id; id -1 and no name for no entity. */
	static void set(EntityNameAndID nameAndId, Entity e) {
		if (e != null)
			nameAndId.setName(e.name);
		nameAndId.setEntityID(e == null ? -1L : e.id);
	}

	static void ok(EntityActionResult result, Entity e) {
		EnvironmentServices.result(result, e.name, e.id, null);
	}

	static void fail(EntityActionResult result, String name, String summary) {
		EnvironmentServices.result(result, name, -1L, summary);
	}
}
