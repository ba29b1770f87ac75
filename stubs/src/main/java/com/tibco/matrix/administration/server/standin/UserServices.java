/*
 * Part of the stand-in for the AMX Administrator server: the operations of the services usermgmt, permissions, plugins, svar, keystore (and its upload), inventory, loggingconfiguration, monitoringconfig, logserviceconfig.
 * This file holds usermgmt (users, groups, super users) and the helpers the other files of this group share.
 */
package com.tibco.matrix.administration.server.standin;

import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityActionResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfNamedEntityActionResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.NamedEntityActionResult;
import com.tibco.matrix.admin.server.services.usermgmt.messages.AddGroupDataDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.AddNewUserDataDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.EditGroupDataDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.EditUsersForGroupDataDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfGroupInfoDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfGroupNameAndIDDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfNamedEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfUserInfoDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.ListOfUserNamesDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.NamedEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.OptionalParentGroupDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.ResetPasswordDataDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.SearchRequestDocument;
import com.tibco.matrix.admin.server.services.usermgmt.messages.SimpleActionResponseDocument;
import com.tibco.matrix.admin.server.services.usermgmt.types.AddGroupData;
import com.tibco.matrix.admin.server.services.usermgmt.types.EditGroupData;
import com.tibco.matrix.admin.server.services.usermgmt.types.EditUsersForGroupData;
import com.tibco.matrix.admin.server.services.usermgmt.types.GroupInfo;
import com.tibco.matrix.admin.server.services.usermgmt.types.GroupNameAndID;
import com.tibco.matrix.admin.server.services.usermgmt.types.UserInfo;
import com.tibco.matrix.administration.server.standin.Store.Entity;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Users (kind "user", field "password", field "superUser" = Boolean) and groups (kind "group", parent group or 0,
 * field "description", field "users" = Set of user names). User and group names are matched ignoring case, as the
 * command line does.
 */
class UserServices {

	private static final String NS = "http://matrix.tibco.com/admin/server/services/usermgmt/messages";

	static void register(StandInAdminServer server) {
		Store store = server.getStore();
		server.operation(NS + "/searchUsers", r -> searchUsers(store, (SearchRequestDocument) r));
		server.operation(NS + "/addUser", r -> addUser(store, (AddNewUserDataDocument) r));
		server.operation(NS + "/resetPassword", r -> resetPassword(store, (ResetPasswordDataDocument) r));
		server.operation(NS + "/removeUsers", r -> removeUsers(store, (ListOfUserNamesDocument) r));
		server.operation(NS + "/setSuperUsers", r -> setSuperUsers(store, (ListOfUserNamesDocument) r));
		server.operation(NS + "/getChildGroups", r -> getChildGroups(store, (OptionalParentGroupDocument) r));
		server.operation(NS + "/addGroup", r -> addGroup(store, (AddGroupDataDocument) r));
		server.operation(NS + "/editGroup", r -> editGroup(store, (EditGroupDataDocument) r));
		server.operation(NS + "/removeGroups", r -> removeGroups(store, (ListOfGroupNameAndIDDocument) r));
		server.operation(NS + "/addUsersToGroup", r -> editUsersForGroup(store, (EditUsersForGroupDataDocument) r, true));
		server.operation(NS + "/removeUsersFromGroup", r -> editUsersForGroup(store, (EditUsersForGroupDataDocument) r, false));
		PermissionsServices.register(server);
		SvarServices.register(server);
		KeystoreServices.register(server);
		LoggingServices.register(server);
	}

	/** Users whose name contains the query, ignoring case. */
	private static ListOfUserInfoDocument searchUsers(Store store, SearchRequestDocument request) {
		String query = request.getSearchRequest().getSearchQuery().toLowerCase();
		ListOfUserInfoDocument doc = ListOfUserInfoDocument.Factory.newInstance();
		doc.addNewListOfUserInfo();
		for (Entity user : store.list("user", 0)) {
			if (user.name.toLowerCase().contains(query)) {
				UserInfo info = doc.getListOfUserInfo().addNewUserInfo();
				info.setUsername(user.name);
			}
		}
		return doc;
	}

	private static SimpleActionResponseDocument addUser(Store store, AddNewUserDataDocument request) {
		String name = request.getAddNewUserData().getUsername();
		boolean ok = name != null && !name.equals("") && user(store, name) == null;
		if (ok)
			store.add("user", name, 0).fields.put("password", request.getAddNewUserData().getPassword());
		return simple(ok);
	}

	private static SimpleActionResponseDocument resetPassword(Store store, ResetPasswordDataDocument request) {
		Entity user = user(store, request.getResetPasswordData().getUsername());
		if (user != null)
			user.fields.put("password", request.getResetPasswordData().getNewPassword());
		return simple(user != null);
	}

	/** Results carry the user name as Id (the command line reads it from there). */
	private static ListOfNamedEntityActionResultDocument removeUsers(Store store, ListOfUserNamesDocument request) {
		ListOfNamedEntityActionResultDocument doc = ListOfNamedEntityActionResultDocument.Factory.newInstance();
		ListOfNamedEntityActionResult list = doc.addNewListOfNamedEntityActionResult();
		for (String name : request.getListOfUserNames().getUsernameArray()) {
			Entity user = user(store, name);
			if (user != null) {
				store.remove(user.id);
				for (Entity group : store.list("group", -1))
					members(group).removeIf(member -> member.equalsIgnoreCase(name));
			}
			named(list, name, name, user == null ? "User " + name + " does not exist." : null);
		}
		return doc;
	}

	/** The given users become the super users (replacing the earlier list); all must exist. */
	private static SimpleActionResponseDocument setSuperUsers(Store store, ListOfUserNamesDocument request) {
		String[] names = request.getListOfUserNames().getUsernameArray();
		for (String name : names) {
			if (user(store, name) == null)
				return simple(false);
		}
		for (Entity user : store.list("user", 0))
			user.fields.put("superUser", Boolean.FALSE);
		for (String name : names)
			user(store, name).fields.put("superUser", Boolean.TRUE);
		return simple(true);
	}

	/** The top-level groups, or the sub-groups of the given parent group. */
	private static ListOfGroupInfoDocument getChildGroups(Store store, OptionalParentGroupDocument request) throws ServiceFault {
		long parentId = request.getOptionalParentGroup().isSetParentGroup() ? group(store, request.getOptionalParentGroup().getParentGroup()).id : 0;
		ListOfGroupInfoDocument doc = ListOfGroupInfoDocument.Factory.newInstance();
		doc.addNewListOfGroupInfo();
		for (Entity group : store.list("group", parentId)) {
			GroupInfo info = doc.getListOfGroupInfo().addNewGroupInfo();
			info.setId(String.valueOf(group.id));
			info.setName(group.name);
		}
		return doc;
	}

	/** The result carries the new group's id as Id; on failure it has no Id. */
	private static NamedEntityActionResultDocument addGroup(Store store, AddGroupDataDocument request) throws ServiceFault {
		AddGroupData data = request.getAddGroupData();
		long parentId = data.isSetParentGroup() ? group(store, data.getParentGroup()).id : 0;
		NamedEntityActionResultDocument doc = NamedEntityActionResultDocument.Factory.newInstance();
		NamedEntityActionResult result = doc.addNewNamedEntityActionResult();
		if (findIgnoreCase(store, "group", data.getName(), parentId) != null) {
			fill(result, null, data.getName(), "Group " + data.getName() + " already exists.");
			return doc;
		}
		Entity group = store.add("group", data.getName(), parentId);
		group.fields.put("description", data.getDescription());
		fill(result, String.valueOf(group.id), group.name, null);
		return doc;
	}

	private static NamedEntityActionResultDocument editGroup(Store store, EditGroupDataDocument request) {
		EditGroupData data = request.getEditGroupData();
		NamedEntityActionResultDocument doc = NamedEntityActionResultDocument.Factory.newInstance();
		NamedEntityActionResult result = doc.addNewNamedEntityActionResult();
		Entity group = store.get("group", parseId(data.getGroup().getGroupId()));
		String name = data.getGroup().isSetGroupName() ? data.getGroup().getGroupName() : data.getGroup().getGroupId();
		if (group == null) {
			fill(result, data.getGroup().getGroupId(), name, "Group " + name + " does not exist.");
			return doc;
		}
		if (data.getGroup().isSetGroupName())
			group.name = data.getGroup().getGroupName();
		if (data.isSetDescription())
			group.fields.put("description", data.getDescription());
		fill(result, String.valueOf(group.id), group.name, null);
		return doc;
	}

	/** Removes the groups with their sub-groups. */
	private static ListOfNamedEntityActionResultDocument removeGroups(Store store, ListOfGroupNameAndIDDocument request) {
		ListOfNamedEntityActionResultDocument doc = ListOfNamedEntityActionResultDocument.Factory.newInstance();
		ListOfNamedEntityActionResult list = doc.addNewListOfNamedEntityActionResult();
		for (GroupNameAndID nameAndId : request.getListOfGroupNameAndID().getGroupArray()) {
			Entity group = store.get("group", parseId(nameAndId.getGroupId()));
			if (group != null)
				store.remove(group.id);
			String name = group != null ? group.name : nameAndId.isSetGroupName() ? nameAndId.getGroupName() : nameAndId.getGroupId();
			named(list, nameAndId.getGroupId(), name, group == null ? "Group " + name + " does not exist." : null);
		}
		return doc;
	}

	/** Adds users to (or removes them from) a group; fails, changing nothing, if the group or a user does not exist. */
	private static SimpleActionResponseDocument editUsersForGroup(Store store, EditUsersForGroupDataDocument request, boolean add) {
		EditUsersForGroupData data = request.getEditUsersForGroupData();
		Entity group = store.get("group", parseId(data.getGroup().getGroupId()));
		String[] names = data.getListOfUserNames().getUsernameArray();
		for (String name : names) {
			if (user(store, name) == null)
				group = null;
		}
		if (group == null)
			return simple(false);
		for (String name : names) {
			members(group).removeIf(member -> member.equalsIgnoreCase(name));
			if (add)
				members(group).add(user(store, name).name);
		}
		return simple(true);
	}

	private static Entity user(Store store, String name) {
		return findIgnoreCase(store, "user", name, 0);
	}

	private static Entity group(Store store, GroupNameAndID nameAndId) throws ServiceFault {
		Entity group = store.get("group", parseId(nameAndId.getGroupId()));
		if (group == null)
			throw fault(NS, "Group " + nameAndId.getGroupId() + " does not exist.");
		return group;
	}

	@SuppressWarnings("unchecked")
	private static Set<String> members(Entity group) {
		return (Set<String>) group.fields.computeIfAbsent("users", k -> new LinkedHashSet<String>());
	}

	private static SimpleActionResponseDocument simple(boolean success) {
		SimpleActionResponseDocument doc = SimpleActionResponseDocument.Factory.newInstance();
		doc.setSimpleActionResponse(success);
		return doc;
	}

	// helpers shared by the services of this group

	/** @return the entity of this kind with this name (ignoring case) under the parent (-1: any), or null */
	static Entity findIgnoreCase(Store store, String kind, String name, long parentId) {
		for (Entity e : store.list(kind, parentId)) {
			if (e.name.equalsIgnoreCase(name))
				return e;
		}
		return null;
	}

	/** @return the id, or -1 if it is not a number */
	static long parseId(String id) {
		try {
			return Long.parseLong(id.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/** The service's OperationFault. */
	static ServiceFault fault(String namespace, String summary) {
		return new ServiceFault(new QName(namespace, "OperationFault"), summary);
	}

	/** Add a result to the list: success if error is null. */
	static void named(ListOfNamedEntityActionResult list, String id, String name, String error) {
		fill(list.addNewEntityActionResult(), id, name, error);
	}

	static void fill(NamedEntityActionResult result, String id, String name, String error) {
		if (id != null)
			result.setId(id);
		result.setDisplayName(name);
		result.setSuccess(error == null);
		if (error != null)
			result.addNewErrorDetails().setSummary(error);
	}

	static void fill(EntityActionResult result, long id, String name, String error) {
		result.setName(name);
		result.setEntityID(id);
		result.setSuccess(error == null);
		if (error != null)
			result.addNewErrorDetails().setSummary(error);
	}
}
