/*
 * Applies permission edits from a parsed command-line XML object to the server entity it belongs
 * to. The method first matches the object against seven entity kinds to pick the type string for
 * the request, the localized log messages and the nested Permissions element. It acts only if that
 * element is in the caller's set of objects to process and the action is "edit". It then flattens
 * each user and group entry into view, edit and owner flags and passes them to
 * PermissionsServiceLibrary.editPermissions. Group ids are built recursively from the full chain
 * of parent groups.
 */
package com.tibco.matrix.administration.command.line.permissions;

import com.tibco.amxadministrator.command.line.types.Permissions;
import com.tibco.amxadministrator.command.line.typesBase.EnvironmentBase;
import com.tibco.amxadministrator.command.line.typesBase.KeystoreBase;
import com.tibco.amxadministrator.command.line.typesBase.NodeBase;
import com.tibco.amxadministrator.command.line.typesBase.ServiceAssemblyBase;
import com.tibco.amxadministrator.command.line.typesBase.SharedResourceDefinitionBase;
import com.tibco.amxadministrator.command.line.typesBase.UDDIServerBase;
import com.tibco.amxadministrator.command.line.typesBase.UIElementBase;
import com.tibco.amxadministrator.command.line.typesDetailed.GroupAndPermission;
import com.tibco.amxadministrator.command.line.typesDetailed.UserAndPermission;
import com.tibco.amxadministrator.command.line.typesReference.GroupReference;
import com.tibco.amxadministrator.command.line.typesReference.UserReference;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

public class PermissionsProcessor
    implements PropertyConstant
{

    public static void processPermissions(long id,
                                          String name,
                                          XmlObject object,
                                          HashSet<XmlObject> objectsToProcess,
                                          String action)
    {
        // All five locals stay null unless the object matches one of the branches below, and the
        // null check after them relies on that.
        String type = null;
        String parentNotExistError = null;
        String attemptMsg = null;
        String successMsg = null;
        Permissions permissions = null;

        if (object instanceof EnvironmentBase)
        {
            // The type string is sent to the server as the entity type in the request, so it must
            // be the server's name for the kind; a node, for example, is sent as "MatrixNode".
            type = "Environment"; //$NON-NLS-1$
            parentNotExistError = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_PARENT_ENVIRONMENT_NOT_EXISTS_CANNOT_EDIT,
                                                                       name);
            attemptMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_ENVIRONMENT_EDIT_ATTEMPT,
                                                              name);
            successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_ENVIRONMENT_EDIT_SUCCESSFUL,
                                                              name);
            // An XmlBeans getter returns null when the element is absent, which the check below
            // treats as nothing to do.
            permissions = ((EnvironmentBase) object).getPermissions();
        }
        else if (object instanceof NodeBase)
        {
            type = "MatrixNode"; //$NON-NLS-1$
            parentNotExistError = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_PARENT_NODE_NOT_EXISTS_CANNOT_EDIT,
                                                                       name);
            attemptMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_NODE_EDIT_ATTEMPT,
                                                              name);
            successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_NODE_EDIT_SUCCESSFUL,
                                                              name);
            permissions = ((NodeBase) object).getPermissions();
        }
        else if (object instanceof SharedResourceDefinitionBase)
        {
            type = "ResourceConfiguration"; //$NON-NLS-1$
            parentNotExistError = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_PARENT_SRD_NOT_EXISTS_CANNOT_EDIT,
                                                                       name);
            attemptMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_SRD_EDIT_ATTEMPT,
                                                              name);
            successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_SRD_EDIT_SUCCESSFUL,
                                                              name);
            permissions = ((SharedResourceDefinitionBase) object).getPermissions();
        }
        else if (object instanceof ServiceAssemblyBase)
        {
            type = "ServiceAssembly"; //$NON-NLS-1$
            parentNotExistError = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_PARENT_SA_NOT_EXISTS_CANNOT_EDIT,
                                                                       name);
            attemptMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_SA_EDIT_ATTEMPT,
                                                              name);
            successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_SA_EDIT_SUCCESSFUL,
                                                              name);
            permissions = ((ServiceAssemblyBase) object).getPermissions();
        }
        else if (object instanceof KeystoreBase)
        {
            type = "Keystore"; //$NON-NLS-1$
            parentNotExistError = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_PARENT_KEYSTORE_NOT_EXISTS_CANNOT_EDIT,
                                                                       name);
            attemptMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_KEYSTORE_EDIT_ATTEMPT,
                                                              name);
            successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_KEYSTORE_EDIT_SUCCESSFUL,
                                                              name);
            permissions = ((KeystoreBase) object).getPermissions();
        }
        else if (object instanceof UDDIServerBase)
        {
            type = "UDDIServer"; //$NON-NLS-1$
            parentNotExistError = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_PARENT_UDDI_SERVER_NOT_EXISTS_CANNOT_EDIT,
                                                                       name);
            attemptMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_UDDI_SERVER_EDIT_ATTEMPT,
                                                              name);
            successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_UDDI_SERVER_EDIT_SUCCESSFUL,
                                                              name);
            permissions = ((UDDIServerBase) object).getPermissions();
        }
        else if (object instanceof UIElementBase)
        {
            type = "UiResourceType"; //$NON-NLS-1$
            parentNotExistError = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_PARENT_UIELEMENT_NOT_EXISTS_CANNOT_EDIT,
                                                                       name);
            attemptMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_UIELEMENT_EDIT_ATTEMPT,
                                                              name);
            successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_UIELEMENT_EDIT_SUCCESSFUL,
                                                              name);
            permissions = ((UIElementBase) object).getPermissions();
        }

        // Returns quietly for an object of any other kind, or for a matched entity with no
        // Permissions element.
        if (type == null || permissions == null)
        {
            return;
        }

        // Membership is tested on the Permissions element itself, not on its parent entity, so a
        // parent that is selected without its permissions element is skipped.
        if (!objectsToProcess.contains(permissions))
        {
            return; // the permissions object not referenced, so do nothing
        }

        // the permissions is referenced, so process it
        if (action.equalsIgnoreCase("edit")) //$NON-NLS-1$
        {
            // An id of -1 marks a parent entity that could not be resolved; the error is logged
            // and no request is sent.
            if (id == -1)
            {
                LogUtil.logError(parentNotExistError);
            }
            else
            {
                editPermissions(id, name, type, permissions, attemptMsg, successMsg);
            }
        }
        else
        {
            String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.PERMISSIONS_ACTION_NOT_SUPPORTED,
                                                              action);
            logger.warn(msg);
        }
    }

    /**
     * Each entry of the two lists is an Object[] of {String id, Boolean view, Boolean edit,
     * Boolean owner}; createEditPermissionsRequest reads them by position with casts, so this
     * order must not change.
     */
    private static void editPermissions(long id,
                                 String name,
                                 String type,
                                 Permissions permissions,
                                 String attemptMsg,
                                 String successMsg)
    {
        List<Object[]> userPermissions = new ArrayList<Object[]>();
        UserAndPermission[] userAndPermissionArray = permissions.getUserAndPermissionArray();
        for (UserAndPermission userAndPermission: userAndPermissionArray)
        {
            UserReference userRef = userAndPermission.getUser();
            String username = userRef.getUsername();
            // The permission value is turned into text and compared case-insensitively against the
            // three known levels.
            String permission = userAndPermission.getPermission().toString();
            boolean hasView = false;
            boolean hasEdit = false;
            boolean hasOwner = false;
            // Levels are cumulative: Edit also grants View, and Owner grants all three. Any other
            // value leaves all flags false, yet the entry is still sent, so that user ends up with
            // no rights.
            if (permission.equalsIgnoreCase("View")) //$NON-NLS-1$
            {
                hasView = true;
            }
            else if (permission.equalsIgnoreCase("Edit")) //$NON-NLS-1$
            {
                hasView = true;
                hasEdit = true;
            }
            else if (permission.equalsIgnoreCase("Owner")) //$NON-NLS-1$
            {
                hasView = true;
                hasEdit = true;
                hasOwner = true;
            }

            // The primitive flags are autoboxed to Boolean, which is what the request builder
            // casts them back to.
            userPermissions.add(new Object[] {username, hasView, hasEdit, hasOwner});
        }

        List<Object[]> groupPermissions = new ArrayList<Object[]>();
        GroupAndPermission[] groupAndPermissionArray = permissions.getGroupAndPermissionArray();
        for (GroupAndPermission groupAndPermission: groupAndPermissionArray)
        {
            GroupReference groupRef = groupAndPermission.getGroup();
            // The group is identified by an id built from its whole parent chain, not by its bare
            // name.
            String groupId = getGroupId(groupRef);
            String permission = groupAndPermission.getPermission().toString();
            boolean hasView = false;
            boolean hasEdit = false;
            boolean hasOwner = false;
            if (permission.equalsIgnoreCase("View")) //$NON-NLS-1$
            {
                hasView = true;
            }
            else if (permission.equalsIgnoreCase("Edit")) //$NON-NLS-1$
            {
                hasView = true;
                hasEdit = true;
            }
            else if (permission.equalsIgnoreCase("Owner")) //$NON-NLS-1$
            {
                hasView = true;
                hasEdit = true;
                hasOwner = true;
            }

            // Same positional layout as the user entries, with the group id in slot 0.
            groupPermissions.add(new Object[] {groupId, hasView, hasEdit, hasOwner});
        }

        // Sending, the success log and the handling of failures all happen inside the service
        // library.
        PermissionsServiceLibrary.editPermissions(id, name, type, userPermissions, groupPermissions, attemptMsg, successMsg);
    }

    /**
     * Recurses up to the top-level group first, where parentGroupId stays null, then resolves each
     * level from its parent's id. For group B nested in A, the id of A is resolved from (null,
     * "A"), then B's id from (that id, "B"). The recursion depth equals the nesting depth.
     */
    private static String getGroupId(GroupReference groupRef)
    {
        String parentGroupId = null;
        GroupReference parentGroupRef = groupRef.getParentGroup();
        if (parentGroupRef != null)
        {
            parentGroupId = getGroupId(parentGroupRef);
        }
        String name = groupRef.getName();
        return InternalServiceLibrary.getGroupId(parentGroupId, name);
    }
    
}
