/*
 * Hands out SLF4J loggers by name and holds one shared logger for the command-line category.
 */
package com.tibco.matrix.administration.command.line.logger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Command-line logger.
 */
public class CommandLineLogger {
	public static final String LOG_COMMAND_LINE = "com.tibco.matrix.command.line";
	
	/**
	 * Resolved once when the class loads and returned by getCommandLineLogger.
	 */
	private static Logger commandLineLogger = getLogger(LOG_COMMAND_LINE);

	public static Logger getLogger(String loggerName) {
		return LoggerFactory.getLogger(loggerName);
	}

	public static Logger getCommandLineLogger() {
		return commandLineLogger;
	}
}
