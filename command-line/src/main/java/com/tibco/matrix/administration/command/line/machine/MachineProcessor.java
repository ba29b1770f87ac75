/*
 * Turns machine entries from a parsed enterprise or environment description into batched requests
 * for MachineServiceLibrary. Each overload walks the machine array and keeps only the entries
 * found in objectsToProcess. It sorts them by the action string, compared ignoring case, into an
 * add list or a delete list of string arrays. An entry that cannot be handled is logged, as an
 * error or a warning, instead of thrown, so the remaining entries still go through. Only after the
 * whole array is scanned is one service call made for the action, and that call returns at once
 * when its list is empty.
 */
package com.tibco.matrix.administration.command.line.machine;

import com.tibco.amxadministrator.command.line.types.Machine;
import com.tibco.amxadministrator.command.line.typesBase.Enterprise;
import com.tibco.amxadministrator.command.line.typesBase.EnvironmentBase;
import com.tibco.amxadministrator.command.line.typesBase.MachineBase;
import com.tibco.amxadministrator.command.line.typesReference.MachineReference;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

public class MachineProcessor implements PropertyConstant
{
   /**
    * Enterprise-level entry point. The add list holds {managementURL, hostName, tibcoHome} triples
    * and the delete list holds {hostName, tibcoHome} pairs, in the positions that the
    * MachineServiceLibrary request builders read.
    */
   public static void processMachines(Enterprise enterprise, HashSet<XmlObject> objectsToProcess, String action)
   {
      MachineBase[] machines = enterprise.getMachineArray();

      // A null array means there is nothing to do, so no service call is made at all.
      if(machines == null)
      {
         return;
      }

      List<String[]> machinesToAdd = new ArrayList<String[]>();
      List<String[]> machinesToDelete = new ArrayList<String[]>();

      for(MachineBase machineBase : machines)
      {
         if(machineBase == null)
            continue;

         // objectsToProcess decides which elements are acted on; machines not in it are skipped
         // without any message.
         if(objectsToProcess.contains(machineBase))
         {
            String hostName = machineBase.getHostName();
            String tibcoHome = machineBase.getTibcoHome();

            if(action.equalsIgnoreCase("add"))
            {
               // Adding needs a management URL, which only the Machine subtype carries. A plain
               // MachineBase is reported as wrongly formatted and left out of the batch.
               if(machineBase instanceof Machine)
               {
                  Machine machine = (Machine)machineBase;
                  String managementURL = machine.getManagementURL();
                  machinesToAdd.add(new String[]{managementURL, hostName, tibcoHome});
               }
               else
               {
                  String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MACHINE_ADD_WRONG_FORMAT, hostName, tibcoHome);
                  LogUtil.logError(msg);
               }
            }
            else if(action.equalsIgnoreCase("delete"))
            {
               machinesToDelete.add(new String[]{hostName, tibcoHome});
            }
            else
            {
               String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MACHINE_ACTION_NOT_SUPPORTED, action);
               logger.warn(msg);
            }
         }         
      }

      // The action is tested again here so that an unsupported action makes no service call, after
      // its warnings were logged once per selected entry.
      if(action.equalsIgnoreCase("add"))
         MachineServiceLibrary.addMachinesToEnterprise(machinesToAdd);
      else if(action.equalsIgnoreCase("delete"))
         MachineServiceLibrary.deleteMachinesFromEnterprise(machinesToDelete);
   }

   /**
    * Environment-level variant. An envId of -1 marks an environment that does not exist, and each
    * machine must already be known (InternalServiceLibrary.machineExists) before it can be
    * attached or detached.
    */
   public static void processMachines(
      long envId,
      String envName,
      EnvironmentBase environmentBase,
      HashSet<XmlObject> objectsToProcess,
      String action)
   {
      MachineReference[] machines = environmentBase.getMachineArray();

      if(machines == null)
      {
         return;
      }

      List<String[]> machinesToAdd = new ArrayList<String[]>();
      List<String[]> machinesToDelete = new ArrayList<String[]>();

      for(MachineReference machineRef : machines)
      {
         if(machineRef == null)
            continue;

         if(objectsToProcess.contains(machineRef))
         {
            String hostName = machineRef.getHostName();
            String tibcoHome = machineRef.getTibcoHome();

            // The lookup runs once per selected entry before the action is checked, so it also
            // runs for unsupported actions.
            boolean connected = InternalServiceLibrary.machineExists(hostName, tibcoHome);

            if(action.equalsIgnoreCase("add"))
            {
               // The missing-parent check comes first, so for envId -1 only the parent error is
               // logged, even if the machine is also unknown.
               if(envId == -1)
               {
                  String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MACHINE_PARENT_NOT_EXISTS_CANNOT_ADD, hostName, tibcoHome, envName);
                  LogUtil.logError(msg);
               }
               else if(!connected)
               {
                  String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MACHINE_NOT_EXISTS_CANNOT_ADD_TO_ENVIRONMENT, hostName, tibcoHome, envName);
                  LogUtil.logError(msg);
               }
               else
               {
                  // Environment lists hold only {hostName, tibcoHome}, because the association
                  // request carries no URL.
                  machinesToAdd.add(new String[]{hostName, tibcoHome});
               }
            }
            else if(action.equalsIgnoreCase("delete"))
            {
               if(envId == -1)
               {
                  String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MACHINE_PARENT_NOT_EXISTS_CANNOT_DELETE, hostName, tibcoHome, envName);
                  LogUtil.logError(msg);
               }
               else if(!connected)
               {
                  String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MACHINE_NOT_EXISTS_CANNOT_DELETE_FROM_ENVIRONMENT, hostName, tibcoHome, envName);
                  LogUtil.logError(msg);
               }
               else
               {
                  machinesToDelete.add(new String[]{hostName, tibcoHome});
               }
            }
            else
            {
               String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MACHINE_BENEATH_ENVIRONMENT_ACTION_NOT_SUPPORTED, action);
               logger.warn(msg);
            }
         }         
      }

      if(action.equalsIgnoreCase("add"))
         MachineServiceLibrary.addMachinesToEnvironment(envId, envName, machinesToAdd);
      else if(action.equalsIgnoreCase("delete"))
         MachineServiceLibrary.deleteMachinesFromEnvironment(envId, envName, machinesToDelete);
   }
}
