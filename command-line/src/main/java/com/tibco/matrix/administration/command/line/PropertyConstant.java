package com.tibco.matrix.administration.command.line;

import com.tibco.matrix.administration.command.line.logger.CommandLineLogger;

import org.slf4j.Logger;

/**
 * Constants shared by the command line's tasks, processors and service libraries.
 */
public interface PropertyConstant {

	/** the command line logger */
	Logger logger = CommandLineLogger.getCommandLineLogger();
}
