/*
 * Drives UDDI server administration from the command line. Each public method logs a localized
 * attempt message, builds an XML request document through a private create method, sends it
 * through the shared ClientStubs.uddiserverClient stub, and passes the reply to a private handle
 * method that logs the outcome. Server entries arrive as Object arrays whose element 0 is a Long
 * ID and element 1 a String name. Adding servers to an environment and removing them both use the
 * same associate operation, and each time the list is rebuilt from the environment's current
 * servers. Ant BuildExceptions pass through; operation faults and other exceptions are logged and
 * not thrown.
 */
package com.tibco.matrix.administration.command.line.uddiserver;

import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfEntityNameAndID;
import com.tibco.matrix.admin.server.services.uddiserver.messages.AssociateUDDIServersWithEnvironmentDataDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.EditUDDIServerRegisteredWithEnterpriseDataDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.EntityActionResultDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfAssociateUDDIServersWithEnvironmentResultsDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.ListOfEntityNameAndIdDocument;
import com.tibco.matrix.admin.server.services.uddiserver.messages.RegisterUDDIServerWithEnterpriseDataDocument;
import com.tibco.matrix.admin.server.services.uddiserver.types.AssociateUDDIServerWithEnvironmentResult;
import com.tibco.matrix.admin.server.services.uddiserver.types.AssociateUDDIServersWithEnvironmentData;
import com.tibco.matrix.admin.server.services.uddiserver.types.EditUDDIServerRegisteredWithEnterpriseData;
import com.tibco.matrix.admin.server.services.uddiserver.types.ListOfAssociateUDDIServersWithEnvironmentResults;
import com.tibco.matrix.admin.server.services.uddiserver.types.ProxyConfig;
import com.tibco.matrix.admin.server.services.uddiserver.types.RegisterUDDIServerWithEnterpriseData;
import com.tibco.matrix.admin.server.services.uddiserver.types.UDDIServerData;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.uddiserver.OperationFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.tools.ant.BuildException;

/**
 * A holder for static methods with no fields of its own. The logger it writes to is not declared
 * here, so it comes from the PropertyConstant interface, because the class extends nothing else.
 */
public class UDDIServerServiceLibrary implements PropertyConstant
{
  /**
   * Registers a new UDDI server and returns the ID produced by handleAddUDDIServerResponse. It
   * returns -1 when building the request fails, when the call faults, when the reply is null or
   * when reading the reply fails. Only a BuildException reaches the caller. The SSL arguments are
   * used only when useSSL is true, and the proxy arguments only when useProxy is true.
   */
  public static long addUDDIServer(final String name,
                                   final String desc,
                                   final String inquiryURL,
                                   final String publishURL,
                                   final String username,
                                   final String password,
                                   final boolean useBasicAuth,
                                   final boolean useSSL,
                                   final String srdName,
                                   final long srdId,
                                   final boolean useProxy,
                                   final String proxyHost,
                                   final int proxyPort,
                                   final String proxyUsername,
                                   final String proxyPassword)
    {
      // The attempt is logged before any request is built, so it appears even when building or
      // sending then fails.
      final String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_ADD_ATTEMPT,
                                                               name);
      logger.info(msg);

      // -1 is returned on every path that skips the assignment below, for example when the service
      // call throws an OperationFault.
      long id = -1;

      try
        {
          final RegisterUDDIServerWithEnterpriseDataDocument doc = createAddUDDIServerRequest(name,
                                                                                              desc,
                                                                                              inquiryURL,
                                                                                              publishURL,
                                                                                              username,
                                                                                              password,
                                                                                              useBasicAuth,
                                                                                              useSSL,
                                                                                              srdName,
                                                                                              srdId,
                                                                                              useProxy,
                                                                                              proxyHost,
                                                                                              proxyPort,
                                                                                              proxyUsername,
                                                                                              proxyPassword);

          // The reply document may be null; it goes straight to the handler, which checks for null
          // itself.
          final EntityActionResultDocument responseDoc = ClientStubs.uddiserverClient.registerUDDIServerWithEnterprise(doc);

          id = handleAddUDDIServerResponse(responseDoc,
                                           name);
        }
      catch (final BuildException e)
        {
          // BuildException is caught and rethrown ahead of the catch-all below, because the
          // catch-all would otherwise swallow it. This way an Ant build failure raised while
          // building, sending or handling still stops the build.
          throw e;
        }
      catch (final OperationFault e)
        {
          // The fault's payload is passed to LogUtil, not the exception itself. After logging,
          // execution falls through and the method returns -1.
          LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
        }
      catch (final Exception e)
        {
          // Any other failure is logged and swallowed, for example a runtime exception thrown by
          // the stub. The caller then sees only the -1 result.
          LogUtil.logUnexpectedError(e);
        }

      return id;
    }

  /**
   * Updates the registered server with the given entity ID, sending the ID together with every
   * supplied field. The method returns nothing. Apart from a BuildException, its outcome shows
   * only in the log.
   */
  public static void editUDDIServer(final long id,
                                    final String name,
                                    final String desc,
                                    final String inquiryURL,
                                    final String publishURL,
                                    final String username,
                                    final String password,
                                    final boolean useBasicAuth,
                                    final boolean useSSL,
                                    final String srdName,
                                    final long srdId,
                                    final boolean useProxy,
                                    final String proxyHost,
                                    final int proxyPort,
                                    final String proxyUsername,
                                    final String proxyPassword)
    {
      final String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_EDIT_ATTEMPT,
                                                               name);
      logger.info(msg);

      try
        {
          // The create and send steps sit inside the try, so an exception from either is handled
          // by the same three catch clauses as in addUDDIServer.
          final EditUDDIServerRegisteredWithEnterpriseDataDocument doc = createEditUDDIServerRequest(id,
                                                                                                     name,
                                                                                                     desc,
                                                                                                     inquiryURL,
                                                                                                     publishURL,
                                                                                                     username,
                                                                                                     password,
                                                                                                     useBasicAuth,
                                                                                                     useSSL,
                                                                                                     srdName,
                                                                                                     srdId,
                                                                                                     useProxy,
                                                                                                     proxyHost,
                                                                                                     proxyPort,
                                                                                                     proxyUsername,
                                                                                                     proxyPassword);

          final EntityActionResultDocument responseDoc = ClientStubs.uddiserverClient.editUDDIServerRegisteredWithEnterprise(doc);

          handleEditUDDIServerResponse(responseDoc,
                                       name);
        }
      catch (final BuildException e)
        {
          throw e;
        }
      catch (final OperationFault e)
        {
          // As in addUDDIServer, a fault is logged and not rethrown, so the caller carries on as
          // if the call had returned.
          LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
        }
      catch (final Exception e)
        {
          LogUtil.logUnexpectedError(e);
        }
    }

  /**
   * Unregisters every server in the list in one service call. Each element must be an Object array
   * holding a Long ID at index 0 and a String name at index 1. A wrong type or a null ID raises an
   * exception inside the try, and that exception is only logged as unexpected.
   */
  public static void deleteUDDIServers(final List<Object[]> uddisToDelete)
    {
      // An empty list returns before anything is logged or sent. A null list throws
      // NullPointerException here, outside the try, so it reaches the caller.
      if (uddisToDelete.size() == 0)
        {
          return;
        }

      // The message takes no server name, because one call covers every server in the list.
      final String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_DELETE_ATTEMPT);
      logger.info(msg);

      try
        {
          final ListOfEntityNameAndIdDocument doc = createDeleteUDDIServersRequest(uddisToDelete);

          // All entries travel in one call, and the reply holds a list of per-server results
          // rather than a single result.
          final ListOfEntityActionResultDocument responseDoc = ClientStubs.uddiserverClient.unregisterUDDIServersFromEnterprise(doc);

          handleDeleteUDDIServersResponse(responseDoc);
        }
      catch (final BuildException e)
        {
          throw e;
        }
      catch (final OperationFault e)
        {
          LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
        }
      catch (final Exception e)
        {
          LogUtil.logUnexpectedError(e);
        }
    }

  /**
   * Associates the given servers with the environment identified by envId and envName. Entries use
   * the same [Long ID, String name] layout as in deleteUDDIServers.
   */
  public static void addUDDIServersToEnvironment(final long envId,
                                                 final String envName,
                                                 final List<Object[]> uddisToAdd)
    {
      // As in deleteUDDIServers, an empty list sends nothing and a null list throws before the
      // try.
      if (uddisToAdd.size() == 0)
        {
          return;
        }

      final String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_ADD_TO_ENVIRONMENT_ATTEMPT,
                                                               envName);
      logger.info(msg);

      try
        {
          // The request built here lists the environment's current servers plus the new ones, not
          // just the new ones.
          final AssociateUDDIServersWithEnvironmentDataDocument doc = createAddUDDIServersToEnvironmentRequest(envId,
                                                                                                               envName,
                                                                                                               uddisToAdd);

          // This is the same service operation the removal path uses; only the contents of the
          // server list differ.
          final ListOfAssociateUDDIServersWithEnvironmentResultsDocument responseDoc = ClientStubs.uddiserverClient.associateUDDIServersWithEnvironment(doc);

          handleAssociateUDDIServersWithEnvironmentResponse(envName,
                                                            responseDoc);
        }
      catch (final BuildException e)
        {
          throw e;
        }
      catch (final OperationFault e)
        {
          LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
        }
      catch (final Exception e)
        {
          LogUtil.logUnexpectedError(e);
        }
    }

  /**
   * Removes the given servers from the environment. The removal is done by sending an association
   * request that leaves them out, not by a separate disassociate call.
   */
  public static void deleteUDDIServersFromEnvironment(final long envId,
                                                      final String envName,
                                                      final List<Object[]> uddisToDelete)
    {
      if (uddisToDelete.size() == 0)
        {
          return;
        }

      final String msg =  LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_DELETE_FROM_ENVIRONMENT_ATTEMPT,
                                                               envName);
      logger.info(msg);

      try
        {
          // The request lists the environment's current servers minus the ones to delete.
          final AssociateUDDIServersWithEnvironmentDataDocument doc = createDeleteUDDIServersFromEnvironmentRequest(envId,
                                                                                                                    envName,
                                                                                                                    uddisToDelete);

          final ListOfAssociateUDDIServersWithEnvironmentResultsDocument responseDoc = ClientStubs.uddiserverClient.associateUDDIServersWithEnvironment(doc);

          // Results are reported through the same handler as the add path, so the log shows the
          // associated or not-associated status of each server that was sent.
          handleAssociateUDDIServersWithEnvironmentResponse(envName,
                                                            responseDoc);
        }
      catch (final BuildException e)
        {
          throw e;
        }
      catch (final OperationFault e)
        {
          LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
        }
      catch (final Exception e)
        {
          LogUtil.logUnexpectedError(e);
        }
    }

  /**
   * Builds the register request with all connection settings set directly on the top-level data
   * element. Nested SSL and proxy elements are created only when their flags are true. For
   * example, with useProxy false, proxyHost and proxyPort never reach the document.
   */
  private static RegisterUDDIServerWithEnterpriseDataDocument createAddUDDIServerRequest(final String name,
                                                                                         final String desc,
                                                                                         final String inquiryURL,
                                                                                         final String publishURL,
                                                                                         final String username,
                                                                                         final String password,
                                                                                         final boolean useBasicAuth,
                                                                                         final boolean useSSL,
                                                                                         final String srdName,
                                                                                         final long srdId,
                                                                                         final boolean useProxy,
                                                                                         final String proxyHost,
                                                                                         final int proxyPort,
                                                                                         final String proxyUsername,
                                                                                         final String proxyPassword)
    {
      final RegisterUDDIServerWithEnterpriseDataDocument doc =
        RegisterUDDIServerWithEnterpriseDataDocument.Factory.newInstance();

      final RegisterUDDIServerWithEnterpriseData data =
        doc.addNewRegisterUDDIServerWithEnterpriseData();

      data.setName(name);

      // A null description leaves the description element unset instead of setting it to null.
      if (desc != null)
        {
          data.setDescription(desc);
        }

      data.setConnectionURL("connectionURL");
      data.setInquiryURL(inquiryURL);
      data.setPublishURL(publishURL);
      data.setUsername(username);
      data.setPassword(password);
      data.setUseBasicAuth(useBasicAuth);
      data.setUseSSL(useSSL);

      // The shared SSL configuration is referenced by both its ID and its name, and both come
      // straight from the caller.
      if (useSSL)
        {
          final EntityNameAndID nameAndId = data.addNewSslSharedConfig();
          nameAndId.setEntityID(srdId);
          nameAndId.setName(srdName);
        }

      // The proxy flag is always written, even when it is false; the proxyConfig element is added
      // only when the flag is true.
      data.setUseProxy(useProxy);

      if (useProxy)
        {
          final ProxyConfig proxyConfig = data.addNewProxyConfig();
          proxyConfig.setHost(proxyHost);
          proxyConfig.setPort(proxyPort);
          proxyConfig.setUsername(proxyUsername);
          proxyConfig.setPassword(proxyPassword);
        }

      return doc;
    }

  /**
   * Unlike the add request, only the entity ID, name and description sit on the top-level element.
   * The connection, credential, SSL and proxy settings go into a nested UDDIServerData element.
   * The rules for optional elements match those in createAddUDDIServerRequest.
   */
  private static EditUDDIServerRegisteredWithEnterpriseDataDocument createEditUDDIServerRequest(final long id,
                                                                                                final String name,
                                                                                                final String desc,
                                                                                                final String inquiryURL,
                                                                                                final String publishURL,
                                                                                                final String username,
                                                                                                final String password,
                                                                                                final boolean useBasicAuth,
                                                                                                final boolean useSSL,
                                                                                                final String srdName,
                                                                                                final long srdId,
                                                                                                final boolean useProxy,
                                                                                                final String proxyHost,
                                                                                                final int proxyPort,
                                                                                                final String proxyUsername,
                                                                                                final String proxyPassword)
    {
      final EditUDDIServerRegisteredWithEnterpriseDataDocument doc =
        EditUDDIServerRegisteredWithEnterpriseDataDocument.Factory.newInstance();

      final EditUDDIServerRegisteredWithEnterpriseData data =
        doc.addNewEditUDDIServerRegisteredWithEnterpriseData();

      // The entity ID is set as given; nothing here checks it against existing servers.
      data.setEntityID(id);

      data.setName(name);

      if (desc != null)
        {
          data.setDescription(desc);
        }

      // Exactly one nested UDDIServerData element is added per request, and every setting below is
      // written to it, not to data.
      final UDDIServerData detailedData = data.addNewUDDIServerData();
      detailedData.setConnectionURL("connectionURL");
      detailedData.setInquiryURL(inquiryURL);
      detailedData.setPublishURL(publishURL);
      detailedData.setUsername(username);
      detailedData.setPassword(password);
      detailedData.setUseBasicAuth(useBasicAuth);
      detailedData.setUseSSL(useSSL);

      if (useSSL)
        {
          final EntityNameAndID nameAndId = detailedData.addNewSslSharedConfig();
          nameAndId.setEntityID(srdId);
          nameAndId.setName(srdName);
        }

      detailedData.setUseProxy(useProxy);

      if (useProxy)
        {
          final ProxyConfig proxyConfig = detailedData.addNewProxyConfig();
          proxyConfig.setHost(proxyHost);
          proxyConfig.setPort(proxyPort);
          proxyConfig.setUsername(proxyUsername);
          proxyConfig.setPassword(proxyPassword);
        }

      return doc;
    }

  /**
   * Turns each [Long ID, String name] array into one name-and-ID entry, in input order. Duplicates
   * are not removed, so a server listed twice appears twice in the request.
   */
  private static ListOfEntityNameAndIdDocument createDeleteUDDIServersRequest(final List<Object[]> uddisToDelete)
    {
      final ListOfEntityNameAndIdDocument doc = ListOfEntityNameAndIdDocument.Factory.newInstance();

      final ListOfEntityNameAndID data = doc.addNewListOfEntityNameAndId();

      for (final Object[] uddiArray : uddisToDelete)
        {
          final EntityNameAndID nameAndId = data.addNewNameAndID();
          // The cast and the unboxing throw ClassCastException when element 0 is not a Long and
          // NullPointerException when it is null. deleteUDDIServers logs either one as unexpected.
          nameAndId.setEntityID(((Long)uddiArray[0]).longValue());
          nameAndId.setName((String)uddiArray[1]);
        }

      return doc;
    }

  /**
   * Produces the full server list for the environment: every server currently in it, followed by
   * each requested server whose name is not already present. For example, with A (ID 1) and B (ID
   * 2) in the environment and B and C (ID 3) requested, the request lists A, B and C, with B only
   * once.
   */
  private static AssociateUDDIServersWithEnvironmentDataDocument createAddUDDIServersToEnvironmentRequest(final long envId, final String envName, final List<Object[]> uddisToAdd)
    {
      final AssociateUDDIServersWithEnvironmentDataDocument doc = AssociateUDDIServersWithEnvironmentDataDocument.Factory.newInstance();
      final AssociateUDDIServersWithEnvironmentData data = doc.addNewAssociateUDDIServersWithEnvironmentData();

      // The environment is identified by both ID and name, as given by the caller.
      final EntityNameAndID nameAndId = data.addNewEnvironment();
      nameAndId.setEntityID(envId);
      nameAndId.setName(envName);

      final ListOfEntityNameAndID namesAndIds =  data.addNewUddiServers();

      // This lookup runs before anything is sent. If it throws, the exception propagates to
      // addUDDIServersToEnvironment, which logs it and sends nothing. The entries it returns are
      // read with the same [Long ID, String name] layout.
      final List<Object[]> uddisInEnvironment = InternalServiceLibrary.getUDDIServersInEnvironment(envId, envName);
      // Names, not IDs, decide membership. A requested server whose name is already present is
      // skipped even if its ID differs.
      final Set<String> uddisInEnvironmentSet = new HashSet<String>();

      // Every current server is copied into the request unchanged and in its existing order, so
      // the new servers always come after them.
      for (final Object[] uddi : uddisInEnvironment)
        {
          uddisInEnvironmentSet.add((String)uddi[1]);

          final EntityNameAndID uddiNameAndId = namesAndIds.addNewNameAndID();
          uddiNameAndId.setEntityID(((Long)uddi[0]).longValue());
          uddiNameAndId.setName((String)uddi[1]);
        }

      // The set is not updated in this loop, so a name repeated within uddisToAdd is appended once
      // for each time it occurs.
      for (final Object[] uddi : uddisToAdd)
        {
          // contains compares element 1 using equals, so it matches only when element 1 is a
          // String equal to a current name.
          if (!uddisInEnvironmentSet.contains(uddi[1]))
            {
              final EntityNameAndID uddiNameAndId = namesAndIds.addNewNameAndID();
              uddiNameAndId.setEntityID(((Long)uddi[0]).longValue());
              uddiNameAndId.setName((String)uddi[1]);
            }
        }

      return doc;
    }

  /**
   * Builds the same association request as the add path, but lists only the current servers whose
   * names are not among those to delete. For example, with A, B and C in the environment and B to
   * delete, the request lists A and C. A name to delete that is not in the environment leaves the
   * list unchanged.
   */
  private static AssociateUDDIServersWithEnvironmentDataDocument createDeleteUDDIServersFromEnvironmentRequest(final long envId,
                                                                                                               final String envName,
                                                                                                               final List<Object[]> uddisToDelete)
    {
      final AssociateUDDIServersWithEnvironmentDataDocument doc = AssociateUDDIServersWithEnvironmentDataDocument.Factory.newInstance();
      final AssociateUDDIServersWithEnvironmentData data = doc.addNewAssociateUDDIServersWithEnvironmentData();

      final EntityNameAndID nameAndId = data.addNewEnvironment();
      nameAndId.setEntityID(envId);
      nameAndId.setName(envName);

      final ListOfEntityNameAndID namesAndIds = data.addNewUddiServers();

      // we now have a list of uddi servers to delete, we should reinsert all others.

      final List<Object[]> uddisInEnvironment = InternalServiceLibrary.getUDDIServersInEnvironment(envId, envName);

      // Only element 1 is read from each entry to delete, so the IDs of those entries are never
      // checked.
      final Set<String> uddisToDeleteSet = new HashSet<String>();

      for (final Object[] uddi : uddisToDelete)
        {
          uddisToDeleteSet.add((String)uddi[1]);
        }

      // The order follows the environment's current list. If every current server is deleted, the
      // uddiServers element is sent with no entries.
      for (final Object[] uddi : uddisInEnvironment)
        {
          if (!uddisToDeleteSet.contains(uddi[1]))
            {
              final EntityNameAndID uddiNameAndId = namesAndIds.addNewNameAndID();
              uddiNameAndId.setEntityID(((Long)uddi[0]).longValue());
              uddiNameAndId.setName((String)uddi[1]);
            }
        }

      return doc;
    }

  /**
   * Returns the value that LogUtil.logEntityActionResult yields for the single result. It returns
   * -1 when the reply is null or when reading it fails with anything other than a BuildException.
   */
  private static long handleAddUDDIServerResponse(final EntityActionResultDocument responseDoc,
                                                  final String name)
    {
      if (responseDoc == null)
        {
          LogUtil.logBadResponse();
          return -1;
        }

      // The success message names the server and is built before the result is read, then handed
      // to LogUtil along with the result.
      final String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_ADD_SUCCESSFUL,
                                                                     name);
      try
        {
          return LogUtil.logEntityActionResult(responseDoc.getEntityActionResult(),
                                               successMsg);
        }
      catch (final BuildException e)
        {
          // Rethrown ahead of the catch-all so that an Ant build failure is not turned into a
          // plain -1.
          throw e;
        }
      catch (final Exception e)
        {
          //continue
          return -1;
        }
    }

  /**
   * Handles the reply the same way as handleAddUDDIServerResponse, but discards the value returned
   * by logEntityActionResult. Other exceptions are ignored without any log entry.
   */
  private static void handleEditUDDIServerResponse(final EntityActionResultDocument responseDoc,
                                                   final String name)
    {
      if (responseDoc == null)
        {
          LogUtil.logBadResponse();
          return;
        }

      final String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_EDIT_SUCCESSFUL,
                                                                     name);
      try
        {
          LogUtil.logEntityActionResult(responseDoc.getEntityActionResult(),
                                        successMsg);
        }
      catch (final BuildException e)
        {
          throw e;
        }
      catch (final Exception e)
        {
          //continue
        }
    }

  /**
   * Logs the per-server results of a bulk delete. Unlike the single-entity handlers, this method
   * catches no exceptions itself; they fall to the handlers in deleteUDDIServers.
   */
  private static void handleDeleteUDDIServersResponse(final ListOfEntityActionResultDocument responseDoc)
    {
      if (responseDoc == null)
        {
          LogUtil.logBadResponse();
          return;
        }

      // One message is built for the whole result list, with a fixed literal as its argument
      // instead of a server name.
      final String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_DELETE_SUCCESSFUL,
                                                                     "XNAMEX");

      LogUtil.logListOfEntityActionResult(responseDoc.getListOfEntityActionResult(),
                                          successMsg);
    }

  /**
   * Reports association results for one environment and is used by both the add and the remove
   * path. The environment name appears in every message.
   */
  private static void handleAssociateUDDIServersWithEnvironmentResponse(final String envName,
                                                                        final ListOfAssociateUDDIServersWithEnvironmentResultsDocument responseDoc)
    {
      // A null document, a null result list and a null result array each log a bad response and
      // end the method. Each level is checked before the next one is read.
      if (responseDoc == null)
        {
          LogUtil.logBadResponse();
          return;
        }

      final ListOfAssociateUDDIServersWithEnvironmentResults response =
        responseDoc.getListOfAssociateUDDIServersWithEnvironmentResults();

      if (response == null)
        {
          LogUtil.logBadResponse();
          return;
        }

      final AssociateUDDIServerWithEnvironmentResult[] results =
        response.getAssociateUDDIServerWithEnvironmentResultsArray();

      if (results == null)
        {
          LogUtil.logBadResponse();
          return;
        }

      // Null entries in the array are skipped silently. Every other entry is logged with its own
      // message, so an array of three results gives up to three log calls.
      for (final AssociateUDDIServerWithEnvironmentResult result : results)
        {
          if (result != null)
            {
              final String successMessage;
              // For a result whose getAssociated() is false, the not-associated message is chosen,
              // filled with the same fixed literal and the environment name.
              if (result.getAssociated())
                {
                  successMessage = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_ASSOCIATED,
                                                                        "XNAMEX",
                                                                        envName);
                }
              else
                {
                  successMessage = LocalizationUtil.getLocalizedMessage(LineMessageBundle.UDDI_SERVER_NOT_ASSOCIATED,
                                                                        "XNAMEX",
                                                                        envName);
                }
              // The whole result is passed to LogUtil together with the chosen message.
              LogUtil.logAssociationResult(result,
                                           successMessage);
            }
        }
    }
}
