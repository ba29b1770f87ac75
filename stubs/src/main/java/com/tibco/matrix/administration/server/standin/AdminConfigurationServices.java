/*
 * Part of the stand-in for the AMX Administrator server: the operations of the service adminconfiguration that manage the
 * admin servers of the admin cluster (kind "adminserver"; states Installed/Stopped and Running, as
 * AdminServerActionWaiter polls for them) and the bootstrap user (kind "bootstrapuser", field "password"; recorded
 * only: the stand-in's own login does not change).
 */
package com.tibco.matrix.administration.server.standin;

import com.tibco.matrix.admin.server.services.adminconfiguration.messages.AdminNodeDataDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.ListOfAdminNodeActionResultDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.ListOfAdminNodeDataWithStatusDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.ListOfNodeNamesDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.ListOfNodesToBeRemovedDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.StatusDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.messages.UserCredentialsDocument;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.AdminNodeActionResult;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.AdminNodeData;
import com.tibco.matrix.admin.server.services.adminconfiguration.types.NodeToBeRemoved;
import com.tibco.matrix.admin.server.services.matrixcommon.types.Credentials;
import com.tibco.matrix.administration.server.standin.Store.Entity;

class AdminConfigurationServices {

	private static final String STOPPED = "Installed/Stopped";
	private static final String RUNNING = "Running";

	private final Store store;

	private AdminConfigurationServices(Store store) {
		this.store = store;
	}

	static void register(StandInAdminServer server) {
		AdminConfigurationServices a = new AdminConfigurationServices(server.getStore());
		server.operation("createNode", r -> a.createAdminNode(((AdminNodeDataDocument) r).getAdminNodeData()));
		server.operation("updateNodePortDetails", r -> a.updateAdminNodeDetails(((AdminNodeDataDocument) r).getAdminNodeData()));
		server.operation("deleteNode", r -> a.deleteAdminNodes((ListOfNodesToBeRemovedDocument) r));
		server.operation("startNode", r -> a.setStates(((ListOfNodeNamesDocument) r).getListOfNodeNames().getNodeNameArray(), RUNNING));
		server.operation("stopNode", r -> a.setStates(((ListOfNodeNamesDocument) r).getListOfNodeNames().getNodeNameArray(), STOPPED));
		server.operation("getAllNodes", r -> a.getAllAdminNodes());
		server.operation("updateBootstrapUserCredentials", r -> a.updateBootstrapUserCredentials(((UserCredentialsDocument) r).getUserCredentials()));
	}

	/** Add an admin server, stopped; status false when one of that name exists. */
	private StatusDocument createAdminNode(AdminNodeData data) {
		boolean added = store.find("adminserver", data.getName(), 0) == null;
		if (added) {
			Entity as = store.add("adminserver", data.getName(), 0);
			as.state = STOPPED;
			setFields(as, data);
		}
		return status(added);
	}

	private StatusDocument updateAdminNodeDetails(AdminNodeData data) {
		Entity as = store.find("adminserver", data.getName(), 0);
		if (as != null)
			setFields(as, data);
		return status(as != null);
	}

	/** Remove admin servers; a running one only when forced. */
	private ListOfAdminNodeActionResultDocument deleteAdminNodes(ListOfNodesToBeRemovedDocument r) {
		ListOfAdminNodeActionResultDocument doc = ListOfAdminNodeActionResultDocument.Factory.newInstance();
		doc.addNewListOfAdminNodeActionResult();
		for (NodeToBeRemoved node : r.getListOfNodesToBeRemoved().getNodeToBeRemovedArray()) {
			Entity as = store.find("adminserver", node.getName(), 0);
			String error = as == null ? "Admin server " + node.getName() + " does not exist"
					: RUNNING.equals(as.state) && !node.getForce() ? "Admin server " + node.getName() + " is running; stop it first or force the delete" : null;
			if (error == null)
				store.remove(as.id);
			result(doc, node.getName(), error);
		}
		return doc;
	}

	/** Start or stop admin servers: they take the state at once. */
	private ListOfAdminNodeActionResultDocument setStates(String[] names, String state) {
		ListOfAdminNodeActionResultDocument doc = ListOfAdminNodeActionResultDocument.Factory.newInstance();
		doc.addNewListOfAdminNodeActionResult();
		for (String name : names) {
			Entity as = store.find("adminserver", name, 0);
			if (as != null)
				as.state = state;
			result(doc, name, as == null ? "Admin server " + name + " does not exist" : null);
		}
		return doc;
	}

	private ListOfAdminNodeDataWithStatusDocument getAllAdminNodes() {
		ListOfAdminNodeDataWithStatusDocument doc = ListOfAdminNodeDataWithStatusDocument.Factory.newInstance();
		doc.addNewListOfAdminNodeDataWithStatus();
		for (Entity as : store.list("adminserver", 0)) {
			AdminNodeData data = doc.getListOfAdminNodeDataWithStatus().addNewAdminNodeDataWithStatus().addNewAdminNodeData();
			data.setName(as.name);
			if (as.get("description") != null)
				data.setDescription(as.get("description"));
			data.setHostName(as.get("hostName"));
			data.setTibcoHome(as.get("tibcoHome"));
			data.setHttpPort((Integer) as.fields.get("httpPort"));
			data.setHttpsPort((Integer) as.fields.get("httpsPort"));
			data.setNamingPort((Integer) as.fields.get("namingPort"));
			data.setState(as.state);
		}
		return doc;
	}

	/** Record the bootstrap user; status false for an empty user name or password. */
	private StatusDocument updateBootstrapUserCredentials(Credentials credentials) {
		boolean valid = credentials.getUsername() != null && !credentials.getUsername().isEmpty()
				&& credentials.getPassword() != null && !credentials.getPassword().isEmpty();
		if (valid) {
			for (Entity user : store.list("bootstrapuser", 0))
				store.remove(user.id);
			store.add("bootstrapuser", credentials.getUsername(), 0).fields.put("password", credentials.getPassword());
		}
		return status(valid);
	}

	private static void setFields(Entity as, AdminNodeData data) {
		if (data.isSetDescription())
			as.fields.put("description", data.getDescription());
		as.fields.put("hostName", data.getHostName());
		as.fields.put("tibcoHome", data.getTibcoHome());
		as.fields.put("httpPort", data.getHttpPort());
		as.fields.put("httpsPort", data.getHttpsPort());
		as.fields.put("namingPort", data.getNamingPort());
	}

	private static void result(ListOfAdminNodeActionResultDocument doc, String name, String error) {
		AdminNodeActionResult result = doc.getListOfAdminNodeActionResult().addNewAdminNodeActionResults();
		result.setAdminNodeName(name);
		result.setSuccess(error == null);
		if (error != null)
			result.addNewErrorDetails().setSummary(error);
	}

	private static StatusDocument status(boolean status) {
		StatusDocument doc = StatusDocument.Factory.newInstance();
		doc.setStatus(status);
		return doc;
	}
}
