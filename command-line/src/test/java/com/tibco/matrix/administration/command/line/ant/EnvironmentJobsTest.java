/*
 * Runs the environment jobs against one shared AdminTaskRun whose data comes from the example XML:
 * data is that file as it stands, edited is a changed copy, and edit runs the edit action on the
 * copy. start adds the parents the tests need, and tests that delete objects added by start re-add
 * them from data afterwards. Results are checked through the printed output and through Store
 * entities reached by the helpers env, node, config and environments, which look objects up by
 * kind, name and parent id.
 */
package com.tibco.matrix.administration.command.line.ant;

import static com.tibco.matrix.administration.command.line.ant.AdminTaskRun.assertPrinted;
import static com.tibco.matrix.administration.command.line.ant.AdminTaskRun.dataFile;
import static com.tibco.matrix.administration.command.line.ant.AdminTaskRun.example;
import static com.tibco.matrix.administration.command.line.ant.AdminTaskRun.msg;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.server.standin.Store;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The environment jobs of AMXAdminTask run from the example build file: machines, shared resource definitions, UDDI
 * servers, environments with their references, the messaging bus and its servers, nodes, containers, shared resources
 * on nodes, default connectors; then the order of parents and children, and the messages of node actions that cannot be
 * done. Each test leaves the stand-in as the set-up made it.
 */
public class EnvironmentJobsTest {

	static final String DEV = "./Environment[Name='DevEnvironment']";
	/**
	 * TestEnvironment is never added by start; the tests that use it add it themselves and delete
	 * it again.
	 */
	static final String TEST = "./Environment[Name='TestEnvironment']";

	static AdminTaskRun run;
	static Store store;
	/**
	 * The example XML as text, kept so that variants can be made by string replacement (see edited
	 * and the missing-node test).
	 */
	static String xml;
	/** the example data file, and a copy whose descriptions, quality of service, resource function and port differ */
	static String data, edited;

	/** Add the machines, keystores, enterprise substitution variables, SRDs, UDDI servers, and DevEnvironment with its messaging servers and nodes. */
	@BeforeAll
	static void start() throws Exception {
		run = new AdminTaskRun();
		// Cached once; the helpers read the store through it.
		store = run.server.getStore();
		xml = example();
		data = dataFile(xml);
		// The replacements give each edit test a visible change: descriptions start with "Edited:
		// ", and the quality of service, a resource function and a connector port change. The
		// surrounding > and < make ">PERSISTENT<" miss text that already reads NON_PERSISTENT.
		edited = dataFile(xml.replace("<Description>", "<Description>Edited: ").replace(">PERSISTENT<", ">NON_PERSISTENT<")
				.replace("<ResourceFunction>Logging<", "<ResourceFunction>Monitoring<").replace("<Port>8181<", "<Port>8281<"));
		// Three runs in this order: machines, keystores and variables, then SRDs and UDDI servers,
		// then DevEnvironment with its messaging servers and nodes.
		admin("objectSelector", "./Machine | ./Keystore | ./SubstitutionVariable");
		admin("objectSelector", "./SharedResourceDefinition | ./UDDIServer");
		admin("objectSelector", DEV + " | " + DEV + "/MessagingBus/MessagingServer | " + DEV + "/Node");
	}

	@AfterAll
	static void stop() {
		run.server.stop();
	}

	/** Run the example's admin target on the data file. */
	static String admin(String... properties) throws Exception {
		// Copies the pairs into an array two longer and appends dataFile with data, so callers
		// give only the action and selector.
		String[] all = Arrays.copyOf(properties, properties.length + 2);
		all[properties.length] = "dataFile";
		all[properties.length + 1] = data;
		return run.admin(all);
	}

	static String edit(String selector) throws Exception {
		// Unlike admin, this uses the edited copy of the data.
		return run.admin("action", "edit", "objectSelector", selector, "dataFile", edited);
	}

	static Store.Entity env(String name) {
		// Environments are looked up under parent 0.
		return store.find("environment", name, 0);
	}

	static Store.Entity node(String name) {
		// Looks nodes up under DevEnvironment only, so TestEnvironment's nodes are not found here.
		return store.find("node", name, env("DevEnvironment").id);
	}

	static String config(Store.Entity e, String field) {
		// Config fields hold XmlBeans objects; xmlText turns them into XML text for the contains
		// checks.
		return ((org.apache.xmlbeans.XmlObject) e.fields.get(field)).xmlText();
	}

	static Set<Long> environments(String kind, String name) {
		// environments holds the ids of the environments the object is associated with; the
		// unchecked cast is suppressed for this one local only.
		@SuppressWarnings("unchecked")
		Set<Long> set = (Set<Long>) store.find(kind, name, -1).fields.get("environments");
		return set;
	}

	@Test
	public void machinesAreDeletedAndAdded() throws Exception {
		// Deletes both machines; only the localhost message is checked here.
		String out = admin("action", "delete", "objectSelector", "./Machine");
		assertPrinted(out, msg(LineMessageBundle.MACHINE_DELETE_SUCCESSFUL, "localhost", "/opt/tibco/amx-home-1"));
		assertEquals(0, store.list("machine", -1).size());
		out = admin("objectSelector", "./Machine");
		assertPrinted(out, msg(LineMessageBundle.MACHINE_ADD_SUCCESSFUL, "127.0.0.1", "/opt/tibco/amx-home-2"));
		assertEquals("/opt/tibco/amx-home-2", store.find("machine", "127.0.0.1", 0).get("tibcoHome"));
		// Both machines are back, as start left them.
		assertEquals(2, store.list("machine", -1).size());
	}

	@Test
	public void sharedResourceDefinitionsOfEveryKindAreEditedDeletedAndAdded() throws Exception {
		// The loop checks an edit message and an Edited: description for every SRD in the store.
		String out = edit("./SharedResourceDefinition");
		for (Store.Entity srd : store.list("srd", -1)) {
			assertPrinted(out, msg(LineMessageBundle.SRD_EDIT_SUCCESSFUL, srd.name));
			assertTrue(srd.get("description").startsWith("Edited: "), srd.name);
		}
		// The JNDI subtype in the config must survive both the edit and the later re-add.
		assertTrue(config(store.find("srd", "JDBC_ViaJNDI", -1), "config").contains(">JNDI</Subtype>"));
		out = admin("action", "delete", "objectSelector", "./SharedResourceDefinition");
		assertPrinted(out, msg(LineMessageBundle.SRD_DELETE_SUCCESSFUL, "HTTP_Secure"));
		assertEquals(0, store.list("srd", -1).size());
		out = admin("objectSelector", "./SharedResourceDefinition");
		Set<String> types = new TreeSet<String>();
		for (Store.Entity srd : store.list("srd", -1)) {
			assertPrinted(out, msg(LineMessageBundle.SRD_ADD_SUCCESSFUL, srd.name));
			types.add(srd.get("type"));
		}
		// The example holds 15 SRDs; the TreeSet sorts and removes duplicate types, leaving seven.
		assertEquals(15, store.list("srd", -1).size());
		assertTrue(config(store.find("srd", "JDBC_ViaJNDI", -1), "config").contains(">JNDI</Subtype>"));
		assertEquals("[HTTP, Identity, JDBC, JMS, JNDI, Rendezvous, SSLServer]", types.toString());
	}

	@Test
	public void uddiServersAreEditedDeletedAndAdded() throws Exception {
		String out = edit("./UDDIServer");
		assertPrinted(out, msg(LineMessageBundle.UDDI_SERVER_EDIT_SUCCESSFUL, "UDDI_Secure"));
		// UDDI_Local was edited too, although only UDDI_Secure's message is checked.
		assertEquals("Edited: UDDI registry on this machine", store.find("uddiserver", "UDDI_Local", 0).get("description"));
		out = admin("action", "delete", "objectSelector", "./UDDIServer");
		assertPrinted(out, msg(LineMessageBundle.UDDI_SERVER_DELETE_SUCCESSFUL, "UDDI_Local"));
		assertEquals(0, store.list("uddiserver", -1).size());
		out = admin("objectSelector", "./UDDIServer");
		assertPrinted(out, msg(LineMessageBundle.UDDI_SERVER_ADD_SUCCESSFUL, "UDDI_Secure"));
		assertTrue(config(store.find("uddiserver", "UDDI_Secure", 0), "config").contains("SSL_Server_ClientAuth"));
		assertEquals(2, store.list("uddiserver", -1).size());
	}

	@Test
	public void anEnvironmentIsAddedEditedAndDeletedWithItsMachineSRDAndUDDIServerReferences() throws Exception {
		String refs = TEST + "/Machine | " + TEST + "/SharedResourceDefinition | " + TEST + "/UDDIServer";
		String out = admin("objectSelector", TEST + " | " + refs);
		// The new environment's id, used to check membership in the environments sets.
		long id = env("TestEnvironment").id;
		assertPrinted(out, msg(LineMessageBundle.ENVIRONMENT_ADD_SUCCESSFUL, "TestEnvironment"),
				msg(LineMessageBundle.MACHINE_ASSOCIATED, "localhost", "/opt/tibco/amx-home-1", "TestEnvironment"),
				msg(LineMessageBundle.SRD_ASSOCIATION_SUCCESSFUL, "JDBC_ViaJNDI", "TestEnvironment"),
				msg(LineMessageBundle.UDDI_SERVER_ASSOCIATED, "UDDI_Local", "TestEnvironment"));
		assertTrue(environments("machine", "localhost").contains(id) && !environments("machine", "127.0.0.1").contains(id));
		assertTrue(environments("srd", "EMS_ViaJNDI").contains(id) && environments("srd", "JDBC_ViaJNDI").contains(id));
		assertTrue(environments("uddiserver", "UDDI_Local").contains(id) && !environments("uddiserver", "UDDI_Secure").contains(id));
		out = edit(TEST);
		assertPrinted(out, msg(LineMessageBundle.ENVIRONMENT_EDIT_SUCCESSFUL, "TestEnvironment"));
		assertEquals("Edited: Test environment", env("TestEnvironment").get("description"));
		// Deleting the references removes only the associations; the objects remain, since
		// environments can still read them below.
		out = admin("action", "delete", "objectSelector", refs);
		assertPrinted(out, msg(LineMessageBundle.UDDI_SERVER_NOT_ASSOCIATED, "UDDI_Local", "TestEnvironment"));
		assertTrue(!environments("machine", "localhost").contains(id) && !environments("srd", "EMS_ViaJNDI").contains(id)
				&& !environments("srd", "JDBC_ViaJNDI").contains(id) && !environments("uddiserver", "UDDI_Local").contains(id));
		out = admin("action", "delete", "objectSelector", TEST);
		assertPrinted(out, msg(LineMessageBundle.ENVIRONMENT_DELETE_SUCCESSFUL, "TestEnvironment"));
		assertNull(env("TestEnvironment"));
	}

	@Test
	public void theMessagingBusAndItsServersAreEditedDeletedAndAdded() throws Exception {
		String servers = DEV + "/MessagingBus/MessagingServer";
		long envId = env("DevEnvironment").id;
		// Editing the bus changes the environment entity itself, where qualityOfService is kept.
		String out = edit(DEV + "/MessagingBus | " + servers);
		assertPrinted(out, msg(LineMessageBundle.MESSAGING_BUS_EDIT_SUCCESSFUL, "DevEnvironment"),
				msg(LineMessageBundle.MESSAGING_SERVER_EDIT_SUCCESSFUL, "EMS_Dev_JNDI"));
		assertEquals("NON_PERSISTENT", env("DevEnvironment").get("qualityOfService"));
		assertTrue(config(store.find("messagingserver", "EMS_Dev", envId), "config").contains("Edited: Messaging bus server, direct"));
		out = admin("action", "delete", "objectSelector", servers);
		assertPrinted(out, msg(LineMessageBundle.MESSAGING_SERVER_DELETE_SUCCESSFUL, "EMS_Dev"));
		// Listing under DevEnvironment's id shows that both servers are gone.
		assertEquals(0, store.list("messagingserver", envId).size());
		out = admin("objectSelector", servers);
		assertPrinted(out, msg(LineMessageBundle.MESSAGING_SERVER_ADD_SUCCESSFUL, "EMS_Dev_JNDI"));
		assertTrue(config(store.find("messagingserver", "EMS_Dev_JNDI", envId), "config").contains("EMS_JNDI"));
		assertEquals(2, store.list("messagingserver", envId).size());
	}

	@Test
	public void nodesAreEditedInstalledStartedStoppedUninstalledDeletedAndAdded() throws Exception {
		String nodes = DEV + "/Node";
		String out = edit(nodes);
		assertPrinted(out, msg(LineMessageBundle.NODE_EDIT_SUCCESSFUL, "DevNode2"));
		assertTrue(config(node("DevNode1"), "config").contains("Edited: First development node"));
		// Each entry pairs an action with the state both nodes must reach; the cycle runs from
		// Defined back to Defined.
		String[][] steps = { { "install", "Installed/Stopped" }, { "start", "Running" }, { "stop", "Installed/Stopped" }, { "uninstall", "Defined" } };
		// Aligned by index with steps, so finished[i] is the message for steps[i].
		com.tibco.neo.localized.BundleMessage[] finished = { LineMessageBundle.NODE_INSTALL_FINISHED, LineMessageBundle.NODE_START_FINISHED,
				LineMessageBundle.NODE_STOP_FINISHED, LineMessageBundle.NODE_UNINSTALL_FINISHED };
		for (int i = 0; i < steps.length; i++) {
			out = admin("action", steps[i][0], "objectSelector", nodes);
			assertPrinted(out, msg(finished[i], "DevNode1"), msg(finished[i], "DevNode2"));
			// The action name is the failure message, showing which step left the wrong state.
			assertEquals(steps[i][1], node("DevNode1").state, steps[i][0]);
			assertEquals(steps[i][1], node("DevNode2").state, steps[i][0]);
		}
		out = admin("action", "delete", "objectSelector", nodes);
		assertPrinted(out, msg(LineMessageBundle.NODE_DELETE_SUCCESSFUL, "DevNode1"));
		assertEquals(0, store.list("node", env("DevEnvironment").id).size());
		out = admin("objectSelector", nodes);
		assertPrinted(out, msg(LineMessageBundle.NODE_ADD_SUCCESSFUL, "DevNode2"));
		assertTrue(config(node("DevNode2"), "config").contains("EMS_Dev_JNDI"));
		// A node added again starts out Defined.
		assertEquals("Defined", node("DevNode1").state);
	}

	@Test
	public void containersAreAddedActivatedDeactivatedAndDeleted() throws Exception {
		String containers = DEV + "/Node/Container";
		String bwse = "com.tibco.matrix.container.bwse";
		String out = admin("objectSelector", containers);
		// The message names the container version, 2.0.0, as well as the node.
		assertPrinted(out, msg(LineMessageBundle.CONTAINER_ASSOCIATED_WITH_NODE, bwse, "2.0.0", "DevNode1"));
		// DevNode1 gets two containers and DevNode2 gets one.
		assertEquals(2, store.list("container", node("DevNode1").id).size());
		assertEquals(1, store.list("container", node("DevNode2").id).size());
		out = admin("action", "activate", "objectSelector", containers);
		assertPrinted(out, msg(LineMessageBundle.CONTAINER_ACTIVATE_SUCCESSFUL, bwse, "2.0.0"));
		assertEquals("Active", store.find("container", bwse, node("DevNode1").id).state);
		out = admin("action", "deactivate", "objectSelector", containers);
		assertPrinted(out, msg(LineMessageBundle.CONTAINER_DEACTIVATE_SUCCESSFUL, bwse, "2.0.0"));
		assertEquals("Inactive", store.find("container", bwse, node("DevNode1").id).state);
		out = admin("action", "delete", "objectSelector", containers);
		// After the delete, DevNode1 is reported as having no containers.
		assertPrinted(out, msg(LineMessageBundle.NO_CONTAINERS_ASSOCIATED_WITH_NODE, "DevNode1"));
		// Listing with -1 covers containers on every node.
		assertEquals(0, store.list("container", -1).size());
	}

	@Test
	public void sharedResourcesOnNodesAreAddedEditedInstalledUninstalledAndDeleted() throws Exception {
		String resources = DEV + "/Node/SharedResource";
		String out = admin("objectSelector", resources);
		assertPrinted(out, msg(LineMessageBundle.SR_ADD_SUCCESSFUL, "JDBC_OrdersDB", "DevNode1"), msg(LineMessageBundle.SR_ADD_SUCCESSFUL, "EMS_Direct", "DevNode2"));
		Store.Entity jdbc = store.find("sharedresource", "JDBC_OrdersDB", node("DevNode1").id);
		// A shared resource points at its SRD by id, not by name.
		assertEquals(store.find("srd", "JDBC_OrdersDB", 0).id, jdbc.fields.get("srdId"));
		// The designation starts from the example's Logging function; the edited copy turns it
		// into Monitoring.
		assertEquals("[Logging]", jdbc.fields.get("designations").toString());
		assertEquals(3, store.list("sharedresource", -1).size());
		out = edit(resources);
		assertPrinted(out, msg(LineMessageBundle.SR_EDIT_SUCCESSFUL, "JDBC_OrdersDB"));
		assertEquals("[Monitoring]", jdbc.fields.get("designations").toString());
		out = admin("action", "install", "objectSelector", resources);
		assertPrinted(out, msg(LineMessageBundle.SR_INSTALL_SUCCESSFUL, "EMS_Direct"));
		// jdbc was fetched before the install, so the state change shows on the same entity.
		assertEquals("Installed", jdbc.state);
		out = admin("action", "uninstall", "objectSelector", resources);
		assertPrinted(out, msg(LineMessageBundle.SR_UNINSTALL_SUCCESSFUL, "EMS_Direct"));
		assertEquals("Uninstalled", jdbc.state);
		out = admin("action", "delete", "objectSelector", resources);
		assertPrinted(out, msg(LineMessageBundle.SR_DELETE_SUCCESSFUL, "JDBC_OrdersDB"));
		assertEquals(0, store.list("sharedresource", -1).size());
	}

	@Test
	public void theDefaultConnectorOfEachNodeIsEdited() throws Exception {
		String out = edit(DEV + "/Node/DefaultConnector");
		assertPrinted(out, msg(LineMessageBundle.DEFAULT_CONNECTOR_EDIT_SUCCESSFUL, "DefaultHttpConnector"));
		String first = config(node("DevNode1"), "defaultConnector");
		// DevNode1's port 8181 becomes 8281 through the edited copy, and its description carries
		// the prefix.
		assertTrue(first.contains("8281") && first.contains("Edited: HTTP connector of DevNode1"), first);
		// DevNode2's port is 8182, which the 8181 replacement does not touch.
		assertTrue(config(node("DevNode2"), "defaultConnector").contains("8182"));
	}

	@Test
	public void parentsAreAddedBeforeTheirChildrenAndDeletedAfterThem() throws Exception {
		String envAndNodes = TEST + " | " + TEST + "/Node";
		// The messaging servers of TestEnvironment are added in the same run as the environment
		// and its nodes.
		String out = admin("objectSelector", envAndNodes + " | " + TEST + "/MessagingBus/MessagingServer");
		String envAdded = msg(LineMessageBundle.ENVIRONMENT_ADD_SUCCESSFUL, "TestEnvironment");
		String nodeAdded = msg(LineMessageBundle.NODE_ADD_SUCCESSFUL, "TestNode1");
		assertPrinted(out, envAdded, nodeAdded);
		// The environment's add message must precede its node's.
		assertTrue(out.indexOf(envAdded) < out.indexOf(nodeAdded), out);
		assertNotNull(store.find("node", "TestNode1", env("TestEnvironment").id));
		out = admin("action", "delete", "objectSelector", envAndNodes);
		String nodeDeleted = msg(LineMessageBundle.NODE_DELETE_SUCCESSFUL, "TestNode1");
		String envDeleted = msg(LineMessageBundle.ENVIRONMENT_DELETE_SUCCESSFUL, "TestEnvironment");
		assertPrinted(out, nodeDeleted, envDeleted);
		// On delete the order is reversed: the node goes first, then the environment.
		assertTrue(out.indexOf(nodeDeleted) < out.indexOf(envDeleted), out);
		assertNull(env("TestEnvironment"));
	}

	@Test
	public void aNodeActionFromAWrongStateOrOnAMissingNodePrintsWhy() throws Exception {
		// DevNode2 is Defined here, while start needs Installed/Stopped, so the build fails and
		// the state stays as it was.
		String out = admin("action", "start", "objectSelector", DEV + "/Node[Name='DevNode2']");
		assertPrinted(out, "The node DevNode2 is Defined, not Installed/Stopped", "BUILD FAILED");
		assertEquals("Defined", node("DevNode2").state);
		// Calls run.admin directly with a copy that renames DevNode2 to DevNode3, so the selector
		// matches data for a node the store lacks; admin would have appended the unchanged data
		// file.
		out = run.admin("action", "stop", "objectSelector", DEV + "/Node[Name='DevNode3']", "dataFile", dataFile(xml.replace("DevNode2", "DevNode3")));
		assertPrinted(out, msg(LineMessageBundle.NODE_NOT_EXISTS_CANNOT_STOP, "DevNode3"), "BUILD FAILED");
	}
}
