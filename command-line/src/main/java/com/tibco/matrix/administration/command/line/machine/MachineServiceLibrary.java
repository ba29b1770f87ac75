/*
 * Sends machine add and delete batches to the management daemon service through
 * ClientStubs.machineClient and logs the outcome for each machine. Each public method returns
 * early on an empty list, builds a request document with XmlBeans addNew calls, sends it, and
 * hands the response to a handler that walks down to the per-machine entries. Enterprise adds and
 * deletes map to connect and disconnect calls. Environment adds and deletes both use the same
 * association call, whose request carries the full wanted set of installations built from
 * InternalServiceLibrary.getMachinesInEnvironment. BuildException passes through, service faults
 * are logged as operation faults, and any other exception is logged as unexpected.
 */
package com.tibco.matrix.administration.command.line.machine;

import com.tibco.matrix.admin.server.services.managementdaemon.messages.AssociateEnvironmentToTIBCOInstallationsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.AssociateEnvironmentToTIBCOInstallationsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.ConnectToManagementDaemonsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.ConnectToManagementDaemonsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.DisconnectManagementDaemonsRequestDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.messages.DisconnectManagementDaemonsResponseDocument;
import com.tibco.matrix.admin.server.services.managementdaemon.types.AssociateEnvToTIBCOInstallations;
import com.tibco.matrix.admin.server.services.managementdaemon.types.DiscoveredManagementDaemonInfo;
import com.tibco.matrix.admin.server.services.managementdaemon.types.DiscoveredManagementDaemons;
import com.tibco.matrix.admin.server.services.managementdaemon.types.EnvironmentID;
import com.tibco.matrix.admin.server.services.managementdaemon.types.Installation;
import com.tibco.matrix.admin.server.services.managementdaemon.types.ManagementDaemonInfo;
import com.tibco.matrix.admin.server.services.managementdaemon.types.ManagementDaemonStatus;
import com.tibco.matrix.admin.server.services.managementdaemon.types.ManagementDaemonsList;
import com.tibco.matrix.admin.server.services.managementdaemon.types.TibcoInstallation;
import com.tibco.matrix.admin.server.services.managementdaemon.types.TibcoInstallations;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.machine.AssociateEnvironmentToTIBCOInstallations_faultMsg;
import com.tibco.matrix.administration.command.line.client.machine.ManagementDaemonFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.tools.ant.BuildException;

public class MachineServiceLibrary implements PropertyConstant
{
   /**
    * Expects each entry as {managementURL, hostName, tibcoHome}. The list must not be null, since
    * size() is called before anything else.
    */
   public static void addMachinesToEnterprise(List<String[]> machines)
   {
      if(machines.size() == 0)
      {
         return;
      }

      String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MACHINE_ADD_ATTEMPT);
      logger.info(msg);

      try
      {
         ConnectToManagementDaemonsRequestDocument requestDoc = createAddMachinesToEnterpriseRequest(machines);
         // The response document is passed straight to the matching handler, which logs one line
         // per machine it reports.
         ConnectToManagementDaemonsResponseDocument responseDoc = ClientStubs.machineClient.connectToManagementDaemons(requestDoc);
         handleAddMachinesToEnterpriseResponse(responseDoc);
      }
      catch(BuildException exp)
      {
         // BuildException is rethrown before the generic Exception handler below can swallow it,
         // so a build-stopping failure still reaches the caller; the catch order matters.
         throw exp;
      }
      catch(ManagementDaemonFault exp)
      {
         // Only the fault's detail element is logged, and the method returns normally, so the
         // caller carries on with its next step.
         LogUtil.logOperationFault(exp.getFaultInfo().getManagementDaemonFault());
      }
      catch(Exception exp)
      {
         LogUtil.logUnexpectedError(exp);
      }
   }

   /**
    * Expects {hostName, tibcoHome} pairs, as built by MachineProcessor for the delete action at
    * enterprise level.
    */
   public static void deleteMachinesFromEnterprise(List<String[]> machines)
   {
      if(machines.size() == 0)
      {
         return;
      }

      String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MACHINE_DELETE_ATTEMPT);
      logger.info(msg);

      try
      {
         DisconnectManagementDaemonsRequestDocument requestDoc = createDeleteMachinesFromEnterpriseRequest(machines);
         DisconnectManagementDaemonsResponseDocument responseDoc = ClientStubs.machineClient.disconnectManagementDaemons(requestDoc);
         handleDeleteMachinesFromEnterpriseResponse(responseDoc);
      }
      catch(BuildException exp)
      {
         throw exp;
      }
      catch(ManagementDaemonFault exp)
      {
         LogUtil.logOperationFault(exp.getFaultInfo().getManagementDaemonFault());
      }
      catch(Exception exp)
      {
         LogUtil.logUnexpectedError(exp);
      }
   }

   /**
    * Environment add and delete send the same association operation; only the request builder
    * differs, and both share one response handler.
    */
   public static void addMachinesToEnvironment(long envId, String envName, List<String[]> machinesToAdd)
   {
      if(machinesToAdd.size() == 0)
      {
         return;
      }

      String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MACHINE_ADD_TO_ENVIRONMENT_ATTEMPT, envName);
      logger.info(msg);

      try
      {
         // envId and envName are both written into the request's environment identifier.
         AssociateEnvironmentToTIBCOInstallationsRequestDocument doc = createAddMachinesToEnvironmentRequest(envId, envName, machinesToAdd);
         AssociateEnvironmentToTIBCOInstallationsResponseDocument responseDoc = ClientStubs.machineClient.associateEnvironmentToTIBCOInstallations(doc);
         handleAssociateMachinesWithEnvironmentResponse(envName, responseDoc);
      }
      catch(BuildException exp)
      {
         // Rethrown for the same reason as in the enterprise methods: the generic catch below must
         // not absorb it.
         throw exp;
      }
      catch(AssociateEnvironmentToTIBCOInstallations_faultMsg exp)
      {
         // Here the fault type is the association operation's own fault message, not
         // ManagementDaemonFault.
         LogUtil.logOperationFault(exp.getFaultInfo().getManagementDaemonFault());
      }
      catch(Exception exp)
      {
         LogUtil.logUnexpectedError(exp);
      }
   }

   public static void deleteMachinesFromEnvironment(long envId, String envName, List<String[]> machinesToDelete)
   {
      if(machinesToDelete.size() == 0)
      {
         return;
      }

      String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MACHINE_DELETE_FROM_ENVIRONMENT_ATTEMPT, envName);
      logger.info(msg);

      try
      {
         // The request lists what should remain in the environment, so the association call works
         // as a removal.
         AssociateEnvironmentToTIBCOInstallationsRequestDocument doc = createDeleteMachinesFromEnvironmentRequest(envId, envName, machinesToDelete);
         AssociateEnvironmentToTIBCOInstallationsResponseDocument responseDoc = ClientStubs.machineClient.associateEnvironmentToTIBCOInstallations(doc);
         handleAssociateMachinesWithEnvironmentResponse(envName, responseDoc);
      }
      catch(BuildException exp)
      {
         throw exp;
      }
      catch(AssociateEnvironmentToTIBCOInstallations_faultMsg exp)
      {
         LogUtil.logOperationFault(exp.getFaultInfo().getManagementDaemonFault());
      }
      catch(Exception exp)
      {
         LogUtil.logUnexpectedError(exp);
      }
   }

   /**
    * Places every machine under a single DiscoveredManagementDaemonInfo and ManagementDaemonsList,
    * with one ManagementDaemonInfo per entry. Index 0 is the JMX URL, 1 the host name and 2 the
    * tibcoHome.
    */
   private static ConnectToManagementDaemonsRequestDocument createAddMachinesToEnterpriseRequest(List<String[]> machines)
   {
      ConnectToManagementDaemonsRequestDocument doc =
         ConnectToManagementDaemonsRequestDocument.Factory.newInstance();
      DiscoveredManagementDaemons data =
         doc.addNewConnectToManagementDaemonsRequest();
      DiscoveredManagementDaemonInfo detailedData =
         data.addNewDiscoveredManagementDaemonInfo();
      ManagementDaemonsList mdList =
         detailedData.addNewManagementDaemonsList();
      for(String[] machine : machines)
      {
         ManagementDaemonInfo mdInfo =
            mdList.addNewManagementDaemonsInfo();
         mdInfo.setManagementJMXUrl(machine[0]);
         mdInfo.setHostName(machine[1]);
         mdInfo.setTibcoHome(machine[2]);
      }
      return doc;
   }

   /**
    * Uses the same single-container layout as the add request, but with no URL. Index 0 is the
    * host name and 1 the tibcoHome.
    */
   private static DisconnectManagementDaemonsRequestDocument createDeleteMachinesFromEnterpriseRequest(List<String[]> machines)
   {
      DisconnectManagementDaemonsRequestDocument doc =
         DisconnectManagementDaemonsRequestDocument.Factory.newInstance();
      DiscoveredManagementDaemons data =
         doc.addNewDisconnectManagementDaemonsRequest();
      DiscoveredManagementDaemonInfo detailedData =
         data.addNewDiscoveredManagementDaemonInfo();
      ManagementDaemonsList mdList =
         detailedData.addNewManagementDaemonsList();

      for(String[] machine : machines)
      {
         ManagementDaemonInfo mdInfo = 
            mdList.addNewManagementDaemonsInfo();
         mdInfo.setHostName(machine[0]);
         mdInfo.setTibcoHome(machine[1]);
      }
      return doc;
   }

   /**
    * The association request carries the complete set of installations for the
    * environment: the ones already associated plus the new ones not yet present.
    */
   private static AssociateEnvironmentToTIBCOInstallationsRequestDocument createAddMachinesToEnvironmentRequest(
      long envId,
      String envName,
      List<String[]> machinesToAdd)
   {
      AssociateEnvironmentToTIBCOInstallationsRequestDocument doc =
         AssociateEnvironmentToTIBCOInstallationsRequestDocument.Factory.newInstance();
      AssociateEnvToTIBCOInstallations data =
         doc.addNewAssociateEnvironmentToTIBCOInstallationsRequest();
      EnvironmentID nameAndId = data.addNewEnvironmentId();
      nameAndId.setEntityID(envId);
      nameAndId.setEnvironmentName(envName);
      TibcoInstallations installs = data.addNewTibcoInstallations();

      // The current installations are fetched each time a request is built, and each entry is read
      // as {hostName, tibcoHome}.
      List<String[]> machinesInEnvironment = InternalServiceLibrary.getMachinesInEnvironment(envId, envName);

      Set<String> machinesInEnvironmentSet = new HashSet<String>();
      for(String[] machine : machinesInEnvironment)
      {
         // The key is the host name and tibcoHome joined with no separator; for example ("h1",
         // "/opt/a") gives "h1/opt/a".
         machinesInEnvironmentSet.add(machine[0] + machine[1]);

         TibcoInstallation install = installs.addNewTibcoInstallation();
         Installation ins = install.addNewInstallation();
         ins.setHostName(machine[0]);
         ins.setTibcoHome(machine[1]);
      }

      for(String[] machine : machinesToAdd)
      {
         // Example: the environment holds h1 and h2, and the add list holds h2 and h3. The request
         // then lists h1, h2 and h3, with h2 only once.
         if(!machinesInEnvironmentSet.contains(machine[0] + machine[1]))
         {
            TibcoInstallation install = installs.addNewTibcoInstallation();
            Installation ins = install.addNewInstallation();
            ins.setHostName(machine[0]);
            ins.setTibcoHome(machine[1]);
         }
      }

      return doc;
   }

   /**
    * Deletion is expressed as a new association holding every installation of the
    * environment except the ones to delete.
    */
   private static AssociateEnvironmentToTIBCOInstallationsRequestDocument createDeleteMachinesFromEnvironmentRequest(
      long envId,
      String envName,
      List<String[]> machinesToDelete)
   {
      AssociateEnvironmentToTIBCOInstallationsRequestDocument doc =
         AssociateEnvironmentToTIBCOInstallationsRequestDocument.Factory.newInstance();
      AssociateEnvToTIBCOInstallations data =
         doc.addNewAssociateEnvironmentToTIBCOInstallationsRequest();
      EnvironmentID nameAndId = data.addNewEnvironmentId();
      nameAndId.setEntityID(envId);
      nameAndId.setEnvironmentName(envName);
      TibcoInstallations installs = data.addNewTibcoInstallations();

      List<String[]> machinesInEnvironment = InternalServiceLibrary.getMachinesInEnvironment(envId, envName);
      
      Set<String> machinesToDeleteSet = new HashSet<String>();
      for(String[] machineArray : machinesToDelete)
      {
         // Same joined host-plus-tibcoHome key as the add builder, so the pairs from both sources
         // compare alike.
         machinesToDeleteSet.add(machineArray[0] + machineArray[1]);
      }

      for(String[] machineArray : machinesInEnvironment)
      {
         // Example: the environment holds h1, h2 and h3, and the delete list holds h2, so the
         // request lists h1 and h3. A delete entry not in the environment matches nothing and
         // changes nothing.
         if(!machinesToDeleteSet.contains(machineArray[0] + machineArray[1]))
         {
            TibcoInstallation install = installs.addNewTibcoInstallation();
            Installation ins = install.addNewInstallation();
            ins.setHostName(machineArray[0]);
            ins.setTibcoHome(machineArray[1]);
         }
      }

      return doc;
   }

   /**
    * Descends response, info array, first info element, daemon list and daemon array; a null at
    * any level logs a bad response and stops. Only the first DiscoveredManagementDaemonInfo is
    * read, matching the single container the request builder creates.
    */
   private static void handleAddMachinesToEnterpriseResponse(ConnectToManagementDaemonsResponseDocument responseDoc)
   {
      DiscoveredManagementDaemons response =
         responseDoc.getConnectToManagementDaemonsResponse();
      if(response == null)
      {
         LogUtil.logBadResponse();
         return;
      }

      DiscoveredManagementDaemonInfo[] mdInfos =
         response.getDiscoveredManagementDaemonInfoArray();
      if(mdInfos == null)
      {
         LogUtil.logBadResponse();
         return;
      }

      DiscoveredManagementDaemonInfo mdInfo = mdInfos[0];
      if(mdInfo == null)
      {
         LogUtil.logBadResponse();
         return;
      }

      ManagementDaemonsList mdList =
         mdInfo.getManagementDaemonsList();
      if(mdList == null)
      {
         LogUtil.logBadResponse();
         return;
      }

      ManagementDaemonInfo[] mds =
         mdList.getManagementDaemonsInfoArray();
      if(mds == null)
      {
         LogUtil.logBadResponse();
         return;
      }

      for(ManagementDaemonInfo md : mds)
      {
         if(md == null)
            continue;

         String hostName = md.getHostName();
         String tibcoHome = md.getTibcoHome();

         ManagementDaemonStatus mdStatus = md.getMgmtStatus();
         // The status is read without a null check, so each daemon entry in the response is
         // expected to carry one.
         String status = mdStatus.getStatus();

         // Success is the exact, case-sensitive text "Bound | Available"; any other status counts
         // as a failure for that machine.
         if("Bound | Available".equals(status))
         {
            String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MACHINE_ADD_SUCCESSFUL, hostName, tibcoHome);
            logger.info(msg);
         }
         else
         {
            // Server error details are used when present; the generic failure message is logged
            // only when none are given.
            if(mdStatus.getErrorDetails() != null)
            {
               LogUtil.logErrorDetail(mdStatus.getErrorDetails(), true);
            }
            else
            {
               String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MACHINE_ADD_FAILED, hostName, tibcoHome);
               LogUtil.logError(msg);
            }
         }
      }
   }

   /**
    * Walks the disconnect response level by level in the same way as the add handler, stopping
    * with a bad-response log at the first null.
    */
   private static void handleDeleteMachinesFromEnterpriseResponse(DisconnectManagementDaemonsResponseDocument responseDoc)
   {
      DiscoveredManagementDaemons response = responseDoc.getDisconnectManagementDaemonsResponse();
      if(response == null)
      {
         LogUtil.logBadResponse();
         return;
      }

      DiscoveredManagementDaemonInfo[] mdInfos = response.getDiscoveredManagementDaemonInfoArray();
      if(mdInfos == null)
      {
         LogUtil.logBadResponse();
         return;
      }

      DiscoveredManagementDaemonInfo mdInfo = mdInfos[0];
      if(mdInfo == null)
      {
         LogUtil.logBadResponse();
         return;
      }

      ManagementDaemonsList mdList = mdInfo.getManagementDaemonsList();
      if(mdList == null)
      {
         LogUtil.logBadResponse();
         return;
      }

      ManagementDaemonInfo[] mds = mdList.getManagementDaemonsInfoArray();
      if(mds == null)
      {
         LogUtil.logBadResponse();
         return;
      }

      for(ManagementDaemonInfo md : mds)
      {
         if(md == null)
            continue;

         String hostName = md.getHostName();
         String tibcoHome = md.getTibcoHome();

         ManagementDaemonStatus mdStatus = md.getMgmtStatus();
         String status = mdStatus.getStatus();

         // Unlike the add handler, success here is "SUCCESS" compared ignoring case, and a failure
         // always logs the server's error details.
         if("SUCCESS".equalsIgnoreCase(status))
         {
            String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MACHINE_DELETE_SUCCESSFUL, hostName, tibcoHome);
            logger.info(msg);
         }
         else
         {
            LogUtil.logErrorDetail(mdStatus.getErrorDetails(), true);
         }
      }
   }

   /**
    * Shared by environment add and delete. The response lists installations of the association,
    * and each one is reported against envName.
    */
   private static void handleAssociateMachinesWithEnvironmentResponse(
      String envName,
      AssociateEnvironmentToTIBCOInstallationsResponseDocument responseDoc)
   {
      if(responseDoc == null)
      {
         LogUtil.logBadResponse();
         return;
      }

      AssociateEnvToTIBCOInstallations response =
         responseDoc.getAssociateEnvironmentToTIBCOInstallationsResponse();
   
      if(response == null)
      {
         LogUtil.logBadResponse();
         return;
      }

      TibcoInstallations responseInstalls =
         response.getTibcoInstallations();

      if(responseInstalls == null)
      {
         LogUtil.logBadResponse();
         return;
      }

      TibcoInstallation[] installArray =
         responseInstalls.getTibcoInstallationArray();

      if(installArray == null)
      {
         LogUtil.logBadResponse();
         return;
      }

      for(TibcoInstallation install : installArray)
      {
         // Null installations and installations without an Installation element are skipped
         // without a message.
         if(install == null)
            continue;

         Installation ins = install.getInstallation();

         if(ins == null)
            continue;

         String hostName = ins.getHostName();
         String tibcoHome = ins.getTibcoHome();

         // An installation with no result flag is skipped silently. True logs the association and
         // false logs the server's error details.
         if(install.isSetResult())
         {
            boolean result = install.getResult();
            if(result)
            {
               String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.MACHINE_ASSOCIATED, hostName, tibcoHome, envName);
               logger.info(msg);
            }
            else
            {
               LogUtil.logErrorDetail(install.getErrorDetails(), true);
            }
         }
      }
   }
}
