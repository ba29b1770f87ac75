package com.tibco.matrix.administration.command.line.group;

import com.tibco.amxadministrator.command.line.types.Group;
import com.tibco.amxadministrator.command.line.typesBase.Enterprise;
import com.tibco.amxadministrator.command.line.typesBase.GroupBase;
import com.tibco.matrix.administration.command.line.CommonUtils;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.command.line.user.UserProcessor;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * Provides methods for processing groups, their sub-groups and the users in them.
 */
public class GroupProcessor implements PropertyConstant {

	/**
	 * Perform the desired action on the groups of the enterprise (and, beneath them, on sub-groups and users).
	 * Currently supported actions:
	 * 		add
	 * 		edit
	 * 		delete
	 * @param enterprise the XMLBeans representation of the enterprise
	 * @param objectsToProcess the list of XMLBeans objects to process
	 * @param action the action to perform
	 * @param overwrite whether or not to overwrite an existing group
	 * @param merge whether or not to merge with an existing group
	 * @param createIfNotExists whether or not to create the group if it doesn't exist
	 */
	public static void processGroups(Enterprise enterprise, HashSet<XmlObject> objectsToProcess, String action, boolean overwrite, boolean merge, boolean createIfNotExists) {
		// Starts at the top level, with no parent id or name.
		processGroups(null, null, enterprise.getGroupArray(), objectsToProcess, action, overwrite, merge, createIfNotExists);
	}

	/**
	 * Process the groups of one level: the top level when parentName is null, else the sub-groups of the parent.
	 */
	private static void processGroups(String parentGroupId, String parentName, GroupBase[] groups, HashSet<XmlObject> objectsToProcess, String action, boolean overwrite, boolean merge, boolean createIfNotExists) {
		// A null or empty level ends the recursion.
		if (groups == null || groups.length < 1) {
			return;
		}
		// Top level is judged by parentName, because below the top a null parentGroupId means the
		// parent was not found.
		boolean topLevel = parentName == null;

		// Each level sends its own deletion request when its loop ends. A recursive call made
		// before that request therefore removes sub-groups before their parent.
		List<String> groupsToDelete = new ArrayList<String>();
		for (GroupBase groupBase : groups) {
			if (groupBase == null) {
				continue;
			}
			String name = groupBase.getName();
			// a sub-group of a group that does not exist does not exist either
			String id = (topLevel || parentGroupId != null) ? InternalServiceLibrary.getGroupId(parentGroupId, name) : null;

			if (CommonUtils.isDepthFirstAction(action)) {
				// A null id here makes every sub-group report that its parent does not exist.
				processGroups(id, name, groupBase.getGroupArray(), objectsToProcess, action, overwrite, merge, createIfNotExists);
				UserProcessor.processUsers(id, name, groupBase, objectsToProcess, action);
			}

			if (objectsToProcess.contains(groupBase)) {
				// Under a missing parent, every action is refused with a message and nothing is
				// sent.
				if (!topLevel && parentGroupId == null) {
					logParentNotExists(action, name, parentName);
				} else if (action.equalsIgnoreCase("add")) {
					if (groupBase instanceof Group) {
						// The id is replaced so that breadth-first sub-groups and users attach to
						// the new group. If the add failed it is null, and the sub-groups then
						// report a missing parent.
						id = addGroup(parentGroupId, id, (Group) groupBase, overwrite, merge);
					} else {
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_ADD_WRONG_FORMAT, name);
						LogUtil.logError(msg);
					}
				} else if (action.equalsIgnoreCase("edit")) {
					if (groupBase instanceof Group) {
						id = editGroup(parentGroupId, id, (Group) groupBase, createIfNotExists);
					} else {
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_EDIT_WRONG_FORMAT, name);
						LogUtil.logError(msg);
					}
				} else if (action.equalsIgnoreCase("delete")) {
					// Group ids are strings, and null means "not found".
					if (id == null) {
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_NOT_EXISTS_CANNOT_DELETE, name);
						LogUtil.logError(msg);
					} else {
						groupsToDelete.add(id);
					}
				} else {
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_ACTION_NOT_SUPPORTED, action);
					logger.warn(msg);
				}
			}

			if (CommonUtils.isBreadthFirstAction(action)) {
				processGroups(id, name, groupBase.getGroupArray(), objectsToProcess, action, overwrite, merge, createIfNotExists);
				UserProcessor.processUsers(id, name, groupBase, objectsToProcess, action);
			}
		}

		if (action.equalsIgnoreCase("delete")) {
			GroupServiceLibrary.deleteGroups(groupsToDelete);
		}
	}

	/**
	 * Chooses the message for the action. An unknown action gets the same warning as at the top
	 * level.
	 */
	private static void logParentNotExists(String action, String name, String parentName) {
		if (action.equalsIgnoreCase("add")) {
			LogUtil.logError(LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_PARENT_NOT_EXISTS_CANNOT_ADD, name, parentName));
		} else if (action.equalsIgnoreCase("edit")) {
			LogUtil.logError(LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_PARENT_NOT_EXISTS_CANNOT_EDIT, name, parentName));
		} else if (action.equalsIgnoreCase("delete")) {
			LogUtil.logError(LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_PARENT_NOT_EXISTS_CANNOT_DELETE, name, parentName));
		} else {
			logger.warn(LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_ACTION_NOT_SUPPORTED, action));
		}
	}

	/**
	 * Existing group: left alone without overwrite; edited with merge; otherwise deleted at once
	 * and added again under the same parent.
	 */
	private static String addGroup(String parentGroupId, String id, Group group, boolean overwrite, boolean merge) {
		String name = group.getName();
		if (id != null) {
			if (!overwrite) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_EXISTS_DOING_NOTHING, name);
				logger.info(msg);
				return id;
			}
			if (merge) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_EXISTS_MERGING, name);
				logger.info(msg);
				return editGroup(parentGroupId, id, group, false);
			}
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_EXISTS_NOT_MERGING, name);
			logger.info(msg);
			List<String> groupsToDelete = new ArrayList<String>();
			groupsToDelete.add(id);
			GroupServiceLibrary.deleteGroups(groupsToDelete);
		}
		return GroupServiceLibrary.addGroup(parentGroupId, name, group.getDescription());
	}

	private static String editGroup(String parentGroupId, String id, Group group, boolean createIfNotExists) {
		String name = group.getName();
		if (id == null) {
			if (createIfNotExists) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_NOT_EXISTS_ADDING, name);
				logger.info(msg);
				// Passing overwrite=false has no effect here: id is null, so addGroup goes
				// straight to the add.
				id = addGroup(parentGroupId, id, group, false, false);
			} else {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.GROUP_NOT_EXISTS_DOING_NOTHING, name);
				logger.info(msg);
			}
			return id;
		}
		GroupServiceLibrary.editGroup(id, name, group.getDescription());
		return id;
	}
}
