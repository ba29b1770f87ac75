/*
 * Stand-in for RealmProperitesConstants of the AMX Administrator server library, which cannot be had: the names of
 * the realm properties sent to the admin server's updateAuthenticationConfiguration operation.
 */
package com.tibco.matrix.administration.server.util;

public interface RealmProperitesConstants {

	String CLUSTER_REALM_DB_URL = "cluster.realm.db.url";
	String CLUSTER_REALM_DB_DRIVER = "cluster.realm.db.driver";
	String CLUSTER_REALM_DB_USERNAME = "cluster.realm.db.username";
	String CLUSTER_REALM_DB_PASSWORD = "cluster.realm.db.password";
	String CLUSTER_REALM_DB_MAX_CONNECTIONS = "cluster.realm.db.maxconnections";

	String CLUSTER_REALM_LDAP_HOST_PORT = "cluster.realm.ldap.hostport";
	String CLUSTER_REALM_LDAP_CONTEXT_FACTORY = "cluster.realm.ldap.contextfactory";
	String CLUSTER_REALM_LDAP_AUTHENTICATION_TYPE = "cluster.realm.ldap.authenticationtype";
	String CLUSTER_REALM_LDAP_USER_FILTER = "cluster.realm.ldap.userfilter";
	String CLUSTER_REALM_LDAP_USER_BASE_DN = "cluster.realm.ldap.userbasedn";
	String CLUSTER_REALM_LDAP_USER_SEARCH_SCOPE = "cluster.realm.ldap.usersearchscope";
	String CLUSTER_REALM_LDAP_BIND_DN = "cluster.realm.ldap.binddn";
	String CLUSTER_REALM_LDAP_BIND_PASSWORD = "cluster.realm.ldap.bindpassword";
	String CLUSTER_REALM_LDAP_USER_SSL = "cluster.realm.ldap.usessl";
	String CLUSTER_REALM_LDAP_GROUP_BASE_DN = "cluster.realm.ldap.groupbasedn";
	String CLUSTER_REALM_LDAP_GROUP_FILTER = "cluster.realm.ldap.groupfilter";
	String CLUSTER_REALM_LDAP_GROUP_SEARCH_SCOPE = "cluster.realm.ldap.groupsearchscope";
	String CLUSTER_REALM_LDAP_MEMBERSHIP_OPTION = "cluster.realm.ldap.membershipoption";
	String CLUSTER_REALM_LDAP_PARENT_GROUP_ATTRIB_KEY = "cluster.realm.ldap.groupattribkey";
	String CLUSTER_REALM_LDAP_USER_ATTRIBUTE_NAME = "cluster.realm.ldap.userattribkey";
	String CLUSTER_REALM_LDAP_SUBGROUP_ATTRIBTUTE_NAME = "cluster.realm.ldap.subgroupattribkey";
	String CLUSTER_REALM_LDAP_ROLES_KEY = "cluster.realm.ldap.dngroupkey";
	String CLUSTER_REALM_LDAP_USER_UNIQUE_ATTRIBUTE = "cluster.realm.ldap.useruniqueattribute";
	String CLUSTER_REALM_LDAP_GROUP_UNIQUE_ATTRIBUTE = "cluster.realm.ldap.groupuniqueattribute";
}
