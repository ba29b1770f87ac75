/*
 * Part of the stand-in for the AMX Administrator server: the operations of the services permissions and plugins
 * (the tree of UI elements whose permissions can be set).
 */
package com.tibco.matrix.administration.server.standin;

import com.tibco.matrix.admin.server.services.permissions.messages.EntityActionResponseDocument;
import com.tibco.matrix.admin.server.services.permissions.messages.SetPermissionsDataDocument;
import com.tibco.matrix.admin.server.services.permissions.types.EntityNameTypeAndID;
import com.tibco.matrix.admin.server.services.permissions.types.GroupPermission;
import com.tibco.matrix.admin.server.services.permissions.types.OverallPermission;
import com.tibco.matrix.admin.server.services.permissions.types.UserPermission;
import com.tibco.matrix.admin.server.services.plugins.messages.DataDocument;
import com.tibco.matrix.admin.server.services.plugins.types.Record;
import com.tibco.matrix.administration.server.standin.Store.Entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Permissions are kept in the field "permissions" of the entity: a Map from "user:(name)" or "group:(id)" to View, Edit
 * or Owner. UI elements are entities of kind "uielement" (one root, parent 0), seeded when the server starts.
 */
class PermissionsServices {

	private static final String NS = "http://matrix.tibco.com/admin/server/services/permissions/messages";
	private static final String PLUGINS_NS = "http://matrix.tibco.com/admin/server/services/plugins/messages";

	/** The UI element tree: the root, then its children. */
	private static final String UI_ROOT = "Infrastructure";
	private static final String[] UI_CHILDREN = { "Environments", "Machines", "Keystores", "Shared Resource Definitions",
			"UDDI Servers", "Users", "Groups", "Deployment", "Logging", "Monitoring" };

	/** The entity kind of each type of entity the command line sets permissions on. */
	private static final Map<String, String> KINDS = new HashMap<String, String>();
	static {
		KINDS.put("Environment", "environment");
		KINDS.put("MatrixNode", "node");
		KINDS.put("ResourceConfiguration", "srd");
		KINDS.put("ServiceAssembly", "sa");
		KINDS.put("Keystore", "keystore");
		KINDS.put("UDDIServer", "uddiserver");
		KINDS.put("UiResourceType", "uielement");
	}

	static void register(StandInAdminServer server) {
		Store store = server.getStore();
		long rootId = store.add("uielement", UI_ROOT, 0).id;
		for (String child : UI_CHILDREN)
			store.add("uielement", child, rootId);
		server.operation(NS + "/setPermissions", r -> setPermissions(store, (SetPermissionsDataDocument) r));
		server.operation(PLUGINS_NS + "/buildUIResourceTree", r -> buildUIResourceTree(store));
	}

	/** Replaces the permissions of the entity; the users and groups must exist. */
	private static EntityActionResponseDocument setPermissions(Store store, SetPermissionsDataDocument request) throws ServiceFault {
		EntityNameTypeAndID target = request.getSetPermissionsData().getEntityNameTypeAndID();
		String kind = KINDS.get(target.getType());
		Entity entity = kind == null ? null : store.get(kind, target.getId());
		if (entity == null)
			throw UserServices.fault(NS, target.getType() + " " + target.getName() + " (id " + target.getId() + ") does not exist.");
		Map<String, String> permissions = new LinkedHashMap<String, String>();
		for (UserPermission p : request.getSetPermissionsData().getListOfUserPermission().getUserPermissionArray()) {
			if (UserServices.findIgnoreCase(store, "user", p.getUserId(), 0) == null)
				throw UserServices.fault(NS, "User " + p.getUserId() + " does not exist.");
			permissions.put("user:" + p.getUserId(), level(p.getPermission()));
		}
		for (GroupPermission p : request.getSetPermissionsData().getListOfGroupPermission().getGroupPermissionArray()) {
			if (p.getGroupId() == null || store.get("group", UserServices.parseId(p.getGroupId())) == null)
				throw UserServices.fault(NS, "A group given permissions on " + target.getName() + " does not exist.");
			permissions.put("group:" + p.getGroupId(), level(p.getPermission()));
		}
		entity.fields.put("permissions", permissions);
		EntityActionResponseDocument doc = EntityActionResponseDocument.Factory.newInstance();
		doc.addNewEntityActionResponse().setStatus("SUCCESS");
		doc.getEntityActionResponse().setEntityID(entity.id);
		return doc;
	}

	private static String level(OverallPermission p) {
		return p.getHasOwner() ? "Owner" : p.getHasEdit() ? "Edit" : p.getHasView() ? "View" : "None";
	}

	private static DataDocument buildUIResourceTree(Store store) {
		DataDocument doc = DataDocument.Factory.newInstance();
		Entity root = store.list("uielement", 0).get(0);
		addRecord(store, doc.addNewData().addNewRecord(), root);
		return doc;
	}

	private static void addRecord(Store store, Record record, Entity element) {
		record.setJsxid(element.id);
		record.setDisplayName(element.name);
		for (Entity child : store.list("uielement", element.id))
			addRecord(store, record.addNewRecord(), child);
	}
}
