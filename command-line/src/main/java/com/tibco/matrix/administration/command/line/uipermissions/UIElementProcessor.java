/*
 * Walks an enterprise's nested UI element definitions depth first, resolves each element to its
 * resource id, and hands that id to the permissions processor. Each element's id and name become
 * the parent for its children, so the lookups follow the same path as the nesting. If the lookup
 * or the permission step fails for an element, the error is logged and that element's children are
 * skipped, while its siblings are still processed.
 */
package com.tibco.matrix.administration.command.line.uipermissions;

import com.tibco.amxadministrator.command.line.typesBase.Enterprise;
import com.tibco.amxadministrator.command.line.typesBase.UIElementBase;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.permissions.PermissionsProcessor;

import java.util.HashSet;

import org.apache.xmlbeans.XmlObject;

/**
 * Responsible for processing UIElements
 * 
 */
public class UIElementProcessor implements PropertyConstant {
	
	/**
	 * Tells InternalUIResourceLibrary to match against the tree's top record instead of looking up
	 * a parent.
	 */
	private static final long ROOT_UIELEMENT_PARENT_ID = -1;
	
	/** Entry point */
	public static void processUIElements(Enterprise enterprise, HashSet<XmlObject> objectsToProcess, String action) {
	
		UIElementBase[] uiElements = enterprise.getUIElementArray();

		processUIElements(uiElements, ROOT_UIELEMENT_PARENT_ID, null, objectsToProcess, action);
	}

	private static void processUIElements(UIElementBase[] uiElements, long parentId, String parentName, HashSet<XmlObject> objectsToProcess, String action) {
		if (uiElements == null) {
			return;
		}
		for (UIElementBase uiElement : uiElements) {

			String uiElementName = uiElement.getName();

			try {
				// top-level elements have no parent and are looked up by their own name
				String lookupParentName = parentName;
				if(lookupParentName == null)
					lookupParentName = uiElementName;

				long id = InternalUIResourceLibrary.getUIResourceId(parentId, uiElementName, lookupParentName);
				PermissionsProcessor.processPermissions(id, uiElementName, 
						uiElement, objectsToProcess, action);
				// Recursion runs only after this element's id is known, because its children are
				// looked up beneath that id.
				processUIElements(uiElement.getUIElementArray(), id, uiElementName, objectsToProcess, action);
			}
			catch(Exception e) {
				// Only the message is logged; the loop continues with the next sibling.
				logger.error(e.getMessage());
			}

		}
		return;
	}
}
