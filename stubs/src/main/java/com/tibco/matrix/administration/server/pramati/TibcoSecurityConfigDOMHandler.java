/*
 * Stand-in for TibcoSecurityConfigDOMHandler of the AMX Administrator server library, which cannot be had:
 * reads and changes the realms of the admin server's security-config file, laid out as
 *   <security-config>
 *     <realm name="system"><login-module class="..."><option name="..." value="..."/>...</login-module></realm>
 *     <user-manager class="..."><option name="..." value="..."/>...</user-manager>
 *     <data-store>...</data-store>  (see JDOMUtil)
 *   </security-config>
 */
package com.tibco.matrix.administration.server.pramati;

import com.tibco.matrix.administration.server.exception.ConfigurationException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TibcoSecurityConfigDOMHandler {

	private final Document doc;

	public TibcoSecurityConfigDOMHandler(Document doc) {
		this.doc = doc;
	}

	/** @return the class of the realm's login module */
	public String getLoginModuleClassName(String realm) throws ConfigurationException {
		Element lm = loginModule(realm, false);
		if (lm == null || lm.getAttribute("class").length() == 0)
			throw new ConfigurationException("The security-config file has no login module for the realm " + realm);
		return lm.getAttribute("class");
	}

	/** @return the options of the realm's login module (none if it has no login module) */
	public Map<String, String> getLoginInitOptions(String realm) {
		return options(loginModule(realm, false));
	}

	/** @return the options of the user manager (none if there is no user manager) */
	public Map<String, String> getUserManagerInitOptions() {
		return options(child(doc.getDocumentElement(), "user-manager", null, null));
	}

	public void setLoginModuleClassName(String realm, String className) {
		loginModule(realm, true).setAttribute("class", className);
	}

	public void setLoginInitOptions(String realm, Map options) {
		setOptions(loginModule(realm, true), options);
	}

	public void setUserMangerModuleClassName(String className) {
		userManager().setAttribute("class", className);
	}

	public void setUserManagerInitOptions(Map options) {
		setOptions(userManager(), options);
	}

	/** Writes the (changed) document to the file. */
	public void save(File file) throws ConfigurationException {
		JDOMUtil.write(doc, file);
	}

	private Element loginModule(String realm, boolean create) {
		Element root = doc.getDocumentElement();
		Element r = child(root, "realm", "name", realm);
		if (r == null && create) {
			r = (Element) root.appendChild(doc.createElement("realm"));
			r.setAttribute("name", realm);
		}
		Element lm = r == null ? null : child(r, "login-module", null, null);
		if (lm == null && create)
			lm = (Element) r.appendChild(doc.createElement("login-module"));
		return lm;
	}

	private Element userManager() {
		Element um = child(doc.getDocumentElement(), "user-manager", null, null);
		if (um == null)
			um = (Element) doc.getDocumentElement().appendChild(doc.createElement("user-manager"));
		return um;
	}

	private static Map<String, String> options(Element parent) {
		Map<String, String> options = new HashMap<String, String>();
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals("option"))
				options.put(((Element) n).getAttribute("name"), ((Element) n).getAttribute("value"));
		}
		return options;
	}

	/** Replaces the options of the element (options without a value are left out). */
	private void setOptions(Element parent, Map options) {
		for (Node n = parent.getFirstChild(); n != null;) {
			Node next = n.getNextSibling();
			if (!(n instanceof Element) || n.getNodeName().equals("option"))
				parent.removeChild(n);
			n = next;
		}
		if (options == null)
			return;
		for (Object o : new TreeMap<Object, Object>(options).entrySet()) {
			Map.Entry e = (Map.Entry) o;
			if (e.getValue() == null)
				continue;
			Element option = (Element) parent.appendChild(doc.createElement("option"));
			option.setAttribute("name", String.valueOf(e.getKey()));
			option.setAttribute("value", String.valueOf(e.getValue()));
		}
	}

	/** @return the first child element of that name (and attribute value, if given), or null */
	static Element child(Element parent, String name, String attribute, String value) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(name)
					&& (attribute == null || value.equals(((Element) n).getAttribute(attribute))))
				return (Element) n;
		}
		return null;
	}
}
