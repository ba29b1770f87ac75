/*
 * Each test drives the admin command through AdminTaskRun: it passes property name/value pairs to
 * admin, gets back the printed build output, and checks it with assertPrinted against texts built
 * by msg from LineMessageBundle keys. It then reads the resulting entities from the server's Store
 * by kind, name and parent id. The shared run is created and filled once in start and stopped in
 * stop, and nothing resets it between tests, so changes made by one test stay visible to the next.
 * Tests that need an empty store build their own AdminTaskRun and stop its server in a finally
 * block, so a failing assertion still shuts it down.
 */
package com.tibco.matrix.administration.command.line.ant;

import static com.tibco.matrix.administration.command.line.ant.AdminTaskRun.assertPrinted;
import static com.tibco.matrix.administration.command.line.ant.AdminTaskRun.data;
import static com.tibco.matrix.administration.command.line.ant.AdminTaskRun.msg;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.server.standin.Store;
import com.tibco.matrix.administration.server.standin.Store.Entity;

import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The jobs on enterprise-wide objects (users, super users, groups, keystores, enterprise substitution variables), on
 * permissions, substitution variables and loggers beneath other objects, and on the admin cluster's monitoring and log
 * service; then the rules they rest on (exists/overwrite/merge/createIfNotExists, wrong format, unsupported action).
 * Tests that start from an empty administrator run their own stand-in; the others share one holding the parents.
 */
public class EnterpriseJobsTest {

	/**
	 * XPath step that picks DevEnvironment by name; it is used both as a target and as the prefix
	 * of its children's paths.
	 */
	static final String DEV = "./Environment[Name='DevEnvironment']";

	/** A stand-in holding the parents (see addParents) */
	static AdminTaskRun run;

	@BeforeAll
	static void start() throws Exception {
		// Created once for the whole class; the tests on super users, permissions, substitution
		// variables, loggers and the admin cluster rely on the parents added here.
		run = new AdminTaskRun();
		addParents(run);
	}

	@AfterAll
	static void stop() {
		// Stops only the shared server; every test that builds its own AdminTaskRun stops that one
		// in its own finally block.
		run.server.stop();
	}

	/**
	 * Add what permissions, substitution variables, loggers and the admin cluster's settings belong to or name: the
	 * enterprise substitution variables (first: HTTP_Orders binds one), users, groups, machines, keystores, shared
	 * resource definitions, UDDI servers, DevEnvironment with its nodes, containers and service assemblies, admin servers.
	 */
	static void addParents(AdminTaskRun run) throws Exception {
		// One data file text serves both runs below.
		String data = data();
		// The output of this first run is not checked; only the second run's output is tested for
		// BUILD FAILED.
		run.admin("dataFile", data, "objectSelector", "./SubstitutionVariable");
		// The nodes' containers and the service assemblies are included because the logger and
		// permission tests look them up beneath DevEnvironment.
		String out = run.admin("dataFile", data, "objectSelector", "./User | ./Group | ./Group/Group | ./Machine | ./Keystore"
				+ " | ./SharedResourceDefinition | ./UDDIServer | " + DEV + " | " + DEV + "/Machine | " + DEV + "/SharedResourceDefinition"
				+ " | " + DEV + "/UDDIServer | " + DEV + "/MessagingBus/MessagingServer | " + DEV + "/Node | " + DEV + "/Node/Container"
				+ " | " + DEV + "/ServiceAssembly | ./AdminCluster/AdminServer");
		// A failure here would leave later tests without their parents, so the whole output is
		// passed as the assertion message to show why.
		assertFalse(out.contains("BUILD FAILED"), out);
	}

	/**
	 * Looks an entity up by kind and name with -1 as the parent id; the tests read a null result
	 * as "not present", as the assertNull checks show.
	 */
	static Entity find(AdminTaskRun run, String kind, String name) {
		return run.server.getStore().find(kind, name, -1);
	}

	@Test
	public void usersAreAddedFoundOnASecondRunEditedAndDeleted() throws Exception {
		// A fresh administrator, so the isEmpty check at the end sees only the two users added
		// here.
		AdminTaskRun own = new AdminTaskRun();
		try {
			// One predicate selects both users, so each run below handles both of them.
			String two = "./User[Username='jsmith' or Username='mgarcia']";
			// No action property is given; the expected ADD messages show that the default action
			// adds.
			String out = own.admin("objectSelector", two);
			assertPrinted(out, msg(LineMessageBundle.USER_ADD_SUCCESSFUL, "jsmith"), msg(LineMessageBundle.USER_ADD_SUCCESSFUL, "mgarcia"));
			// The password comes from the data file, so it starts as jsmith-pass-1.
			assertEquals("jsmith-pass-1", find(own, "user", "jsmith").get("password"));
			// The same add run again finds both users present, reports them and leaves them as
			// they are.
			out = own.admin("objectSelector", two);
			assertPrinted(out, msg(LineMessageBundle.USER_EXISTS_DOING_NOTHING, "jsmith"), msg(LineMessageBundle.USER_EXISTS_DOING_NOTHING, "mgarcia"));

			// data with a pair swaps jsmith-pass-1 for jsmith-pass-2 in the data file text, so
			// this edit resets the password to the new value.
			out = own.admin("action", "edit", "objectSelector", "./User[Username='jsmith']", "dataFile", data("jsmith-pass-1", "jsmith-pass-2"));
			assertPrinted(out, msg(LineMessageBundle.USER_RESET_PASSWORD_SUCCESSFUL, "jsmith"));
			assertEquals("jsmith-pass-2", find(own, "user", "jsmith").get("password"));

			out = own.admin("action", "delete", "objectSelector", two);
			assertPrinted(out, msg(LineMessageBundle.USER_DELETE_SUCCESSFUL, "jsmith"), msg(LineMessageBundle.USER_DELETE_SUCCESSFUL, "mgarcia"));
			// Both users are deleted, so a listing of users with any parent is empty.
			assertTrue(own.server.getStore().list("user", -1).isEmpty());
		} finally {
			// Runs even when an assertion fails, so the server never outlives the test.
			own.server.stop();
		}
	}

	@Test
	public void superUsersAreSet() throws Exception {
		// Runs on the shared run because the users this list names must already exist from
		// addParents; the flags are stored as the strings true and false.
		String out = run.admin("objectSelector", "./ListOfSuperUser[2]");
		assertPrinted(out, msg(LineMessageBundle.SUPER_USER_ADD_SUCCESSFUL));
		assertEquals("true", find(run, "user", "opsadmin").get("superUser"));
		assertEquals("true", find(run, "user", "jsmith").get("superUser"));
		assertEquals("false", find(run, "user", "mgarcia").get("superUser"));
	}

	@Test
	public void groupsWithSubGroupsAndUsersAreAddedParentsFirstEditedAndDeletedChildrenFirst() throws Exception {
		// A fresh administrator, so the final isEmpty check sees only the groups added here.
		AdminTaskRun own = new AdminTaskRun();
		try {
			// .//Group/User selects users beneath groups at any depth, so NightShift's users,
			// nested under Operators, are added along with Developers'.
			String out = own.admin("objectSelector", "./User | ./Group | ./Group/Group | .//Group/User");
			String operators = msg(LineMessageBundle.GROUP_ADD_SUCCESSFUL, "Operators"), nightShift = msg(LineMessageBundle.GROUP_ADD_SUCCESSFUL, "NightShift");
			assertPrinted(out, operators, nightShift, msg(LineMessageBundle.GROUP_ADD_SUCCESSFUL, "Developers"),
					msg(LineMessageBundle.GROUP_ADD_USERS_SUCCESSFUL, "NightShift"), msg(LineMessageBundle.GROUP_ADD_USERS_SUCCESSFUL, "Developers"));
			// Operators is the parent of NightShift (see the parentId check), so its add message
			// must come first.
			assertTrue(out.indexOf(operators) < out.indexOf(nightShift), out);
			Entity group = find(own, "group", "Operators");
			// A nested group stores its parent's id, not its parent's name.
			assertEquals(group.id, find(own, "group", "NightShift").parentId);
			// The users field is compared as printed list text, so the order of members matters.
			assertEquals("[opsadmin, mgarcia]", group.get("users"));
			assertEquals("[jsmith, deployer]", find(own, "group", "Developers").get("users"));

			// group was fetched before this edit and shows the new description afterwards, so the
			// edit changes that same entity in place.
			out = own.admin("action", "edit", "objectSelector", "./Group[Name='Operators']", "dataFile", data("Run the environments", "Run and watch the environments"));
			assertPrinted(out, msg(LineMessageBundle.GROUP_EDIT_SUCCESSFUL, "Operators"));
			assertEquals("Run and watch the environments", group.get("description"));

			// Deleting a user beneath a group only takes it out of that group's member list,
			// leaving [jsmith].
			out = own.admin("action", "delete", "objectSelector", "./Group[Name='Developers']/User[Username='deployer']");
			assertPrinted(out, msg(LineMessageBundle.GROUP_DELETE_USERS_SUCCESSFUL, "Developers"));
			assertEquals("[jsmith]", find(own, "group", "Developers").get("users"));

			// Both levels are selected together; the order check below shows the nested group is
			// deleted before its parent.
			out = own.admin("action", "delete", "objectSelector", "./Group | ./Group/Group");
			operators = msg(LineMessageBundle.GROUP_DELETE_SUCCESSFUL, "Operators");
			nightShift = msg(LineMessageBundle.GROUP_DELETE_SUCCESSFUL, "NightShift");
			assertPrinted(out, operators, nightShift, msg(LineMessageBundle.GROUP_DELETE_SUCCESSFUL, "Developers"));
			// Children first on delete, the reverse of the add order checked earlier.
			assertTrue(out.indexOf(nightShift) < out.indexOf(operators), out);
			assertTrue(own.server.getStore().list("group", -1).isEmpty());
		} finally {
			own.server.stop();
		}
	}

	@Test
	public void keystoresAreUploadedEditedAndDeleted() throws Exception {
		// A fresh administrator, so the final isEmpty check sees only the two keystores added
		// here.
		AdminTaskRun own = new AdminTaskRun();
		try {
			String out = own.admin("objectSelector", "./Keystore", "dataFile", data());
			assertPrinted(out, msg(LineMessageBundle.KEYSTORE_ADD_SUCCESSFUL, "ServerKeystore"), msg(LineMessageBundle.KEYSTORE_ADD_SUCCESSFUL, "ClientKeystore"));
			Entity keystore = find(own, "keystore", "ClientKeystore");
			assertEquals("PKCS12", keystore.get("type"));
			// The stored content has exactly as many bytes as example/files/client.p12, so the
			// file is uploaded whole into the entity's content field.
			assertEquals(new File("example/files/client.p12").length(), ((byte[]) keystore.fields.get("content")).length);

			// Only the description text is swapped in the data file before editing.
			out = own.admin("action", "edit", "objectSelector", "./Keystore[Name='ClientKeystore']",
					"dataFile", data("Client certificate for outbound calls", "Client certificate, renewed"));
			assertPrinted(out, msg(LineMessageBundle.KEYSTORE_EDIT_SUCCESSFUL, "ClientKeystore"));
			// keystore was fetched before the edit, so the change lands on the same entity.
			assertEquals("Client certificate, renewed", keystore.get("description"));

			// The selector matches both keystores, and both delete messages are expected.
			out = own.admin("action", "delete", "objectSelector", "./Keystore");
			assertPrinted(out, msg(LineMessageBundle.KEYSTORE_DELETE_SUCCESSFUL, "ServerKeystore"), msg(LineMessageBundle.KEYSTORE_DELETE_SUCCESSFUL, "ClientKeystore"));
			assertTrue(own.server.getStore().list("keystore", -1).isEmpty());
		} finally {
			own.server.stop();
		}
	}

	@Test
	public void enterpriseSubstitutionVariablesAreAddedEditedAndDeleted() throws Exception {
		// A fresh administrator, so the enterprise listing at the end holds only these two
		// variables.
		AdminTaskRun own = new AdminTaskRun();
		try {
			String out = own.admin("objectSelector", "./SubstitutionVariable");
			assertPrinted(out, msg(LineMessageBundle.SUBSTITUTION_VARIABLE_ADD_TO_ENTERPRISE_SUCCESSFULL, "ORDERS_HTTP_PORT"),
					msg(LineMessageBundle.SUBSTITUTION_VARIABLE_ADD_TO_ENTERPRISE_SUCCESSFULL, "TRACE_ENABLED"));
			// Parent id 0 selects the enterprise-level variable.
			Entity svar = own.server.getStore().find("svar", "ORDERS_HTTP_PORT", 0);
			assertEquals("9090", svar.get("value"));
			// The Integer type named in the data file for this variable (see the pattern below) is
			// stored as "1".
			assertEquals("1", svar.get("type"));

			out = own.admin("action", "edit", "objectSelector", "./SubstitutionVariable[Name='ORDERS_HTTP_PORT']",
					"dataFile", data("(ORDERS_HTTP_PORT</Name><Type>Integer</Type><Value>)9090", "$19099"));
			assertPrinted(out, msg(LineMessageBundle.SUBSTITUTION_VARIABLE_EDIT_TO_ENTERPRISE_SUCCESSFULL, "ORDERS_HTTP_PORT"));
			assertEquals("9099", svar.get("value"));

			out = own.admin("action", "delete", "objectSelector", "./SubstitutionVariable");
			assertPrinted(out, msg(LineMessageBundle.SUBSTITUTION_VARIABLE_DELETE_TO_ENTERPRISE_SUCCESSFULL, "ORDERS_HTTP_PORT"),
					msg(LineMessageBundle.SUBSTITUTION_VARIABLE_DELETE_TO_ENTERPRISE_SUCCESSFULL, "TRACE_ENABLED"));
			// Listing under parent 0 covers the enterprise level only.
			assertTrue(own.server.getStore().list("svar", 0).isEmpty());
		} finally {
			own.server.stop();
		}
	}

	@Test
	public void permissionsAreSetOnEveryKindOfOwner() throws Exception {
		// //Permissions matches Permissions elements at any depth; the ones under TestEnvironment
		// are left out because addParents never adds that environment.
		String out = run.admin("action", "edit", "objectSelector", "//Permissions[not(ancestor::Environment[Name='TestEnvironment'])]");
		assertPrinted(out, msg(LineMessageBundle.PERMISSIONS_ENVIRONMENT_EDIT_SUCCESSFUL, "DevEnvironment"),
				msg(LineMessageBundle.PERMISSIONS_NODE_EDIT_SUCCESSFUL, "DevNode1"), msg(LineMessageBundle.PERMISSIONS_SRD_EDIT_SUCCESSFUL, "EMS_Direct"),
				msg(LineMessageBundle.PERMISSIONS_SA_EDIT_SUCCESSFUL, "OrderService"), msg(LineMessageBundle.PERMISSIONS_KEYSTORE_EDIT_SUCCESSFUL, "ServerKeystore"),
				msg(LineMessageBundle.PERMISSIONS_UDDI_SERVER_EDIT_SUCCESSFUL, "UDDI_Secure"), msg(LineMessageBundle.PERMISSIONS_UIELEMENT_EDIT_SUCCESSFUL, "Deployment"));
		// Group grants are keyed by group id rather than name, so the ids are looked up to build
		// the expected texts.
		long operators = find(run, "group", "Operators").id, nightShift = find(run, "group", "NightShift").id, developers = find(run, "group", "Developers").id;
		// In every expected map the user grants come before the group grants.
		assertEquals("{user:jsmith=Edit, group:" + operators + "=Owner}", find(run, "environment", "DevEnvironment").get("permissions"));
		assertEquals("{user:opsadmin=Owner, group:" + nightShift + "=Edit}", find(run, "node", "DevNode1").get("permissions"));
		assertEquals("{user:mgarcia=Edit, group:" + developers + "=View}", find(run, "srd", "EMS_Direct").get("permissions"));
		assertEquals("{user:deployer=Edit, group:" + developers + "=View}", find(run, "sa", "OrderService").get("permissions"));
		assertEquals("{user:opsadmin=Owner, group:" + operators + "=View}", find(run, "keystore", "ServerKeystore").get("permissions"));
		assertEquals("{group:" + developers + "=View}", find(run, "uddiserver", "UDDI_Secure").get("permissions"));
		assertEquals("{group:" + developers + "=Edit}", find(run, "uielement", "Deployment").get("permissions"));
		// Machines is a second UI element; its grant is set by the same run, though only the
		// Deployment message is checked.
		assertEquals("{user:opsadmin=Owner}", find(run, "uielement", "Machines").get("permissions"));
	}

	@Test
	public void substitutionVariablesAreSetOnNodesServiceAssembliesAndServiceUnits() throws Exception {
		// A union of three selectors sets the variables beneath nodes, service assemblies and
		// service units in a single run.
		String out = run.admin("action", "edit", "objectSelector", DEV + "/Node/SubstitutionVariable | " + DEV + "/ServiceAssembly/SubstitutionVariable | "
				+ DEV + "/ServiceAssembly/ServiceUnit/SubstitutionVariable");
		assertPrinted(out, msg(LineMessageBundle.SUBSTITUTION_VARIABLE_ADDED_TO_NODE, "ORDERS_HTTP_PORT", "DevNode2"),
				msg(LineMessageBundle.SUBSTITUTION_VARIABLE_BENEATH_SA_EDIT_SUCCESSFUL, "ORDERS_DB_USER", "OrderService"),
				msg(LineMessageBundle.SUBSTITUTION_VARIABLE_BENEATH_SU_EDIT_SUCCESSFUL, "STOCK_POLL_SECS", "InventoryBW.StockSU", "InventoryBW"));
		Store store = run.server.getStore();
		// Each node keeps its own copy under its id: DevNode1 gets 9091, DevNode2 gets 9092, and
		// the enterprise variable under parent 0 keeps 9090.
		assertEquals("9091", store.find("svar", "ORDERS_HTTP_PORT", find(run, "node", "DevNode1").id).get("value"));
		assertEquals("true", store.find("svar", "TRACE_ENABLED", find(run, "node", "DevNode1").id).get("value"));
		assertEquals("9092", store.find("svar", "ORDERS_HTTP_PORT", find(run, "node", "DevNode2").id).get("value"));
		assertEquals("9090", store.find("svar", "ORDERS_HTTP_PORT", 0).get("value"));
		assertEquals("orders", store.find("svar", "ORDERS_DB_USER", find(run, "sa", "OrderService").id).get("value"));
		// Service unit variables live under the su entity, whose name carries the assembly prefix
		// (OrderService.JavaSU).
		assertEquals("orders.in", store.find("svar", "ORDER_QUEUE", find(run, "su", "OrderService.JavaSU").id).get("value"));
	}

	@Test
	public void loggersAreEditedEverywhereAndAddedAndDeletedOnlyOnContainersAndServiceUnits() throws Exception {
		Entity node = find(run, "node", "DevNode1"), sa = find(run, "sa", "OrderService"), su = find(run, "su", "OrderService.JavaSU");
		// Containers are found under the id of the node that holds them.
		Entity container = run.server.getStore().find("container", "com.tibco.matrix.container.bwse", node.id);
		// Edit reaches loggers on nodes, containers, service assemblies and service units.
		String out = run.admin("action", "edit", "objectSelector", "//Logger");
		assertPrinted(out, msg(LineMessageBundle.LOGGER_NODE_UPDATE_SUCCESSFUL, "DevNode1"), msg(LineMessageBundle.LOGGER_SA_UPDATE_SUCCESSFUL, "OrderService"),
				msg(LineMessageBundle.LOGGER_SU_UPDATE_SUCCESSFUL, "OrderService.JavaSU"));
		// Three fields are joined with spaces so that one assertion checks them all.
		assertEquals("WARN FILE /var/tmp/amx/logs/DevNode1.log", node.get("loggerLevel") + " " + node.get("loggerAppender") + " " + node.get("loggerFile"));
		assertEquals("JMS", find(run, "node", "DevNode2").get("loggerAppender"));
		assertEquals("DEBUG FILE", container.get("loggerLevel") + " " + container.get("loggerAppender"));
		assertEquals("INFO CONSOLE", sa.get("loggerLevel") + " " + sa.get("loggerAppender"));
		assertEquals("DEBUG", su.get("loggerLevel"));

		// failOnError false lets the refused deletes on the node and assembly loggers print their
		// messages without stopping the run, while the container and unit loggers are still
		// cleared.
		out = run.admin("action", "delete", "objectSelector", "//Logger", "failOnError", "false");
		assertPrinted(out, msg(LineMessageBundle.LOGGER_NODE_CANNOT_DELETE), msg(LineMessageBundle.LOGGER_SA_CANNOT_DELETE));
		assertNull(container.get("loggerLevel"));
		assertNull(su.get("loggerLevel"));
		// The node and assembly loggers keep their edited levels because delete is refused there.
		assertEquals("WARN", node.get("loggerLevel"));
		assertEquals("INFO", sa.get("loggerLevel"));

		// Add is refused again on nodes and assemblies but restores DEBUG on the container and the
		// unit; the container reports it with an update message.
		out = run.admin("action", "add", "objectSelector", "//Logger", "failOnError", "false");
		assertPrinted(out, msg(LineMessageBundle.LOGGER_NODE_CANNOT_ADD), msg(LineMessageBundle.LOGGER_SA_CANNOT_ADD),
				msg(LineMessageBundle.LOGGER_CONTAINER_UPDATE_SUCCESSFUL, "com.tibco.matrix.container.bwse"));
		assertEquals("DEBUG", container.get("loggerLevel"));
		assertEquals("DEBUG", su.get("loggerLevel"));
	}

	@Test
	public void monitoringIsConfiguredAndTheLogServiceSavedPurgedFedAndTemplated() throws Exception {
		String done = msg(LineMessageBundle.LOGSERVICE_SUCCESSFUL);
		// One edit covers both configurations; the log service output starts with the operation
		// name (updateConfig) followed by the shared success text.
		String out = run.admin("action", "edit", "objectSelector", "./AdminCluster/MonitoringConfiguration | ./AdminCluster/LogServiceConfiguration");
		assertPrinted(out, msg(LineMessageBundle.MONITORING_CONFIGURATION_EDIT_ATTEMPT), "updateConfig " + done);
		// Takes the first monitoring configuration listed at the enterprise level.
		Entity monitoring = run.server.getStore().list("monitoringconfig", 0).get(0);
		assertEquals("true EMS_Direct AdminServer1 amx.monitoring.metrics",
				monitoring.get("enabled") + " " + monitoring.get("jmsResource") + " " + monitoring.get("adminServer") + " " + monitoring.get("jmsDestination"));
		Entity logService = find(run, "logservice", "AMXLogService");
		// Three fields are joined with spaces so that one assertion covers them.
		assertEquals("2 /var/tmp/amx/logs/logservice.log [BaseEvent, AuditEvent]", logService.get("destination") + " " + logService.get("fileName") + " " + logService.get("models"));

		// Delete, add and install on the log service run the purge, import and viewer-template
		// operations; each is named in the printed line and recorded as a list on the entity.
		out = run.admin("action", "delete", "objectSelector", "./AdminCluster/LogServiceConfiguration");
		assertPrinted(out, "purgeLogData " + done);
		assertEquals("[olderThanDays=30]", logService.get("purges"));
		out = run.admin("action", "add", "objectSelector", "./AdminCluster/LogServiceConfiguration");
		assertPrinted(out, "importLogFile " + done);
		assertEquals("[/var/tmp/amx/logs/import/node-events.log]", logService.get("imports"));
		out = run.admin("action", "install", "objectSelector", "./AdminCluster/LogServiceConfiguration");
		assertPrinted(out, "genViewerTemplate " + done);
		assertEquals("[BaseEvent -> /var/tmp/amx/logviewer]", logService.get("templates"));
	}

	@Test
	public void addOnAnExistingGroupFollowsOverwriteAndMergeAndEditOnAMissingOneFollowsCreateIfNotExists() throws Exception {
		// A fresh administrator, so Developers starts out missing.
		AdminTaskRun own = new AdminTaskRun();
		try {
			String developers = "./Group[Name='Developers']";
			// Edit on a missing group without createIfNotExists reports it and adds nothing.
			String out = own.admin("action", "edit", "objectSelector", developers);
			assertPrinted(out, msg(LineMessageBundle.GROUP_NOT_EXISTS_DOING_NOTHING, "Developers"));
			assertNull(find(own, "group", "Developers"));
			// With createIfNotExists the same edit adds the group first.
			out = own.admin("action", "edit", "objectSelector", developers, "createIfNotExists", "true");
			assertPrinted(out, msg(LineMessageBundle.GROUP_NOT_EXISTS_ADDING, "Developers"), msg(LineMessageBundle.GROUP_ADD_SUCCESSFUL, "Developers"));
			// The id is kept to tell a merge, which keeps the id, from a replace, which gives a
			// new one.
			long id = find(own, "group", "Developers").id;

			// overwrite with merge edits the existing group in place: the id stays the same and
			// the description comes from the changed data.
			out = own.admin("objectSelector", developers, "overwrite", "true", "merge", "true", "dataFile", data("Build and deploy", "Build, test and deploy"));
			assertPrinted(out, msg(LineMessageBundle.GROUP_EXISTS_MERGING, "Developers"), msg(LineMessageBundle.GROUP_EDIT_SUCCESSFUL, "Developers"));
			assertEquals(id, find(own, "group", "Developers").id);
			assertEquals("Build, test and deploy the service assemblies", find(own, "group", "Developers").get("description"));

			// overwrite without merge replaces the group with a new one, whose description comes
			// from the unchanged data file.
			out = own.admin("objectSelector", developers, "overwrite", "true");
			assertPrinted(out, msg(LineMessageBundle.GROUP_EXISTS_NOT_MERGING, "Developers"), msg(LineMessageBundle.GROUP_ADD_SUCCESSFUL, "Developers"));
			assertNotEquals(id, find(own, "group", "Developers").id);
			assertEquals("Build and deploy the service assemblies", find(own, "group", "Developers").get("description"));
		} finally {
			own.server.stop();
		}
	}

	@Test
	public void addOfTheBaseFormWithoutDetailsIsRefused() throws Exception {
		AdminTaskRun own = new AdminTaskRun();
		try {
			// Three pattern/replacement pairs turn the typed elements into base forms: the
			// xsi:type attribute is dropped and the password, the description, or everything after
			// Permissions is cut, keeping the captured parts through $1 and $2.
			String data = data("<User xsi:type=\"t:User\">(<Username>jsmith</Username>)<Password>[^<]*</Password>", "<User>$1",
					"<Group xsi:type=\"t:Group\">(\\s*<Name>Developers</Name>[\\s\\S]*?)<Description>[^<]*</Description>", "<Group>$1",
					"<Keystore xsi:type=\"t:Keystore\">([\\s\\S]*?</Permissions>)[\\s\\S]*?(</Keystore>)", "<Keystore>$1$2");
			// failOnError false lets all three kinds be tried and report, instead of stopping at
			// the first refusal.
			String out = own.admin("objectSelector", "./User[Username='jsmith'] | ./Group[Name='Developers'] | ./Keystore[Name='ServerKeystore']",
					"dataFile", data, "failOnError", "false");
			assertPrinted(out, msg(LineMessageBundle.USER_ADD_WRONG_FORMAT, "jsmith"), msg(LineMessageBundle.GROUP_ADD_WRONG_FORMAT, "Developers"),
					msg(LineMessageBundle.KEYSTORE_ADD_WRONG_FORMAT, "ServerKeystore"));
			// None of the refused objects is stored.
			assertNull(find(own, "user", "jsmith"));
			assertNull(find(own, "group", "Developers"));
			assertNull(find(own, "keystore", "ServerKeystore"));
		} finally {
			own.server.stop();
		}
	}

	@Test
	public void anUnsupportedActionIsReportedForEachKind() throws Exception {
		// start is not an action of any of these kinds; [1] picks a single object of each, and
		// failOnError false lets every kind print its own message.
		String out = run.admin("action", "start", "failOnError", "false", "objectSelector", "./User[1] | ./ListOfSuperUser[1] | ./Group[1] | ./Group[1]/User[1]"
				+ " | ./Keystore[1] | ./SubstitutionVariable[1] | " + DEV + "/Permissions | " + DEV + "/Node[1]/SubstitutionVariable[1]"
				+ " | " + DEV + "/Node[1]/Logger | ./AdminCluster/LogServiceConfiguration");
		assertPrinted(out, msg(LineMessageBundle.USER_ACTION_NOT_SUPPORTED, "start"), msg(LineMessageBundle.SUPER_USER_ACTION_NOT_SUPPORTED, "start"),
				msg(LineMessageBundle.GROUP_ACTION_NOT_SUPPORTED, "start"), msg(LineMessageBundle.USER_BENEATH_GROUP_ACTION_NOT_SUPPORTED, "start"),
				msg(LineMessageBundle.KEYSTORE_ACTION_NOT_SUPPORTED, "start"), msg(LineMessageBundle.SUBSTITUTION_VARIABLE_ACTION_NOT_SUPPORTED, "start"),
				msg(LineMessageBundle.PERMISSIONS_ACTION_NOT_SUPPORTED, "start"),
				msg(LineMessageBundle.SUBSTITUTION_VARIABLE_NODE_BENEATH_ENVIRONMENT_ACTION_NOT_SUPPORTED, "start"),
				msg(LineMessageBundle.LOGGER_ACTION_NOT_SUPPORTED, "start"), msg(LineMessageBundle.LOGSERVICE_ACTION_NOT_SUPPORTED, "start"));
	}
}
