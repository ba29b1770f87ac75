package com.tibco.matrix.administration.command.line.serviceunit;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The GV.xml file parser utility class.
 */
public class GVXMLFileParser {
	
	/**
	 * Parses the GV.xml file.
	 * 
	 * @param gvXmlFile    The name of the GV.xml file to be parsed.
	 * 
	 * @return A List of GV/GVP param name and value pairs which is parsed from the GV.xml file.
	 */
	public static List<String[]> parseGvXmlFile(String gvXmlFile) {
		/****** Declarations ******************************************************************************************************/
		List<String[]> gvars = new ArrayList<String[]>();
		// Declared outside the try so the finally block can close it, whichever step fails.
		FileInputStream fis = null;
		/*************************************************************************************************************************/
		
		/****** STEP 1 ************************************************************************************************************/
		try {
			// Create an InputStream to read from the GV.xml file.
			File f = new File(gvXmlFile);
			fis = new FileInputStream(f);
			
			// Create the Document Builder.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// If the parser does not support one of these features, setFeature throws before the
			// file is parsed, and the call ends in the RuntimeException below.
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputSource is = new InputSource(fis);
			
			// Parse the input.
			Document doc = builder.parse(is);
			
			// Get the root node.
			Node rootNode = doc.getDocumentElement();
			
			// Get all the child nodes of the root node.
			NodeList topNodes = rootNode.getChildNodes();
			/*************************************************************************************************************************/

			/****** STEP 2 ***********************************************************************************************************/
			// Parse all the nodes on level 1 under the root node.
			for (int i = 0; i < topNodes.getLength(); i++) {
				// Only direct children of the root named NameValuePairs are read. Deeper blocks
				// are not searched, and names are compared ignoring case.
				Node topNode = topNodes.item(i); // Get the node.
				
				// Parse all the NameValuePairs node entries.
				if (topNode.getNodeName().equalsIgnoreCase("NameValuePairs")) {
					/****** STEP 2.1 *********************************************************************************************/
					// Get all the child nodes of the top node.
					NodeList childNodes = topNode.getChildNodes();
					/*************************************************************************************************************/
					
					/****** STEP 2.2 *********************************************************************************************/
					// Parse all the child nodes of the top node.
					for (int j = 0; j < childNodes.getLength(); j++) {
						Node childNode = childNodes.item(j); // Get the node.
						
						// Parse the GV nodes.
						if (childNode.getNodeName().equalsIgnoreCase("NameValuePair") || childNode.getNodeName().equalsIgnoreCase("NameValuePairInteger") || childNode.getNodeName().equalsIgnoreCase("NameValuePairBoolean")) {
							/****** STEP 2.2.1 ***********************************************************************************/
							// Get all the child nodes of the child node.
							NodeList fieldNodes = childNode.getChildNodes();
							// The fields are reset for each pair. If a field repeats, the last one
							// wins. getTextContent returns the text untrimmed, with any nested
							// text joined.
							String name = null, value = null;
							// Only pairs with a name, a value and requiresConfiguration true are
							// returned. For example, name DbUrl, value x and flag true give
							// {"GV,DbUrl", "x"}, in document order.
							boolean requiresConfig = false;
							/*****************************************************************************************************/

							/****** STEP 2.2.2 ***********************************************************************************/
							// Parse all the field nodes.
							for (int k = 0; k < fieldNodes.getLength(); k++) {
								Node fieldNode = fieldNodes.item(k); // Get the node.
								
								// Pick up the name, value and requiresConfiguration key=value entries from this child node.
								if (fieldNode.getNodeName().equalsIgnoreCase("name")) {
									name = fieldNode.getTextContent();
								} else if (fieldNode.getNodeName().equalsIgnoreCase("value")) {
									value = fieldNode.getTextContent();
								} else if (fieldNode.getNodeName().equalsIgnoreCase("requiresConfiguration")) {
									// Boolean.valueOf is true only for "true" in any case. Text
									// such as "yes", "1" or "true" with surrounding spaces counts
									// as false, and that pair is dropped.
									requiresConfig = Boolean.valueOf(fieldNode.getTextContent()).booleanValue();
								}
							} // End of STEP 2.2.2 for.
							/*****************************************************************************************************/
	
							/****** STEP 2.2.3 ***********************************************************************************/
							if ((name != null) && (value != null) && (requiresConfig)) {
								// Name it as follows: "GV,GVAR_NAME" and save just the name=value pair.
								gvars.add(new String[] { "GV," + name, value });
							}
							/******************************************************************************************************/
						} else if (childNode.getNodeName().equalsIgnoreCase("NameValuePairPassword")) {
							/****** STEP 2.2.1 ***********************************************************************************/
							// Get all the child nodes of the child node.
							NodeList fieldNodes = childNode.getChildNodes();
							// Same parsing as the plain pairs. Only the prefix differs, GVP
							// instead of GV, which keeps password variables apart from the others
							// in the result.
							String name = null, value = null;
							boolean requiresConfig = false;
							/*****************************************************************************************************/

							/****** STEP 2.2.2 ***********************************************************************************/
							// Parse all the field nodes.
							for (int k = 0; k < fieldNodes.getLength(); k++) {
								Node fieldNode = fieldNodes.item(k); // Get the node.
								
								// Pick up the name, value and requiresConfiguration key=value entries from this child node.
								if (fieldNode.getNodeName().equalsIgnoreCase("name")) {
									name = fieldNode.getTextContent();
								} else if (fieldNode.getNodeName().equalsIgnoreCase("value")) {
									value = fieldNode.getTextContent();
								} else if (fieldNode.getNodeName().equalsIgnoreCase("requiresConfiguration")) {
									requiresConfig = Boolean.valueOf(fieldNode.getTextContent()).booleanValue();
								}
							} // End of STEP 2.2.2 for.
							/*****************************************************************************************************/
	
							/****** STEP 2.2.3 ***********************************************************************************/
							if ((name != null) && (value != null) && (requiresConfig)) {
								// Name it as follows: "GVP,GVAR_NAME" and save just the name=value pair.
								gvars.add(new String[] { "GVP," + name, value });
							}
							/******************************************************************************************************/
						}
					} // End of STEP 2.2 for.
					/*************************************************************************************************************/
				}
			} // End of STEP 2 for.
			/*************************************************************************************************************************/
		} catch (Exception e) {
			// The file cannot be read or parsed: stop, so that no partial list is used.
			throw new RuntimeException(gvXmlFile + ": " + e.getMessage(), e);
		} finally {
			// Close the stream.
			if (fis != null) try { fis.close(); } catch (Exception e1) { /* ignore any exceptions during best attempt cleanup */ }
		}
		
		// Return the results.
		return gvars;
	}
	
	/**
	 * Prints each parsed pair, numbered from 1, for a fixed sample path.
	 */
	public static void main(String[] args) throws Exception {
		/*****************************************************************************************************************************/
		List<String[]> gvars = parseGvXmlFile("C:/tibco_bwse/amxadministrator/2.0/samples/bwse_sa/GV.xml");
		
		System.out.println("Number of GVars: " + gvars.size());
		
		// Now display all the parsed GVars to verify.
		for (int i = 0; i < gvars.size(); i++) {
			String[] gvar = gvars.get(i);
			System.out.println("Name " + (i+1) + ": " + gvar[0]);
			System.out.println("Value " + (i+1) + ": " + gvar[1]);
		}
		/*****************************************************************************************************************************/
	}
}
