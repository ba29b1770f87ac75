/*
 * Part of the stand-in for the AMX Administrator server: the operations of the managedresources service (shared
 * resources on nodes).
 */
package com.tibco.matrix.administration.server.standin;

import static com.tibco.matrix.administration.server.standin.EnvironmentServices.action;
import static com.tibco.matrix.administration.server.standin.EnvironmentServices.notFound;
import static com.tibco.matrix.administration.server.standin.EnvironmentServices.result;

import com.tibco.matrix.admin.server.services.managedresources.messages.AddManagedResourceDataDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.EditManagedResourceDataDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.EntityActionResultDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.GetManagedResourcesRequestDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.ListOfAddManagedResourceResultDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.ListOfManagedResourceDetailsDocument;
import com.tibco.matrix.admin.server.services.managedresources.types.AddManagedResourceData;
import com.tibco.matrix.admin.server.services.managedresources.types.EditManagedResourceData;
import com.tibco.matrix.admin.server.services.managedresources.types.GetManagedResourcesRequest;
import com.tibco.matrix.admin.server.services.managedresources.types.ListOfAddManagedResourceResult;
import com.tibco.matrix.admin.server.services.managedresources.types.ListOfManagedResourceDetails;
import com.tibco.matrix.admin.server.services.managedresources.types.ManagedResourceDetails;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;

import java.util.Arrays;

import org.apache.xmlbeans.XmlObject;

/**
 * Shared resources on nodes: kind "sharedresource", parent node, name = the SRD's name; field "srdId" (Long: the SRD it
 * is bound to), "jndiName", "description", "designations" (List&lt;String&gt;: the resource functions); state
 * "Uninstalled" when added, "Installed" once installed.
 */
class ManagedResourcesServices {

	static void register(StandInAdminServer server) {
		Store store = server.getStore();
		server.operation(action("managedresources", "addManagedResource"), request -> {
			AddManagedResourceData data = ((AddManagedResourceDataDocument) request).getAddManagedResourceData();
			ListOfAddManagedResourceResultDocument doc = ListOfAddManagedResourceResultDocument.Factory.newInstance();
			ListOfAddManagedResourceResult list = doc.addNewListOfAddManagedResourceResult();
			for (EntityNameAndID parent : data.getParentNodes().getNameAndIDArray()) {
				Store.Entity node = store.get("node", parent.getEntityID());
				String error = node == null ? notFound("node", parent.getName(), parent.getEntityID())
						: store.find("sharedresource", data.getName(), node.id) != null
								? "The shared resource " + data.getName() + " already exists on the node " + node.name : null;
				Store.Entity e = error == null ? store.add("sharedresource", data.getName(), node.id) : null;
				if (e != null) {
					e.state = "Uninstalled";
					e.fields.put("srdId", data.getBoundToSharedConfig().getEntityID());
					e.fields.put("jndiName", data.getJndiName());
					e.fields.put("description", data.getDescription());
					e.fields.put("designations", Arrays.asList(data.getDesignationArray()));
				}
				result(list.addNewAddManagedResourceResult(), data.getName(), e != null ? e.id : -1, error);
			}
			return doc;
		});
		server.operation(action("managedresources", "editManagedResource"), request -> {
			EditManagedResourceData data = ((EditManagedResourceDataDocument) request).getEditManagedResourceData();
			Store.Entity e = store.get("sharedresource", data.getEntityID());
			if (e != null)
				e.fields.put("designations", Arrays.asList(data.getDesignationArray()));
			EntityActionResultDocument doc = EntityActionResultDocument.Factory.newInstance();
			result(doc.addNewEntityActionResult(), data.getName(), data.getEntityID(),
					e == null ? notFound("shared resource", data.getName(), data.getEntityID()) : null);
			return doc;
		});
		server.operation(action("managedresources", "getManagedResourcesInNode"), request -> {
			GetManagedResourcesRequest data = ((GetManagedResourcesRequestDocument) request).getGetManagedResourcesRequest();
			if (store.get("node", data.getEntityID()) == null)
				throw EnvironmentServices.fault("managedresources", notFound("node", data.getName(), data.getEntityID()));
			ListOfManagedResourceDetailsDocument doc = ListOfManagedResourceDetailsDocument.Factory.newInstance();
			ListOfManagedResourceDetails list = doc.addNewListOfManagedResourceDetails();
			for (Store.Entity e : store.list("sharedresource", data.getEntityID())) {
				ManagedResourceDetails details = list.addNewManagedResourceDetails();
				details.setName(e.name);
				details.setEntityId(e.id);
			}
			return doc;
		});
		server.operation(action("managedresources", "installManagedResources"), request -> results(store, request, e -> {
			e.state = "Installed";
			return null;
		}));
		server.operation(action("managedresources", "uninstallManagedResources"), request -> results(store, request, e -> {
			e.state = "Uninstalled";
			return null;
		}));
		server.operation(action("managedresources", "removeManagedResources"),
				request -> results(store, request, e -> EnvironmentServices.remove(store, e)));
	}

	private static XmlObject results(Store store, XmlObject request, EnvironmentServices.EntityAction action) {
		ListOfEntityActionResultDocument doc = ListOfEntityActionResultDocument.Factory.newInstance();
		doc.setListOfEntityActionResult(EnvironmentServices.results(store, "sharedresource",
				((ListOfEntityNameAndIDDocument) request).getListOfEntityNameAndID(), action));
		return doc;
	}
}
