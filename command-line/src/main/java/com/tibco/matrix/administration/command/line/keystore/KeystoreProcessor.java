/*
 * Applies an action to each keystore in the enterprise definition and to the permissions beneath
 * it. Ids come from InternalServiceLibrary, where -1 means the keystore does not exist. Add and
 * edit may replace that id, so the permission step works on the keystore they just created.
 * Permissions are handled before their keystore for depth-first actions such as delete, and after
 * it for the rest. Deletions are collected and sent in one KeystoreServiceLibrary call after the
 * loop.
 */
package com.tibco.matrix.administration.command.line.keystore;

import com.tibco.amxadministrator.command.line.types.Keystore;
import com.tibco.amxadministrator.command.line.typesBase.Enterprise;
import com.tibco.amxadministrator.command.line.typesBase.KeystoreBase;
import com.tibco.matrix.administration.command.line.CommonUtils;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.command.line.permissions.PermissionsProcessor;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * Provides methods for processing the keystores registered with the enterprise.
 */
public class KeystoreProcessor implements PropertyConstant {

	/**
	 * Perform the desired action on the keystores of the enterprise (and on the permissions beneath them).
	 * Currently supported actions:
	 * 		add
	 * 		edit
	 * 		delete
	 * @param enterprise the XMLBeans representation of the enterprise
	 * @param objectsToProcess the list of XMLBeans objects to process
	 * @param action the action to perform
	 * @param overwrite whether or not to overwrite an existing keystore
	 * @param merge whether or not to merge with an existing keystore
	 * @param createIfNotExists whether or not to create the keystore if it doesn't exist
	 */
	public static void processKeystores(Enterprise enterprise, HashSet<XmlObject> objectsToProcess, String action, boolean overwrite, boolean merge, boolean createIfNotExists) {
		KeystoreBase[] keystores = enterprise.getKeystoreArray();
		// Without a keystore array the method returns at once, skipping the batch delete too.
		if (keystores == null) {
			return;
		}

		List<Object[]> keystoresToDelete = new ArrayList<Object[]>();
		for (KeystoreBase keystoreBase : keystores) {
			if (keystoreBase == null) {
				continue;
			}
			String name = keystoreBase.getName();
			// The lookup runs for every keystore, selected or not, as the permission step below
			// takes the id either way.
			long id = InternalServiceLibrary.getKeystoreId(name);

			if (CommonUtils.isDepthFirstAction(action)) {
				// For delete, uninstall, stop, undeploy and deactivate, the permissions are
				// handled while the keystore still exists.
				PermissionsProcessor.processPermissions(id, name, keystoreBase, objectsToProcess, action);
			}

			// Only keystores in objectsToProcess are acted on; an unselected one still has its
			// permissions processed.
			if (objectsToProcess.contains(keystoreBase)) {
				if (action.equalsIgnoreCase("add")) {
					// Add and edit need the full Keystore type for location, type and password; a
					// bare KeystoreBase is logged as a wrong format.
					if (keystoreBase instanceof Keystore) {
						id = addKeystore(id, (Keystore) keystoreBase, overwrite, merge);
					} else {
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_ADD_WRONG_FORMAT, name);
						LogUtil.logError(msg);
					}
				} else if (action.equalsIgnoreCase("edit")) {
					if (keystoreBase instanceof Keystore) {
						id = editKeystore(id, (Keystore) keystoreBase, createIfNotExists);
					} else {
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_EDIT_WRONG_FORMAT, name);
						LogUtil.logError(msg);
					}
				} else if (action.equalsIgnoreCase("delete")) {
					if (id == -1L) {
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_NOT_EXISTS_CANNOT_DELETE, name);
						LogUtil.logError(msg);
					} else {
						// Queued as an {id, name} pair and removed together with the others after
						// the loop.
						keystoresToDelete.add(new Object[] { id, name });
					}
				} else {
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_ACTION_NOT_SUPPORTED, action);
					logger.warn(msg);
				}
			}

			if (CommonUtils.isBreadthFirstAction(action)) {
				// Runs after add or edit, so the permissions are given the id those calls
				// returned.
				PermissionsProcessor.processPermissions(id, name, keystoreBase, objectsToProcess, action);
			}
		}

		if (action.equalsIgnoreCase("delete")) {
			KeystoreServiceLibrary.deleteKeystores(keystoresToDelete);
		}
	}

	private static long addKeystore(long id, Keystore keystore, boolean overwrite, boolean merge) {
		String name = keystore.getName();
		// Trace for an existing keystore: with overwrite false it is left untouched; with
		// overwrite and merge it is edited in place; with overwrite and no merge it is deleted and
		// added again under a new id.
		if (id != -1L) {
			if (!overwrite) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_EXISTS_DOING_NOTHING, name);
				logger.info(msg);
				return id;
			}
			if (merge) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_EXISTS_MERGING, name);
				logger.info(msg);
				return editKeystore(id, keystore, false);
			}
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_EXISTS_NOT_MERGING, name);
			logger.info(msg);
			List<Object[]> keystoresToDelete = new ArrayList<Object[]>();
			keystoresToDelete.add(new Object[] { id, name });
			KeystoreServiceLibrary.deleteKeystores(keystoresToDelete);
		}
		// Also reached directly when the keystore does not exist; the returned id replaces -1 for
		// the caller.
		return KeystoreServiceLibrary.addKeystore(name, keystore.getDescription(), keystore.getLocation(),
				keystore.getType(), keystore.getPassword());
	}

	private static long editKeystore(long id, Keystore keystore, boolean createIfNotExists) {
		String name = keystore.getName();
		// With createIfNotExists a missing keystore is added with overwrite and merge off, which
		// goes straight to the add since id is -1; otherwise -1 is returned and nothing changes.
		if (id == -1L) {
			if (createIfNotExists) {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_NOT_EXISTS_ADDING, name);
				logger.info(msg);
				id = addKeystore(id, keystore, false, false);
			} else {
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_NOT_EXISTS_DOING_NOTHING, name);
				logger.info(msg);
			}
			return id;
		}
		// The edit call carries name, description and password; location and type are sent only
		// when adding.
		KeystoreServiceLibrary.editKeystore(id, name, keystore.getDescription(), keystore.getPassword());
		return id;
	}
}
