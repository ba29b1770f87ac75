/*
 * Checks how the example build file's admin target refuses bad input and how failOnError decides
 * whether an error stops the build. Each test calls run.admin with a few properties laid over the
 * defaults and looks in the captured error output for the message that msg builds from the same
 * bundle entry. All tests share one server, started before the first test and stopped after the
 * last, so entities one test adds stay in its store.
 */
package com.tibco.matrix.administration.command.line.ant;

import static com.tibco.matrix.administration.command.line.ant.AdminTaskRun.msg;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.matrix.administration.command.line.LineMessageBundle;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules every AMXAdminTask run rests on: login, the data file, the object selector, failOnError.
 */
public class AMXAdminTaskTest {

	static AdminTaskRun run;

	@BeforeAll
	static void start() throws Exception {
		run = new AdminTaskRun();
	}

	@AfterAll
	static void stop() {
		run.server.stop();
	}

	@Test
	public void loginIsRefusedForAWrongPasswordAnUnreachableServerOrAPasswordNotObfuscated() throws Exception {
		String out = run.admin("password", com.tibco.security.ObfuscationEngine.encrypt("wrong".toCharArray()));
		assertTrue(out.contains(msg(LineMessageBundle.INVALID_LOGIN)), out);
		// Port 1 on the loopback address, where this test's server does not listen, so the
		// connection fails.
		out = run.admin("adminURL", "http://127.0.0.1:1/amxadministrator");
		assertTrue(out.contains(msg(LineMessageBundle.WRONG_ADMIN_URL)), out);
		out = run.admin("password", AdminTaskRun.PASSWORD);
		assertTrue(out.contains(msg(LineMessageBundle.PASSWORD_DECRYPT_ERROR)), out);
		assertNull(run.server.getStore().find("user", "opsadmin", -1));
	}

	@Test
	public void aDataFileWithAWrongElementIsRefused() throws Exception {
		File bad = File.createTempFile("enterprise", ".xml");
		bad.deleteOnExit();
		String xml = new String(Files.readAllBytes(new File("example/enterprise.xml").toPath()), "UTF-8");
		// Adds an unknown Nickname element before the first Username and leaves the rest of the
		// file unchanged.
		Files.write(bad.toPath(), xml.replaceFirst("<Username>", "<Nickname>x</Nickname><Username>").getBytes("UTF-8"));
		String out = run.admin("dataFile", bad.getPath(), "objectSelector", "//User");
		assertTrue(out.contains(msg(LineMessageBundle.INVALID_DATA)), out);
	}

	@Test
	public void theObjectSelectorIsFullXPathAndAnInvalidOneIsRefused() throws Exception {
		// The predicate matches one user, so the printed count is 1.
		String out = run.admin("objectSelector", "./User[Username='opsadmin']");
		assertTrue(out.contains(msg(LineMessageBundle.NUM_OBJECTS_PROCESSING, 1)), out);
		assertNotNull(run.server.getStore().find("user", "opsadmin", -1));
		// An unclosed predicate is not valid XPath.
		out = run.admin("objectSelector", "./User[");
		assertTrue(out.contains(msg(LineMessageBundle.INVALID_OBJECT_SELECTOR)), out);
		out = run.admin("action", "explode");
		assertTrue(out.contains(msg(LineMessageBundle.INVALID_ACTION)), out);
	}

	@Test
	public void failOnErrorStopsTheBuildAtTheFirstErrorOrLetsItGoOn() throws Exception {
		String notThere = msg(LineMessageBundle.USER_NOT_EXISTS_CANNOT_DELETE, "deployer");
		// With failOnError not given, the error is printed and AdminTaskRun.run prints the
		// BuildException message after BUILD FAILED.
		String out = run.admin("action", "delete", "objectSelector", "./User[Username='deployer']");
		assertTrue(out.contains(notThere) && out.contains("BUILD FAILED: " + msg(LineMessageBundle.FAILED_ON_ERROR)), out);
		// With failOnError false, the same message is printed but the build finishes.
		out = run.admin("action", "delete", "objectSelector", "./User[Username='deployer']", "failOnError", "false");
		assertTrue(out.contains(notThere) && !out.contains("BUILD FAILED"), out);
	}
}
