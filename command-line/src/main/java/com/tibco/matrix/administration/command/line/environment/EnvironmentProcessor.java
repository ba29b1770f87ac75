/*
 * Carries out one action on the selected environments of an enterprise and on the objects nested
 * inside them. For each environment, processEnvironments looks up its id by name and acts on the
 * environment itself through addEnvironment or editEnvironment, or queues it for deletion. Its
 * child processors are called either before that step (depth-first actions) or after it
 * (breadth-first actions), as CommonUtils decides. Deletions are held back and sent in one batch
 * after the loop. addEnvironment and editEnvironment call each other to implement the merge and
 * create-if-missing options.
 */
package com.tibco.matrix.administration.command.line.environment;

import com.tibco.amxadministrator.command.line.types.Environment;
import com.tibco.amxadministrator.command.line.typesBase.Enterprise;
import com.tibco.amxadministrator.command.line.typesBase.EnvironmentBase;
import com.tibco.matrix.administration.command.line.CommonUtils;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.command.line.machine.MachineProcessor;
import com.tibco.matrix.administration.command.line.mediationbus.MediationBusProcessor;
import com.tibco.matrix.administration.command.line.node.NodeProcessor;
import com.tibco.matrix.administration.command.line.permissions.PermissionsProcessor;
import com.tibco.matrix.administration.command.line.serviceassembly.ServiceAssemblyProcessor;
import com.tibco.matrix.administration.command.line.sharedresourcedefinition.SharedResourceDefinitionProcessor;
import com.tibco.matrix.administration.command.line.uddiserver.UDDIServerProcessor;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

public class EnvironmentProcessor implements PropertyConstant {
   public static void processEnvironments(Enterprise enterprise, HashSet<XmlObject> objectsToProcess, String action, boolean overwrite, boolean merge, boolean createIfNotExists, boolean force) {
        EnvironmentBase[] envs=enterprise.getEnvironmentArray();
        // With no environments in the input there is nothing to do, and no delete batch is sent.
        if (envs==null) {
            return;
        }

	// Each entry is an {id, name} pair, and the list is only sent after the loop. As a result, no
	// environment is removed while the children of later environments are still being processed.
	List<Object[]> environmentsToDelete=new ArrayList<Object[]>();
        for (EnvironmentBase envBase : envs) {
	    if (envBase==null) {
		continue;
	    }
            String name=envBase.getName();
	    // The id is -1 when no environment of this name exists; the branches below and the child
	    // processors all receive this value.
	    long id = InternalServiceLibrary.getEnvironmentId(name);
            // For depth-first actions the children are processed before the environment itself,
            // using the id as looked up, which may be -1.
            if (CommonUtils.isDepthFirstAction(action)) {
		MachineProcessor.processMachines(id, name, envBase, objectsToProcess, action);
		SharedResourceDefinitionProcessor.processSharedResourceDefinitions(id, name, envBase, objectsToProcess, action);
		UDDIServerProcessor.processUDDIServers(id, name, envBase, objectsToProcess, action);
		MediationBusProcessor.processMediationBus(id, name, envBase, objectsToProcess, action, overwrite, merge, createIfNotExists);
		NodeProcessor.processNodes(id, name, envBase, objectsToProcess, action, overwrite, merge, createIfNotExists, force);
		ServiceAssemblyProcessor.processServiceAssemblies(id, name, envBase, objectsToProcess, action, overwrite, merge, createIfNotExists, force);
		PermissionsProcessor.processPermissions(id, name, envBase, objectsToProcess, action);
	    }

	    // The environment itself is acted on only if it was selected; its children may still be
	    // processed even when it was not.
	    if (objectsToProcess.contains(envBase)) {
		if (action.equalsIgnoreCase("add")) {
		    if (envBase instanceof Environment) {
			// add and edit return the environment's id, which may be new, and it replaces the
			// looked-up one. For example, a newly added environment has its new id, not -1, by the
			// time the breadth-first children below run.
			id=addEnvironment(id, (Environment)envBase, overwrite, merge);
		    } else {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_ADD_WRONG_FORMAT, name);
			LogUtil.logError(msg);
		    }
		} else if (action.equalsIgnoreCase("edit")) {
		    if (envBase instanceof Environment) {
			id=editEnvironment(id, (Environment)envBase, createIfNotExists);
		    } else {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_EDIT_WRONG_FORMAT, name);
			LogUtil.logError(msg);
		    }		
		} else if (action.equalsIgnoreCase("delete")) {
		    // A delete of a missing environment is logged as an error and not queued.
		    if (id==-1) {
			String msg=LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_NOT_EXISTS_CANNOT_DELETE, name);
			LogUtil.logError(msg);
		    } else {
			environmentsToDelete.add(new Object[]{id, name});
		    }
		} else {
		    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_ACTION_NOT_SUPPORTED, action);
		    logger.warn(msg);
		}
	    }

            // For breadth-first actions the children run after the environment step, with the id
            // that step produced. An action that CommonUtils classes as neither depth-first nor
            // breadth-first reaches no children at all.
            if (CommonUtils.isBreadthFirstAction(action)) {
		MachineProcessor.processMachines(id, name, envBase, objectsToProcess, action);
		SharedResourceDefinitionProcessor.processSharedResourceDefinitions(id, name, envBase, objectsToProcess, action);
		UDDIServerProcessor.processUDDIServers(id, name, envBase, objectsToProcess, action);
		MediationBusProcessor.processMediationBus(id, name, envBase, objectsToProcess, action, overwrite, merge, createIfNotExists);
		NodeProcessor.processNodes(id, name, envBase, objectsToProcess, action, overwrite, merge, createIfNotExists, force);
		ServiceAssemblyProcessor.processServiceAssemblies(id, name, envBase, objectsToProcess, action, overwrite, merge, createIfNotExists, force);
		PermissionsProcessor.processPermissions(id, name, envBase, objectsToProcess, action);
	    }
        }

	// The queued environments are deleted together, after all their children have been processed.
	if (action.equalsIgnoreCase("delete")) {
	    EnvironmentServiceLibrary.deleteEnvironments(environmentsToDelete);
	}
    }

    /**
     * Adds the environment and returns its id, or handles the case where it already exists.
     * Example with id=42: if overwrite is false, 42 is returned untouched. If overwrite and merge
     * are both true, the environment is edited in place and 42 is returned. If overwrite is true
     * and merge is false, 42 is deleted and a new environment is added, and that new id is
     * returned.
     */
    private static long addEnvironment(long id, Environment env, boolean overwrite, boolean merge) {
	String name = env.getName();
	if (id!=-1) { // already exists
	    if (!overwrite) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_EXISTS_DOING_NOTHING, name);
		logger.info(msg);
		return id;
	    } else if (merge) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_EXISTS_MERGING, name);
		logger.info(msg);
		// merge by editing the existing environment
		id=editEnvironment(id, env, false);
		return id;
	    } else {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_EXISTS_NOT_MERGING, name);
		logger.info(msg);
		// delete first and then add
		List<Object[]> environmentsToDelete=new ArrayList<Object[]>();
		environmentsToDelete.add(new Object[]{id, name});
		// This delete is sent immediately and does not join the batch in processEnvironments, so
		// the add below can reuse the name.
		EnvironmentServiceLibrary.deleteEnvironments(environmentsToDelete);
		// don't return, fall through
	    }
	}

	//does not exist yet
	String desc = env.getDescription();
	return EnvironmentServiceLibrary.addEnvironment(name, desc);
    }

    /**
     * Edits an existing environment's name and description and returns its id. When the
     * environment is missing, it adds it if createIfNotExists is set, or otherwise logs and
     * returns -1.
     */
    private static long editEnvironment(long id, Environment env, boolean createIfNotExists) {
	String name = env.getName();
	if (id==-1) {
	    if (createIfNotExists) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_NOT_EXISTS_ADDING, name);
		logger.info(msg);
		// With id -1 and overwrite false, addEnvironment skips its already-exists branch and
		// simply adds, returning the new id.
		id=addEnvironment(id, env, false, false);
	    } else {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.ENVIRONMENT_NOT_EXISTS_DOING_NOTHING, name);
		logger.info(msg);
	    }
	    return id;
	}
	
	String desc = env.getDescription();
	EnvironmentServiceLibrary.editEnvironment(id, name, desc);
	return id;
    }
}
