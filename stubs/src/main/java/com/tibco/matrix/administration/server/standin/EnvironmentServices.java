/*
 * Part of the stand-in for the AMX Administrator server: the operations of the services environment, node, managementDaemon, uddiserver, components, managedresources.
 * This file: the environment service (environments, messaging servers, messaging bus) and the helpers of the group;
 * the other services of the group are in NodeServices, ManagementDaemonServices, UDDIServerServices,
 * ComponentsServices and ManagedResourcesServices.
 */
package com.tibco.matrix.administration.server.standin;

import com.tibco.matrix.admin.server.services.environment.messages.AddEnvironmentDataDocument;
import com.tibco.matrix.admin.server.services.environment.messages.AddMessagingServerDataDocument;
import com.tibco.matrix.admin.server.services.environment.messages.EditEnvironmentDataDocument;
import com.tibco.matrix.admin.server.services.environment.messages.EditMessagingServerDataDocument;
import com.tibco.matrix.admin.server.services.environment.messages.EditQualityOfServiceDataDocument;
import com.tibco.matrix.admin.server.services.environment.messages.EntityActionResponseDocument;
import com.tibco.matrix.admin.server.services.environment.messages.EntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.environment.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.environment.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.environment.messages.ListOfEnvironmentSummaryDocument;
import com.tibco.matrix.admin.server.services.environment.messages.ListOfMessagingServerDetailsDocument;
import com.tibco.matrix.admin.server.services.environment.types.AddEnvironmentData;
import com.tibco.matrix.admin.server.services.environment.types.AddMessagingServerData;
import com.tibco.matrix.admin.server.services.environment.types.EditEnvironmentData;
import com.tibco.matrix.admin.server.services.environment.types.EditMessagingServerData;
import com.tibco.matrix.admin.server.services.environment.types.EditQualityOfServiceData;
import com.tibco.matrix.admin.server.services.environment.types.EnvironmentSummary;
import com.tibco.matrix.admin.server.services.environment.types.ListOfEnvironmentSummary;
import com.tibco.matrix.admin.server.services.environment.types.ListOfMessagingServerDetails;
import com.tibco.matrix.admin.server.services.environment.types.MessagingServerDetails;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityActionResponse;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityActionResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfEntityActionResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfEntityNameAndID;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Environments (kind "environment", parent 0; field "description", "qualityOfService") and their messaging servers
 * (kind "messagingserver", parent environment; field "config": the EmsResourceConfig sent).
 */
class EnvironmentServices {

	static final String SERVICES = "http://matrix.tibco.com/admin/server/services/";

	/** What an action does to an entity: null when done, else the error summary. */
	interface EntityAction {
		String apply(Store.Entity e);
	}

	static void register(StandInAdminServer server) {
		Store store = server.getStore();
		String env = "environment";
		server.operation(action(env, "addEnvironment"), request -> {
			AddEnvironmentData data = ((AddEnvironmentDataDocument) request).getAddEnvironmentData();
			Store.Entity e = store.find("environment", data.getName(), 0) == null ? store.add("environment", data.getName(), 0) : null;
			if (e != null)
				e.fields.put("description", data.getDescription());
			return environmentResponse(e);
		});
		server.operation(action(env, "editEnvironment"), request -> {
			EditEnvironmentData data = ((EditEnvironmentDataDocument) request).getEditEnvironmentData();
			Store.Entity e = store.get("environment", data.getEntityID());
			if (e != null) {
				e.name = data.getName();
				e.fields.put("description", data.getDescription());
			}
			return environmentResponse(e);
		});
		server.operation(action(env, "getEnvironments"), request -> {
			ListOfEnvironmentSummaryDocument doc = ListOfEnvironmentSummaryDocument.Factory.newInstance();
			ListOfEnvironmentSummary list = doc.addNewListOfEnvironmentSummary();
			for (Store.Entity e : store.list("environment", -1)) {
				EnvironmentSummary summary = list.addNewEnvironmentSummary();
				summary.setName(e.name);
				summary.setEntityId(e.id);
			}
			return doc;
		});
		server.operation(action(env, "removeEnvironments"), request -> {
			ListOfEntityActionResultDocument doc = ListOfEntityActionResultDocument.Factory.newInstance();
			doc.setListOfEntityActionResult(results(store, "environment",
					((ListOfEntityNameAndIDDocument) request).getListOfEntityNameAndID(), e -> removeEnvironment(store, e)));
			return doc;
		});
		server.operation(action(env, "addServiceBusConfiguration"), request -> {
			AddMessagingServerData data = ((AddMessagingServerDataDocument) request).getAddMessagingServerData();
			Store.Entity parent = store.get("environment", data.getParentEnvironment().getEntityID());
			Store.Entity e = parent != null && store.find("messagingserver", data.getName(), parent.id) == null
					? store.add("messagingserver", data.getName(), parent.id) : null;
			if (e != null)
				e.fields.put("config", data.copy());
			return environmentResponse(e);
		});
		server.operation(action(env, "editServiceBusConfiguration"), request -> {
			EditMessagingServerData data = ((EditMessagingServerDataDocument) request).getEditMessagingServerData();
			Store.Entity e = store.get("messagingserver", data.getEntityID());
			if (e != null) {
				e.name = data.getName();
				e.fields.put("config", data.copy());
			}
			return environmentResponse(e);
		});
		server.operation(action(env, "getServiceBusConfigurations"), request -> {
			Store.Entity parent = existing(store, "environment", ((EntityNameAndIDDocument) request).getEntityNameAndID(), env);
			ListOfMessagingServerDetailsDocument doc = ListOfMessagingServerDetailsDocument.Factory.newInstance();
			ListOfMessagingServerDetails list = doc.addNewListOfMessagingServerDetails();
			for (Store.Entity e : store.list("messagingserver", parent.id)) {
				MessagingServerDetails details = list.addNewMessagingServerDetails();
				details.setName(e.name);
				details.setEntityID(e.id);
			}
			return doc;
		});
		server.operation(action(env, "removeServiceBusConfigurations"), request -> {
			ListOfEntityActionResultDocument doc = ListOfEntityActionResultDocument.Factory.newInstance();
			doc.setListOfEntityActionResult(results(store, "messagingserver",
					((ListOfEntityNameAndIDDocument) request).getListOfEntityNameAndID(), e -> remove(store, e)));
			return doc;
		});
		server.operation(action(env, "editQualityOfService"), request -> {
			EditQualityOfServiceData data = ((EditQualityOfServiceDataDocument) request).getEditQualityOfServiceData();
			Store.Entity e = store.get("environment", data.getParentEnvironment().getEntityID());
			if (e != null)
				e.fields.put("qualityOfService", data.getDeliveryMode());
			return environmentResponse(e);
		});
		NodeServices.register(server);
		ManagementDaemonServices.register(server);
		UDDIServerServices.register(server);
		ComponentsServices.register(server);
		ManagedResourcesServices.register(server);
	}

	/** Remove an environment with what it holds, and its associations with machines, UDDI servers and SRDs. */
	private static String removeEnvironment(Store store, Store.Entity env) {
		for (String kind : new String[] { "machine", "uddiserver", "srd" }) {
			for (Store.Entity e : store.list(kind, -1))
				environments(e).remove(env.id);
		}
		return remove(store, env);
	}

	private static EntityActionResponseDocument environmentResponse(Store.Entity e) {
		EntityActionResponseDocument doc = EntityActionResponseDocument.Factory.newInstance();
		response(doc.addNewEntityActionResponse(), e);
		return doc;
	}

	/** @return the SOAPAction of an operation of a service (e.g. "node", "addNode") */
	static String action(String service, String operation) {
		return SERVICES + service + "/messages/" + operation;
	}

	/** @return the service's OperationFault */
	static ServiceFault fault(String service, String summary) {
		return new ServiceFault(new QName(SERVICES + service + "/messages", "OperationFault"), summary);
	}

	/** @return the entity the name and id stand for; if there is none, the service's fault */
	static Store.Entity existing(Store store, String kind, EntityNameAndID nameAndId, String service) throws ServiceFault {
		Store.Entity e = store.get(kind, nameAndId.getEntityID());
		if (e == null)
			throw fault(service, notFound(kind, nameAndId.getName(), nameAndId.getEntityID()));
		return e;
	}

	static String notFound(String kind, String name, long id) {
		return "The " + kind + " " + name + " (id " + id + ") does not exist";
	}

	/** Fill an entity action response: SUCCESS with the entity's id, or FAILED when there is no entity. */
	static void response(EntityActionResponse response, Store.Entity e) {
		response.setStatus(e != null ? "SUCCESS" : "FAILED");
		response.setEntityID(e != null ? e.id : -1);
	}

	/** Fill an entity action result: success if error is null. */
	static <T extends EntityActionResult> T result(T result, String name, long id, String error) {
		result.setName(name == null ? "" : name);
		result.setEntityID(id);
		result.setSuccess(error == null);
		if (error != null)
			result.addNewErrorDetails().setSummary(error);
		return result;
	}

	/** Apply an action to the entities of a kind named in the list, one result each. */
	static ListOfEntityActionResult results(Store store, String kind, ListOfEntityNameAndID ids, EntityAction action) {
		ListOfEntityActionResult list = ListOfEntityActionResult.Factory.newInstance();
		for (EntityNameAndID id : ids.getNameAndIDArray()) {
			Store.Entity e = store.get(kind, id.getEntityID());
			String name = e != null ? e.name : id.getName();
			result(list.addNewEntityActionResult(), name, id.getEntityID(),
					e != null ? action.apply(e) : notFound(kind, id.getName(), id.getEntityID()));
		}
		return list;
	}

	static String remove(Store store, Store.Entity e) {
		store.remove(e.id);
		return null;
	}

	/** @return the set of environment ids an entity is associated with (field "environments"), created if missing */
	@SuppressWarnings("unchecked")
	static Set<Long> environments(Store.Entity e) {
		Object set = e.fields.get("environments");
		if (set == null) {
			set = new HashSet<Long>();
			e.fields.put("environments", set);
		}
		return (Set<Long>) set;
	}
}
