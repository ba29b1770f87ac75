/*
 * Stand-in for JDOMUtil of the AMX Administrator server library, which cannot be had: reads and writes the admin
 * server's security-config file (with the JDK's DOM). Besides the realms (see TibcoSecurityConfigDOMHandler) the file
 * holds the data store's database details:
 *   <data-store><property name="url" value="..."/> ... driver, user, password (obfuscated) ...</data-store>
 */
package com.tibco.matrix.administration.server.pramati;

import com.tibco.matrix.administration.server.exception.ConfigurationException;
import com.tibco.matrix.administration.server.nodecreator.MatrixAdminNodeCreatorUtility;

import java.io.File;
import java.util.Properties;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JDOMUtil {

	static final String DATA_STORE = "data-store";

	static final String PROPERTY = "property";

	/** @return the parsed file */
	public static Document getJDomDocument(String path) throws ConfigurationException {
		File file = new File(path);
		if (!file.isFile())
			throw new ConfigurationException("The security-config file " + path + " does not exist");
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			return factory.newDocumentBuilder().parse(file);
		} catch (Exception e) {
			throw new ConfigurationException("Unable to read the security-config file " + path + ": " + e.getMessage(), e);
		}
	}

	/** Writes the document to the file. */
	public static void write(Document doc, File file) throws ConfigurationException {
		trim(doc.getDocumentElement());
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(doc), new StreamResult(file));
		} catch (Exception e) {
			throw new ConfigurationException("Unable to write the security-config file " + file + ": " + e.getMessage(), e);
		}
	}

	/** Drops the white space between elements, which the indenting writer lays anew. */
	private static void trim(Node parent) {
		for (Node n = parent.getFirstChild(); n != null;) {
			Node next = n.getNextSibling();
			if (n.getNodeType() == Node.TEXT_NODE && n.getTextContent().trim().length() == 0)
				parent.removeChild(n);
			else
				trim(n);
			n = next;
		}
	}

	/**
	 * Replaces the data store's database details in the security-config file (the password is kept obfuscated).
	 * 
	 * @param dbDetails url, driver, user, password and any others
	 */
	public static void save(String path, Properties dbDetails) throws ConfigurationException {
		Document doc = getJDomDocument(path);
		Element root = doc.getDocumentElement();
		Element store = TibcoSecurityConfigDOMHandler.child(root, DATA_STORE, null, null);
		if (store == null)
			store = (Element) root.appendChild(doc.createElement(DATA_STORE));
		while (store.getFirstChild() != null)
			store.removeChild(store.getFirstChild());
		for (String name : new TreeSet<String>(dbDetails.stringPropertyNames())) {
			String value = dbDetails.getProperty(name);
			if (name.equals("password"))
				value = MatrixAdminNodeCreatorUtility.tibcoEncrypt(value);
			Element p = (Element) store.appendChild(doc.createElement(PROPERTY));
			p.setAttribute("name", name);
			p.setAttribute("value", value);
		}
		write(doc, new File(path));
	}

	/**
	 * @return the data store's database details kept in the security-config file (the password revealed)
	 */
	public static Properties getDataStoreProperties(String path) throws ConfigurationException {
		Element store = TibcoSecurityConfigDOMHandler.child(getJDomDocument(path).getDocumentElement(), DATA_STORE, null, null);
		if (store == null)
			throw new ConfigurationException("The security-config file " + path + " holds no database details ("
					+ DATA_STORE + ")");
		Properties props = new Properties();
		for (Node n = store.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(PROPERTY))
				props.setProperty(((Element) n).getAttribute("name"), ((Element) n).getAttribute("value"));
		}
		if (props.getProperty("password") != null)
			props.setProperty("password", MatrixAdminNodeCreatorUtility.tibcoDecrypt(props.getProperty("password")));
		return props;
	}
}
