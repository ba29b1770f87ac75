/*
 * Part of the stand-in for the AMX Administrator server: the operations of the service keystore, the keystore upload
 * (a multipart POST to (admin URL)/keystoreUpload that registers the keystore) and the service inventory.
 */
package com.tibco.matrix.administration.server.standin;

import com.sun.net.httpserver.HttpExchange;
import com.tibco.matrix.admin.server.services.inventory.messages.ListOfMachineAssociationDocument;
import com.tibco.matrix.admin.server.services.inventory.types.MachineAssociation;
import com.tibco.matrix.admin.server.services.keystore.messages.EditKeystoreRegisteredWithEnterpriseDataDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.EntityActionResultDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.ListOfKeystoresSummaryDocument;
import com.tibco.matrix.admin.server.services.keystore.types.EditKeystoreRegisteredWithEnterpriseData;
import com.tibco.matrix.admin.server.services.keystore.types.KeystoreSummary;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.administration.server.standin.Store.Entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keystores are entities of kind "keystore" (fields "description", "type", "password", "fileName", "content" = byte[]).
 * Machines (kind "machine", name = host name, fields
 * "tibcoHome", "environments" = Set of environment ids) are read by the inventory.
 */
class KeystoreServices {

	private static final String NS = "http://matrix.tibco.com/admin/server/services/keystore/messages";
	private static final String INVENTORY_NS = "http://matrix.tibco.com/admin/server/services/inventory/messages";

	/** A refused upload: the reason is the answer's body. */
	@SuppressWarnings("serial")
	private static class Refused extends Exception {
		Refused(String reason) {
			super(reason);
		}

		@Override
		public String toString() {
			return getMessage();
		}
	}

	static void register(StandInAdminServer server) {
		Store store = server.getStore();
		server.upload("/keystoreUpload", (exchange, body) -> upload(store, exchange, body));
		server.operation(NS + "/getKeystoresRegisteredWithEnterprise", r -> getKeystores(store));
		server.operation(NS + "/editKeystoreRegisteredWithEnterprise", r -> editKeystore(store, (EditKeystoreRegisteredWithEnterpriseDataDocument) r));
		server.operation(NS + "/unregisterKeystoresFromEnterprise", r -> unregisterKeystores(store, (ListOfEntityNameAndIDDocument) r));
		server.operation(INVENTORY_NS + "/getProductInventoryInEnterprise",
				r -> getMachinesInEnvironment(store, (com.tibco.matrix.admin.server.services.inventory.messages.EntityNameAndIDDocument) r));
	}

	/** Registers the uploaded keystore (form fields name, description, keystoreType, keystorePassword, keystoreFile); answers its id. */
	private static String upload(Store store, HttpExchange exchange, byte[] body) throws Refused {
		Map<String, byte[]> form = parseMultipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
		String name = form.containsKey("name") ? new String(form.get("name"), StandardCharsets.UTF_8) : "";
		if (name.equals("") || !form.containsKey("keystoreFile"))
			throw new Refused("A keystore upload needs a name and a keystore file.");
		if (UserServices.findIgnoreCase(store, "keystore", name, 0) != null)
			throw new Refused("Keystore " + name + " is already registered with the enterprise.");
		Entity keystore = store.add("keystore", name, 0);
		keystore.fields.put("description", text(form, "description"));
		keystore.fields.put("type", text(form, "keystoreType"));
		keystore.fields.put("password", text(form, "keystorePassword"));
		keystore.fields.put("fileName", form.get("keystoreFile.filename") == null ? null : text(form, "keystoreFile.filename"));
		keystore.fields.put("content", form.get("keystoreFile"));
		return String.valueOf(keystore.id);
	}

	private static String text(Map<String, byte[]> form, String field) {
		return form.containsKey(field) ? new String(form.get(field), StandardCharsets.UTF_8) : null;
	}

	/** The parts of a multipart/form-data body by field name (and (name).filename for a file's name). */
	private static Map<String, byte[]> parseMultipart(String contentType, byte[] body) throws Refused {
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
		if (!boundary.find())
			throw new Refused("The keystore upload is not multipart/form-data.");
		// ISO-8859-1 keeps every byte as one char
		String text = new String(body, StandardCharsets.ISO_8859_1);
		Map<String, byte[]> form = new HashMap<String, byte[]>();
		for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
			int headersEnd = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (headersEnd < 0 || !name.find() || name.start() > headersEnd)
				continue;
			String content = part.substring(headersEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			form.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
			Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headersEnd));
			if (fileName.find())
				form.put(name.group(1) + ".filename", fileName.group(1).getBytes(StandardCharsets.UTF_8));
		}
		return form;
	}

	private static ListOfKeystoresSummaryDocument getKeystores(Store store) {
		ListOfKeystoresSummaryDocument doc = ListOfKeystoresSummaryDocument.Factory.newInstance();
		doc.addNewListOfKeystoresSummary();
		for (Entity keystore : store.list("keystore", 0))
			summary(keystore, doc.getListOfKeystoresSummary().addNewKeystoreSummaries());
		return doc;
	}

	private static EntityActionResultDocument editKeystore(Store store, EditKeystoreRegisteredWithEnterpriseDataDocument request) {
		EditKeystoreRegisteredWithEnterpriseData data = request.getEditKeystoreRegisteredWithEnterpriseData();
		Entity keystore = store.get("keystore", data.getEntityID());
		EntityActionResultDocument doc = EntityActionResultDocument.Factory.newInstance();
		if (keystore == null) {
			UserServices.fill(doc.addNewEntityActionResult(), data.getEntityID(), data.getName(), "Keystore " + data.getName() + " is not registered with the enterprise.");
			return doc;
		}
		keystore.name = data.getName();
		if (data.isSetDescription())
			keystore.fields.put("description", data.getDescription());
		if (data.isSetKeystorePassword())
			keystore.fields.put("password", data.getKeystorePassword());
		UserServices.fill(doc.addNewEntityActionResult(), keystore.id, keystore.name, null);
		return doc;
	}

	private static ListOfEntityActionResultDocument unregisterKeystores(Store store, ListOfEntityNameAndIDDocument request) {
		ListOfEntityActionResultDocument doc = ListOfEntityActionResultDocument.Factory.newInstance();
		doc.addNewListOfEntityActionResult();
		for (EntityNameAndID nameAndId : request.getListOfEntityNameAndID().getNameAndIDArray()) {
			Entity keystore = store.get("keystore", nameAndId.getEntityID());
			if (keystore != null)
				store.remove(keystore.id);
			UserServices.fill(doc.getListOfEntityActionResult().addNewEntityActionResult(), nameAndId.getEntityID(), nameAndId.getName(),
					keystore == null ? "Keystore " + nameAndId.getName() + " is not registered with the enterprise." : null);
		}
		return doc;
	}

	/** Every machine, with whether it is associated with the environment. */
	private static ListOfMachineAssociationDocument getMachinesInEnvironment(Store store,
			com.tibco.matrix.admin.server.services.inventory.messages.EntityNameAndIDDocument request) throws ServiceFault {
		long envId = EnvironmentServices.existing(store, "environment", request.getEntityNameAndID(), "inventory").id;
		ListOfMachineAssociationDocument doc = ListOfMachineAssociationDocument.Factory.newInstance();
		doc.addNewListOfMachineAssociation();
		for (Entity machine : store.list("machine", -1)) {
			MachineAssociation m = doc.getListOfMachineAssociation().addNewMachineAssociation();
			m.setHostName(machine.name);
			m.setTibcoHome(machine.get("tibcoHome"));
			m.setIsAssociated(associated(machine, envId));
		}
		return doc;
	}

	private static void summary(Entity keystore, KeystoreSummary summary) {
		summary.setName(keystore.name);
		summary.setEntityId(keystore.id);
	}

	private static boolean associated(Entity entity, long envId) {
		Object environments = entity.fields.get("environments");
		return environments instanceof Set && ((Set<?>) environments).contains(Long.valueOf(envId));
	}
}
