package com.tibco.matrix.administration.command.line.ant;

import com.tibco.matrix.administration.server.standin.StandInAdminServer;
import com.tibco.security.ObfuscationEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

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

	public String run(String target, String... properties) throws Exception {
		Project project = new Project();
		project.init();
		File buildFile = new File("example/build.xml").getAbsoluteFile();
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
			System.err.println("BUILD FAILED: " + e.getMessage());
		} finally {
			System.setErr(err);
		}
		String output = out.toString();
		err.print(output);
		return output;
	}
}
