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
 * The PI.xml file parser utility class.
 */
public class PIXMLFileParser {
	
	/****** Data Members **************************************************************************************************************/
	// List of String arrays containing all the AP property name and value pairs from the PI.xml file.
	public static List<String[]> apProps = new ArrayList<String[]>();

	// List of String arrays containing all the PC property name and value pairs from the PI.xml file.
	public static List<String[]> pcProps = new ArrayList<String[]>();
	
	// List of String arrays containing all the CR property name and value pairs from the PI.xml file.
	public static List<String[]> crProps = new ArrayList<String[]>();
	/***********************************************************************************************************************************/

	/**
	 * Parses the PI.xml file.
	 * 
	 * @param piXmlFile    The name of the PI.xml file to be parsed.
	 * 
	 * The properties parsed from the PI.xml file are stored in these data members:
	 * - apProps: AP property name and value pairs.
	 * - pcProps: PC properties for the associated process.
	 * - crProps: CR properties.
	 */
	public static void parsePiXmlFile(String piXmlFile) {
		/****** STEP 0 ************************************************************************************************************/
		// Always reinitialize.
		apProps.clear();
		// These lists are shared by every caller, so each call replaces what the previous call
		// left. Callers must read them before the next parse. The log4j entry is always first in
		// apProps, even for a file with no AP block.
		pcProps.clear();
		crProps.clear();

		// Add a default AP property that sets the engine log type to log4j.
		apProps.add(new String[] { "AP,Engine.Log.Type", "log4j" });
		/**************************************************************************************************************************/
		
		/****** Declarations ******************************************************************************************************/
		FileInputStream fis = null;
		/*************************************************************************************************************************/
		
		/****** STEP 1 ************************************************************************************************************/
		try {
			// Create an InputStream to read from the PI.xml file.
			File f = new File(piXmlFile);
			// Opened before the parse steps so the finally block can close it, whichever step
			// fails.
			fis = new FileInputStream(f);
			
			// Create the Document Builder.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// If the parser does not support one of the features above, setFeature throws before
			// parsing, and the call ends in the RuntimeException below.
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
				// Only direct children of the root are examined. Names keep their prefix as
				// written, so chk: and pd: elements match only under those exact prefixes,
				// ignoring case.
				Node topNode = topNodes.item(i); // Get the node.
				
				// Check for the AP entries. AP properties look like this:
				/*<NameValuePairs>
			        <name>Adapter SDK Properties</name>
			        <NameValuePair>
			            <name>...</name>
			            <value>...</value>
			        </NameValuePair>
			    </NameValuePairs>*/
				if (topNode.getNodeName().equalsIgnoreCase("NameValuePairs")) {
					/****** STEP 2.1 *********************************************************************************************/
					// Get all the child nodes of the top node.
					NodeList childNodes = topNode.getChildNodes();
					/*************************************************************************************************************/
					
					/****** STEP 2.2 *********************************************************************************************/
					// Parse all the child nodes of the top node.
					for (int j = 0; j < childNodes.getLength(); j++) {
						// The name element decides whether a NameValuePairs block is kept. Pairs
						// that come before it in the block are collected whatever the name turns
						// out to be.
						Node childNode = childNodes.item(j); // Get the node.
						
						// Get on to the AP entries.
						if (childNode.getNodeName().equalsIgnoreCase("name")) {
							String apName = childNode.getTextContent();
							
							// If this is not the Adapter SDK Properties block then skip the rest of this block.
							if (!apName.equalsIgnoreCase("Adapter SDK Properties")) {
								// Leaves the whole block and skips all its remaining pairs. A
								// block with no name element is read in full.
								break;
							} 

							// If I get here then I have landed at the right place.
						} else if (childNode.getNodeName().equalsIgnoreCase("NameValuePair")) {
							/****** STEP 2.2.1 ***********************************************************************************/
							String name = null, value = null;
							// Get all the child nodes of the child node.
							NodeList fieldNodes = childNode.getChildNodes();
							/*****************************************************************************************************/

							/****** STEP 2.2.2 ***********************************************************************************/
							// Parse all the field nodes.
							for (int k = 0; k < fieldNodes.getLength(); k++) {
								// Unlike GV.xml, there is no requiresConfiguration filter here.
								// Every pair with both a name and a value is kept; for example,
								// name Trace and value true give {"AP,Trace", "true"}.
								Node fieldNode = fieldNodes.item(k); // Get the node.
								
								// Pick up the name and value key=value entries from this child node.
								if (fieldNode.getNodeName().equalsIgnoreCase("name")) {
									name = fieldNode.getTextContent();
								} else if (fieldNode.getNodeName().equalsIgnoreCase("value")) {
									value = fieldNode.getTextContent();
								}
							} // End of STEP 2.2.2 for.
							/*****************************************************************************************************/
	
							/****** STEP 2.2.3 ***********************************************************************************/
							if ((name != null) && (value != null)) {
								// Name it as follows: "AP,APPROP_NAME" and save just the name=value pair.
								apProps.add(new String[] { "AP," + name, value });
							}
							/******************************************************************************************************/
						}
					} // End of STEP 2.2 for.
					/*************************************************************************************************************/
				} 
				// Check for the CR entries. CR properties look like this:
				/*<chk:BwCheckpoint>
				  	<chk:useSharedResource>true</chk:useSharedResource>
				  	<chk:availableSharedResourceName>...</chk:availableSharedResourceName>
				  	<chk:tablePrefix>...</chk:tablePrefix>
			    </chk:BwCheckpoint>*/
				else if (topNode.getNodeName().equalsIgnoreCase("chk:BwCheckpoint")) {
					/****** STEP 2.1 *********************************************************************************************/
					// Get all the child nodes of the top node.
					NodeList childNodes = topNode.getChildNodes();
					// Defaults apply when an element is missing: no shared resource, and an empty
					// name and prefix. Each chk:BwCheckpoint block adds exactly one CR entry.
					String useSharedResource = "false", availableSharedResourceName = "", tablePrefix = "";
					/*************************************************************************************************************/
					
					/****** STEP 2.2 *********************************************************************************************/
					// Find the values for "useSharedResource".
					for (int j = 0; j < childNodes.getLength(); j++) {
						Node childNode = childNodes.item(j); // Get the node.
						
						// Check if this is going to be a "File" or a "Shared Resource" configuration.
						if (childNode.getNodeName().equalsIgnoreCase("chk:useSharedResource")) {
							// Only the first useSharedResource element counts. It is compared to
							// "true" ignoring case, and any other text, such as "1", selects the
							// local file setting.
							useSharedResource = childNode.getTextContent();
							break;
						}
					} // End STEP 2.2 for.
					/*************************************************************************************************************/
					
					/****** STEP 2.3 *********************************************************************************************/
					// Check if this is a "Shared Resource" configuration.
					if (useSharedResource.equalsIgnoreCase("true")) {
						// The other values may come before the flag, so do a second pass for them.
						for (int j = 0; j < childNodes.getLength(); j++) {
							Node childNode = childNodes.item(j); // Get the node.
							
							// Pick up the shared resource name and the table prefix.
							if (childNode.getNodeName().equalsIgnoreCase("chk:availableSharedResourceName")) {
								// The last occurrence wins. A missing element leaves an empty
								// part: prefix BW_ alone gives ",BW_", while name Jdbc with prefix
								// BW_ gives "Jdbc,BW_".
								availableSharedResourceName = childNode.getTextContent();
							} else if (childNode.getNodeName().equalsIgnoreCase("chk:tablePrefix")) {
								tablePrefix = childNode.getTextContent();
							}
						} // End STEP 2.3 for.							

						// Name it "CR" and save "RESOURCE_NAME,TABLE_PREFIX" as the value.
						crProps.add(new String[] { "CR", availableSharedResourceName + "," + tablePrefix });
					} else {
						// Name it "CR" and save the local file setting as the value.
						crProps.add(new String[] { "CR", "Local File," });
					}
					/*************************************************************************************************************/
				} 
				// Check for the process properties.
				else if (topNode.getNodeName().equalsIgnoreCase("pd:BwBPConfigurations")) {
					/****** STEP 2.1 *********************************************************************************************/
					// Get all the child nodes of the top node.
					NodeList childNodes = topNode.getChildNodes();
					/*************************************************************************************************************/
					
					/****** STEP 2.2 *********************************************************************************************/
					// Parse all the child nodes of the top node.
					for (int j = 0; j < childNodes.getLength(); j++) {
						Node childNode = childNodes.item(j); // Get the node.
						
						// Get on to the PC entries.
						if (childNode.getNodeName().equalsIgnoreCase("pd:BwBPConfiguration")) {
							/****** STEP 2.2.1 ***********************************************************************************/
							// Get all the child nodes of the child node.
							NodeList fieldNodes = childNode.getChildNodes();
							// Defaults apply per configuration when an element is missing: not
							// enabled, zero jobs, activation limit off and flow limit zero.
							String processDefinitionName = null, enabled = "false", maxJobs = "0", activation = "false", flowLimit = "0";
							/*****************************************************************************************************/

							/****** STEP 2.2.2 ***********************************************************************************/
							// Parse all the field nodes.
							for (int k = 0; k < fieldNodes.getLength(); k++) {
								// Values are taken as text and not checked, so a maxJobs of "abc"
								// is passed on as is. If an element repeats, the last one wins.
								Node fieldNode = fieldNodes.item(k); // Get the node.
								
								// Pick up the process and property info from this child node.
								if (fieldNode.getNodeName().equalsIgnoreCase("pd:processDefinitionName")) {
									processDefinitionName = fieldNode.getTextContent();
								} else if (fieldNode.getNodeName().equalsIgnoreCase("pd:enabled")) {
									enabled = fieldNode.getTextContent();
								} else if (fieldNode.getNodeName().equalsIgnoreCase("pd:maxJobs")) {
									maxJobs = fieldNode.getTextContent();
								} else if (fieldNode.getNodeName().equalsIgnoreCase("pd:activation")) {
									activation = fieldNode.getTextContent();
								} else if (fieldNode.getNodeName().equalsIgnoreCase("pd:flowLimit")) {
									flowLimit = fieldNode.getTextContent();
								}
							} // End of STEP 2.2.2 for.
							/*****************************************************************************************************/
	
							/****** STEP 2.2.3 ***********************************************************************************/
							if (processDefinitionName != null) {
								// Name it as follows: "PC,PROCESS,PROPERTY_NAME" in 4 separate entries.
								pcProps.add(new String[] { "PC," + processDefinitionName + ",Enabled", enabled });
								// Four entries per process, always in this order. For example,
								// process P1 with maxJobs 5 gives "PC,P1,Max_Jobs" = "5". A
								// configuration without a processDefinitionName adds nothing.
								pcProps.add(new String[] { "PC," + processDefinitionName + ",Max_Jobs", maxJobs });
								pcProps.add(new String[] { "PC," + processDefinitionName + ",Use_Activation_Limit", activation });
								pcProps.add(new String[] { "PC," + processDefinitionName + ",Flow_Limit", flowLimit });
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
			throw new RuntimeException(piXmlFile + ": " + e.getMessage(), e);
		} finally {
			// Close the stream.
			if (fis != null) try { fis.close(); } catch (Exception e1) { /* ignore any exceptions during best attempt cleanup */ }
		}
	}
	
	/**
	 * Prints the three lists, each numbered from 1, for a fixed sample path.
	 */
	public static void main(String[] args) throws Exception {
		/*****************************************************************************************************************************/
		parsePiXmlFile("C:/tibco_bwse/amxadministrator/2.0/samples/bwse_sa/PI.xml");
		
		System.out.println("Number of apProps: " + apProps.size());
		
		// Now display all the parsed APs to verify.
		for (int i = 0; i < apProps.size(); i++) {
			String[] prop = apProps.get(i);
			System.out.println("Name " + (i+1) + ": " + prop[0]);
			System.out.println("Value " + (i+1) + ": " + prop[1]);
		}

		System.out.println("Number of pcProps: " + pcProps.size());
		
		// Now display all the parsed PCs to verify.
		for (int i = 0; i < pcProps.size(); i++) {
			String[] prop = pcProps.get(i);
			System.out.println("Name " + (i+1) + ": " + prop[0]);
			System.out.println("Value " + (i+1) + ": " + prop[1]);
		}

		System.out.println("Number of crProps: " + crProps.size());
		
		// Now display all the parsed CRs to verify.
		for (int i = 0; i < crProps.size(); i++) {
			String[] prop = crProps.get(i);
			System.out.println("Name " + (i+1) + ": " + prop[0]);
			System.out.println("Value " + (i+1) + ": " + prop[1]);
		}
		/*****************************************************************************************************************************/
	}
}
