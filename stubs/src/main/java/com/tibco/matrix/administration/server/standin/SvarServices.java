/*
 * Part of the stand-in for the AMX Administrator server: the operations of the service svar (substitution variables
 * of the enterprise and of nodes).
 */
package com.tibco.matrix.administration.server.standin;

import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfNamedEntityActionResult;
import com.tibco.matrix.admin.server.services.svar.messages.EntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.svar.messages.EntitySubstitutionVariablesDocument;
import com.tibco.matrix.admin.server.services.svar.messages.ListOfLocalSubstitutionVariableDocument;
import com.tibco.matrix.admin.server.services.svar.messages.ListOfNamedEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableDocument;
import com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableNameDocument;
import com.tibco.matrix.admin.server.services.svar.types.LocalSubstitutionVariable;
import com.tibco.matrix.admin.server.services.svar.types.SubstitutionVariable;
import com.tibco.matrix.administration.server.standin.Store.Entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Substitution variables are entities of kind "svar" under their bare name (fields "type" = Integer 0 BOOLEAN,
 * 1 INTEGER, 2 STRING, 3 PASSWORD and "value"), parent 0 for the enterprise or the node's id. The enterprise lists them
 * as %%name%% and deletes them by that name, as the command line expects; adding one that exists sets it anew. A node
 * sees the enterprise's variables, with the values set on the node in their place, and its own.
 */
class SvarServices {

	private static final String NS = "http://matrix.tibco.com/admin/server/services/svar/messages";
	private static final String APPENDERS = "%%";

	static void register(StandInAdminServer server) {
		Store store = server.getStore();
		server.operation(NS + "/getSvarsInEnterprise", r -> getSvarsInEnterprise(store));
		server.operation(NS + "/addSvarsToEnterprise", r -> addSvarsToEnterprise(store, (ListOfSubstitutionVariableDocument) r));
		server.operation(NS + "/deleteSvarsInEnterprise", r -> deleteSvarsInEnterprise(store, (ListOfSubstitutionVariableNameDocument) r));
		server.operation(NS + "/getSvarsInNode", r -> getSvarsInNode(store, (EntityNameAndIDDocument) r));
		server.operation(NS + "/setSvarsToNode", r -> setSvarsToNode(store, (EntitySubstitutionVariablesDocument) r));
	}

	private static ListOfSubstitutionVariableDocument getSvarsInEnterprise(Store store) {
		ListOfSubstitutionVariableDocument doc = ListOfSubstitutionVariableDocument.Factory.newInstance();
		doc.addNewListOfSubstitutionVariable();
		for (Entity svar : store.list("svar", 0))
			copy(svar, APPENDERS + svar.name + APPENDERS, doc.getListOfSubstitutionVariable().addNewSubstitutionVariables());
		return doc;
	}

	private static ListOfNamedEntityActionResultDocument addSvarsToEnterprise(Store store, ListOfSubstitutionVariableDocument request) {
		return set(store, 0, request.getListOfSubstitutionVariable().getSubstitutionVariablesArray());
	}

	private static ListOfNamedEntityActionResultDocument deleteSvarsInEnterprise(Store store, ListOfSubstitutionVariableNameDocument request) {
		ListOfNamedEntityActionResultDocument doc = ListOfNamedEntityActionResultDocument.Factory.newInstance();
		ListOfNamedEntityActionResult list = doc.addNewListOfNamedEntityActionResult();
		for (String name : request.getListOfSubstitutionVariableName().getNameArray()) {
			Entity svar = name.startsWith(APPENDERS) && name.endsWith(APPENDERS) && name.length() >= 4
					? store.find("svar", name.substring(2, name.length() - 2), 0) : null;
			if (svar != null)
				store.remove(svar.id);
			String bare = svar != null ? svar.name : name;
			UserServices.named(list, name, bare, svar == null ? "Substitution variable " + name + " does not exist in the enterprise." : null);
		}
		return doc;
	}

	private static ListOfLocalSubstitutionVariableDocument getSvarsInNode(Store store, EntityNameAndIDDocument request) throws ServiceFault {
		Entity node = node(store, request.getEntityNameAndID());
		Map<String, Entity> visible = new LinkedHashMap<String, Entity>();
		for (Entity svar : store.list("svar", 0))
			visible.put(svar.name, svar);
		for (Entity svar : store.list("svar", node.id))
			visible.put(svar.name, svar);
		ListOfLocalSubstitutionVariableDocument doc = ListOfLocalSubstitutionVariableDocument.Factory.newInstance();
		doc.addNewListOfLocalSubstitutionVariable();
		for (Entity svar : visible.values()) {
			LocalSubstitutionVariable local = doc.getListOfLocalSubstitutionVariable().addNewSubstitutionVariables();
			copy(svar, svar.name, local);
		}
		return doc;
	}

	private static ListOfNamedEntityActionResultDocument setSvarsToNode(Store store, EntitySubstitutionVariablesDocument request) throws ServiceFault {
		Entity node = node(store, request.getEntitySubstitutionVariables().getEntity());
		return set(store, node.id, request.getEntitySubstitutionVariables().getSubstitutionVariablesArray());
	}

	/** Adds the variables under the parent, or sets them anew where they exist. */
	private static ListOfNamedEntityActionResultDocument set(Store store, long parentId, SubstitutionVariable[] svars) {
		ListOfNamedEntityActionResultDocument doc = ListOfNamedEntityActionResultDocument.Factory.newInstance();
		ListOfNamedEntityActionResult list = doc.addNewListOfNamedEntityActionResult();
		for (SubstitutionVariable given : svars) {
			String name = given.getName();
			if (name.startsWith(APPENDERS) && name.endsWith(APPENDERS) && name.length() >= 4)
				name = name.substring(2, name.length() - 2);
			if (given.getType() < 0 || given.getType() > 3) {
				UserServices.named(list, name, name, "Type " + given.getType() + " of substitution variable " + name + " is not supported.");
				continue;
			}
			Entity svar = store.find("svar", name, parentId);
			if (svar == null)
				svar = store.add("svar", name, parentId);
			svar.fields.put("type", Integer.valueOf(given.getType()));
			svar.fields.put("value", given.getValue());
			UserServices.named(list, String.valueOf(svar.id), name, null);
		}
		return doc;
	}

	private static void copy(Entity svar, String name, SubstitutionVariable target) {
		target.setName(name);
		target.setType(((Integer) svar.fields.get("type")).intValue());
		target.setValue(svar.get("value") == null ? "" : svar.get("value"));
	}

	private static Entity node(Store store, EntityNameAndID nameAndId) throws ServiceFault {
		Entity node = store.get("node", nameAndId.getEntityID());
		if (node == null)
			throw UserServices.fault(NS, "Node " + nameAndId.getName() + " (id " + nameAndId.getEntityID() + ") does not exist.");
		return node;
	}
}
