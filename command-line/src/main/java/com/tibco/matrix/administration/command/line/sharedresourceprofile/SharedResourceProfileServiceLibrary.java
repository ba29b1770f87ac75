package com.tibco.matrix.administration.command.line.sharedresourceprofile;

import com.tibco.matrix.admin.server.services.deployment.messages.ListOfUpdateSRProfileDefinitionBindingsDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.UpdateSRProfileDefinitionBindingsResponseDocument;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfUpdateSRProfileDefinitionBinding;
import com.tibco.matrix.admin.server.services.deployment.types.ResourceProfileSRDBinding;
import com.tibco.matrix.admin.server.services.deployment.types.UpdateSRProfileDefinitionBinding;
import com.tibco.matrix.admin.server.services.deployment.types.UpdateSRProfileDefinitionBindingsResponse;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.deployment.DeploymentFaultMsg;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * A class to handle service client side requests of shared resource profiles.
 */
public class SharedResourceProfileServiceLibrary implements PropertyConstant {

  /**
   * Editting shared resource profiles from a service assembly.
   * 
   * @param saId service assembly id.
   * @param saName service assembly name.
   * @param srps shared resource profiles to edit.
   */
  public static void editSharedResourceProfiles(long saId, String saName, List<Object []> srps) {
    // An empty list returns before anything is logged or sent, so no request is made. A null list
    // throws here, outside the try block, and reaches the caller unhandled.
    if (srps.size() == 0) {
      // no shared resource profile needs to edit, just ignore it.
      return;
    }
    
    // log a message about edit attempt
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRP_EDIT_ATTEMPT, saName);
    logger.info(msg);
    
    try {
      // create a request
      ListOfUpdateSRProfileDefinitionBindingsDocument doc =
        createEditSharedResourceProfilesRequest(saId, saName, srps);
      
      // call processor service - updateSRProfileDefinitionBindings
      UpdateSRProfileDefinitionBindingsResponseDocument responseDoc =
        ClientStubs.deploymentClient.updateSRProfileDefinitionBindings(doc);
      
      // handle response
      handleEditSharedResourceProfilesResponse(saName, responseDoc);
    }
    catch (BuildException e) {
      // Ant's BuildException is passed on unchanged so it can stop the build. Every other failure
      // below is only logged, and this method then returns normally.
      throw e;
    }
    catch (DeploymentFaultMsg e) {
      LogUtil.logOperationFault(e.getFaultInfo().getDeploymentFault());
    }
    catch (Exception e) {
      LogUtil.logUnexpectedError(e);
    }
  }
  
  /**
   * Creates a request for shared resource profile edit.
   */
  private static ListOfUpdateSRProfileDefinitionBindingsDocument createEditSharedResourceProfilesRequest(
      long saId, String saName, List<Object []> srps) {
    ListOfUpdateSRProfileDefinitionBindingsDocument doc = 
      ListOfUpdateSRProfileDefinitionBindingsDocument.Factory.newInstance();
    ListOfUpdateSRProfileDefinitionBinding data = doc.addNewListOfUpdateSRProfileDefinitionBindings();
    
    // add service assembly id
    EntityNameAndID saNameAndId = data.addNewServiceAssemblyEntityNameAndID();
    saNameAndId.setEntityID(saId);
    saNameAndId.setName(saName);
    
    // add shared resource profile one after another
    for (Object [] srpArray : srps) {
      // Each entry must be a four-element array: [0] Long profile id, [1] String profile name, [2]
      // Long shared resource definition id, [3] String definition name. Other element types throw
      // ClassCastException, which the caller logs as an unexpected error.
      UpdateSRProfileDefinitionBinding srp = data.addNewUpdateSRProfileDefinitionBinding();
      
      // the shared resource profile name and id
      EntityNameAndID sNameAndId = srp.addNewResourceProfileEntityNameAndID();
      sNameAndId.setEntityID((Long) srpArray[0]);
      sNameAndId.setName((String) srpArray[1]);
    
      // shared resource definition name and id
      EntityNameAndID srdNameAndId = srp.addNewSharedResourceDefinition();
      srdNameAndId.setEntityID((Long) srpArray[2]);
      srdNameAndId.setName((String) srpArray[3]);
    }
    
    return doc;
  }
  
  /**
   * Handles results of shared resource profile editting.
   */
  private static void handleEditSharedResourceProfilesResponse(String saName, UpdateSRProfileDefinitionBindingsResponseDocument responseDoc) {
    // Each missing level of the response is logged as a bad response and ends handling without
    // throwing.
    if (responseDoc == null) {
      LogUtil.logBadResponse();
      return;
    } 
    
    UpdateSRProfileDefinitionBindingsResponse response = responseDoc.getUpdateSRProfileDefinitionBindingsResponse();
    if (response == null) {
      LogUtil.logBadResponse();
      return;
    }
    
    ResourceProfileSRDBinding [] results = response.getListOfSRProfileDefinitionBindingResponseArray();
    if (results == null) {
      LogUtil.logBadResponse();
      return;
    }
    
    for (ResourceProfileSRDBinding result : results) {
      // Null entries in the result array are skipped without any message.
      if (result == null) {
        continue;
      }
      String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRP_EDIT_SUCCESSFUL, "XNAMEX", saName);
      
      // A failure while logging one result, other than BuildException, is dropped so the remaining
      // results are still reported.
      try {
        LogUtil.logEntityActionResult(result.getResourceProfileActionResult(), successMsg);
      }
      catch (BuildException e) {
        throw e;
      }
      catch (Exception e) {
        
      }
    
    }
    
  }
  
}

// end of file
