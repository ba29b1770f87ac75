/*
 * Drives the deployment jobs of the example build file against one shared server and checks the
 * result in the server's Store directly, not only in the printed messages. The setup adds the
 * environment the assemblies need once. After that, most tests call assemblies() first, so they
 * start from the same two undeployed service assemblies whatever ran before. Every run goes
 * through admin(), which appends the data file with absolute paths. Tests that need a changed file
 * call run.admin themselves with a temporary copy. Store lookups pass a kind, a name and a parent
 * id: envId for things inside DevEnvironment, -1 for top-level definitions, and 0 for admin
 * servers and the bootstrap user.
 */
package com.tibco.matrix.administration.command.line.ant;

import static com.tibco.matrix.administration.command.line.ant.AdminTaskRun.dataFile;
import static com.tibco.matrix.administration.command.line.ant.AdminTaskRun.example;
import static com.tibco.matrix.administration.command.line.ant.AdminTaskRun.msg;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.server.standin.Store;
import com.tibco.matrix.administration.server.standin.Store.Entity;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.security.ObfuscationEngine;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The deployment jobs run from the example build file: service assemblies (BWSE ones too), their topics, services,
 * shared resource profiles and service units, the node references of service units, the admin cluster's admin servers
 * and bootstrap user; then fault handling and force.
 */
public class DeploymentJobsTest {

	/**
	 * XPath prefixes that the tests join with | unions and predicates to build object selectors.
	 */
	static final String DEV = "./Environment[Name='DevEnvironment']";
	static final String SAS = DEV + "/ServiceAssembly";
	static final String ADMIN_SERVERS = "./AdminCluster/AdminServer";

	static AdminTaskRun run;
	static Store store;
	/**
	 * Id of DevEnvironment in the store. It is the parent id for the service assembly lookups.
	 */
	static long envId;

	/** the example data file, its archive and GV/PI paths made absolute (they are relative to the repository root) */
	static String data;

	@BeforeAll
	static void start() throws Exception {
		run = new AdminTaskRun();
		store = run.server.getStore();
		// The paths in the example are written relative to the repository root, and example()
		// rewrites them because the tests run inside command-line.
		data = dataFile(example());
		// the environment the service assemblies live in: machines, shared resource definitions, messaging servers, nodes
		admin("objectSelector", "./Machine | ./SharedResourceDefinition[Name='EMS_JNDI' or Name='EMS_Direct' or Name='JDBC_OrdersDB']"
				+ " | " + DEV + " | " + DEV + "/Machine | " + DEV + "/SharedResourceDefinition[Name='JDBC_OrdersDB']"
				+ " | " + DEV + "/MessagingBus/MessagingServer | " + DEV + "/Node");
		// The environment is found with parent -1, and its nodes are then found under its id.
		// DevNode2 must exist before any node reference to it can be added.
		envId = store.find("environment", "DevEnvironment", -1).id;
		assertNotNull(store.find("node", "DevNode2", envId));
	}

	@AfterAll
	static void stop() {
		run.server.stop();
	}

	@Test
	public void serviceAssemblyAddEditDelete() throws Exception {
		// Removing the assemblies from the store first makes the next run an add, so the add
		// messages and fresh service units can be checked.
		removeAssemblies();
		String out = admin("objectSelector", SAS);
		Entity order = sa("OrderService");
		assertEquals("Order entry services", order.get("description"));
		assertEquals("All", order.get("exposeEndpoints"));
		assertEquals("true", order.get("importSharedResourceConfiguration"));
		// TreeSet against Set.of compares by set equality, so the order of the names does not
		// matter.
		assertEquals(Set.of("OrderService.JavaSU", "OrderService.MediationSU"), names("su", order.id));
		assertEquals(Set.of("OrderEvents", "OrderAudit"), names("topic", order.id));
		// a BWSE assembly also stores the BWSE settings of its service units
		assertNotNull(su("InventoryBW", "InventoryBW.StockSU").fields.get("bwseSettings"));
		assertNotNull(su("InventoryBW", "InventoryBW.ReorderSU").fields.get("globalVars"));
		assertTrue(out.contains(msg(LineMessageBundle.SA_ADD_SUCCESSFUL, "OrderService"))
				&& out.contains(msg(LineMessageBundle.SA_EDIT_SUCCESSFUL, "InventoryBW"))
				&& out.contains(msg(LineMessageBundle.BWSE_SA_ADD_SUCCESSFUL, "InventoryBW")), out);

		// run.admin is called directly because admin() would append the unchanged data file last,
		// and the later property would win.
		out = run.admin("action", "edit", "objectSelector", SAS + "[Name='OrderService']", "dataFile", dataFile(example()
				.replace("<Description>Order entry services</Description>", "<Description>Orders, edited</Description>")
				.replace("<ExposeEndpoints>All</ExposeEndpoints>", "<ExposeEndpoints>None</ExposeEndpoints>")));
		assertEquals("Orders, edited", sa("OrderService").get("description"));
		assertEquals("None", sa("OrderService").get("exposeEndpoints"));
		assertTrue(out.contains(msg(LineMessageBundle.SA_EDIT_SUCCESSFUL, "OrderService")), out);

		// The unit's id is read before the delete because looking a unit up by name needs its
		// assembly.
		long javaSU = su("OrderService", "OrderService.JavaSU").id;
		out = admin("action", "delete", "objectSelector", SAS);
		assertEquals(0, store.list("sa", envId).size());
		// Deleting an assembly also removes its service units from the store.
		assertNull(store.get("su", javaSU));
		assertTrue(out.contains(msg(LineMessageBundle.SA_DELETE_SUCCESSFUL, "OrderService"))
				&& out.contains(msg(LineMessageBundle.SA_DELETE_SUCCESSFUL, "InventoryBW")), out);
	}

	@Test
	public void serviceAssemblyDeployStartStopRedeployUndeploy() throws Exception {
		assemblies();
		// Each action paired with the state both assemblies must reach, and done holds the
		// matching success message at the same index.
		String[][] steps = { { "deploy", "DEPLOYED" }, { "start", "RUNNING" }, { "stop", "STOPPED" }, { "redeploy", "DEPLOYED" },
				{ "undeploy", "UNDEPLOYED" } };
		BundleMessage[] done = { LineMessageBundle.SA_DEPLOY_SUCCESSFUL, LineMessageBundle.SA_START_SUCCESSFUL,
				LineMessageBundle.SA_STOP_SUCCESSFUL, LineMessageBundle.SA_REDEPLOY_SUCCESSFUL, LineMessageBundle.SA_UNDEPLOY_SUCCESSFUL };
		// The steps depend on their order: stop and redeploy each act on the state the step before
		// left.
		for (int i = 0; i < steps.length; i++) {
			String out = admin("action", steps[i][0], "objectSelector", SAS);
			assertEquals(steps[i][1], sa("OrderService").state, steps[i][0]);
			assertEquals(steps[i][1], sa("InventoryBW").state, steps[i][0]);
			assertTrue(out.contains(msg(done[i], "OrderService")) && out.contains(msg(done[i], "InventoryBW")), out);
		}
	}

	@Test
	public void topicServiceAndSharedResourceProfileEdit() throws Exception {
		assemblies();
		// One run edits every topic and service of both assemblies and one named profile, through
		// a union of three paths.
		String out = admin("action", "edit", "objectSelector", SAS + "/Topic | " + SAS + "/Service | " + SAS
				+ "/SharedResourceProfile[Name='OrdersDatabase']");
		Entity order = sa("OrderService");
		assertEquals("dev.orders.events", store.find("topic", "OrderEvents", order.id).get("physicalName"));
		assertEquals("dev.orders.audit", store.find("topic", "OrderAudit", order.id).get("physicalName"));
		assertEquals("dev.orders.cancel", store.find("service", "CancelOrder", order.id).get("queueName"));
		// The profile's srd field holds the id of the top-level definition JDBC_OrdersDB, not its
		// name.
		assertEquals(store.find("srd", "JDBC_OrdersDB", -1).id, store.find("srprofile", "OrdersDatabase", order.id).fields.get("srd"));
		assertTrue(out.contains(msg(LineMessageBundle.TOPIC_EDIT_SUCCESSFUL, "OrderAudit", "OrderService"))
				&& out.contains(msg(LineMessageBundle.SERVICE_EDIT_SUCCESSFUL, "PlaceOrder", "OrderService"))
				&& out.contains(msg(LineMessageBundle.SRP_EDIT_SUCCESSFUL, "OrdersDatabase", "OrderService")), out);
	}

	@Test
	public void bwseServiceUnitEdit() throws Exception {
		assemblies();
		// The [GvXmlFile] predicate keeps only the service units that have that element, which are
		// the BWSE units.
		String out = admin("action", "edit", "objectSelector", SAS + "/ServiceUnit[GvXmlFile]");
		// global variables that require configuration (from GV.xml), engine settings (from PI.xml)
		Entity stock = su("InventoryBW", "InventoryBW.StockSU");
		// Each key pairs a prefix with a variable name: StockDbPassword has GVP, the other two
		// have GV.
		assertEquals(Map.of("GV,StockQueue", "dev.inventory.stock", "GV,PollSeconds", "30", "GVP,StockDbPassword", "stock-db-pass"),
				stock.fields.get("globalVars"));
		Map<?, ?> settings = (Map<?, ?>) stock.fields.get("bwseSettings");
		assertEquals("8", settings.get("AP,bw.engine.poolSize"));
		assertEquals("JDBC_OrdersDB,STOCK_", settings.get("CR"));
		settings = (Map<?, ?>) su("InventoryBW", "InventoryBW.ReorderSU").fields.get("bwseSettings");
		assertEquals("2", settings.get("PC,Processes/Reorder.process,Max_Jobs"));
		assertTrue(out.contains(msg(LineMessageBundle.BWSE_SU_EDIT_SUCCESSFUL, "InventoryBW.ReorderSU", "InventoryBW")), out);

		// a GV.xml that is missing, a PI.xml that cannot be parsed: that unit's edit fails, even with failOnError false
		out = run.admin("action", "edit", "failOnError", "false", "objectSelector", SAS + "/ServiceUnit[GvXmlFile]", "dataFile",
				dataFile(example().replace("ReorderSU/GV.xml", "ReorderSU/none.xml").replaceFirst("[^>]*StockSU/PI.xml", dataFile("<ProcessInstance>"))));
		// The replaceFirst pattern matches from just after the PiXmlFile tag up to StockSU/PI.xml,
		// and swaps that path for a temp file holding an unclosed element. Neither unit may report
		// success.
		assertFalse(out.contains(msg(LineMessageBundle.BWSE_SU_EDIT_SUCCESSFUL, "InventoryBW.ReorderSU", "InventoryBW"))
				|| out.contains(msg(LineMessageBundle.BWSE_SU_EDIT_SUCCESSFUL, "InventoryBW.StockSU", "InventoryBW")), out);
	}

	@Test
	public void nodeReferencesOfAServiceUnitDeleteAndAdd() throws Exception {
		assemblies();
		// Selects only the reference from OrderService.JavaSU to DevNode2, so DevNode1 stays.
		String refs = SAS + "/ServiceUnit[Name='OrderService.JavaSU']/Node[NodeName='DevNode2']";
		String out = admin("action", "delete", "objectSelector", refs);
		assertEquals(Set.of("DevNode1"), nodes("OrderService", "OrderService.JavaSU"));
		// The same SU_NODE_BOUND message is expected after the delete here and after the add
		// below.
		assertTrue(out.contains(msg(LineMessageBundle.SU_NODE_BOUND, "OrderService.JavaSU", "DevNode2")), out);
		out = admin("action", "add", "objectSelector", refs);
		assertEquals(Set.of("DevNode1", "DevNode2"), nodes("OrderService", "OrderService.JavaSU"));
		assertTrue(out.contains(msg(LineMessageBundle.SU_NODE_BOUND, "OrderService.JavaSU", "DevNode2")), out);
	}

	@Test
	public void adminServerAddEditStartStopDelete() throws Exception {
		// Adding leaves AdminServer2 as Installed/Stopped, and its port comes from the data file.
		String out = admin("objectSelector", ADMIN_SERVERS);
		assertEquals("Installed/Stopped", adminServer("AdminServer2").state);
		assertEquals("8130", adminServer("AdminServer2").get("httpPort"));
		assertEquals("Primary admin server", adminServer("AdminServer1").get("description"));
		assertTrue(out.contains(msg(LineMessageBundle.ADMIN_SERVER_ADD_SUCCESSFUL, "AdminServer2")), out);

		// Goes through run.admin with its own data file for the same reason as the assembly edit
		// above.
		out = run.admin("action", "edit", "objectSelector", ADMIN_SERVERS + "[Name='AdminServer2']", "dataFile",
				dataFile(example().replace("<HttpPort>8130</HttpPort>", "<HttpPort>8131</HttpPort>")));
		assertEquals("8131", adminServer("AdminServer2").get("httpPort"));
		assertTrue(out.contains(msg(LineMessageBundle.ADMIN_SERVER_EDIT_SUCCESSFUL, "AdminServer2")), out);

		// Start and stop act on every admin server in the selector. The state of one server and
		// the message of the other are checked.
		out = admin("action", "start", "objectSelector", ADMIN_SERVERS);
		assertEquals("Running", adminServer("AdminServer1").state);
		assertTrue(out.contains(msg(LineMessageBundle.ADMIN_SERVER_START_FINISHED, "AdminServer2")), out);
		out = admin("action", "stop", "objectSelector", ADMIN_SERVERS);
		assertEquals("Installed/Stopped", adminServer("AdminServer1").state);
		assertTrue(out.contains(msg(LineMessageBundle.ADMIN_SERVER_STOP_FINISHED, "AdminServer2")), out);

		out = admin("action", "delete", "objectSelector", ADMIN_SERVERS);
		// After the delete, no admin server is left under parent 0.
		assertEquals(0, store.list("adminserver", 0).size());
		assertTrue(out.contains(msg(LineMessageBundle.ADMIN_SERVER_DELETE_SUCCESSFUL, "AdminServer1")), out);
	}

	@Test
	public void bootStrapUserEdit() throws Exception {
		String out = admin("action", "edit", "objectSelector", "./AdminCluster/BootStrapUser");
		Entity user = store.find("bootstrapuser", "root", 0);
		assertEquals(new String(ObfuscationEngine.decrypt("OBF1:89CZbpUVzMJe1w4p7ebCff0=")), user.get("password"));
		assertTrue(out.contains(msg(LineMessageBundle.ADMIN_SERVER_BOOTSTRAPCREDENTIALS_UPDATED_SUCCESSFULLY)), out);
	}

	// ---- rules

	@Test
	public void anUnsuccessfulResultOrAServerFaultPrintsItsMessageAndWithFailOnErrorStopsTheBuild() throws Exception {
		assemblies();
		// Removes every node reference of MediationSU, which leaves OrderService undeployable. The
		// next assemblies() call then sees an empty node set and adds the assemblies again.
		admin("action", "delete", "objectSelector", SAS + "/ServiceUnit[Name='OrderService.MediationSU']/Node");
		// the service assembly whose unit has no node is not deployed, the other one is; the build goes on
		String out = admin("action", "deploy", "objectSelector", SAS, "failOnError", "false");
		// With failOnError false, one assembly's failure does not stop the other from deploying.
		assertEquals("UNDEPLOYED", sa("OrderService").state);
		assertEquals("DEPLOYED", sa("InventoryBW").state);
		assertTrue(out.contains(msg(LineMessageBundle.SA_DEPLOY_FAILED, "OrderService"))
				&& out.contains("Service unit OrderService.MediationSU is not mapped to any node")
				&& out.contains(msg(LineMessageBundle.SA_DEPLOY_SUCCESSFUL, "InventoryBW")) && !out.contains("BUILD FAILED"), out);
		// a fault of the BWSE engine's service: the unit is no BWSE unit
		out = run.admin("action", "edit", "objectSelector", SAS + "/ServiceUnit[Name='OrderService.JavaSU']", "dataFile", dataFile(example()
				.replace("<ServiceUnit>\n\t\t\t\t<Name>OrderService.JavaSU</Name>", "<ServiceUnit xsi:type=\"bw:BWSEServiceUnit\">\n\t\t\t\t<Name>OrderService.JavaSU</Name>")
				.replace("<Logger><Level>DEBUG</Level></Logger>\n\t\t\t</ServiceUnit>", "<Logger><Level>DEBUG</Level></Logger>\n"
						+ "<GvXmlFile>command-line/example/files/StockSU/GV.xml</GvXmlFile><PiXmlFile>command-line/example/files/StockSU/PI.xml</PiXmlFile></ServiceUnit>")
				.replace("command-line/example/files/", new File("example/files").getAbsolutePath() + "/")));
		// The data file above gives JavaSU a BWSE type and GV/PI files, with paths made absolute,
		// so the server faults. failOnError is not given, so the fault also fails the build.
		assertTrue(out.contains("Service unit OrderService.JavaSU is not a BWSE service unit")
				&& out.contains("BUILD FAILED: " + msg(LineMessageBundle.FAILED_ON_ERROR)), out);
	}

	@Test
	public void deletingADeployedAssemblyOrARunningAdminServerNeedsForce() throws Exception {
		assemblies();
		String order = SAS + "[Name='OrderService']";
		admin("action", "deploy", "objectSelector", order);
		// Without force the delete is refused, the assembly stays DEPLOYED, and the build fails.
		String out = admin("action", "delete", "objectSelector", order);
		assertEquals("DEPLOYED", sa("OrderService").state);
		assertTrue(out.contains("Service assembly OrderService is deployed; undeploy it first or force the delete")
				&& out.contains("BUILD FAILED"), out);
		out = admin("action", "delete", "objectSelector", order, "force", "true");
		assertNull(store.find("sa", "OrderService", envId));
		assertTrue(out.contains(msg(LineMessageBundle.SA_DELETE_SUCCESSFUL, "OrderService")), out);

		String as1 = ADMIN_SERVERS + "[Name='AdminServer1']";
		// Adds AdminServer1 first, because adminServerAddEditStartStopDelete may already have
		// deleted it.
		admin("objectSelector", as1);
		admin("action", "start", "objectSelector", as1);
		out = admin("action", "delete", "objectSelector", as1);
		assertEquals("Running", adminServer("AdminServer1").state);
		assertTrue(out.contains("Admin server AdminServer1 is running; stop it first or force the delete")
				&& out.contains("BUILD FAILED"), out);
		// force deletes the running server without a stop first.
		admin("action", "delete", "objectSelector", as1, "force", "true");
		assertNull(store.find("adminserver", "AdminServer1", 0));
	}

	// ---- helpers

	/** Runs the example's admin target on the data file with absolute paths, with these properties on top. */
	static String admin(String... properties) throws Exception {
		// The dataFile pair goes last, so it overrides any dataFile a caller passes, because later
		// user properties replace earlier ones.
		String[] all = Arrays.copyOf(properties, properties.length + 2);
		all[properties.length] = "dataFile";
		all[properties.length + 1] = data;
		return run.admin(all);
	}

	/**
	 * Makes sure both service assemblies of DevEnvironment are there, undeployed, each service unit on the nodes the
	 * data file gives it; adds them again (through the build file) when not.
	 */
	static void assemblies() throws Exception {
		// Ready only when there are exactly two assemblies, each is UNDEPLOYED, and every unit has
		// at least one node. Any state left by an earlier test fails one of these checks.
		boolean ready = store.list("sa", envId).size() == 2;
		for (Entity sa : store.list("sa", envId)) {
			ready &= "UNDEPLOYED".equals(sa.state);
			for (Entity su : store.list("su", sa.id))
				ready &= !((Set<?>) su.fields.get("nodes")).isEmpty();
		}
		if (!ready) {
			removeAssemblies();
			// The union adds the assemblies with their units and also each unit's node references.
			admin("objectSelector", SAS + " | " + SAS + "/ServiceUnit/Node");
		}
	}

	static void removeAssemblies() {
		for (Entity sa : store.list("sa", envId))
			store.remove(sa.id);
	}

	static Entity sa(String name) {
		return store.find("sa", name, envId);
	}

	static Entity su(String saName, String suName) {
		return store.find("su", suName, sa(saName).id);
	}

	static Entity adminServer(String name) {
		// Admin servers are stored under parent 0.
		return store.find("adminserver", name, 0);
	}

	static Set<String> names(String kind, long parentId) {
		Set<String> names = new TreeSet<String>();
		for (Entity e : store.list(kind, parentId))
			names.add(e.name);
		return names;
	}

	/** @return the names of the nodes the service unit is mapped to */
	static Set<String> nodes(String saName, String suName) {
		Set<String> names = new TreeSet<String>();
		// The nodes field holds Long node ids, and each one is turned back into a name through the
		// store.
		for (Object id : (Set<?>) su(saName, suName).fields.get("nodes"))
			names.add(store.get("node", (Long) id).name);
		return names;
	}
}
