/*
 * Builds an XFire SOAP client for the component admin port type. The constructor first creates the
 * service from the annotated interface with two SOAP 1.1 bindings, then registers two endpoints
 * keyed by QName: one over HTTP and one over the local transport. The getter methods look up an
 * endpoint by QName and ask the shared proxy factory for a typed proxy on that endpoint's binding
 * and URL. AMXAdminTask.ADMIN_URL and AMXAdminTask.COOKIE are read during construction, so they
 * must be set before a client is created.
 */
package com.tibco.matrix.administration.command.line.client.bwse;

import com.tibco.matrix.administration.command.line.ant.AMXAdminTask;

import java.net.MalformedURLException;
import java.util.Collection;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.codehaus.xfire.XFireRuntimeException;
import org.codehaus.xfire.aegis.AegisBindingProvider;
import org.codehaus.xfire.annotations.AnnotationServiceFactory;
import org.codehaus.xfire.annotations.jsr181.Jsr181WebAnnotations;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Endpoint;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.transport.TransportManager;
import org.codehaus.xfire.xmlbeans.XmlBeansTypeRegistry;

/**
 * Generated Client.
 */
public class matrixcomponentadminserviceClient {

	/**
	 * Static, so one factory serves every client instance.
	 */
	private static XFireProxyFactory proxyFactory = new XFireProxyFactory();
    /**
     * Maps each port QName to its Endpoint; filled only in the constructor.
     */
    private HashMap endpoints = new HashMap();
    private Service service;

    /**
     * Constructor.
     */
    public matrixcomponentadminserviceClient() {
        // Must run first: addEndpoint below uses service, which stays null until create0 assigns
        // it.
        create0();
        
        Endpoint matrixcomponentadminserviceSOAP11port0EP = service.addEndpoint(
        		new QName("http://matrix.tibco.com/bwse/admin/common/services", "matrixcomponentadminserviceSOAP11port0"), 
                new QName("http://matrix.tibco.com/bwse/admin/common/services", "matrixcomponentadminserviceSOAP11Binding"), 
                AMXAdminTask.ADMIN_URL.substring(0, AMXAdminTask.ADMIN_URL.indexOf("amxadministrator")) + "bwseadmin/services/matrixcomponentadminservice");
        
        endpoints.put(
        		new QName("http://matrix.tibco.com/bwse/admin/common/services", "matrixcomponentadminserviceSOAP11port0"), 
                matrixcomponentadminserviceSOAP11port0EP);
        
        Endpoint matrixcomponentadminservicePortTypeLocalEndpointEP = service.addEndpoint(
        		new QName("http://matrix.tibco.com/bwse/admin/common/services", "matrixcomponentadminservicePortTypeLocalEndpoint"), 
                new QName("http://matrix.tibco.com/bwse/admin/common/services", "matrixcomponentadminservicePortTypeLocalBinding"), 
                "xfire.local://matrixcomponentadminservice");
        
        endpoints.put(
        		new QName("http://matrix.tibco.com/bwse/admin/common/services", "matrixcomponentadminservicePortTypeLocalEndpoint"), 
                matrixcomponentadminservicePortTypeLocalEndpointEP);
    }

    /**
     * Get Endpoint.
     * @param endpoint Endpoint
     * @return Object
     */
    public Object getEndpoint(Endpoint endpoint) {
        try {
            // Builds a new proxy on every call, so proxies from the getters never share state.
            return proxyFactory.create((endpoint).getBinding(),
                                       (endpoint).getUrl());
        } catch (MalformedURLException e) {
            // Turns the checked exception into an unchecked one so callers need no throws clause.
            throw new XFireRuntimeException("Invalid URL", e);
        }
    }

    /**
     * Get Endpoint.
     * @param name QName
     * @return Object
     */
    public Object getEndpoint(QName name) {
        Endpoint endpoint = ((Endpoint)endpoints.get((name)));
        // An unknown QName fails at once rather than returning null.
        if (endpoint == null) {
            throw new IllegalStateException("No such endpoint!");
        }

        return getEndpoint(endpoint);
    }

    /**
     * Get All Endpoints.
     * @return Collection
     */
    public Collection getEndpoints() {
        // Returns the map's live values view, not a copy.
        return endpoints.values();
    }

    /**
     * Create the service and its bindings.
     */
    private void create0() {
        TransportManager tm = org.codehaus.xfire.XFireFactory.newInstance().getXFire().getTransportManager();
        HashMap props = new HashMap();
        props.put("annotations.allow.interface", true);
        HttpClientParams params = new HttpClientParams();
        params.setParameter("http.useragent",
                "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0; XFire Client +http://xfire.codehaus.org)");
        // Sends request bodies without waiting for a 100-continue reply from the server.
        params.setBooleanParameter("http.protocol.expect-continue", false);
        params.setVersion(HttpVersion.HTTP_1_1);
        props.put("httpClient.params", params);
        // The cookie value is captured once here; later changes to AMXAdminTask.COOKIE do not
        // reach this service.
        props.put("Cookie", AMXAdminTask.COOKIE);

        AnnotationServiceFactory asf = new org.codehaus.xfire.annotations.AnnotationServiceFactory(new Jsr181WebAnnotations(), tm, new AegisBindingProvider(new XmlBeansTypeRegistry()));
        // Stops the factory from adding default bindings, so only the two created below exist.
        asf.setBindingCreationEnabled(false);

        Service newService = asf.create((matrixcomponentadminservicePortType.class), props);
        // These binding QNames must match the ones the constructor passes to addEndpoint, or the
        // endpoints refer to no binding.
        asf.createSoap11Binding(newService, new QName("http://matrix.tibco.com/bwse/admin/common/services", "matrixcomponentadminservicePortTypeLocalBinding"), "urn:xfire:transport:local");
        asf.createSoap11Binding(newService, new QName("http://matrix.tibco.com/bwse/admin/common/services", "matrixcomponentadminserviceSOAP11Binding"), "http://schemas.xmlsoap.org/soap/http");
        this.service = newService;
    }

    /**
     * Calls.
     * @return matrixcomponentadminservicePortType
     */
    public matrixcomponentadminservicePortType getmatrixcomponentadminserviceSOAP11port0() {
        // The cast holds because the service was created from matrixcomponentadminservicePortType.
        return ((matrixcomponentadminservicePortType)(this).getEndpoint(new QName("http://matrix.tibco.com/bwse/admin/common/services", "matrixcomponentadminserviceSOAP11port0")));
    }

    /**
     * Calls.
     * @param url String
     * @return matrixcomponentadminservicePortType
     */
    public matrixcomponentadminservicePortType getmatrixcomponentadminserviceSOAP11port0(String url) {
        matrixcomponentadminservicePortType var = getmatrixcomponentadminserviceSOAP11port0();
        // Changes the target URL of this proxy only; the registered endpoint keeps its URL.
        org.codehaus.xfire.client.Client.getInstance(var).setUrl(url);
        return var;
    }

    /**
     * Calls.
     * @return matrixcomponentadminservicePortType
     */
    public matrixcomponentadminservicePortType getmatrixcomponentadminservicePortTypeLocalEndpoint() {
        return ((matrixcomponentadminservicePortType)(this).getEndpoint(new QName("http://matrix.tibco.com/bwse/admin/common/services", "matrixcomponentadminservicePortTypeLocalEndpoint")));
    }

    /**
     * Calls.
     * @param url String
     * @return matrixcomponentadminservicePortType
     */
    public matrixcomponentadminservicePortType getmatrixcomponentadminservicePortTypeLocalEndpoint(String url) {
        matrixcomponentadminservicePortType var = getmatrixcomponentadminservicePortTypeLocalEndpoint();
        // Same override as the HTTP variant, applied to a proxy of the local endpoint.
        org.codehaus.xfire.client.Client.getInstance(var).setUrl(url);
        return var;
    }

}
