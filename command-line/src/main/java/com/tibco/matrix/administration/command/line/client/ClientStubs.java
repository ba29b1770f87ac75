/*
 * Holds one SOAP proxy per administrator service in static fields that the rest of the command
 * line calls directly. createClients fills every field in one pass. Most proxies are built through
 * create, which derives the endpoint from AMXAdminTask.ADMIN_URL and the interface's simple name.
 * Each proxy then passes through withCookie so its requests carry AMXAdminTask.COOKIE. Both task
 * values are read at that moment, so they must be set before createClients runs, and the clients
 * must be created again to pick up a later cookie.
 */
package com.tibco.matrix.administration.command.line.client;

import com.tibco.matrix.administration.command.line.ant.AMXAdminTask;
import com.tibco.matrix.administration.command.line.client.adminconfiguration.adminconfiguration;
import com.tibco.matrix.administration.command.line.client.bwse.matrixcomponentadminserviceClient;
import com.tibco.matrix.administration.command.line.client.bwse.matrixcomponentadminservicePortType;
import com.tibco.matrix.administration.command.line.client.container.components;
import com.tibco.matrix.administration.command.line.client.deployment.deployment;
import com.tibco.matrix.administration.command.line.client.environment.environment;
import com.tibco.matrix.administration.command.line.client.inventory.inventory;
import com.tibco.matrix.administration.command.line.client.keystore.keystore;
import com.tibco.matrix.administration.command.line.client.loggingconfiguration.loggingconfiguration;
import com.tibco.matrix.administration.command.line.client.logserviceconfig.LogServiceConfigPortType;
import com.tibco.matrix.administration.command.line.client.machine.managementDaemon;
import com.tibco.matrix.administration.command.line.client.monitoringconfiguration.monitoringconfig;
import com.tibco.matrix.administration.command.line.client.node.node;
import com.tibco.matrix.administration.command.line.client.permissions.permissions;
import com.tibco.matrix.administration.command.line.client.plugins.plugins;
import com.tibco.matrix.administration.command.line.client.sharedresource.managedresources;
import com.tibco.matrix.administration.command.line.client.sharedresourcedefinition.sharedresources;
import com.tibco.matrix.administration.command.line.client.svar.svar;
import com.tibco.matrix.administration.command.line.client.uddiserver.uddiserver;
import com.tibco.matrix.administration.command.line.client.usermgmt.usermgmt;

import java.net.MalformedURLException;
import java.util.HashMap;

import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.XFireRuntimeException;
import org.codehaus.xfire.aegis.AegisBindingProvider;
import org.codehaus.xfire.annotations.AnnotationServiceFactory;
import org.codehaus.xfire.annotations.jsr181.Jsr181WebAnnotations;
import org.codehaus.xfire.client.Client;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.xmlbeans.XmlBeansTypeRegistry;

/**
 * The SOAP clients of the administrator's services, created after login and carrying its session cookie.
 */
public class ClientStubs {

	/**
	 * These fields stay null until createClients runs, and each call to it replaces all of them
	 * with fresh proxies.
	 */
	public static adminconfiguration adminconfigurationClient;
	public static matrixcomponentadminservicePortType bwseClient;
	public static components containerClient;
	public static deployment deploymentClient;
	public static environment environmentClient;
	public static inventory inventoryClient;
	public static keystore keystoreClient;
	public static LogServiceConfigPortType logServiceClient;
	public static loggingconfiguration loggingconfigurationClient;
	public static managementDaemon machineClient;
	public static monitoringconfig monitoringConfigurationClient;
	public static node nodeClient;
	public static permissions permissionsClient;
	public static plugins pluginsClient;
	public static managedresources sharedresourceClient;
	public static sharedresources sharedresourcedefinitionClient;
	public static svar svarClient;
	public static uddiserver uddiserverClient;
	public static usermgmt usergroupClient;

	/**
	 * Create the clients for the administrator at AMXAdminTask.ADMIN_URL with the session cookie AMXAdminTask.COOKIE.
	 */
	public static void createClients() {
		adminconfigurationClient = create(adminconfiguration.class);
		// The component admin service is the only client not built by create: its port comes from
		// the generated client class, so its endpoint is whatever that port uses, not a URL built
		// here, but it still gets the cookie header.
		bwseClient = withCookie(new matrixcomponentadminserviceClient().getmatrixcomponentadminserviceSOAP11port0());
		containerClient = create(components.class);
		deploymentClient = create(deployment.class);
		environmentClient = create(environment.class);
		inventoryClient = create(inventory.class);
		keystoreClient = create(keystore.class);
		logServiceClient = create(LogServiceConfigPortType.class);
		loggingconfigurationClient = create(loggingconfiguration.class);
		machineClient = create(managementDaemon.class);
		monitoringConfigurationClient = create(monitoringconfig.class);
		nodeClient = create(node.class);
		permissionsClient = create(permissions.class);
		pluginsClient = create(plugins.class);
		sharedresourceClient = create(managedresources.class);
		sharedresourcedefinitionClient = create(sharedresources.class);
		svarClient = create(svar.class);
		uddiserverClient = create(uddiserver.class);
		usergroupClient = create(usermgmt.class);
	}

	/**
	 * Create a client of a service at ADMIN_URL/services/(service interface name).
	 */
	@SuppressWarnings("unchecked")
	private static <T> T create(Class<T> serviceClass) {
		HashMap<String, Object> props = new HashMap<String, Object>();
		// This property lets the annotation factory read the JSR-181 annotations from an
		// interface, which is all that is passed in.
		props.put("annotations.allow.interface", true);
		// Message bodies are bound through the Aegis provider backed by an XMLBeans type registry,
		// matching the XMLBeans document types used in the service interfaces.
		AnnotationServiceFactory asf = new AnnotationServiceFactory(new Jsr181WebAnnotations(),
				XFireFactory.newInstance().getXFire().getTransportManager(), new AegisBindingProvider(new XmlBeansTypeRegistry()));
		Service service = asf.create(serviceClass, props);
		// Trailing slashes are trimmed first so only one separator remains: a base ending in
		// admin// and the interface environment give .../admin/services/environment.
		String url = AMXAdminTask.ADMIN_URL.replaceAll("/+$", "") + "/services/" + serviceClass.getSimpleName();
		try {
			return withCookie((T) new XFireProxyFactory().create(service, url));
		} catch (MalformedURLException e) {
			// A malformed URL is rethrown unchecked, so createClients stops at the first bad
			// endpoint and the fields after it keep their earlier values.
			throw new XFireRuntimeException("Invalid URL", e);
		}
	}

	/**
	 * Have the client send the session cookie with each call.
	 */
	private static <T> T withCookie(T proxy) {
		HashMap<String, String> headers = new HashMap<String, String>();
		// The current cookie string goes into the map now, so a later assignment to
		// AMXAdminTask.COOKIE does not reach this proxy.
		headers.put("Cookie", AMXAdminTask.COOKIE);
		// The map is set on the proxy's XFire Client under http.custom.headers.map, and the HTTP
		// transport adds those headers to each outgoing request.
		Client.getInstance(proxy).setProperty("http.custom.headers.map", headers);
		return proxy;
	}
}
