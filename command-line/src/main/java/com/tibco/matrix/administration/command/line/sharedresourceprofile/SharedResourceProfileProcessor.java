package com.tibco.matrix.administration.command.line.sharedresourceprofile;

import com.tibco.amxadministrator.command.line.typesBase.ServiceAssemblyBase;
import com.tibco.amxadministrator.command.line.typesBase.SharedResourceProfileBase;
import com.tibco.amxadministrator.command.line.typesReference.SharedResourceDefinitionReference;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * Utility methods of processing shared resource profiles.
 */
public class SharedResourceProfileProcessor implements PropertyConstant {

  /**
   * Processing shared resource profiles. 
   * 
   * @param saId service assembly id.
   * @param saName service assembly name.
   * @param saBase service assembly xml object.
   * @param objectsToProcess objects need to process.
   * @param action action: only edit is supported.
   */
  public static void processSharedResourceProfiles(long saId, String saName, ServiceAssemblyBase saBase, HashSet<XmlObject> objectsToProcess, String action) {
    
    // A null array ends processing before the batch edit call, so nothing is sent to the server.
    SharedResourceProfileBase [] srps = saBase.getSharedResourceProfileArray();
    if (srps == null) {
      // no shared resource profile, just ignore it.
      return;
    }
    
    // add shared resource profiles for edit action 
    List<Object []> srpsToEdit = new ArrayList<Object []>();
    
    // Only profiles that are in objectsToProcess are handled. Null entries are skipped.
    for (SharedResourceProfileBase srpBase : srps) {
      if (srpBase == null) {
        continue;
      }
      
      if (!objectsToProcess.contains(srpBase)) {
        continue;
      }
      
      String name = srpBase.getName();
      // The id lookup runs before the action is checked, so it happens for unsupported actions
      // too. A result of -1 means the profile was not found.
      long id = InternalServiceLibrary.getSharedResourceProfileId(saId, saName, name);
    
      // A profile that fails a check is logged and dropped, and the loop goes on. Whatever is in
      // srpsToEdit after the loop goes in one edit call, which is made for "edit" even when the
      // list is empty.
      if (action.equalsIgnoreCase("edit")) {
        // The parent check comes first so that a missing service assembly is reported as such, not
        // as a missing profile.
        if (saId == -1) {
          // if service assembly does not exist, cannot edit shared resource profiles beneath it 
          String msg = LocalizationUtil.getLocalizedMessage(
              LineMessageBundle.SRP_PARENT_NOT_EXISTS_CANNOT_EDIT, name, saName);
          LogUtil.logError(msg);
        } else if (id == -1) {
          String msg = LocalizationUtil.getLocalizedMessage(
              LineMessageBundle.SRP_NOT_EXISTS_CANNOT_EDIT, name);
          LogUtil.logError(msg);
        } else {
          SharedResourceDefinitionReference srdRef = srpBase.getSharedResourceDefinition();
          String srdName = srdRef.getName();
          long srdId = InternalServiceLibrary.getSharedResourceDefinitionId(srdName);
          // The element order is id, name, srdId, srdName. The edit call receives these by
          // position.
          srpsToEdit.add(new Object [] {id, name, srdId, srdName});
        }
      } else {
        String msg = LocalizationUtil.getLocalizedMessage(
              LineMessageBundle.SRP_ACTION_NOT_SUPPORTED, action);
        // This warning is logged once per selected profile, not once per call.
        logger.warn(msg);
      }
    }

    // process edit action
    if (action.equalsIgnoreCase("edit")) {
      // we process it together within a request.
      SharedResourceProfileServiceLibrary.editSharedResourceProfiles(saId, saName, srpsToEdit);
    }
  }

}

// end of file
