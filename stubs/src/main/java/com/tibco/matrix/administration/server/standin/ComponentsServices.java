/*
 * Part of the stand-in for the AMX Administrator server: the operations of the components service (containers on nodes).
 */
package com.tibco.matrix.administration.server.standin;

import static com.tibco.matrix.administration.server.standin.EnvironmentServices.action;

import com.tibco.matrix.admin.server.services.components.messages.AddContainersDataDocument;
import com.tibco.matrix.admin.server.services.components.messages.EntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.components.messages.GetComponentsRequestDocument;
import com.tibco.matrix.admin.server.services.components.messages.ListOfComponentDetailsDocument;
import com.tibco.matrix.admin.server.services.components.messages.ListOfContainerDetailsDocument;
import com.tibco.matrix.admin.server.services.components.messages.ListOfContainersResultDocument;
import com.tibco.matrix.admin.server.services.components.types.AddContainersData;
import com.tibco.matrix.admin.server.services.components.types.ComponentDetails;
import com.tibco.matrix.admin.server.services.components.types.ContainerDetails;
import com.tibco.matrix.admin.server.services.components.types.ContainerKey;
import com.tibco.matrix.admin.server.services.components.types.ContainerResult;
import com.tibco.matrix.admin.server.services.components.types.GetComponentsRequest;
import com.tibco.matrix.admin.server.services.components.types.ListOfComponentDetails;
import com.tibco.matrix.admin.server.services.components.types.ListOfContainerDetails;
import com.tibco.matrix.admin.server.services.components.types.ListOfContainersResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.matrixcommon.types.Version;

import java.util.HashSet;
import java.util.Set;

/**
 * Containers: kind "container", parent node, name = container type (e.g. com.tibco.matrix.container.java); field
 * "version" (major.minor.micro[.qualifier]); state "Inactive" when added, "Active" once activated. addContainers
 * carries the node's complete set of containers: those not in it are removed.
 */
class ComponentsServices {

	static void register(StandInAdminServer server) {
		Store store = server.getStore();
		server.operation(action("components", "getComponentsInNode"), request -> {
			GetComponentsRequest data = ((GetComponentsRequestDocument) request).getGetComponentsRequest();
			Store.Entity node = node(store, data.getEntityID(), data.getName());
			ListOfComponentDetailsDocument doc = ListOfComponentDetailsDocument.Factory.newInstance();
			ListOfComponentDetails list = doc.addNewListOfComponentDetails();
			for (Store.Entity c : store.list("container", node.id)) {
				ComponentDetails details = list.addNewComponentDetails();
				details.setInventorySoftwareName(c.name);
				details.setEntityId(c.id);
			}
			return doc;
		});
		server.operation(action("components", "getAvailableContainersForNode"), request -> {
			EntityNameAndID data = ((EntityNameAndIDDocument) request).getEntityNameAndID();
			Store.Entity node = node(store, data.getEntityID(), data.getName());
			ListOfContainerDetailsDocument doc = ListOfContainerDetailsDocument.Factory.newInstance();
			ListOfContainerDetails list = doc.addNewListOfContainerDetails();
			for (Store.Entity c : store.list("container", node.id)) {
				ContainerDetails details = list.addNewContainerDetails();
				details.setContainerName(c.name);
				setVersion(details.addNewContainerVersion(), c.get("version"));
				details.setIsAssociatedToNode(true);
			}
			return doc;
		});
		server.operation(action("components", "addContainers"), request -> {
			AddContainersData data = ((AddContainersDataDocument) request).getAddContainersData();
			Store.Entity node = node(store, data.getParentNode().getEntityID(), data.getParentNode().getName());
			Set<String> wanted = new HashSet<String>();
			for (ContainerKey key : data.getContainerKeyArray())
				wanted.add(key.getContainerName() + " " + version(key.getContainerVersion()));
			for (Store.Entity c : store.list("container", node.id)) {
				if (!wanted.remove(c.name + " " + c.get("version")))
					store.remove(c.id);
			}
			ListOfContainersResultDocument doc = ListOfContainersResultDocument.Factory.newInstance();
			ListOfContainersResult list = doc.addNewListOfContainersResult();
			for (ContainerKey key : data.getContainerKeyArray()) {
				if (wanted.remove(key.getContainerName() + " " + version(key.getContainerVersion()))) {
					Store.Entity c = store.add("container", key.getContainerName(), node.id);
					c.fields.put("version", version(key.getContainerVersion()));
					c.state = "Inactive";
				}
				containerResult(list, key, null);
			}
			return doc;
		});
		server.operation(action("components", "activateContainers"), request -> activate(store, (AddContainersDataDocument) request, "Active"));
		server.operation(action("components", "deactivateContainers"), request -> activate(store, (AddContainersDataDocument) request, "Inactive"));
	}

	/** Set the state of the node's containers named in the request. */
	private static ListOfContainersResultDocument activate(Store store, AddContainersDataDocument request, String state) throws ServiceFault {
		AddContainersData data = request.getAddContainersData();
		Store.Entity node = node(store, data.getParentNode().getEntityID(), data.getParentNode().getName());
		ListOfContainersResultDocument doc = ListOfContainersResultDocument.Factory.newInstance();
		ListOfContainersResult list = doc.addNewListOfContainersResult();
		for (ContainerKey key : data.getContainerKeyArray()) {
			Store.Entity c = store.find("container", key.getContainerName(), node.id);
			if (c != null)
				c.state = state;
			containerResult(list, key, c != null ? null : "The container " + key.getContainerName() + " is not on the node " + node.name);
		}
		return doc;
	}

	private static void containerResult(ListOfContainersResult list, ContainerKey key, String error) {
		ContainerResult result = list.addNewContainerResult();
		result.setContainerName(key.getContainerName());
		result.setContainerVersion(key.getContainerVersion());
		if (error != null)
			result.addNewError().setSummary(error);
	}

	private static Store.Entity node(Store store, long id, String name) throws ServiceFault {
		Store.Entity node = store.get("node", id);
		if (node == null)
			throw EnvironmentServices.fault("components", EnvironmentServices.notFound("node", name, id));
		return node;
	}

	private static String version(Version v) {
		return v.getMajor() + "." + v.getMinor() + "." + v.getMicro() + (v.isSetQualifier() && v.getQualifier().length() > 0 ? "." + v.getQualifier() : "");
	}

	private static void setVersion(Version v, String version) {
		String[] parts = version.split("\\.", 4);
		v.setMajor(Integer.parseInt(parts[0]));
		v.setMinor(Integer.parseInt(parts[1]));
		v.setMicro(Integer.parseInt(parts[2]));
		if (parts.length > 3)
			v.setQualifier(parts[3]);
	}
}
