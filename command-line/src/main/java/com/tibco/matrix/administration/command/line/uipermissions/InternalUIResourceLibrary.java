/*
 * Resolves a chain of UI element names to numeric resource ids by walking a resource tree that is
 * fetched once from the plugins service and then kept in a static field. A caller starts with
 * parent id -1, which matches a name against the tree's top record. It then passes each returned
 * id back as the parent for the next child name. Each record found is put in a static cache keyed
 * by its jsxid, so a later lookup that uses that id as a parent returns without walking the tree.
 */
package com.tibco.matrix.administration.command.line.uipermissions;

import com.tibco.matrix.admin.server.services.plugins.messages.DataDocument;
import com.tibco.matrix.admin.server.services.plugins.types.Data;
import com.tibco.matrix.admin.server.services.plugins.types.Record;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashMap;

/**
 * This class caches the UIResource related information and
 * allows to translate a UIElement path to its id.
 * It is used during permissions setting.
 * 
 */
public class InternalUIResourceLibrary {

	/**
	 * Fetched lazily on the first lookup and reused after that; constructTree assigns it only on
	 * success, so after a failed fetch it stays null and the next lookup tries again.
	 */
	private static DataDocument dataDocument;
	/**
	 * Maps jsxid to a record already located; filled by each successful root, child or descendant
	 * match, and entries are never removed.
	 */
	private static HashMap<Long, Record> record_cache = new HashMap<Long, Record>();

	/**
	 * Given the path it will return the UIResource id
	 */
	public static long getUIResourceId (long parentId, String name, String parentElementName) throws Exception {

		// First construct a Tree from all UIResources
		if (dataDocument == null) {
			constructTree();
		}
		Data dataNode = dataDocument.getData();

		// -1 marks a top-level element: only the tree's top record is compared by display name
		// with parentElementName, which UIElementProcessor sets to the element's own name in this
		// case.
		if(parentId == -1) {
			long id = getRootID(dataNode.getRecord(), parentElementName);
			if (id == -1) {
				throw new Exception(LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_UIELEMENT_ROOT_NOTFOUND, parentElementName));
			} else {
				return id;
			}

		} else {

			// For a nested element, the parent is found by id and then its direct children are
			// searched by display name; e.g. parentId 12 and name "Users" returns the jsxid of the
			// child of record 12 whose display name is "Users".
			Record parentRecord = getMatchingRecord(dataNode.getRecord(), parentId, parentElementName);

			if(parentRecord == null) {
				throw new Exception(LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_UIELEMENT_PARENT_NOTFOUND, name, parentElementName));
			}

			Record childRecord = getChildRecord(parentRecord, name);

			if(childRecord == null) {
				throw new Exception(LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_UIELEMENT_CHILD_NOTFOUND, name, parentElementName));
			}

			return childRecord.getJsxid();
		}
	}

	private static long getRootID(Record record, String parentElementName) {
		// Only the single record passed in is checked, not its descendants, and the comparison is
		// exact and case-sensitive.
		if(record.getDisplayName().equals(parentElementName)) {
			record_cache.put(record.getJsxid(), record);
			return record.getJsxid();
		}
		return -1;
	}

	private static Record getChildRecord(Record parentRecord, String name) {
		// Only direct children are searched; if several share the name, the first in array order
		// wins and is cached.
		for(Record child : parentRecord.getRecordArray()){

			if(child.getDisplayName().equals(name)) {
				record_cache.put(child.getJsxid(), child);
				return child;
			}
		}
		return null;
	}

	@SuppressWarnings("unused")
	private static Record getMatchingRecord(Record record, long id, String parentElementName) {
		// First look into the hashmap
		if(record_cache.containsKey(id)) {
			// A cached id is returned straight away, before the tree below is searched.
			return record_cache.get(id);
		}

		// Look in the root now
		if(record.getJsxid() == id) {
			record_cache.put(id,record);
			return record;
		}

		// Finally if the record beneath the root contains it
		for(Record child : record.getRecordArray()) {
			Record rec = getMatchingRecord(child, id, record.getDisplayName());
			if(rec!=null) {
				return rec;
			}
		}

		return null;
	}

	private static void constructTree() throws Exception {
		try {
			// Remote call through the shared client stub; a failure is logged and then rethrown,
			// so getUIResourceId passes it on to its caller.
			dataDocument = ClientStubs.pluginsClient.buildUIResourceTree();
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
			throw e;
		}
	}
}
