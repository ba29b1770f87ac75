/*
 * Part of the stand-in for the AMX Administrator server: the operations of the uddiserver service.
 */
package com.tibco.matrix.administration.server.standin;

import static com.tibco.matrix.administration.server.standin.EnvironmentServices.action;
import static com.tibco.matrix.administration.server.standin.EnvironmentServices.environments;
import static com.tibco.matrix.administration.server.standin.EnvironmentServices.existing;
import static com.tibco.matrix.administration.server.standin.EnvironmentServices.notFound;
import static com.tibco.matrix.administration.server.standin.EnvironmentServices.result;

import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.uddiserver.messages.AssociateUDDIServersWithEnvironmentDataDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.EditUDDIServerRegisteredWithEnterpriseDataDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.EntityActionResultDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.EntityNameAndIdDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfAssociateUDDIServersWithEnvironmentResultsDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfEntityNameAndIdDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfUDDIServersAssociatedWithEnvironmentDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfUDDIServersSummaryDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.RegisterUDDIServerWithEnterpriseDataDocument;
import com.tibco.matrix.admin.server.services.uddiserver.types.AssociateUDDIServerWithEnvironmentResult;
import com.tibco.matrix.admin.server.services.uddiserver.types.AssociateUDDIServersWithEnvironmentData;
import com.tibco.matrix.admin.server.services.uddiserver.types.EditUDDIServerRegisteredWithEnterpriseData;
import com.tibco.matrix.admin.server.services.uddiserver.types.ListOfAssociateUDDIServersWithEnvironmentResults;
import com.tibco.matrix.admin.server.services.uddiserver.types.ListOfUDDIServersAssociatedWithEnvironment;
import com.tibco.matrix.admin.server.services.uddiserver.types.ListOfUDDIServersSummary;
import com.tibco.matrix.admin.server.services.uddiserver.types.RegisterUDDIServerWithEnterpriseData;
import com.tibco.matrix.admin.server.services.uddiserver.types.UDDIServerAssociatedWithEnvironment;
import com.tibco.matrix.admin.server.services.uddiserver.types.UDDIServerSummary;

import java.util.HashSet;
import java.util.Set;

/**
 * UDDI servers: kind "uddiserver", parent 0; field "description", "config" (the UDDIServerData sent), "environments"
 * (Set&lt;Long&gt; of the associated environments' ids).
 */
class UDDIServerServices {

	static void register(StandInAdminServer server) {
		Store store = server.getStore();
		server.operation(action("uddiserver", "registerUDDIServerWithEnterprise"), request -> {
			RegisterUDDIServerWithEnterpriseData data = ((RegisterUDDIServerWithEnterpriseDataDocument) request).getRegisterUDDIServerWithEnterpriseData();
			EntityActionResultDocument doc = EntityActionResultDocument.Factory.newInstance();
			if (store.find("uddiserver", data.getName(), 0) != null) {
				result(doc.addNewEntityActionResult(), data.getName(), -1, "The UDDI server " + data.getName() + " already exists");
				return doc;
			}
			Store.Entity e = store.add("uddiserver", data.getName(), 0);
			e.fields.put("description", data.getDescription());
			e.fields.put("config", data.copy());
			e.fields.put("environments", new HashSet<Long>());
			result(doc.addNewEntityActionResult(), e.name, e.id, null);
			return doc;
		});
		server.operation(action("uddiserver", "editUDDIServerRegisteredWithEnterprise"), request -> {
			EditUDDIServerRegisteredWithEnterpriseData data =
					((EditUDDIServerRegisteredWithEnterpriseDataDocument) request).getEditUDDIServerRegisteredWithEnterpriseData();
			Store.Entity e = store.get("uddiserver", data.getEntityID());
			if (e != null) {
				e.name = data.getName();
				e.fields.put("description", data.getDescription());
				e.fields.put("config", data.getUDDIServerData().copy());
			}
			EntityActionResultDocument doc = EntityActionResultDocument.Factory.newInstance();
			result(doc.addNewEntityActionResult(), data.getName(), data.getEntityID(),
					e == null ? notFound("UDDI server", data.getName(), data.getEntityID()) : null);
			return doc;
		});
		server.operation(action("uddiserver", "unregisterUDDIServersFromEnterprise"), request -> {
			ListOfEntityActionResultDocument doc = ListOfEntityActionResultDocument.Factory.newInstance();
			doc.setListOfEntityActionResult(EnvironmentServices.results(store, "uddiserver",
					((ListOfEntityNameAndIdDocument) request).getListOfEntityNameAndId(), e -> EnvironmentServices.remove(store, e)));
			return doc;
		});
		server.operation(action("uddiserver", "getUDDIServersRegisteredWithEnterprise"), request -> {
			ListOfUDDIServersSummaryDocument doc = ListOfUDDIServersSummaryDocument.Factory.newInstance();
			ListOfUDDIServersSummary list = doc.addNewListOfUDDIServersSummary();
			for (Store.Entity e : store.list("uddiserver", -1)) {
				UDDIServerSummary summary = list.addNewUDDIServerSummaries();
				summary.setName(e.name);
				summary.setEntityId(e.id);
			}
			return doc;
		});
		server.operation(action("uddiserver", "getUDDIServersAssociatedWithEnvironment"), request -> {
			Store.Entity env = existing(store, "environment", ((EntityNameAndIdDocument) request).getEntityNameAndId(), "uddiserver");
			ListOfUDDIServersAssociatedWithEnvironmentDocument doc = ListOfUDDIServersAssociatedWithEnvironmentDocument.Factory.newInstance();
			ListOfUDDIServersAssociatedWithEnvironment list = doc.addNewListOfUDDIServersAssociatedWithEnvironment();
			for (Store.Entity e : store.list("uddiserver", -1)) {
				UDDIServerAssociatedWithEnvironment summary = list.addNewUDDIServersAssociatedWithEnvironment();
				summary.setName(e.name);
				summary.setEntityId(e.id);
				summary.setAssociated(environments(e).contains(env.id));
			}
			return doc;
		});
		server.operation(action("uddiserver", "associateUDDIServersWithEnvironment"), request -> {
			AssociateUDDIServersWithEnvironmentData data = ((AssociateUDDIServersWithEnvironmentDataDocument) request).getAssociateUDDIServersWithEnvironmentData();
			Store.Entity env = existing(store, "environment", data.getEnvironment(), "uddiserver");
			ListOfAssociateUDDIServersWithEnvironmentResultsDocument doc = ListOfAssociateUDDIServersWithEnvironmentResultsDocument.Factory.newInstance();
			ListOfAssociateUDDIServersWithEnvironmentResults list = doc.addNewListOfAssociateUDDIServersWithEnvironmentResults();
			Set<Long> wanted = new HashSet<Long>();
			for (EntityNameAndID uddi : data.getUddiServers().getNameAndIDArray()) {
				wanted.add(uddi.getEntityID());
				if (store.get("uddiserver", uddi.getEntityID()) == null)
					result(list.addNewAssociateUDDIServerWithEnvironmentResults(), uddi.getName(), uddi.getEntityID(),
							notFound("UDDI server", uddi.getName(), uddi.getEntityID())).setAssociated(false);
			}
			// the request holds the complete set: associate those in it, dissociate the others
			for (Store.Entity e : store.list("uddiserver", -1)) {
				boolean was = environments(e).contains(env.id);
				boolean is = wanted.contains(e.id);
				if (is)
					environments(e).add(env.id);
				else
					environments(e).remove(env.id);
				if (was || is) {
					AssociateUDDIServerWithEnvironmentResult r = list.addNewAssociateUDDIServerWithEnvironmentResults();
					result(r, e.name, e.id, null).setAssociated(is);
				}
			}
			return doc;
		});
	}
}
