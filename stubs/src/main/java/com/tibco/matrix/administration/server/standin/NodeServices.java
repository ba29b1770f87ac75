/*
 * Part of the stand-in for the AMX Administrator server: the operations of the node service.
 */
package com.tibco.matrix.administration.server.standin;

import static com.tibco.matrix.administration.server.standin.EnvironmentServices.action;
import static com.tibco.matrix.administration.server.standin.EnvironmentServices.existing;
import static com.tibco.matrix.administration.server.standin.EnvironmentServices.response;
import static com.tibco.matrix.administration.server.standin.EnvironmentServices.results;

import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfEntityNameAndID;
import com.tibco.matrix.admin.server.services.node.messages.AddNodeDataDocument;
import com.tibco.matrix.admin.server.services.node.messages.EditNodeDataDocument;
import com.tibco.matrix.admin.server.services.node.messages.EntityActionResponseDocument;
import com.tibco.matrix.admin.server.services.node.messages.EntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.node.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.node.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.node.messages.ListOfNodeDetailsDocument;
import com.tibco.matrix.admin.server.services.node.messages.RemoveNodeDataDocument;
import com.tibco.matrix.admin.server.services.node.types.AddNodeData;
import com.tibco.matrix.admin.server.services.node.types.EditNodeData;
import com.tibco.matrix.admin.server.services.node.types.ListOfNodeDetails;
import com.tibco.matrix.admin.server.services.node.types.NodeDetails;
import com.tibco.matrix.admin.server.services.node.types.RemoveNodeData;

import java.util.Arrays;

import org.apache.xmlbeans.XmlObject;

/**
 * Nodes: kind "node", parent environment; field "config" (the AddNodeData/EditNodeData sent); SharedResourceServices
 * keeps its default HTTP connector (field "defaultConnector"). States: Defined -(install)-> Installed/Stopped
 * -(start)-> Running -(stop)-> Installed/Stopped -(uninstall)-> Defined, changed at once (NodeActionWaiter finds them
 * on its first poll).
 */
class NodeServices {

	static final String DEFINED = "Defined";
	static final String STOPPED = "Installed/Stopped";
	static final String RUNNING = "Running";

	static void register(StandInAdminServer server) {
		Store store = server.getStore();
		server.operation(action("node", "addNode"), request -> {
			AddNodeData data = ((AddNodeDataDocument) request).getAddNodeData();
			Store.Entity env = store.get("environment", data.getParentEnvironment().getEntityID());
			Store.Entity e = env != null && store.find("node", data.getName(), env.id) == null ? store.add("node", data.getName(), env.id) : null;
			if (e != null) {
				e.state = DEFINED;
				e.fields.put("config", data.copy());
			}
			return nodeResponse(e);
		});
		server.operation(action("node", "editNode"), request -> {
			EditNodeData data = ((EditNodeDataDocument) request).getEditNodeData();
			Store.Entity e = store.get("node", data.getEntityID());
			if (e != null) {
				e.name = data.getName();
				e.fields.put("config", data.copy());
			}
			return nodeResponse(e);
		});
		server.operation(action("node", "getNodesInEnvironment"), request -> {
			Store.Entity env = existing(store, "environment", ((EntityNameAndIDDocument) request).getEntityNameAndID(), "node");
			ListOfNodeDetailsDocument doc = ListOfNodeDetailsDocument.Factory.newInstance();
			ListOfNodeDetails list = doc.addNewListOfNodeDetails();
			for (Store.Entity e : store.list("node", env.id)) {
				NodeDetails details = list.addNewNodeDetails();
				details.setName(e.name);
				details.setEntityId(e.id);
				details.addNewNodeData().setState(e.state);
			}
			return doc;
		});
		server.operation(action("node", "removeNodes"), request -> {
			RemoveNodeData data = ((RemoveNodeDataDocument) request).getRemoveNodeData();
			return nodeResults(store, data.getNodes(), e -> !data.getForce() && !DEFINED.equals(e.state)
					? "The node " + e.name + " is " + e.state + ": uninstall it first" : EnvironmentServices.remove(store, e));
		});
		server.operation(action("node", "buildNodes"), request -> nodeResults(store,
				((ListOfEntityNameAndIDDocument) request).getListOfEntityNameAndID(), e -> change(e, STOPPED, DEFINED)));
		server.operation(action("node", "destroyNodes"), request -> {
			RemoveNodeData data = ((RemoveNodeDataDocument) request).getRemoveNodeData();
			return nodeResults(store, data.getNodes(),
					e -> data.getForce() ? change(e, DEFINED, STOPPED, RUNNING) : change(e, DEFINED, STOPPED));
		});
		server.operation(action("node", "startNodes"), request -> nodeResults(store,
				((ListOfEntityNameAndIDDocument) request).getListOfEntityNameAndID(), e -> change(e, RUNNING, STOPPED)));
		server.operation(action("node", "stopNodes"), request -> nodeResults(store,
				((ListOfEntityNameAndIDDocument) request).getListOfEntityNameAndID(), e -> change(e, STOPPED, RUNNING)));
	}

	/** Move a node to a state from one of the states it may be in. */
	private static String change(Store.Entity node, String to, String... from) {
		if (!Arrays.asList(from).contains(node.state))
			return "The node " + node.name + " is " + node.state + ", not " + String.join(" or ", from);
		// The state is set at once here. The real server installs, starts or stops a node as an
		// action that runs for some time before the new state shows.
		node.state = to;
		return null;
	}

	private static XmlObject nodeResults(Store store, ListOfEntityNameAndID nodes, EnvironmentServices.EntityAction action) {
		ListOfEntityActionResultDocument doc = ListOfEntityActionResultDocument.Factory.newInstance();
		doc.setListOfEntityActionResult(results(store, "node", nodes, action));
		return doc;
	}

	private static EntityActionResponseDocument nodeResponse(Store.Entity e) {
		EntityActionResponseDocument doc = EntityActionResponseDocument.Factory.newInstance();
		response(doc.addNewEntityActionResponse(), e);
		return doc;
	}
}
