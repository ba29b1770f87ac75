/*
 * Declares a constant holding a resource name and a long list of mutable static BundleMessage
 * slots, grouped by the kind of object each message concerns. None of the slots has an
 * initializer, so each holds null until the single static initializer at the end runs. That
 * initializer passes the class object to initializeMessages, which is inherited from
 * MessageBundle. Reading any slot from another class first triggers class initialization, so such
 * a reader sees whatever that block left in the slot rather than the default null. BUNDLE_NAME is
 * the exception: it is a compile-time constant, and reading it neither triggers that
 * initialization nor depends on it.
 */
package com.tibco.matrix.administration.command.line;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Extends MessageBundle so the static initializer can call initializeMessages without a qualifier.
 * The class declares no instance members and nothing in it creates an instance, so all use goes
 * through the static fields.
 */
public class LineMessageBundle extends MessageBundle {

	/**
	 * As a public static final field initialised with a String literal, this is a compile-time
	 * constant, so the compiler copies its value into each class that reads it. Such reads do not
	 * initialise this class or run its static block. Classes that read it keep the old text until
	 * they are recompiled against a new value. The value is this class's own package name followed
	 * by Resources.
	 */
	public static final String BUNDLE_NAME = "com.tibco.matrix.administration.command.line.Resources";

	/**
	 * This slot and every BundleMessage slot below it is public, static and non-final, with no
	 * initializer. It holds null until the static block at the end runs, and any code can later
	 * replace it, which changes what every later reader in the same class loader sees. Declaring
	 * these final would not compile, because Java requires a blank static final to be assigned
	 * directly inside a static initializer, and the block here only makes a method call.
	 */
	public static BundleMessage BAD_RESPONSE;
	/**
	 * The twenty-two slots from here through ADMIN_SERVER_ACTION_NOT_SUPPORTED share one suffix
	 * and differ only by object kind. More ACTION_NOT_SUPPORTED slots are declared further down
	 * next to their own groups, such as logger, log service, permissions and substitution
	 * variables, so searching by suffix finds the whole family where scanning this block does not.
	 */
	public static BundleMessage ENVIRONMENT_ACTION_NOT_SUPPORTED;
	public static BundleMessage CONTAINER_ACTION_NOT_SUPPORTED;
	public static BundleMessage DEFAULT_CONNECTOR_ACTION_NOT_SUPPORTED;
	public static BundleMessage GROUP_ACTION_NOT_SUPPORTED;
	public static BundleMessage KEYSTORE_ACTION_NOT_SUPPORTED;
	public static BundleMessage MACHINE_ACTION_NOT_SUPPORTED;
	/**
	 * BENEATH variants, like this one and UDDI_SERVER_BENEATH_ENVIRONMENT_ACTION_NOT_SUPPORTED,
	 * are separate fields from the plain MACHINE_ and UDDI_SERVER_ slots, so the nested case can
	 * hold a different message object without affecting the top-level one.
	 */
	public static BundleMessage MACHINE_BENEATH_ENVIRONMENT_ACTION_NOT_SUPPORTED;
	public static BundleMessage MESSAGING_SERVER_ACTION_NOT_SUPPORTED;
	public static BundleMessage MESSAGING_BUS_ACTION_NOT_SUPPORTED;
	public static BundleMessage NODE_ACTION_NOT_SUPPORTED;
	public static BundleMessage SA_ACTION_NOT_SUPPORTED;
	public static BundleMessage SERVICE_ACTION_NOT_SUPPORTED;
	public static BundleMessage SRD_ACTION_NOT_SUPPORTED;
	public static BundleMessage SRP_ACTION_NOT_SUPPORTED;
	public static BundleMessage SR_ACTION_NOT_SUPPORTED;
	public static BundleMessage SUPER_USER_ACTION_NOT_SUPPORTED;
	public static BundleMessage TOPIC_ACTION_NOT_SUPPORTED;
	public static BundleMessage USER_ACTION_NOT_SUPPORTED;
	public static BundleMessage USER_BENEATH_GROUP_ACTION_NOT_SUPPORTED;
	public static BundleMessage UDDI_SERVER_ACTION_NOT_SUPPORTED;
	public static BundleMessage UDDI_SERVER_BENEATH_ENVIRONMENT_ACTION_NOT_SUPPORTED;
	public static BundleMessage ADMIN_SERVER_ACTION_NOT_SUPPORTED;

	/**
	 * These two pair with MISSING_ACTION and MISSING_OBJECTSELECTOR near the end of the class. The
	 * invalid case and the missing case are independent slots, so replacing one leaves the other
	 * untouched.
	 */
	public static BundleMessage INVALID_OBJECT_SELECTOR;
	public static BundleMessage INVALID_ACTION;

	public static BundleMessage INVALID_LOGIN;

	public static BundleMessage UNEXPECTED_ERROR;
	public static BundleMessage FAILED_ON_ERROR;

	public static BundleMessage NUM_OBJECTS_PROCESSING;

	// some common messages
	public static BundleMessage SUPER_USER_ADD_ATTEMPT;
	/**
	 * The matching SUPER_USER_ADD_WRONG_FORMAT slot is declared much further down, after the node
	 * database slot. Because none of these fields has an initializer, moving a declaration within
	 * the class does not change what Java assigns to it.
	 */
	public static BundleMessage SUPER_USER_ADD_SUCCESSFUL;
	public static BundleMessage SUPER_USER_ADD_FAILED;

	/**
	 * Node add and edit each have four slots: ATTEMPT, SUCCESSFUL, FAILED and WRONG_FORMAT. Delete
	 * has only ATTEMPT and SUCCESSFUL, with no FAILED or WRONG_FORMAT counterpart, and the
	 * environment group below repeats this exact shape.
	 */
	public static BundleMessage NODE_ADD_ATTEMPT;
	public static BundleMessage NODE_ADD_SUCCESSFUL;
	public static BundleMessage NODE_ADD_FAILED;
	public static BundleMessage NODE_ADD_WRONG_FORMAT;
	
	public static BundleMessage NODE_EDIT_ATTEMPT;
	public static BundleMessage NODE_EDIT_SUCCESSFUL;
	public static BundleMessage NODE_EDIT_FAILED;
	public static BundleMessage NODE_EDIT_WRONG_FORMAT;
	
	public static BundleMessage NODE_DELETE_ATTEMPT;
	public static BundleMessage NODE_DELETE_SUCCESSFUL;

	/**
	 * The existence slots follow a five-name shape. For an object already present there are
	 * EXISTS_DOING_NOTHING, EXISTS_MERGING and EXISTS_NOT_MERGING. For an absent one there are
	 * NOT_EXISTS_DOING_NOTHING and NOT_EXISTS_ADDING. All five appear for nodes, environments,
	 * resource definitions, service assemblies, users, groups, messaging servers, admin servers,
	 * keystores and UDDI servers. The SR and substitution variable groups declare only part of the
	 * set.
	 */
	public static BundleMessage NODE_EXISTS_DOING_NOTHING;
	public static BundleMessage NODE_EXISTS_MERGING;
	public static BundleMessage NODE_EXISTS_NOT_MERGING;

	public static BundleMessage NODE_NOT_EXISTS_DOING_NOTHING;
	public static BundleMessage NODE_NOT_EXISTS_ADDING;
	/**
	 * There is one NOT_EXISTS_CANNOT slot per action on an absent node: delete, delete from SU,
	 * install, uninstall, start and stop, six here. The add-to-SU counterpart,
	 * NODE_NOT_EXISTS_CANNOT_ADD_TO_SU, is declared on its own after the SA redeploy slots.
	 */
	public static BundleMessage NODE_NOT_EXISTS_CANNOT_DELETE;
	public static BundleMessage NODE_NOT_EXISTS_CANNOT_DELETE_FROM_SU;
	public static BundleMessage NODE_NOT_EXISTS_CANNOT_INSTALL;
	public static BundleMessage NODE_NOT_EXISTS_CANNOT_UNINSTALL;
	public static BundleMessage NODE_NOT_EXISTS_CANNOT_START;
	public static BundleMessage NODE_NOT_EXISTS_CANNOT_STOP;

	/**
	 * PARENT_NOT_EXISTS is a separate family from NOT_EXISTS. By name, it covers the object the
	 * node sits under rather than the node itself. There are seven here, one for each of add,
	 * delete, edit, install, uninstall, start and stop. Of these, only install, uninstall, start
	 * and stop have a NOT_EXISTS_CANNOT twin above.
	 */
	public static BundleMessage NODE_PARENT_NOT_EXISTS_CANNOT_ADD;
	public static BundleMessage NODE_PARENT_NOT_EXISTS_CANNOT_DELETE;
	public static BundleMessage NODE_PARENT_NOT_EXISTS_CANNOT_EDIT;
	public static BundleMessage NODE_PARENT_NOT_EXISTS_CANNOT_INSTALL;
	public static BundleMessage NODE_PARENT_NOT_EXISTS_CANNOT_UNINSTALL;
	public static BundleMessage NODE_PARENT_NOT_EXISTS_CANNOT_START;
	public static BundleMessage NODE_PARENT_NOT_EXISTS_CANNOT_STOP;

	/**
	 * A narrower variant that names SU as the absent parent; only add and delete have one.
	 */
	public static BundleMessage NODE_PARENT_SU_NOT_EXISTS_CANNOT_ADD;
	public static BundleMessage NODE_PARENT_SU_NOT_EXISTS_CANNOT_DELETE;

	/**
	 * Start and stop each declare seven slots with the same suffixes in the same order: ATTEMPT,
	 * REQUEST_SENT, WAITING, FINISHED, FAILED, WAITING_ERROR and TIMEOUT. The admin server start
	 * and stop groups near the end use exactly this suffix set and order, so the node and admin
	 * server groups line up one to one.
	 */
	public static BundleMessage NODE_START_ATTEMPT;
	public static BundleMessage NODE_START_REQUEST_SENT;
	public static BundleMessage NODE_START_WAITING;
	public static BundleMessage NODE_START_FINISHED;
	public static BundleMessage NODE_START_FAILED;
	public static BundleMessage NODE_START_WAITING_ERROR;
	public static BundleMessage NODE_START_TIMEOUT;

	public static BundleMessage NODE_STOP_ATTEMPT;
	public static BundleMessage NODE_STOP_REQUEST_SENT;
	public static BundleMessage NODE_STOP_WAITING;
	public static BundleMessage NODE_STOP_FINISHED;
	public static BundleMessage NODE_STOP_FAILED;
	public static BundleMessage NODE_STOP_WAITING_ERROR;
	public static BundleMessage NODE_STOP_TIMEOUT;

	/**
	 * Its admin server twin, ADMIN_SERVER_UNKNOWN_STATE, follows the admin server stop slots.
	 */
	public static BundleMessage NODE_UNKNOWN_STATE;

	/**
	 * Install and uninstall use the same seven suffixes as start and stop, but TIMEOUT comes
	 * before WAITING_ERROR. With no field initializers, this source order has no effect on the
	 * values Java gives these fields.
	 */
	public static BundleMessage NODE_INSTALL_ATTEMPT;
	public static BundleMessage NODE_INSTALL_REQUEST_SENT;
	public static BundleMessage NODE_INSTALL_WAITING;
	public static BundleMessage NODE_INSTALL_FINISHED;
	public static BundleMessage NODE_INSTALL_FAILED;
	public static BundleMessage NODE_INSTALL_TIMEOUT;
	public static BundleMessage NODE_INSTALL_WAITING_ERROR;
	
	public static BundleMessage NODE_UNINSTALL_ATTEMPT;
	public static BundleMessage NODE_UNINSTALL_REQUEST_SENT;
	public static BundleMessage NODE_UNINSTALL_WAITING;
	public static BundleMessage NODE_UNINSTALL_FINISHED;
	public static BundleMessage NODE_UNINSTALL_FAILED;
	public static BundleMessage NODE_UNINSTALL_TIMEOUT;
	public static BundleMessage NODE_UNINSTALL_WAITING_ERROR;

	/**
	 * Deploy has a WITH_ERRORS slot beside FAILED, so that case has its own message apart from
	 * outright failure. SA_START_WITH_ERRORS plays the same role for start, while redeploy and
	 * undeploy declare no such slot.
	 */
	public static BundleMessage SA_DEPLOY_ATTEMPT;
	public static BundleMessage SA_DEPLOY_SUCCESSFUL;
	public static BundleMessage SA_DEPLOY_FAILED;
	public static BundleMessage SA_DEPLOY_WITH_ERRORS;
	
	public static BundleMessage SA_REDEPLOY_ATTEMPT;
	public static BundleMessage SA_REDEPLOY_SUCCESSFUL;
	public static BundleMessage SA_REDEPLOY_FAILED;
	
	public static BundleMessage NODE_NOT_EXISTS_CANNOT_ADD_TO_SU;

	// Environment
	public static BundleMessage ENVIRONMENT_ADD_ATTEMPT;
	/**
	 * Environment slots repeat the node add, edit and delete shape, including a delete that has
	 * only ATTEMPT and SUCCESSFUL.
	 */
	public static BundleMessage ENVIRONMENT_ADD_SUCCESSFUL;
	public static BundleMessage ENVIRONMENT_ADD_FAILED;
	public static BundleMessage ENVIRONMENT_ADD_WRONG_FORMAT;
	
	public static BundleMessage ENVIRONMENT_EDIT_ATTEMPT;
	public static BundleMessage ENVIRONMENT_EDIT_SUCCESSFUL;
	public static BundleMessage ENVIRONMENT_EDIT_FAILED;
	public static BundleMessage ENVIRONMENT_EDIT_WRONG_FORMAT;
	
	public static BundleMessage ENVIRONMENT_DELETE_ATTEMPT;
	public static BundleMessage ENVIRONMENT_DELETE_SUCCESSFUL;

	public static BundleMessage ENVIRONMENT_NOT_EXISTS_DOING_NOTHING;
	public static BundleMessage ENVIRONMENT_NOT_EXISTS_ADDING;
	public static BundleMessage ENVIRONMENT_NOT_EXISTS_CANNOT_DELETE;
	public static BundleMessage ENVIRONMENT_EXISTS_DOING_NOTHING;
	public static BundleMessage ENVIRONMENT_EXISTS_MERGING;
	public static BundleMessage ENVIRONMENT_EXISTS_NOT_MERGING;
	

	// Container
	public static BundleMessage CONTAINER_ADD_ATTEMPT;

	/**
	 * Container add and delete each have only an ATTEMPT slot, with no SUCCESSFUL, FAILED or
	 * WRONG_FORMAT. Activate and deactivate have ATTEMPT and SUCCESSFUL pairs. The
	 * NOT_EXISTS_CANNOT slots cover delete, activate and deactivate, but not add.
	 */
	public static BundleMessage CONTAINER_DELETE_ATTEMPT;

	public static BundleMessage CONTAINER_ACTIVATE_ATTEMPT;
	public static BundleMessage CONTAINER_ACTIVATE_SUCCESSFUL;

	public static BundleMessage CONTAINER_DEACTIVATE_ATTEMPT;
	public static BundleMessage CONTAINER_DEACTIVATE_SUCCESSFUL;

	public static BundleMessage CONTAINER_PARENT_NOT_EXISTS_CANNOT_ADD;
	public static BundleMessage CONTAINER_PARENT_NOT_EXISTS_CANNOT_DELETE;
	public static BundleMessage CONTAINER_PARENT_NOT_EXISTS_CANNOT_ACTIVATE;
	public static BundleMessage CONTAINER_PARENT_NOT_EXISTS_CANNOT_DEACTIVATE;

	public static BundleMessage CONTAINER_NOT_EXISTS_CANNOT_DELETE;
	public static BundleMessage CONTAINER_NOT_EXISTS_CANNOT_ACTIVATE;
	public static BundleMessage CONTAINER_NOT_EXISTS_CANNOT_DEACTIVATE;

	/**
	 * Presence and absence of a node's containers are two independent slots rather than one
	 * message with a count.
	 */
	public static BundleMessage CONTAINER_ASSOCIATED_WITH_NODE;
	public static BundleMessage NO_CONTAINERS_ASSOCIATED_WITH_NODE;

	// Machine
	public static BundleMessage MACHINE_ADD_ATTEMPT;
	/**
	 * The machine itself has add and delete slots. Its link to an environment is a separate pair
	 * of attempts, MACHINE_ADD_TO_ENVIRONMENT_ATTEMPT and MACHINE_DELETE_FROM_ENVIRONMENT_ATTEMPT,
	 * each with its own NOT_EXISTS_CANNOT slot.
	 */
	public static BundleMessage MACHINE_ADD_SUCCESSFUL;
	public static BundleMessage MACHINE_ADD_FAILED;
	public static BundleMessage MACHINE_ADD_WRONG_FORMAT;

	public static BundleMessage MACHINE_DELETE_ATTEMPT;
	public static BundleMessage MACHINE_DELETE_SUCCESSFUL;

	public static BundleMessage MACHINE_ADD_TO_ENVIRONMENT_ATTEMPT;
	public static BundleMessage MACHINE_DELETE_FROM_ENVIRONMENT_ATTEMPT;

	public static BundleMessage MACHINE_NOT_EXISTS_CANNOT_ADD_TO_ENVIRONMENT;
	public static BundleMessage MACHINE_NOT_EXISTS_CANNOT_DELETE_FROM_ENVIRONMENT;

	public static BundleMessage MACHINE_PARENT_NOT_EXISTS_CANNOT_ADD;
	public static BundleMessage MACHINE_PARENT_NOT_EXISTS_CANNOT_DELETE;

	public static BundleMessage MACHINE_ASSOCIATED;

	// Resource Definition
	public static BundleMessage SRD_ADD_IDENTITY_ATTEMPT;
	/**
	 * Add and edit each have one ATTEMPT slot per definition type: identity, JDBC, HTTP, JNDI,
	 * JMS, Rendezvous and SSL server, seven in each list. They share a single SUCCESSFUL, FAILED
	 * and WRONG_FORMAT slot, so the attempt message varies by type but the outcome message does
	 * not. The two lists declare the types in different orders but name the same seven.
	 */
	public static BundleMessage SRD_ADD_JDBC_ATTEMPT;
	public static BundleMessage SRD_ADD_HTTP_ATTEMPT;
	public static BundleMessage SRD_ADD_JNDI_ATTEMPT;
	public static BundleMessage SRD_ADD_JMS_ATTEMPT;
	public static BundleMessage SRD_ADD_RENDEZVOUS_ATTEMPT;
	public static BundleMessage SRD_ADD_SSL_SERVER_ATTEMPT;
	public static BundleMessage SRD_ADD_SUCCESSFUL;
	public static BundleMessage SRD_ADD_FAILED;
	public static BundleMessage SRD_ADD_WRONG_FORMAT;
	
	public static BundleMessage SRD_EDIT_IDENTITY_ATTEMPT;
	public static BundleMessage SRD_EDIT_JDBC_ATTEMPT;
	public static BundleMessage SRD_EDIT_SSL_SERVER_ATTEMPT;
	public static BundleMessage SRD_EDIT_HTTP_ATTEMPT;
	public static BundleMessage SRD_EDIT_JNDI_ATTEMPT;
	public static BundleMessage SRD_EDIT_JMS_ATTEMPT;
	public static BundleMessage SRD_EDIT_RENDEZVOUS_ATTEMPT;
	public static BundleMessage SRD_EDIT_SUCCESSFUL;
	public static BundleMessage SRD_EDIT_FAILED;
	public static BundleMessage SRD_EDIT_WRONG_FORMAT;

	public static BundleMessage SRD_DELETE_ATTEMPT;
	public static BundleMessage SRD_DELETE_SUCCESSFUL;

	/**
	 * Linking a definition to an environment uses its own pair of attempt slots, separate from
	 * creating or deleting the definition. SRD_ASSOCIATION_SUCCESSFUL is the one success slot
	 * declared for that linking.
	 */
	public static BundleMessage SRD_ADD_TO_ENVIRONMENT_ATTEMPT;
	public static BundleMessage SRD_DELETE_FROM_ENVIRONMENT_ATTEMPT;

	public static BundleMessage SRD_BENEATH_ENVIORNMENT_ACTION_NOT_SUPPORTED;
	public static BundleMessage SRD_ASSOCIATION_SUCCESSFUL;

	public static BundleMessage SRD_EXISTS_DOING_NOTHING;
	public static BundleMessage SRD_EXISTS_MERGING;
	public static BundleMessage SRD_EXISTS_NOT_MERGING;
	public static BundleMessage SRD_NOT_EXISTS_DOING_NOTHING;
	public static BundleMessage SRD_NOT_EXISTS_ADDING;
	public static BundleMessage SRD_NOT_EXISTS_CANNOT_DELETE;
	
	public static BundleMessage SRD_NOT_EXISTS_CANNOT_ADD_TO_ENVIRONMENT;
	public static BundleMessage SRD_NOT_EXISTS_CANNOT_DELETE_FROM_ENVIRONMENT;

	public static BundleMessage SRD_PARENT_NOT_EXISTS_CANNOT_ADD;
	public static BundleMessage SRD_PARENT_NOT_EXISTS_CANNOT_DELETE;

	// Service Assembly
	public static BundleMessage SA_ADD_ATTEMPT;
	public static BundleMessage SA_ADD_WRONG_FORMAT;
	
	public static BundleMessage SA_EDIT_ATTEMPT;
	public static BundleMessage SA_EDIT_SUCCESSFUL;
	public static BundleMessage SA_EDIT_WRONG_FORMAT;
	
	public static BundleMessage SA_ADD_THEN_EDIT;
	public static BundleMessage SA_ADD_SUCCESSFUL;
	public static BundleMessage SA_ADD_FAILED;

	/**
	 * Start and stop each have ATTEMPT, SUCCESSFUL and FAILED. SA_START_WITH_ERRORS, declared
	 * after stop, adds a fourth start outcome that stop does not have.
	 */
	public static BundleMessage SA_START_ATTEMPT;
	public static BundleMessage SA_START_SUCCESSFUL;
	public static BundleMessage SA_START_FAILED;

	public static BundleMessage SA_STOP_ATTEMPT;
	public static BundleMessage SA_STOP_SUCCESSFUL;
	public static BundleMessage SA_STOP_FAILED;
	
	public static BundleMessage SA_START_WITH_ERRORS;
	
	public static BundleMessage SA_DELETE_ATTEMPT;
	public static BundleMessage SA_DELETE_SUCCESSFUL;

	/**
	 * Service assemblies have eight PARENT_NOT_EXISTS slots, one each for deploy, undeploy,
	 * redeploy, edit, add, delete, start and stop. The NOT_EXISTS_CANNOT list below has only six:
	 * deploy, redeploy, undeploy, start, stop and delete, with no edit or add entry.
	 */
	public static BundleMessage SA_PARENT_NOT_EXISTS_CANNOT_DEPLOY;
	public static BundleMessage SA_PARENT_NOT_EXISTS_CANNOT_UNDEPLOY;
	public static BundleMessage SA_PARENT_NOT_EXISTS_CANNOT_REDEPLOY;
	public static BundleMessage SA_PARENT_NOT_EXISTS_CANNOT_EDIT;
	public static BundleMessage SA_PARENT_NOT_EXISTS_CANNOT_ADD;
	public static BundleMessage SA_PARENT_NOT_EXISTS_CANNOT_DELETE;
	public static BundleMessage SA_PARENT_NOT_EXISTS_CANNOT_START;
	public static BundleMessage SA_PARENT_NOT_EXISTS_CANNOT_STOP;

	public static BundleMessage SA_NOT_EXISTS_DOING_NOTHING;
	public static BundleMessage SA_NOT_EXISTS_ADDING;
	public static BundleMessage SA_NOT_EXISTS_CANNOT_DEPLOY;
	public static BundleMessage SA_NOT_EXISTS_CANNOT_REDEPLOY;
	public static BundleMessage SA_NOT_EXISTS_CANNOT_UNDEPLOY;
	public static BundleMessage SA_NOT_EXISTS_CANNOT_START;
	public static BundleMessage SA_NOT_EXISTS_CANNOT_STOP;
	public static BundleMessage SA_NOT_EXISTS_CANNOT_DELETE;

	public static BundleMessage SA_EXISTS_DOING_NOTHING;
	public static BundleMessage SA_EXISTS_MERGING;
	public static BundleMessage SA_EXISTS_NOT_MERGING;

	/**
	 * Undeploy's three slots live here, while the deploy and redeploy slots are declared in the
	 * common section near the node messages.
	 */
	public static BundleMessage SA_UNDEPLOY_ATTEMPT;
	public static BundleMessage SA_UNDEPLOY_SUCCESSFUL;
	public static BundleMessage SA_UNDEPLOY_FAILED;
	
	// Service Node
	public static BundleMessage SU_ADD_NODE_ATTEMPT;
	/**
	 * The slots in this block carry SU_, BWSE_ and LOGGER_ prefixes. The LOGGER_SA_UPDATE and
	 * LOGGER_SU_UPDATE pairs sit here rather than with the node and container logger slots further
	 * down. A search by the LOGGER_ prefix finds both places.
	 */
	public static BundleMessage SU_DELETE_NODE_ATTEMPT;
	public static BundleMessage BWSE_SA_ADD_ATTEMPT;
	public static BundleMessage BWSE_SA_ADD_SUCCESSFUL;
	public static BundleMessage LOGGER_SA_UPDATE_ATTEMPT;
	public static BundleMessage LOGGER_SA_UPDATE_SUCCESSFUL;
	public static BundleMessage BWSE_SU_EDIT_ATTEMPT;
	public static BundleMessage BWSE_SU_EDIT_SUCCESSFUL;
	public static BundleMessage BWSE_SU_ACTION_NOT_SUPPORTED;
	public static BundleMessage LOGGER_SU_UPDATE_ATTEMPT;
	public static BundleMessage LOGGER_SU_UPDATE_SUCCESSFUL;
	public static BundleMessage SU_NODE_BOUND;
	public static BundleMessage BWSE_SU_PARENT_SA_NOT_EXISTS_CANNOT_EDIT;
	public static BundleMessage BWSE_SU_NOT_EXISTS_CANNOT_EDIT;
	
	// Service
	public static BundleMessage SERVICE_EDIT_ATTEMPT;
	public static BundleMessage SERVICE_EDIT_SUCCESSFUL;
	public static BundleMessage SERVICE_EDIT_WRONG_FORMAT;
	
	/**
	 * SR add, edit, delete, install and uninstall each have only ATTEMPT and SUCCESSFUL, with no
	 * FAILED slot. For existence, only EXISTS_DOING_NOTHING, NOT_EXISTS_DOING_NOTHING and
	 * NOT_EXISTS_ADDING are declared, not the merging pair.
	 */
	public static BundleMessage SR_NOT_EXISTS_DOING_NOTHING;
	public static BundleMessage SR_NOT_EXISTS_ADDING;
	public static BundleMessage SR_PARENT_NOT_EXISTS_CANNOT_INSTALL;
	public static BundleMessage SR_PARENT_NOT_EXISTS_CANNOT_UNINSTALL;
	public static BundleMessage SR_NOT_EXISTS_CANNOT_INSTALL;
	public static BundleMessage SR_NOT_EXISTS_CANNOT_UNINSTALL;
	public static BundleMessage SR_NOT_EXISTS_CANNOT_DELETE;
	public static BundleMessage SERVICE_PARENT_NOT_EXISTS_CANNOT_EDIT;
	public static BundleMessage SERVICE_NOT_EXISTS_CANNOT_EDIT;

	public static BundleMessage SR_EXISTS_DOING_NOTHING;
	public static BundleMessage SR_ADD_ATTEMPT;
	public static BundleMessage SR_ADD_SUCCESSFUL;

	public static BundleMessage SR_EDIT_ATTEMPT;
	public static BundleMessage SR_EDIT_SUCCESSFUL;

	public static BundleMessage SR_DELETE_ATTEMPT;
	public static BundleMessage SR_DELETE_SUCCESSFUL;

	public static BundleMessage SR_UNINSTALL_ATTEMPT;
	public static BundleMessage SR_UNINSTALL_SUCCESSFUL;

	public static BundleMessage SR_PARENT_NOT_EXISTS_CANNOT_ADD;
	public static BundleMessage SR_PARENT_NOT_EXISTS_CANNOT_DELETE;
	public static BundleMessage SR_PARENT_NOT_EXISTS_CANNOT_EDIT;

	public static BundleMessage SR_INSTALL_ATTEMPT;
	public static BundleMessage SR_INSTALL_SUCCESSFUL;

	public static BundleMessage SR_SRD_NOT_EXIST;

	// Binding Profile
	public static BundleMessage SRP_EDIT_ATTEMPT;
	/**
	 * The SRP parent and not-exists edit slots are declared after the default connector slots
	 * rather than here. Both names begin with SRP_, so they are found by prefix.
	 */
	public static BundleMessage SRP_EDIT_SUCCESSFUL;



	// Default Connector
	public static BundleMessage DEFAULT_CONNECTOR_EDIT_ATTEMPT;
	/**
	 * The default connector has edit slots only: attempt, parent not existing, failed, successful
	 * and wrong format.
	 */
	public static BundleMessage DEFAULT_CONNECTOR_PARENT_NOT_EXISTS_CANNOT_EDIT;
	
	public static BundleMessage DEFAULT_CONNECTOR_EDIT_FAILED;
	public static BundleMessage DEFAULT_CONNECTOR_EDIT_SUCCESSFUL;
	public static BundleMessage DEFAULT_CONNECTOR_EDIT_WRONG_FORMAT;
	
	public static BundleMessage SRP_PARENT_NOT_EXISTS_CANNOT_EDIT;
	public static BundleMessage SRP_NOT_EXISTS_CANNOT_EDIT;

	// User
	public static BundleMessage USER_ADD_ATTEMPT;
	/**
	 * User edit has only a WRONG_FORMAT slot, with no ATTEMPT or SUCCESSFUL. Password reset has a
	 * full ATTEMPT, SUCCESSFUL and FAILED triplet.
	 */
	public static BundleMessage USER_ADD_SUCCESSFUL;
	public static BundleMessage USER_ADD_FAILED;
	public static BundleMessage USER_ADD_WRONG_FORMAT;
    public static BundleMessage USER_EDIT_WRONG_FORMAT;
	
	public static BundleMessage USER_DELETE_ATTEMPT;
	public static BundleMessage USER_DELETE_SUCCESSFUL;

	public static BundleMessage USER_RESET_PASSWORD_ATTEMPT;
	public static BundleMessage USER_RESET_PASSWORD_SUCCESSFUL;
	public static BundleMessage USER_RESET_PASSWORD_FAILED;

	public static BundleMessage USER_PARENT_NOT_EXISTS_CANNOT_ADD;
	public static BundleMessage USER_PARENT_NOT_EXISTS_CANNOT_DELETE;

	public static BundleMessage USER_NOT_EXISTS_ADDING;
	public static BundleMessage USER_NOT_EXISTS_CANNOT_DELETE;
	/**
	 * These two pair with the GROUP_ADD_USERS and GROUP_DELETE_USERS slots below and with
	 * USER_BENEATH_GROUP_ACTION_NOT_SUPPORTED near the top.
	 */
	public static BundleMessage USER_NOT_EXISTS_CANNOT_ADD_TO_GROUP;
	public static BundleMessage USER_NOT_EXISTS_CANNOT_DELETE_FROM_GROUP;

	public static BundleMessage USER_NOT_EXISTS_DOING_NOTHING;
	public static BundleMessage USER_EXISTS_DOING_NOTHING;
	public static BundleMessage USER_EXISTS_MERGING;
	public static BundleMessage USER_EXISTS_NOT_MERGING;

	// Group
	public static BundleMessage GROUP_ADD_ATTEMPT;
	/**
	 * Adding and removing users each have a full ATTEMPT, SUCCESSFUL and FAILED triplet, while
	 * group add, edit and delete have no FAILED slot.
	 */
	public static BundleMessage GROUP_ADD_SUCCESSFUL;
	public static BundleMessage GROUP_ADD_WRONG_FORMAT;
	
	public static BundleMessage GROUP_EDIT_ATTEMPT;
	public static BundleMessage GROUP_EDIT_SUCCESSFUL;
	public static BundleMessage GROUP_EDIT_WRONG_FORMAT;
	
	public static BundleMessage GROUP_DELETE_ATTEMPT;
	public static BundleMessage GROUP_DELETE_SUCCESSFUL;

	public static BundleMessage GROUP_ADD_USERS_ATTEMPT;
	public static BundleMessage GROUP_ADD_USERS_SUCCESSFUL;
	public static BundleMessage GROUP_ADD_USERS_FAILED;

	public static BundleMessage GROUP_DELETE_USERS_ATTEMPT;
	public static BundleMessage GROUP_DELETE_USERS_SUCCESSFUL;
	public static BundleMessage GROUP_DELETE_USERS_FAILED;

	public static BundleMessage GROUP_EXISTS_DOING_NOTHING;
	public static BundleMessage GROUP_EXISTS_MERGING;
	public static BundleMessage GROUP_EXISTS_NOT_MERGING;

	public static BundleMessage GROUP_NOT_EXISTS_CANNOT_DELETE;
	public static BundleMessage GROUP_NOT_EXISTS_DOING_NOTHING;
	public static BundleMessage GROUP_NOT_EXISTS_ADDING;

	public static BundleMessage GROUP_PARENT_NOT_EXISTS_CANNOT_ADD;
	public static BundleMessage GROUP_PARENT_NOT_EXISTS_CANNOT_DELETE;
	public static BundleMessage GROUP_PARENT_NOT_EXISTS_CANNOT_EDIT;

	// Logger
	public static BundleMessage LOGGER_NODE_UPDATE_ATTEMPT;
	/**
	 * Logger slots are named after where the logger lives. Node and SA loggers have plain
	 * CANNOT_ADD and CANNOT_DELETE slots and a parent-missing slot only for edit. Container and SU
	 * loggers instead have parent-missing slots for all three actions: add, edit and delete.
	 */
	public static BundleMessage LOGGER_NODE_UPDATE_SUCCESSFUL;
	public static BundleMessage LOGGER_NODE_CANNOT_ADD;
	public static BundleMessage LOGGER_NODE_CANNOT_DELETE;
	public static BundleMessage LOGGER_PARENT_NODE_NOT_EXISTS_CANNOT_EDIT;
	public static BundleMessage LOGGER_PARENT_SA_NOT_EXISTS_CANNOT_EDIT;
	public static BundleMessage LOGGER_SA_CANNOT_ADD;
	public static BundleMessage LOGGER_SA_CANNOT_DELETE;

	public static BundleMessage LOGGER_CONTAINER_UPDATE_ATTEMPT;
	public static BundleMessage LOGGER_CONTAINER_UPDATE_SUCCESSFUL;
	public static BundleMessage LOGGER_PARENT_CONTAINER_NOT_EXISTS_CANNOT_EDIT;
	public static BundleMessage LOGGER_PARENT_CONTAINER_NOT_EXISTS_CANNOT_ADD;
	public static BundleMessage LOGGER_PARENT_CONTAINER_NOT_EXISTS_CANNOT_DELETE;
	public static BundleMessage LOGGER_PARENT_SU_NOT_EXISTS_CANNOT_ADD;
	public static BundleMessage LOGGER_PARENT_SU_NOT_EXISTS_CANNOT_EDIT;
	public static BundleMessage LOGGER_PARENT_SU_NOT_EXISTS_CANNOT_DELETE;
	
	public static BundleMessage LOGGER_ACTION_NOT_SUPPORTED;
	
	// Topic
	public static BundleMessage TOPIC_EDIT_ATTEMPT;
	/**
	 * Topics have edit slots only, plus separate slots for an absent parent and an absent topic.
	 */
	public static BundleMessage TOPIC_EDIT_SUCCESSFUL;
	public static BundleMessage TOPIC_EDIT_WRONG_FORMAT;
	public static BundleMessage TOPIC_PARENT_NOT_EXISTS_CANNOT_EDIT;
	public static BundleMessage TOPIC_NOT_EXISTS_CANNOT_EDIT;

    // Monitoring configuration
    public static BundleMessage MONITORING_CONFIGURATION_EDIT_ATTEMPT;
    
    public static BundleMessage UNABLE_TO_GET_MD_FROM_DB;
    public static BundleMessage UNABLE_TO_GET_MD_FROM_DB_DOESNOT_EXISTS;
    
    // Messaging Server
	public static BundleMessage MESSAGING_SERVER_ADD_ATTEMPT;
	/**
	 * Messaging servers get the full add, edit and delete set with all five existence slots. The
	 * messaging bus below has only edit slots and one parent-missing edit slot.
	 */
	public static BundleMessage MESSAGING_SERVER_ADD_SUCCESSFUL;
	public static BundleMessage MESSAGING_SERVER_ADD_FAILED;
	public static BundleMessage MESSAGING_SERVER_ADD_WRONG_FORMAT;
	
	public static BundleMessage MESSAGING_SERVER_EDIT_ATTEMPT;
	public static BundleMessage MESSAGING_SERVER_EDIT_WRONG_FORMAT;
	public static BundleMessage MESSAGING_SERVER_EDIT_FAILED;
	public static BundleMessage MESSAGING_SERVER_EDIT_SUCCESSFUL;
	
	public static BundleMessage MESSAGING_SERVER_DELETE_ATTEMPT;
	public static BundleMessage MESSAGING_SERVER_DELETE_SUCCESSFUL;
	public static BundleMessage MESSAGING_SERVER_PARENT_NOT_EXISTS_CANNOT_ADD;
	public static BundleMessage MESSAGING_SERVER_PARENT_NOT_EXISTS_CANNOT_DELETE;
	public static BundleMessage MESSAGING_SERVER_PARENT_NOT_EXISTS_CANNOT_EDIT;
	public static BundleMessage MESSAGING_SERVER_NOT_EXISTS_DOING_NOTHING;
	public static BundleMessage MESSAGING_SERVER_NOT_EXISTS_ADDING;
	public static BundleMessage MESSAGING_SERVER_NOT_EXISTS_CANNOT_DELETE;
	public static BundleMessage MESSAGING_SERVER_EXISTS_DOING_NOTHING;
	public static BundleMessage MESSAGING_SERVER_EXISTS_MERGING;
	public static BundleMessage MESSAGING_SERVER_EXISTS_NOT_MERGING;

	// Messaging Bus
	public static BundleMessage MESSAGING_BUS_EDIT_ATTEMPT;
	public static BundleMessage MESSAGING_BUS_EDIT_WRONG_FORMAT;
	public static BundleMessage MESSAGING_BUS_EDIT_FAILED;
	public static BundleMessage MESSAGING_BUS_EDIT_SUCCESSFUL;
	public static BundleMessage MESSAGING_BUS_PARENT_NOT_EXISTS_CANNOT_EDIT;
	
	/**
	 * The four data-file slots are independent, so each, by name, separates a different input
	 * problem: invalid data, no file, a path that is not a file, and a parse failure.
	 */
	public static BundleMessage INVALID_DATA;
	public static BundleMessage MISSING_DATA_FILE;
	public static BundleMessage DATA_FILE_NOT_FILE;
	public static BundleMessage DATA_FILE_PARSING_ERROR;
	
	public static BundleMessage ADMIN_SERVER_ADD_WRONG_FORMAT;
	
	/**
	 * Admin server add and edit each have ATTEMPT, SUCCESSFUL, FAILED and WRONG_FORMAT, although
	 * ADMIN_SERVER_ADD_WRONG_FORMAT is declared just above this group. Delete has only ATTEMPT and
	 * SUCCESSFUL.
	 */
	public static BundleMessage ADMIN_SERVER_ADD_ATTEMPT;
	public static BundleMessage ADMIN_SERVER_ADD_SUCCESSFUL;
	public static BundleMessage ADMIN_SERVER_ADD_FAILED;
	
	public static BundleMessage ADMIN_SERVER_EDIT_ATTEMPT;
	public static BundleMessage ADMIN_SERVER_EDIT_SUCCESSFUL;
	public static BundleMessage ADMIN_SERVER_EDIT_FAILED;
	public static BundleMessage ADMIN_SERVER_EDIT_WRONG_FORMAT;
	
	public static BundleMessage ADMIN_SERVER_DELETE_ATTEMPT;
	public static BundleMessage ADMIN_SERVER_DELETE_SUCCESSFUL;

	public static BundleMessage ADMIN_SERVER_NOT_EXISTS_DOING_NOTHING;
	public static BundleMessage ADMIN_SERVER_NOT_EXISTS_ADDING;
	public static BundleMessage ADMIN_SERVER_NOT_EXISTS_CANNOT_DELETE;
	public static BundleMessage ADMIN_SERVER_NOT_EXISTS_CANNOT_START;
	public static BundleMessage ADMIN_SERVER_NOT_EXISTS_CANNOT_STOP;
	public static BundleMessage ADMIN_SERVER_EXISTS_DOING_NOTHING;
	public static BundleMessage ADMIN_SERVER_EXISTS_MERGING;
	public static BundleMessage ADMIN_SERVER_EXISTS_NOT_MERGING;

	/**
	 * These match the node start and stop groups suffix for suffix, seven slots each, in the same
	 * order.
	 */
	public static BundleMessage ADMIN_SERVER_START_ATTEMPT;
	public static BundleMessage ADMIN_SERVER_START_REQUEST_SENT;
	public static BundleMessage ADMIN_SERVER_START_WAITING;
	public static BundleMessage ADMIN_SERVER_START_FINISHED;
	public static BundleMessage ADMIN_SERVER_START_FAILED;
	public static BundleMessage ADMIN_SERVER_START_WAITING_ERROR;
	public static BundleMessage ADMIN_SERVER_START_TIMEOUT;

	public static BundleMessage ADMIN_SERVER_STOP_ATTEMPT;
	public static BundleMessage ADMIN_SERVER_STOP_REQUEST_SENT;
	public static BundleMessage ADMIN_SERVER_STOP_WAITING;
	public static BundleMessage ADMIN_SERVER_STOP_FINISHED;
	public static BundleMessage ADMIN_SERVER_STOP_FAILED;
	public static BundleMessage ADMIN_SERVER_STOP_WAITING_ERROR;
	public static BundleMessage ADMIN_SERVER_STOP_TIMEOUT;

	public static BundleMessage ADMIN_SERVER_UNKNOWN_STATE;

	/**
	 * The password and username prompts are separate slots, so either prompt can be replaced
	 * without touching the other.
	 */
	public static BundleMessage PASSWORD_PROMPT;
	public static BundleMessage PASSWORD_DECRYPT_ERROR;
	
	public static BundleMessage USERNAME_PROMPT;
	
	public static BundleMessage ERROR_DETAILS;
	
	/**
	 * The admin URL has two slots: one for when it is absent and one for when it is present but
	 * rejected.
	 */
	public static BundleMessage MISSING_ADMIN_CLUSTER_NAME;
	public static BundleMessage MISSING_ADMIN_URL;
	public static BundleMessage WRONG_ADMIN_URL;
	public static BundleMessage MISSING_ADMIN_SERVER_NAME;

	public static BundleMessage PASSWORD_OBFUSCATOR_GENERATE_PASSWORD_ATTEMPT;
	public static BundleMessage PASSWORD_OBFUSCATOR_GENERATE_PASSWORD_FAILED;
	public static BundleMessage PASSWORD_OBFUSCATOR_GENERATE_PASSWORD_SUCCESSFUL;
	/**
	 * The usage text is split into five numbered slots rather than one. Each line is a separate
	 * message, and a sixth line would need a new field because the numbering lives in the field
	 * names.
	 */
	public static BundleMessage PASSWORD_OBFUSCATOR_USAGE_1;
	public static BundleMessage PASSWORD_OBFUSCATOR_USAGE_2;
	public static BundleMessage PASSWORD_OBFUSCATOR_USAGE_3;
	public static BundleMessage PASSWORD_OBFUSCATOR_USAGE_4;
	public static BundleMessage PASSWORD_OBFUSCATOR_USAGE_5;
	
	public static BundleMessage MATRIX_NODE_DBDETAILS_UPDATION_FAILED_DUE_TO_EXCEPTION;
	
	
	public static BundleMessage SUPER_USER_ADD_WRONG_FORMAT;
	
	/**
	 * Add, delete and edit each pair an ATTEMPT slot under the plural SUBSTITUTION_VARIABLES_
	 * prefix with a success slot under the singular SUBSTITUTION_VARIABLE_ prefix. A prefix search
	 * for either form alone misses half of each pair.
	 */
	public static BundleMessage SUBSTITUTION_VARIABLES_ADD_TO_ENTERPRISE_ATTEMPT;
	public static BundleMessage SUBSTITUTION_VARIABLE_ADD_TO_ENTERPRISE_SUCCESSFULL;
	
	public static BundleMessage SUBSTITUTION_VARIABLES_DELETE_TO_ENTERPRISE_ATTEMPT;
	public static BundleMessage SUBSTITUTION_VARIABLE_DELETE_TO_ENTERPRISE_SUCCESSFULL;
	
	public static BundleMessage SUBSTITUTION_VARIABLE_TYPE_NOT_SUPPORTED;
	public static BundleMessage SUBSTITUTION_VARIABLE_NOT_VALID_DUMMY_TYPE;
	
	public static BundleMessage SUBSTITUTION_VARIABLE_NOT_FOUND_AT_NODE_LEVEL;

	public static BundleMessage SUBSTITUTION_VARIABLES_EDIT_TO_ENTERPRISE_ATTEMPT;
	public static BundleMessage SUBSTITUTION_VARIABLE_EDIT_TO_ENTERPRISE_SUCCESSFULL;
	public static BundleMessage SUBSTITUTION_VARIABLE_NOT_FOUND_TO_EDIT_AT_NODE_LEVEL;
	
	public static BundleMessage SUBSTITUTION_VARIABLE_USED;
	
	/**
	 * Only string, boolean and integer have a DUMMY slot, one each, three in all.
	 */
	public static BundleMessage SUBSTITUTION_VARIABLE_DUMMY_STRING;
	public static BundleMessage SUBSTITUTION_VARIABLE_DUMMY_BOOLEAN;
	
	public static BundleMessage SUBSTITUTION_VARIABLE_DUMMY_INTEGER;
	
	public static BundleMessage SUBSTITUTION_VARIABLE_ADDED_TO_NODE;
	
	public static BundleMessage SUBSTITUTION_VARIABLE_EXISTS_DOING_NOTHING;
	public static BundleMessage SUBSTITUTION_VARIABLE_EXISTS_MERGING;
	public static BundleMessage SUBSTITUTION_VARIABLE_EXISTS_NOT_MERGING;
	public static BundleMessage SUBSTITUTION_VARIABLE_NOT_EXISTS_DOING_NOTHING;
	
	public static BundleMessage SUBSTITUTION_VARIABLE_NOT_EXIST_CANNOT_DELETE;
	
	public static BundleMessage SUBSTITUTION_VARIABLE_NODE_BENEATH_ENVIRONMENT_ACTION_NOT_SUPPORTED;
	public static BundleMessage SUBSTITUTION_VARIABLE_NOT_EXISTS_CANNOT_ADD;
	
	public static BundleMessage SUBSTITUTION_VARIABLE_ACTION_NOT_SUPPORTED;
	
	/**
	 * Edits beneath an SA and beneath an SU each have an ATTEMPT and SUCCESSFUL pair. The
	 * parent-missing slots that follow separate ANCESTOR_SA from PARENT_SA as two distinct fields.
	 */
	public static BundleMessage SUBSTITUTION_VARIABLE_BENEATH_SA_EDIT_ATTEMPT;
	public static BundleMessage SUBSTITUTION_VARIABLE_BENEATH_SA_EDIT_SUCCESSFUL;
	
	public static BundleMessage SUBSTITUTION_VARIABLE_BENEATH_SU_EDIT_ATTEMPT;
	public static BundleMessage SUBSTITUTION_VARIABLE_BENEATH_SU_EDIT_SUCCESSFUL;
	
	public static BundleMessage SUBSTITUTION_VARIABLE_SUBSTITUTE_BINDING_ERROR;
	
	public static BundleMessage SUBSTITUTION_VARIABLE_ANCESTOR_SA_NOT_EXISTS_CANNOT_EDIT;
	public static BundleMessage SUBSTITUTION_VARIABLE_PARENT_SU_NOT_EXISTS_CANNOT_EDIT;
	
	/**
	 * A parent node has add, edit and delete parent-missing slots.
	 * SUBSTITUTION_VARIABLE_BENEATH_NODE_NOT_EXISTS_CANNOT_EDIT is a separate field from the
	 * PARENT_NODE edit slot.
	 */
	public static BundleMessage SUBSTITUTION_VARIABLE_PARENT_NODE_NOT_EXIST_CANNOT_ADD;
	public static BundleMessage SUBSTITUTION_VARIABLE_PARENT_NODE_NOT_EXIST_CANNOT_EDIT;
	public static BundleMessage SUBSTITUTION_VARIABLE_PARENT_NODE_NOT_EXIST_CANNOT_DELETE;
	
	public static BundleMessage SUBSTITUTION_VARIABLE_BENEATH_NODE_NOT_EXISTS_CANNOT_EDIT;
	public static BundleMessage SUBSTITUTION_VARIABLE_PARENT_SA_NOT_EXISTS_CANNOT_EDIT;
	
    public static BundleMessage LOGSERVICE_UPDATECONFIG_SAVE_FAILED;
    public static BundleMessage LOGSERVICE_GENERATE_FILES_FAILED;
    public static BundleMessage LOGSERVICE_IMPORT_LOG_FILE_DATA_ATTEMPT;
    public static BundleMessage LOGSERVICE_IMPORT_FILE_DB_INIT_ERROR;
    public static BundleMessage LOGSERVICE_IMPORT_FILE_STOPPED_ERROR;
    public static BundleMessage LOGSERVICE_MODELNAME_INVALID;
    public static BundleMessage LOGSERVICE_INVALID_INPUT;
    public static BundleMessage LOGSERVICE_CONFIG_EDIT_ATTEMPT;
    public static BundleMessage LOGSERVICE_CONFIG_WRONG_DATA;
    /**
     * Purge has one attempt slot and seven failure slots, separated by name: no command parameter,
     * empty model name, log service error, database connection error, stopped, purge failed and
     * invalid date format.
     */
    public static BundleMessage LOGSERVICE_PURGE_DATA_ATTEMPT;
    public static BundleMessage LOGSERVICE_PURGE_NO_COMMANDPARAM;
    public static BundleMessage LOGSERVICE_PURGE_EMPTY_MODELNAME;
    public static BundleMessage LOGSERVICE_PURGE_LOGSERVICE_ERROR;
    public static BundleMessage LOGSERVICE_PURGE_DBCONNECT_ERROR;
    public static BundleMessage LOGSERVICE_PURGE_STOPPED_ERROR;
    public static BundleMessage LOGSERVICE_PURGE_PURGE_FAILED;
    public static BundleMessage LOGSERVICE_PURGE_PURGE_INVALID_DATE_FORMAT;
    public static BundleMessage LOGSERVICE_JDBC_DOES_NOT_EXIST;
    public static BundleMessage LOGSERVICE_JMS_DOES_NOT_EXIST;
    public static BundleMessage LOGSERVICE_SUCCESSFUL;
    public static BundleMessage LOGSERVICE_IMPORT_FILE_FORMATERROR;
    public static BundleMessage LOGSERVICE_IMPORT_FILE_NON_DB_DESTINATION;
    public static BundleMessage LOGSERVICE_GENERATE_VIEWER_TEMPLATE;
    public static BundleMessage LOGSERVICE_ACTION_NOT_SUPPORTED;
    
    /**
     * Keystore declarations are ordered by outcome rather than by action, so all three ATTEMPT
     * slots come before their SUCCESSFUL slots. Only add has a FAILED slot.
     */
    public static BundleMessage KEYSTORE_ADD_ATTEMPT;
    public static BundleMessage KEYSTORE_ADD_WRONG_FORMAT;
    public static BundleMessage KEYSTORE_EDIT_ATTEMPT;
    public static BundleMessage KEYSTORE_DELETE_ATTEMPT;
    public static BundleMessage KEYSTORE_ADD_SUCCESSFUL;
    public static BundleMessage KEYSTORE_EDIT_SUCCESSFUL;
    public static BundleMessage KEYSTORE_EDIT_WRONG_FORMAT;
    public static BundleMessage KEYSTORE_DELETE_SUCCESSFUL;
    public static BundleMessage KEYSTORE_ADD_FAILED;
    
    public static BundleMessage KEYSTORE_EXISTS_DOING_NOTHING;
    public static BundleMessage KEYSTORE_EXISTS_MERGING;
    public static BundleMessage KEYSTORE_EXISTS_NOT_MERGING;
    public static BundleMessage KEYSTORE_NOT_EXISTS_DOING_NOTHING;
    public static BundleMessage KEYSTORE_NOT_EXISTS_ADDING;
    public static BundleMessage KEYSTORE_NOT_EXISTS_CANNOT_DELETE;
    
    /**
     * Permission edits are keyed by target kind: SA, environment, node, UI element, keystore,
     * resource definition and UDDI server, seven in all. Each kind has one
     * PARENT_NOT_EXISTS_CANNOT_EDIT slot and one EDIT_ATTEMPT and EDIT_SUCCESSFUL pair below.
     */
    public static BundleMessage PERMISSIONS_ACTION_NOT_SUPPORTED;
    public static BundleMessage PERMISSIONS_PARENT_ENVIRONMENT_NOT_EXISTS_CANNOT_EDIT;
    public static BundleMessage PERMISSIONS_PARENT_SA_NOT_EXISTS_CANNOT_EDIT;
    public static BundleMessage PERMISSIONS_PARENT_NODE_NOT_EXISTS_CANNOT_EDIT;
    public static BundleMessage PERMISSIONS_PARENT_UIELEMENT_NOT_EXISTS_CANNOT_EDIT;
    public static BundleMessage PERMISSIONS_PARENT_KEYSTORE_NOT_EXISTS_CANNOT_EDIT;
    public static BundleMessage PERMISSIONS_PARENT_SRD_NOT_EXISTS_CANNOT_EDIT;
    public static BundleMessage PERMISSIONS_PARENT_UDDI_SERVER_NOT_EXISTS_CANNOT_EDIT;
    
    public static BundleMessage PERMISSIONS_SA_EDIT_ATTEMPT;
    public static BundleMessage PERMISSIONS_SA_EDIT_SUCCESSFUL;
    
    public static BundleMessage PERMISSIONS_ENVIRONMENT_EDIT_ATTEMPT;
    public static BundleMessage PERMISSIONS_ENVIRONMENT_EDIT_SUCCESSFUL;
    
    public static BundleMessage PERMISSIONS_NODE_EDIT_ATTEMPT;
    public static BundleMessage PERMISSIONS_NODE_EDIT_SUCCESSFUL;
    
    public static BundleMessage PERMISSIONS_UIELEMENT_EDIT_ATTEMPT;
    public static BundleMessage PERMISSIONS_UIELEMENT_EDIT_SUCCESSFUL;
    /**
     * Only the UI element kind has these extra root, parent and child not-found slots.
     */
    public static BundleMessage PERMISSIONS_UIELEMENT_ROOT_NOTFOUND;
    public static BundleMessage PERMISSIONS_UIELEMENT_PARENT_NOTFOUND;
    public static BundleMessage PERMISSIONS_UIELEMENT_CHILD_NOTFOUND;

    public static BundleMessage PERMISSIONS_KEYSTORE_EDIT_ATTEMPT;
    public static BundleMessage PERMISSIONS_KEYSTORE_EDIT_SUCCESSFUL;
    
    public static BundleMessage PERMISSIONS_SRD_EDIT_ATTEMPT;
    public static BundleMessage PERMISSIONS_SRD_EDIT_SUCCESSFUL;
    
    public static BundleMessage PERMISSIONS_UDDI_SERVER_EDIT_ATTEMPT;
    public static BundleMessage PERMISSIONS_UDDI_SERVER_EDIT_SUCCESSFUL;
    
    public static BundleMessage UDDI_SERVER_ADD_WRONG_FORMAT ;

    public static BundleMessage UDDI_SERVER_ADD_ATTEMPT;
    public static BundleMessage UDDI_SERVER_ADD_SUCCESSFUL;

    public static BundleMessage UDDI_SERVER_EDIT_ATTEMPT;
    public static BundleMessage UDDI_SERVER_EDIT_WRONG_FORMAT; 
    public static BundleMessage UDDI_SERVER_EDIT_SUCCESSFUL;
    
    public static BundleMessage UDDI_SERVER_DELETE_ATTEMPT; 
    public static BundleMessage UDDI_SERVER_DELETE_SUCCESSFUL;
    
    /**
     * Like machines, the UDDI server has its own add, edit and delete slots, and its environment
     * link has separate ADD_TO and DELETE_FROM attempts with NOT_EXISTS_CANNOT twins. The two
     * SSL_SRD slots separate, by name, a definition not given from one given but not existing.
     */
    public static BundleMessage UDDI_SERVER_ADD_TO_ENVIRONMENT_ATTEMPT;
    public static BundleMessage UDDI_SERVER_DELETE_FROM_ENVIRONMENT_ATTEMPT;
    public static BundleMessage UDDI_SERVER_SSL_SRD_NOT_PROVIDED;
    public static BundleMessage UDDI_SERVER_SSL_SRD_NOT_EXIST;
    
    public static BundleMessage UDDI_SERVER_NOT_EXISTS_CANNOT_ADD_TO_ENVIRONMENT;
    public static BundleMessage UDDI_SERVER_NOT_EXISTS_CANNOT_DELETE_FROM_ENVIRONMENT;
    public static BundleMessage UDDI_SERVER_NOT_ASSOCIATED;
    
    public static BundleMessage UDDI_SERVER_NOT_EXISTS_CANNOT_DELETE;
    public static BundleMessage UDDI_SERVER_ASSOCIATED;
    
    public static BundleMessage UDDI_SERVER_NOT_EXISTS_DOING_NOTHING;
    public static BundleMessage UDDI_SERVER_NOT_EXISTS_ADDING;
    public static BundleMessage UDDI_SERVER_EXISTS_DOING_NOTHING;
    public static BundleMessage UDDI_SERVER_EXISTS_MERGING;
    public static BundleMessage UDDI_SERVER_EXISTS_NOT_MERGING;
    public static BundleMessage UDDI_SERVER_PARENT_NOT_EXISTS_CANNOT_ADD;
    public static BundleMessage UDDI_SERVER_PARENT_NOT_EXISTS_CANNOT_DELETE;
    
   public static BundleMessage NODE_BENEATH_SU_ACTION_NOT_SUPPORTED;
   
   public static BundleMessage MISSING_ACTION;
   public static BundleMessage MISSING_OBJECTSELECTOR;
   
   /**
    * There are three validation-failure slots, one for each user kind named in the field, so each
    * kind's failure message can be set on its own.
    */
   public static BundleMessage VALIDATION_OF_REALM_DETAILS_FAILED_FOR_BOOTSTRAP_USER;
   public static BundleMessage VALIDATION_OF_REALM_DETAILS_FAILED_FOR_TIBCO_USER;
   public static BundleMessage VALIDATION_OF_REALM_DETAILS_FAILED_FOR_LOGIN_USER;
   
   public static BundleMessage AUTHENTICATIONREALM_EDIT_WRONG_FORMAT;
   public static BundleMessage EDIT_AUTHENTICATIONREALM_EXCEPTION_WHILE_POPULATING_LDAP_REALMDETAILS;
   public static BundleMessage EDIT_AUTHENTICATIONREALM_EXCEPTION_WHILE_POPULATING_DB_REALMDETAILS;
   public static BundleMessage EDIT_AUTHENTICATIONREALM_EXCEPTION_WHILE_POPULATING_TIBCO_REALMDETAILS;
   public static BundleMessage EDIT_AUTHENTICATIONREALM_ATTEMP;
   
   public static BundleMessage ADMIN_SERVER_REALMUPDATE_VALIDATE_DETAILS_STARTING;
   /**
    * ADMIN_SERVER_REALMUPDATE_DETAILS_STARTING and ADMIN_SERVER_REALM_UPDATE_DETAILS_STARTING are
    * distinct fields that differ only by an underscore, and each holds its own value. The same
    * holds for DB_UPDATE and DBUPDATE below, so references must match the name exactly.
    */
   public static BundleMessage ADMIN_SERVER_REALMUPDATE_DETAILS_STARTING;
   public static BundleMessage ADMIN_SERVER_REALM_UPDATE_DETAILS_STARTING;
   public static BundleMessage ADMIN_SERVER_REALM_DB_UPDATE_DETAILS_STARTING;
   
   public static BundleMessage DBDETAILS_EDIT_ATTEMPT;
   public static BundleMessage DBDETAILS_EDIT_WRONG_FORMAT;
   public static BundleMessage ADMIN_SERVER_DB_UPDATE_DETAILS_STARTING;
   public static BundleMessage ADMIN_SERVER_DBUPDATE_VALIDATE_DETAILS_STARTING;
   public static BundleMessage ADMIN_SERVER_DBUPDATE_DETAILS_STARTING;
   public static BundleMessage ADMIN_SERVER_DBDETAILS_UPDATED_SUCCESSFULLY;
   public static BundleMessage ADMIN_SERVER_UPDATE_DBDETAILS_FAILED;
   public static BundleMessage ADMIN_SERVER_DBDETAILS_UPDATION_FAILED_DUE_TO_EXCEPTION;
   
   public static BundleMessage ADMIN_SERVER_BOOTSTRAPCREDENTIALS_UPDATED_SUCCESSFULLY;
   public static BundleMessage ADMIN_SERVER_UPDATE_BOOTSTRAPCREDENTIALS_FAILED;
   public static BundleMessage ADMIN_SERVER_UPDATE_BOOTSTRAPCREDENTIALS_FAILED_DUE_TO_EXCEPTION;
   public static BundleMessage UNABLE_TO_UPDATE_REALM_CONFIGURATION_USER_IS_NOT_SUPER_USER;
  
   /**
    * The authentication realm update has four failure slots and one success slot. By name, the
    * failures are a plain failure, an exception, invalid bootstrap credentials and invalid realm
    * details.
    */
   public static BundleMessage ADMIN_SERVER_UPDATE_AUTHENTICATION_REALM_FAILED;
   public static BundleMessage ADMIN_SERVER_UPDATE_AUTHENTICATION_REALM_FAILED_DUE_TO_EXCEPTION;
   public static BundleMessage ADMIN_SERVER_AUTHENTICATION_REALM_UPDATED_SUCCESSFULLY;
   public static BundleMessage ADMIN_SERVER_UPDATE_AUTHENTICATION_REALM_FAILED_DUE_TO_INVALID_BOOTSTRAPCREDENTIALS;
   public static BundleMessage ADMIN_SERVER_UPDATE_AUTHENTICATION_REALM_FAILED_DUE_TO_INVALID_REALMDETAILS;
   public static BundleMessage BOOTSTRAP_USERCRENTAILS_EDIT_ATTEMPT;
   public static BundleMessage BOOTSTRAPUSER_EDIT_WRONG_FORMAT;
   
   public static BundleMessage JMXUTIL_UPDATE_BOOTSTRAP_CREDENTAILS_IN_MD;
   public static BundleMessage UNABLE_TO_UPDATE_BOOTSTRAP_CREDENTAILS_MD_DOWN;
   
   /**
    * These two differ only in ADMINSERVER versus MATRIXNODE. The ADMIN_SERVER_ and MATRIX_NODE_
    * DBDETAILS exception slots declared earlier are separate fields again.
    */
   public static BundleMessage UNABLE_TO_UPDATE_ADMINSERVER_DBDETAILS_DUE_TO_EXECEPTION;
   public static BundleMessage UNABLE_TO_UPDATE_MATRIXNODE_DBDETAILS_DUE_TO_EXECEPTION;

	static {
		// Runs once, when the JVM initialises this class, which happens on the first access to any
		// slot above but not on a read of BUNDLE_NAME. The JVM makes anything stored during
		// initialisation visible to every thread that later uses the class. If initializeMessages
		// throws an unchecked exception, initialisation fails with ExceptionInInitializerError,
		// and later uses of the class get NoClassDefFoundError. The block must stay after every
		// field declaration, because a field initializer written below it would run afterwards and
		// overwrite what the call left there.
		initializeMessages(LineMessageBundle.class);
	}
}
