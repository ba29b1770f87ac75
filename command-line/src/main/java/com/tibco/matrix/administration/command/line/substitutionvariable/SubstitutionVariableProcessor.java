package com.tibco.matrix.administration.command.line.substitutionvariable;

import com.tibco.amxadministrator.command.line.types.SubstitutionVariable;
import com.tibco.amxadministrator.command.line.typesBase.Enterprise;
import com.tibco.amxadministrator.command.line.typesBase.NodeBase;
import com.tibco.amxadministrator.command.line.typesBase.ServiceAssemblyBase;
import com.tibco.amxadministrator.command.line.typesBase.ServiceUnitBase;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * A processor to handle substitution variables.
 */
public class SubstitutionVariableProcessor implements PropertyConstant {

  /**
   * Process service assembly or service unit level substitution varialbes.  
   * 
   * @param saId service assembly id.
   * @param saName service assembly name.
   * @param saBase service assembly xml object if it's service assembly level edit.
   * @param suId if not -1, it's service unit id. 
   * @param suName service unit name.
   * @param suBase service unit xml object if it's service unit level edit.
   * @param objectsToProcess objects to process.
   * @param action action: only edit is supported.
   */
  public static void processSubstitutionVariables(long saId, String saName, ServiceAssemblyBase saBase, 
      long suId, String suName, ServiceUnitBase suBase, HashSet<XmlObject> objectsToProcess, String action) 
  {
    // If saBase is non-null, the call is service assembly level and suBase is not read. suBase is
    // used only when saBase is null.
    boolean isSaLevel = saBase != null;
    SubstitutionVariable [] svs = isSaLevel ? saBase.getSubstitutionVariableArray() : suBase.getSubstitutionVariableArray();
    if (svs == null) {
      // no substitution variables, just ignore
      return;
    }
    
    // add substitution variables for edit action  
    List<String []> svsToEdit = new ArrayList<String []>();
    
    for (SubstitutionVariable sv : svs) {
      if (sv == null) {
        continue;
      }
      
      if (!objectsToProcess.contains(sv)) {
        continue;
      }
      
      String name = sv.getName();
      String value = sv.getValue();
      String type = sv.getType();
      
      if (action.equalsIgnoreCase("edit")) {
        // Each entry is added as {name, value, type}. The edit call receives these by position.
        if (isSaLevel) {
          if (saId == -1) {
            // if service assembly does not exist, cannot edit substitution variables beneath it 
            String msg = LocalizationUtil.getLocalizedMessage(
                LineMessageBundle.SUBSTITUTION_VARIABLE_PARENT_SA_NOT_EXISTS_CANNOT_EDIT, name, saName);
            LogUtil.logError(msg);
          } else {
            // substitution variables in service assembly
            svsToEdit.add(new String [] {name, value, type});
          }
        } else {
          // The service assembly check runs before the service unit check, so a missing assembly
          // is reported as a missing ancestor even when the unit is missing too.
          if (saId == -1) {
            // if service assembly does not exist, cannot edit substitution variables beneath it 
            String msg = LocalizationUtil.getLocalizedMessage(
                LineMessageBundle.SUBSTITUTION_VARIABLE_ANCESTOR_SA_NOT_EXISTS_CANNOT_EDIT, name, saName);
            LogUtil.logError(msg);
          } else  if (suId == -1) {
            // substitution variables in service unit, but service unit does not exist.
            String msg = LocalizationUtil.getLocalizedMessage(
                LineMessageBundle.SUBSTITUTION_VARIABLE_PARENT_SU_NOT_EXISTS_CANNOT_EDIT, name, suName);
            LogUtil.logError(msg);
          } else {
            // substitution variables in service unit
            svsToEdit.add(new String [] {name, value, type});
          }
        }
      } else {
        String msg = LocalizationUtil.getLocalizedMessage(
              LineMessageBundle.SUBSTITUTION_VARIABLE_ACTION_NOT_SUPPORTED, action);
        logger.warn(msg);
      }
    }
    
    // process edit action
    if (action.equalsIgnoreCase("edit")) {
      // we process it together within a request.
      if (isSaLevel) {
        // This is one request for all collected variables. It is made for "edit" even when every
        // entry was rejected and the list is empty.
        SubstitutionVariableServiceLibrary.editServiceAssemblySubstitutionVariables(saId, saName, svsToEdit);
      } else {
        SubstitutionVariableServiceLibrary.editServiceUnitSubstitutionVariables(saId, saName, suId, suName, svsToEdit);
      }
    }
  }
  
  /**
   * Process operations on enterprise level substitution varialbes.
   * 
   * @param enterprise enterprise xml object.
   * @param objectsToProcess objects to process.
   * @param action action: add or edit or delete.
   */
  public static void processSubstitutionVariables(Enterprise enterprise, 
                                                  HashSet<XmlObject> objectsToProcess, 
                                                  String action, 
                                                  boolean overwrite,
                                                  boolean merge,
                                                  boolean createIfNotExists) 
  {
    SubstitutionVariable [] substitutionVariables = enterprise.getSubstitutionVariableArray();
    if (substitutionVariables == null) {
      // no substitution variables, just ignore
      return;
    }
    
    // add delete substitution variable names for delete actions
    List<String> svarsToDelete = new ArrayList<String>();
    
    for (SubstitutionVariable substitutionVariable : substitutionVariables) {
      if (substitutionVariable == null) {
        continue;
      }
      
      if (!objectsToProcess.contains(substitutionVariable)) {
        continue;
      }
      
      // Existence is queried once per selected variable, before the action is checked. That
      // includes unsupported actions.
      boolean svarexists = 
        SubstitutionVariableServiceLibrary.substitutionVariableExists(substitutionVariable.getName());
      // Add and edit go to the server one variable at a time. Only delete is collected and sent as
      // a batch.
      if (action.equalsIgnoreCase("add")) {
        addSubstitutionVariablesToEnterprise(svarexists, substitutionVariable.getName(), substitutionVariable.getType(),
            substitutionVariable.getValue(), overwrite, merge);
      } else if (action.equalsIgnoreCase("edit")) {
        // For edit action, check for existence of the substitution variable.
        editSubstitutionVariablesInEnterprise(svarexists, substitutionVariable.getName(),
            substitutionVariable.getType(), substitutionVariable.getValue(), createIfNotExists);
      } else if (action.equalsIgnoreCase("delete")) {
        if (!svarexists) {
          String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLE_NOT_EXIST_CANNOT_DELETE, substitutionVariable.getName());
          LogUtil.logError(msg);
        } else {
          svarsToDelete.add(substitutionVariable.getName());
        }    
      } else {
          // At enterprise level an unsupported action is logged as an error. The other overloads
          // log it as a warning.
          String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLE_ACTION_NOT_SUPPORTED, action);
          LogUtil.logError(msg);
      }
    }
    
    // enterprise level substitution variables delete can be processed together
    if (action.equalsIgnoreCase("delete")) {
      // All names go in one delete call. A variable that does not exist has already been logged
      // and left out.
      SubstitutionVariableServiceLibrary.deleteSubstitutionVariablesToEnterprise(svarsToDelete);
    }
  }
  
  /**
   * Add substitution variables to the enterprise.
   * @param svarexists does svar exist on the matrix.
   * @param svarName SVar name.
   * @param type SVar type.
   * @param value SVar value.
   * @param overwrite does SVar already exist then overwrite it.
   * @param merge if SVar already exists shall the values be merged. Otherwise delete the existing SVar (if overwrite flag is true)..
   */
  private static void addSubstitutionVariablesToEnterprise(boolean svarexists, String svarName,
      String type, String value, boolean overwrite, boolean merge) {
    
    // Outcomes: if the variable is absent, it is added. If it exists and overwrite is false,
    // nothing happens and merge is ignored. If it exists with overwrite and merge, it is edited in
    // place. If it exists with overwrite and no merge, it is deleted and then added again.
    if (svarexists) {
      if (!overwrite) {
        String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLE_EXISTS_DOING_NOTHING,
              svarName);
        logger.info(msg);
        return;
      }
      if (merge) {
        String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLE_EXISTS_MERGING,
              svarName);
        logger.info(msg);
        // Passing true for existence always takes the edit branch, so the false createIfNotExists
        // is never consulted.
        editSubstitutionVariablesInEnterprise(true, svarName, type, value, false);
        return;
      }
      String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLE_EXISTS_NOT_MERGING,
            svarName);
      logger.info(msg);
      List<String> svarsToDelete = new ArrayList<String>();
      svarsToDelete.add(svarName);
      // The delete has to come before the add below so the add does not meet an existing variable
      // with the same name.
      SubstitutionVariableServiceLibrary.deleteSubstitutionVariablesToEnterprise(svarsToDelete);
    }
    SubstitutionVariableServiceLibrary.addSubstitutionVariablesToEnterprise(svarName, type, value);
  }
  
  /**
   * Edit substitution variables to the enterprise.
   * @param svarexists does svar exist on the matrix.
   * @param svarName SVar name.
   * @param type SVar type.
   * @param value SVar value.
   * @param createIfNotExists whether the SVar was asked to be created if it does not exist.
   */
  private static void editSubstitutionVariablesInEnterprise(boolean svarexists, String svarName,
      String type, String value, boolean createIfNotExists) {
    
    // This method never creates a variable. createIfNotExists only changes which message is logged
    // when the variable is absent.
    if (!svarexists) {
    /* SVar does not exist. */
      if (createIfNotExists) {
    /* createIfNotExists is set, but the SVar cannot be added here; log it. */
        String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLE_NOT_EXISTS_CANNOT_ADD, svarName);
        logger.info(msg);
    } else {
    /* Leave it out and log a message. */
        String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLE_NOT_EXISTS_DOING_NOTHING, svarName);
        logger.info(msg);
    }
    } else {
    /* SVar exists and simply update its value. */
        SubstitutionVariableServiceLibrary.editSubstitutionVariablesToEnterprise(svarName, type, value);
    }
  }
  
  /**
   * Process node level substitution variable.  
   * 
   * @param nodeId node id.
   * @param nodeName node name.
   * @param nodeBase node xml object.
   * @param objectsToProcess objects to process.
   * @param action action: only edit is supported.
   */
  public static void processSubstitutionVariables(long nodeId, String nodeName, NodeBase nodeBase, HashSet<XmlObject> objectsToProcess, String action) {

    // nodeBase must be non-null. Unlike the service assembly overload, there is no fallback here.
    SubstitutionVariable [] svars = nodeBase.getSubstitutionVariableArray();
    if (svars == null) {
      // no substitution variables, just ignore
      return;
    }
    
    for (SubstitutionVariable svar : svars) {
      if (svar == null) {
        continue;
      }
      
      if (!objectsToProcess.contains(svar)) {
        continue;
      }
      
      if (action.equalsIgnoreCase("edit")) {
        // Per-variable existence in the node is only queried when the node itself exists.
        if (nodeId == -1) {
          // compute node does not exist
          String msg = LocalizationUtil.getLocalizedMessage(
              LineMessageBundle.SUBSTITUTION_VARIABLE_PARENT_NODE_NOT_EXIST_CANNOT_EDIT, svar.getName(), nodeName);
          LogUtil.logError(msg);
        } else {
          // edit a svar in node.
          boolean svarInNodeExists = SubstitutionVariableServiceLibrary.substitutionVariableInNodeExists(nodeId, nodeName, svar.getName());
          // Node variables are edited one at a time, with no batching.
          editSvarToNode(svarInNodeExists, nodeId, nodeName, svar);        
        }
      } else {
        String msg = LocalizationUtil.getLocalizedMessage(
              LineMessageBundle.SUBSTITUTION_VARIABLE_NODE_BENEATH_ENVIRONMENT_ACTION_NOT_SUPPORTED, action);
        logger.warn(msg);
      }
    }
  }
  
  /**
   * A variable missing from the node is logged as an error and skipped. It is never created here.
   */
  private static void editSvarToNode(boolean exists, long nodeId, String nodeName, SubstitutionVariable svar) {
    if (!exists) {
      // svar does not exist in the node
      String msg = LocalizationUtil.getLocalizedMessage(
          LineMessageBundle.SUBSTITUTION_VARIABLE_BENEATH_NODE_NOT_EXISTS_CANNOT_EDIT, svar.getName(), nodeName);
      LogUtil.logError(msg);
    } else {
      // edit the svar in node.
        SubstitutionVariableServiceLibrary.editSvarToNode(nodeId, nodeName, svar.getName(), svar.getType(), svar.getValue());        
      }
  }  
}

// end of file
