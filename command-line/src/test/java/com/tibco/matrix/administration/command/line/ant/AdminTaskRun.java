package com.tibco.matrix.administration.command.line.ant;

import com.tibco.matrix.administration.server.standin.StandInAdminServer;
import com.tibco.security.ObfuscationEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.matrix.administration.server.LocalizationUtil;
import com.tibco.neo.localized.BundleMessage;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

/**
 * Runs the example build file's targets as a user does, against a stand-in administrator on a free loopback port.
 */
public class AdminTaskRun {

	public static final String USER = "root";
	public static final String PASSWORD = "secret";

	public final StandInAdminServer server;

	/** Start a stand-in administrator (stop it with server.stop()). */
	public AdminTaskRun() throws Exception {
		// Port 0: the server takes a free port, and getAdminURL() reports it.
		server = new StandInAdminServer(0, USER, PASSWORD);
		server.start();
	}

	/**
	 * Run the example's "admin" target with the given properties (name, value, name, value ...) on top of the
	 * defaults: this server, the right user and password, the example data file.
	 *
	 * @return what the run printed, and the build's failure message if it failed
	 */
	public String admin(String... properties) throws Exception {
		return run("admin", properties);
	}

	/**
	 * Properties come in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
	 * Later pairs override the defaults set before them.
	 */
	public String run(String target, String... properties) throws Exception {
		Project project = new Project();
		project.init();
		File buildFile = new File("example/build.xml").getAbsoluteFile();
		// basedir is the example folder, so relative paths in the build file resolve there.
		project.setUserProperty("basedir", buildFile.getParent());
		project.setUserProperty("adminURL", server.getAdminURL());
		project.setUserProperty("username", USER);
		project.setUserProperty("password", ObfuscationEngine.encrypt(PASSWORD.toCharArray()));
		for (int i = 0; i < properties.length; i += 2)
			project.setUserProperty(properties[i], properties[i + 1]);
		ProjectHelper.configureProject(project, buildFile);
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			project.executeTarget(target);
		} catch (BuildException e) {
			// The failure is printed into the captured output instead of rethrown; tests look for
			// this prefix.
			System.err.println("BUILD FAILED: " + e.getMessage());
		} finally {
			System.setErr(err);
		}
		String output = out.toString();
		err.print(output);
		return output;
	}

	/** @return the example data file's text, the paths of the files it names made absolute (they are relative to the repository's root; the tests run in command-line) */
	public static String example() throws Exception {
		String xml = new String(Files.readAllBytes(new File("example/enterprise.xml").toPath()), StandardCharsets.UTF_8);
		// For example command-line/example/files/x becomes <absolute example/files>/x.
		return xml.replace("command-line/example/files/", new File("example/files").getAbsolutePath() + "/");
	}

	/** @return the path of a temporary data file holding this text */
	public static String dataFile(String xml) throws Exception {
		File file = File.createTempFile("enterprise", ".xml");
		file.deleteOnExit();
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	/**
	 * @param replacements regular expression, replacement, ...
	 * @return the path of a copy of the example data file (see example()) with these replacements
	 */
	public static String data(String... replacements) throws Exception {
		String xml = example();
		// Each even index is a regular expression and the next index its replacement.
		for (int i = 0; i < replacements.length; i += 2)
			xml = xml.replaceAll(replacements[i], replacements[i + 1]);
		return dataFile(xml);
	}

	public static String msg(BundleMessage m, Object... args) {
		return LocalizationUtil.getLocalizedMessage(m, args);
	}

	public static void assertPrinted(String out, String... messages) {
		for (String m : messages)
			assertTrue(out.contains(m), "expected \"" + m + "\" in:\n" + out);
	}
}
