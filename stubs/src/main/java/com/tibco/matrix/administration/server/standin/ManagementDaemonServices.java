/*
 * Part of the stand-in for the AMX Administrator server: the operations of the managementDaemon service (machines).
 * A machine added is recorded, never contacted.
 */
package com.tibco.matrix.administration.server.standin;

import static com.tibco.matrix.administration.server.standin.EnvironmentServices.action;
import static com.tibco.matrix.administration.server.standin.EnvironmentServices.environments;

import com.tibco.matrix.admin.server.services.managementdaemon.messages.AssociateEnvironmentToTIBCOInstallationsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.AssociateEnvironmentToTIBCOInstallationsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.ConnectToManagementDaemonsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.ConnectToManagementDaemonsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.DisconnectManagementDaemonsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.DisconnectManagementDaemonsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.GetConnectedManagementDaemonsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.types.AssociateEnvToTIBCOInstallations;
import com.tibco.matrix.admin.server.services.managementdaemon.types.ConnectedManagementDaemons;
import com.tibco.matrix.admin.server.services.managementdaemon.types.DiscoveredManagementDaemonInfo;
import com.tibco.matrix.admin.server.services.managementdaemon.types.DiscoveredManagementDaemons;
import com.tibco.matrix.admin.server.services.managementdaemon.types.ManagementDaemonInfo;
import com.tibco.matrix.admin.server.services.managementdaemon.types.ManagementDaemonsList;
import com.tibco.matrix.admin.server.services.managementdaemon.types.TibcoInstallation;
import com.tibco.matrix.admin.server.services.managementdaemon.types.TibcoInstallations;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Machines: kind "machine", parent 0, name = host name; field "tibcoHome", "managementJMXUrl", "environments"
 * (Set&lt;Long&gt; of the associated environments' ids).
 */
class ManagementDaemonServices {

	/** What connecting or disconnecting does to a daemon: null when done, else the error summary. */
	private interface DaemonAction {
		String apply(ManagementDaemonInfo daemon, Store.Entity machine);
	}

	static void register(StandInAdminServer server) {
		Store store = server.getStore();
		server.operation(action("managementdaemon", "connectToManagementDaemons"), request -> {
			ConnectToManagementDaemonsResponseDocument doc = ConnectToManagementDaemonsResponseDocument.Factory.newInstance();
			daemons(store, ((ConnectToManagementDaemonsRequestDocument) request).getConnectToManagementDaemonsRequest(),
					doc.addNewConnectToManagementDaemonsResponse(), "Bound | Available", (daemon, machine) -> {
						if (machine != null)
							return "The management daemon of " + machine.name + " " + machine.get("tibcoHome") + " is already connected";
						// Unlike the real server, nothing here contacts the daemon at its JMX URL.
						// The machine is recorded as connected whatever that URL is.
						Store.Entity e = store.add("machine", daemon.getHostName(), 0);
						e.fields.put("tibcoHome", daemon.getTibcoHome());
						e.fields.put("managementJMXUrl", daemon.getManagementJMXUrl());
						e.fields.put("environments", new HashSet<Long>());
						return null;
					});
			return doc;
		});
		server.operation(action("managementdaemon", "disconnectManagementDaemons"), request -> {
			DisconnectManagementDaemonsResponseDocument doc = DisconnectManagementDaemonsResponseDocument.Factory.newInstance();
			daemons(store, ((DisconnectManagementDaemonsRequestDocument) request).getDisconnectManagementDaemonsRequest(),
					doc.addNewDisconnectManagementDaemonsResponse(), "SUCCESS", (daemon, machine) -> {
						if (machine == null)
							return "No management daemon of " + daemon.getHostName() + " " + daemon.getTibcoHome() + " is connected";
						store.remove(machine.id);
						return null;
					});
			return doc;
		});
		server.operation(action("managementdaemon", "getConnectedManagementDaemons"), request -> {
			GetConnectedManagementDaemonsResponseDocument doc = GetConnectedManagementDaemonsResponseDocument.Factory.newInstance();
			ConnectedManagementDaemons daemons = doc.addNewGetConnectedManagementDaemonsResponse();
			for (Store.Entity e : store.list("machine", -1)) {
				ManagementDaemonInfo info = daemons.addNewConnectedManagementDaemon();
				info.setManagementJMXUrl(e.get("managementJMXUrl"));
				info.setHostName(e.name);
				info.setTibcoHome(e.get("tibcoHome"));
				// The status is always fixed at "Bound | Available". It is never read from the
				// daemon.
				info.addNewMgmtStatus().setStatus("Bound | Available");
			}
			return doc;
		});
		server.operation(action("managementdaemon", "associateEnvironmentToTIBCOInstallations"), request -> {
			AssociateEnvToTIBCOInstallations data =
					((AssociateEnvironmentToTIBCOInstallationsRequestDocument) request).getAssociateEnvironmentToTIBCOInstallationsRequest();
			Store.Entity env = store.get("environment", data.getEnvironmentId().getEntityID());
			if (env == null)
				throw new ServiceFault(new QName(EnvironmentServices.SERVICES + "managementdaemon/messages", "managementDaemonFault"),
						EnvironmentServices.notFound("environment", data.getEnvironmentId().getEnvironmentName(), data.getEnvironmentId().getEntityID()));
			AssociateEnvironmentToTIBCOInstallationsResponseDocument doc = AssociateEnvironmentToTIBCOInstallationsResponseDocument.Factory.newInstance();
			AssociateEnvToTIBCOInstallations response = doc.addNewAssociateEnvironmentToTIBCOInstallationsResponse();
			response.setEnvironmentId(data.getEnvironmentId());
			TibcoInstallations installs = response.addNewTibcoInstallations();
			Set<Long> associated = new HashSet<Long>();
			for (TibcoInstallation install : data.getTibcoInstallations().getTibcoInstallationArray()) {
				Store.Entity machine = find(store, install.getInstallation().getHostName(), install.getInstallation().getTibcoHome());
				TibcoInstallation result = installs.addNewTibcoInstallation();
				result.setInstallation(install.getInstallation());
				result.setResult(machine != null);
				if (machine != null)
					associated.add(machine.id);
				else
					result.addNewErrorDetails().setSummary("No management daemon of " + install.getInstallation().getHostName() + " "
							+ install.getInstallation().getTibcoHome() + " is connected");
			}
			for (Store.Entity machine : store.list("machine", -1)) {
				if (associated.contains(machine.id))
					environments(machine).add(env.id);
				else
					environments(machine).remove(env.id);
			}
			return doc;
		});
	}

	/** Answer each daemon of a connect/disconnect request with the status, or the error the action gives. */
	private static void daemons(Store store, DiscoveredManagementDaemons request, DiscoveredManagementDaemons response, String status,
			DaemonAction action) {
		ManagementDaemonsList list = response.addNewDiscoveredManagementDaemonInfo().addNewManagementDaemonsList();
		for (DiscoveredManagementDaemonInfo info : request.getDiscoveredManagementDaemonInfoArray()) {
			for (ManagementDaemonInfo daemon : info.getManagementDaemonsList().getManagementDaemonsInfoArray()) {
				ManagementDaemonInfo answer = list.addNewManagementDaemonsInfo();
				answer.set(daemon);
				String error = action.apply(daemon, find(store, daemon.getHostName(), daemon.getTibcoHome()));
				answer.addNewMgmtStatus().setStatus(error == null ? status : "Failed");
				if (error != null)
					answer.getMgmtStatus().addNewErrorDetails().setSummary(error);
			}
		}
	}

	/** @return the machine of this host (any case) and TIBCO home, or null */
	private static Store.Entity find(Store store, String hostName, String tibcoHome) {
		for (Store.Entity e : store.list("machine", -1)) {
			if (e.name.equalsIgnoreCase(hostName) && e.get("tibcoHome").equals(tibcoHome))
				return e;
		}
		return null;
	}
}
