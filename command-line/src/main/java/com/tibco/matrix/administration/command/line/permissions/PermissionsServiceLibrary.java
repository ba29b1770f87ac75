/*
 * Sends one set-permissions request to the server and logs the outcome. The caller's entity id,
 * name and type, plus its positional user and group arrays, are copied into an XmlBeans
 * SetPermissionsDataDocument and sent through the shared permissions client stub. A BuildException
 * is rethrown so the Ant build fails. Service faults and any other exception are only logged, so
 * the caller carries on.
 */
package com.tibco.matrix.administration.command.line.permissions;

import com.tibco.matrix.admin.server.services.permissions.messages.EntityActionResponseDocument;
import com.tibco.matrix.admin.server.services.permissions.messages.SetPermissionsDataDocument;
import com.tibco.matrix.admin.server.services.permissions.types.EntityNameTypeAndID;
import com.tibco.matrix.admin.server.services.permissions.types.GroupPermission;
import com.tibco.matrix.admin.server.services.permissions.types.ListOfGroupPermission;
import com.tibco.matrix.admin.server.services.permissions.types.ListOfUserPermission;
import com.tibco.matrix.admin.server.services.permissions.types.OverallPermission;
import com.tibco.matrix.admin.server.services.permissions.types.SetPermissionsData;
import com.tibco.matrix.admin.server.services.permissions.types.UserPermission;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.permissions.OperationFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;

import java.util.List;

import org.apache.tools.ant.BuildException;

public class PermissionsServiceLibrary
    implements PropertyConstant
{
    public static void editPermissions(long id,
                                       String name,
                                       String type,
                                       List<Object[]> userPermissions,
                                       List<Object[]> groupPermissions,
                                       String attemptMsg,
                                       String successMsg)
    {
        // The attempt message is logged before the request is built, so it appears even if
        // building or sending fails.
        logger.info(attemptMsg);
        try
        {
            SetPermissionsDataDocument doc = createEditPermissionsRequest(id, name, type, userPermissions, groupPermissions);
            EntityActionResponseDocument responseDoc = ClientStubs.permissionsClient.setPermissions(doc);
            handleEditPermissionsResponse(responseDoc, successMsg);
        }
        catch (BuildException e)
        {
            throw e;
        }
        catch (OperationFault e)
        {
            // The server-reported fault detail is logged and the method returns normally, without
            // rethrowing.
            LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
        }
        catch (Exception e)
        {
            // This also catches a ClassCastException or ArrayIndexOutOfBoundsException raised by a
            // badly shaped permission array in the request builder.
            LogUtil.logUnexpectedError(e);
        }
    }

    private static SetPermissionsDataDocument createEditPermissionsRequest(long id,
                                                           String name,
                                                           String type,
                                                           List<Object[]> userPermissions,
                                                           List<Object[]> groupPermissions)
    {
        SetPermissionsDataDocument doc = SetPermissionsDataDocument.Factory.newInstance();
        SetPermissionsData data = doc.addNewSetPermissionsData();

        EntityNameTypeAndID nameTypeAndId = data.addNewEntityNameTypeAndID();
        nameTypeAndId.setId(id);
        nameTypeAndId.setName(name);
        nameTypeAndId.setType(type);

        ListOfUserPermission userPermList = data.addNewListOfUserPermission();
        // Slot 0 is cast to String and slots 1 to 3 are cast to Boolean and unboxed, so each array
        // must hold exactly that layout.
        for (Object[] userPermissionArray: userPermissions)
        {
            UserPermission userPermission = userPermList.addNewUserPermission();
            userPermission.setUserId((String) userPermissionArray[0]);
            OverallPermission permission = userPermission.addNewPermission();
            permission.setHasView((Boolean) userPermissionArray[1]);
            permission.setHasEdit((Boolean) userPermissionArray[2]);
            permission.setHasOwner((Boolean) userPermissionArray[3]);
        }

        // The group list element is added even when there are no groups, so an empty list is sent
        // rather than left out, just as for users.
        ListOfGroupPermission groupPermList = data.addNewListOfGroupPermission();
        for (Object[] groupPermissionArray: groupPermissions)
        {
            GroupPermission groupPermission = groupPermList.addNewGroupPermission();
            groupPermission.setGroupId((String) groupPermissionArray[0]);
            OverallPermission permission = groupPermission.addNewPermission();
            permission.setHasView((Boolean) groupPermissionArray[1]);
            permission.setHasEdit((Boolean) groupPermissionArray[2]);
            permission.setHasOwner((Boolean) groupPermissionArray[3]);
        }

        return doc;
    }

    /**
     * The response is not inspected; getting here means the call returned without raising an
     * OperationFault.
     */
    private static void handleEditPermissionsResponse(EntityActionResponseDocument responseDoc,
                                                  String successMsg)
    {
        logger.info(successMsg);
    }

}
