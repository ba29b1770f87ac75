/*
 * Sends requests to a remote admin service to add, edit and delete shared resource definitions
 * (SRDs), and to change which SRDs belong to an environment. It logs each outcome. Each public
 * operation logs a localized attempt message. A private builder then turns its flat arguments into
 * a typed request document. That document goes through the shared client in ClientStubs, and a
 * private handler logs the reply through LogUtil. Add operations return the new entity's ID, or -1
 * when the call faults, throws or gets no reply. Edit, delete and association operations return
 * nothing. BuildException is rethrown, and every other exception is logged and absorbed. To change
 * environment membership, the code first reads the environment's current SRDs through
 * InternalServiceLibrary and then sends the whole resulting list.
 */
package com.tibco.matrix.administration.command.line.sharedresourcedefinition;

import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfEntityNameAndID;
import com.tibco.matrix.admin.server.services.sharedresources.messages.AddEmsResourceDataDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.AddHttpResourceDataDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.AddJdbcResourceDataDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.AddJndiResourceDataDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.AddRVResourceDataDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.AssociateResConfigsToEnvRequestDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.EditEmsResourceDataDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.EditHttpResourceDataDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.EditIdentityResourceDataDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.EditJdbcResourceDataDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.EditJndiResourceDataDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.EditRVResourceDataDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.EditSSLServerResourceDataDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.EntityActionResponseDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.IdentityResourceConfigDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.sharedresources.messages.SSLServerResourceConfigDocument;
import com.tibco.matrix.admin.server.services.sharedresources.types.AssociateResConfigsToEnvRequest;
import com.tibco.matrix.admin.server.services.sharedresources.types.CertStoreConfiguration;
import com.tibco.matrix.admin.server.services.sharedresources.types.CertStoreTypeEnum;
import com.tibco.matrix.admin.server.services.sharedresources.types.CipherStrength;
import com.tibco.matrix.admin.server.services.sharedresources.types.EditEmsResourceData;
import com.tibco.matrix.admin.server.services.sharedresources.types.EditHttpResourceData;
import com.tibco.matrix.admin.server.services.sharedresources.types.EditIdentityResourceData;
import com.tibco.matrix.admin.server.services.sharedresources.types.EditJdbcResourceData;
import com.tibco.matrix.admin.server.services.sharedresources.types.EditJndiResourceData;
import com.tibco.matrix.admin.server.services.sharedresources.types.EditRVResourceData;
import com.tibco.matrix.admin.server.services.sharedresources.types.EditSSLServerResourceData;
import com.tibco.matrix.admin.server.services.sharedresources.types.EmsResourceConfig;
import com.tibco.matrix.admin.server.services.sharedresources.types.EmsSubType;
import com.tibco.matrix.admin.server.services.sharedresources.types.HttpResourceConfig;
import com.tibco.matrix.admin.server.services.sharedresources.types.Identity;
import com.tibco.matrix.admin.server.services.sharedresources.types.IdentityResourceConfig;
import com.tibco.matrix.admin.server.services.sharedresources.types.IdentitySubType;
import com.tibco.matrix.admin.server.services.sharedresources.types.JdbcJndiType;
import com.tibco.matrix.admin.server.services.sharedresources.types.JdbcResourceConfig;
import com.tibco.matrix.admin.server.services.sharedresources.types.JdbcSimpleType;
import com.tibco.matrix.admin.server.services.sharedresources.types.JdbcSubTypeEnum;
import com.tibco.matrix.admin.server.services.sharedresources.types.JndiProperty;
import com.tibco.matrix.admin.server.services.sharedresources.types.JndiPropertyTypeEnum;
import com.tibco.matrix.admin.server.services.sharedresources.types.JndiResourceConfig;
import com.tibco.matrix.admin.server.services.sharedresources.types.KeyEntryConfiguration;
import com.tibco.matrix.admin.server.services.sharedresources.types.ListOfCertStore;
import com.tibco.matrix.admin.server.services.sharedresources.types.ListOfSubstitutionBinding;
import com.tibco.matrix.admin.server.services.sharedresources.types.PublicKeyIdentityType;
import com.tibco.matrix.admin.server.services.sharedresources.types.RVCertifiedType;
import com.tibco.matrix.admin.server.services.sharedresources.types.RVDistributedQueueType;
import com.tibco.matrix.admin.server.services.sharedresources.types.RVResourceConfig;
import com.tibco.matrix.admin.server.services.sharedresources.types.RVSubTypeEnum;
import com.tibco.matrix.admin.server.services.sharedresources.types.SSLServerResourceConfig;
import com.tibco.matrix.admin.server.services.sharedresources.types.SubstitutionBinding;
import com.tibco.matrix.admin.server.services.sharedresources.types.UserActionForKeyStoreSubType;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.sharedresourcedefinition.OperationFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.tools.ant.BuildException;

/**
 * The ServiceLibrary can be queried for information necessary to invoke
 * operations on the shared resource definition service. It manages details
 * of making requests and handles the corresponding responses and errors.
 *
 */
public class SharedResourceDefinitionServiceLibrary implements PropertyConstant

{
  /**
   * Invoke the add shared resource definition operation.
   *
   * @return ID of newly created SRD. -1 if failed
   */
  public static long addJMSSharedResourceDefinition(String name,
                                                    String desc,
                                                    String clientId,
                                                    String username,
                                                    String password,
                                                    String providerURLProperty,
                                                    String jndiSharedResourceDefinitionRefProperty,
                                                    String connectionFactoryProperty,
                                                    String adminFactorySSLPasswordProperty)
  {
    // The attempt message is logged before the request is built, so it appears even when building
    // or sending later fails. The localized template receives the SRD name as its only argument.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_ADD_JMS_ATTEMPT, name);
    logger.info(msg);

    // -1 is the failure result. It is replaced only when the response handler returns normally, so
    // any fault or exception caught below leaves it in place and the caller receives -1.
    long id = -1;
    try {
      // Building the request happens inside the try. Any exception thrown while filling the
      // document goes to the same catch clauses as a failure of the remote call.
      AddEmsResourceDataDocument doc = createAddJMSSharedResourceDefinitionRequest(name,
                                                                                   desc,
                                                                                   clientId,
                                                                                   username,
                                                                                   password,
                                                                                   providerURLProperty,
                                                                                   jndiSharedResourceDefinitionRefProperty,
                                                                                   connectionFactoryProperty,
                                                                                   adminFactorySSLPasswordProperty);
      // The request goes through the static client held in ClientStubs rather than one passed in.
      // A null reply is not an error here; the handler logs it as a bad response and yields -1.
      EntityActionResponseDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.addEmsResource(doc);
      // The handler logs the outcome with the add success and failure messages. It returns
      // whatever LogUtil extracts from the entity action response, and that becomes this method's
      // result.
      id = handleAddSharedResourceDefinitionResponse(name, responseDoc);
    }
    catch (BuildException e) {
      // BuildException is unchecked, so without this earlier clause the final catch of Exception
      // would log and swallow it. Rethrowing it unchanged lets it reach the Ant caller.
      throw e;
    }
    catch (OperationFault e) {
      // A fault declared by the service is unwrapped to its fault detail and logged. The method
      // then falls through and returns -1.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Any other exception, including runtime errors from the builder or the stub, is logged as
      // unexpected and also ends in -1. Callers must therefore check the returned ID; they cannot
      // rely on an exception.
      LogUtil.logUnexpectedError(e);
    }

    // A caller can tell success only by getting a value other than -1 back.
    return id;
  }

  /**
   * Invoke the add shared resource definition operation.
   *
   * @return ID of newly created SRD. -1 if failed
   */
  public static long addHTTPSharedResourceDefinition(String name,
                                                     String desc,
                                                     String host,
                                                     int port,
                                                     Boolean enableDNSLookupsProperty,
                                                     int maxPostSizeBytesProperty,
                                                     int redirectPortProperty,
                                                     int connectionTimeoutMillisProperty,
                                                     int minThreadsProperty,
                                                     int maxThreadsProperty,
                                                     Boolean disableUploadTimeoutProperty,
                                                     String sslSRDRefProperty,
                                                     List<String[]> bindings)
  {
    // Same flow as the JMS add: log the attempt with the SRD name, build the request, send it
    // through the HTTP-specific stub operation, then pass the reply to the shared add handler.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_ADD_HTTP_ATTEMPT, name);
    logger.info(msg);

    // Stays -1 unless the add handler returns normally.
    long id = -1;
    try {
      // Host and port are always written. For the optional settings, int arguments of -1 and null
      // Boolean or String arguments are left out of the request. A non-null bindings list is
      // converted into substitution bindings.
      AddHttpResourceDataDocument doc = createAddHTTPSharedResourceDefinitionRequest(name,
                                                                                     desc,
                                                                                     host,
                                                                                     port,
                                                                                     enableDNSLookupsProperty,
                                                                                     maxPostSizeBytesProperty,
                                                                                     redirectPortProperty,
                                                                                     connectionTimeoutMillisProperty,
                                                                                     minThreadsProperty,
                                                                                     maxThreadsProperty,
                                                                                     disableUploadTimeoutProperty,
                                                                                     sslSRDRefProperty,
                                                                                     bindings);
      // The add methods mainly differ in which builder and which stub operation they use. Here it
      // is addHttpResource.
      EntityActionResponseDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.addHttpResource(doc);
      id = handleAddSharedResourceDefinitionResponse(name, responseDoc);
    }
    catch (BuildException e) {
      // Rethrown so the unchecked BuildException is not absorbed by the Exception catch below.
      throw e;
    }
    catch (OperationFault e) {
      // Service-reported faults are logged from their fault detail, and id stays -1.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Unexpected errors are logged and not propagated, so the method still returns normally with
      // -1.
      LogUtil.logUnexpectedError(e);
    }

    // Returns the new ID, or -1 after a logged fault, error or null reply.
    return id;
  }

  /**
   * Invoke the add JDBC shared resource definition operation.
   *
   * @return ID of newly created SRD. -1 if failed
   */
  public static long addJDBCSharedResourceDefinition(String name,
                                                     String desc,
                                                     String databaseURLProperty,
                                                     String usernameProperty,
                                                     String passwordProperty,
                                                     String jdbcDriverProperty,
                                                     int loginTimeoutSecsProperty,
                                                     int maxConnectionsProperty,
                                                     String jndiResourceRefProperty,
                                                     String dataSourceNameProperty)
  {
    // The JDBC attempt message takes the SRD name, like the other add methods.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_ADD_JDBC_ATTEMPT, name);
    logger.info(msg);

    // Initialised to -1 so every exit path other than a normal handler return reports failure.
    long id = -1;
    try {
      // The builder decides by whether jdbcDriverProperty is null. With a driver the request
      // describes a direct JDBC connection; without one it describes a JNDI data source. The
      // arguments of the other group are then ignored.
      AddJdbcResourceDataDocument doc = createAddJDBCSharedResourceDefinitionRequest(name,
                                                                                     desc,
                                                                                     databaseURLProperty,
                                                                                     usernameProperty,
                                                                                     passwordProperty,
                                                                                     jdbcDriverProperty,
                                                                                     loginTimeoutSecsProperty,
                                                                                     maxConnectionsProperty,
                                                                                     jndiResourceRefProperty,
                                                                                     dataSourceNameProperty);
      // Sends the JDBC add request through the shared stub. A null reply is handled downstream as
      // a bad response.
      EntityActionResponseDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.addJdbcResource(doc);
      id = handleAddSharedResourceDefinitionResponse(name, responseDoc);
    }
    catch (BuildException e) {
      // Let an Ant BuildException through untouched before the generic catch can absorb it.
      throw e;
    }
    catch (OperationFault e) {
      // A declared service fault is logged and the method returns -1.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Every other exception is logged as unexpected, and the ID remains -1.
      LogUtil.logUnexpectedError(e);
    }

    // -1 means the add did not complete.
    return id;
  }

  /**
   * Invoke the add JNDI shared resource definition operation.
   *
   * @return ID of newly created SRD. -1 if failed
   */
  public static long addJNDISharedResourceDefinition(String name,
                                                     String desc,
                                                     String contextFactoryProperty,
                                                     String contextURLProperty,
                                                     boolean validateSecurityContextProperty,
                                                     String usernameProperty,
                                                     String passwordProperty,
                                                     List<String[]> propValues)
  {
    // Logs the JNDI add attempt with the SRD name.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_ADD_JNDI_ATTEMPT, name);
    logger.info(msg);

    // Failure result kept unless the handler completes.
    long id = -1;
    try {
      // propValues must be non-null, and each entry needs at least three elements: name, type and
      // value. A null list or a short array throws inside the builder; the generic catch logs it,
      // leaving -1.
      AddJndiResourceDataDocument doc = createAddJNDISharedResourceDefinitionRequest(name,
                                                                                     desc,
                                                                                     contextFactoryProperty,
                                                                                     contextURLProperty,
                                                                                     validateSecurityContextProperty,
                                                                                     usernameProperty,
                                                                                     passwordProperty,
                                                                                     propValues);
      // addJndiResource carries the built document. Its reply goes to the same add handler as
      // every other resource type.
      EntityActionResponseDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.addJndiResource(doc);
      id = handleAddSharedResourceDefinitionResponse(name, responseDoc);
    }
    catch (BuildException e) {
      // Propagates the unchecked BuildException instead of logging it.
      throw e;
    }
    catch (OperationFault e) {
      // Fault detail from the service is logged, and no ID is produced.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Other failures are logged, and -1 is returned.
      LogUtil.logUnexpectedError(e);
    }

    // New SRD ID, or -1.
    return id;
  }

  /**
   * Invoke the add Rendezvous shared resource definition operation.
   *
   * @return ID of newly created SRD. -1 if failed
   */
  public static long addRendezvousSharedResourceDefinition(String name,
                                                           String desc,
                                                           String daemonProperty,
                                                           int networkProperty,
                                                           int serviceProperty,
                                                           String cmNameProperty,
                                                           String ledgerFileProperty,
                                                           String relayAgentProperty,
                                                           Boolean syncLedgerFileProperty,
                                                           Boolean requireOldMessagesProperty,
                                                           int messageTimeoutSecsProperty,
                                                           String cmqNameProperty,
                                                           int workerWeightProperty,
                                                           int workerTasksProperty,
                                                           int workerCompleteTimeSecsProperty,
                                                           int schedulerWeightProperty,
                                                           double schedulerHeartbeatSecsProperty,
                                                           double schedulerActivationSecsProperty)
  {
    // Logs the Rendezvous add attempt with the SRD name.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_ADD_RENDEZVOUS_ATTEMPT, name);
    logger.info(msg);

    // Stays -1 if anything below fails.
    long id = -1;
    try {
      // The builder picks the RV subtype from cmNameProperty and cmqNameProperty. Numeric
      // arguments of -1, and null objects, count as unspecified. The two scheduler doubles are
      // compared exactly against -1.0.
      AddRVResourceDataDocument doc = createAddRendezvousSharedResourceDefinitionRequest(name,
                                                                                         desc,
                                                                                         daemonProperty,
                                                                                         networkProperty,
                                                                                         serviceProperty,
                                                                                         cmNameProperty,
                                                                                         ledgerFileProperty,
                                                                                         relayAgentProperty,
                                                                                         syncLedgerFileProperty,
                                                                                         requireOldMessagesProperty,
                                                                                         messageTimeoutSecsProperty,
                                                                                         cmqNameProperty,
                                                                                         workerWeightProperty,
                                                                                         workerTasksProperty,
                                                                                         workerCompleteTimeSecsProperty,
                                                                                         schedulerWeightProperty,
                                                                                         schedulerHeartbeatSecsProperty,
                                                                                         schedulerActivationSecsProperty);
      // Sends the RV request through the shared client stub.
      EntityActionResponseDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.addRVResource(doc);
      id = handleAddSharedResourceDefinitionResponse(name, responseDoc);
    }
    catch (BuildException e) {
      // BuildException passes through unchanged.
      throw e;
    }
    catch (OperationFault e) {
      // Logs the service fault detail and falls through with -1.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Logs any other exception as unexpected.
      LogUtil.logUnexpectedError(e);
    }

    // -1 signals failure to the caller.
    return id;
  }

  /**
   * Invoke the add Identity shared resource definition operation.
   *
   * @return ID of newly created SRD. -1 if failed
   */
  public static long addIdentitySharedResourceDefinition(String name,
                                                         String desc,
                                                         String keystoreNameProperty,
                                                         String aliasProperty,
                                                         String aliasPasswordProperty)
  {
    // Logs the Identity add attempt with the SRD name.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_ADD_IDENTITY_ATTEMPT, name);
    logger.info(msg);

    // Failure result until the handler returns.
    long id = -1;
    try {
      // Building this request also looks up a keystore ID through InternalServiceLibrary. A
      // failure of that lookup is caught here just like a failure of the add call itself.
      IdentityResourceConfigDocument doc = createAddIdentitySharedResourceDefinitionRequest(name,
                                                                                            desc,
                                                                                            keystoreNameProperty,
                                                                                            aliasProperty,
                                                                                            aliasPasswordProperty);
      // The identity request document is sent with addIdentityResource.
      EntityActionResponseDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.addIdentityResource(doc);
      id = handleAddSharedResourceDefinitionResponse(name, responseDoc);
    }
    catch (BuildException e) {
      // Rethrows BuildException so the generic catch does not hide it.
      throw e;
    }
    catch (OperationFault e) {
      // Service faults are logged, and the result stays -1.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Unexpected exceptions, including any from the keystore lookup, are logged here.
      LogUtil.logUnexpectedError(e);
    }

    // Returns the new ID or -1.
    return id;
  }

  /**
   * Invoke the add SSL Server shared resource definition operation.
   *
   * @return ID of newly created SRD. -1 if failed
   */
  public static long addSSLServerSharedResourceDefinition(String name,
                                                          String desc,
                                                          String identityNameProperty,
                                                          String cipherStrengthProperty,
                                                          boolean clientAuthRequiredProperty,
                                                          String storeURLProperty,
                                                          String storeTypeProperty,
                                                          String storePasswordProperty)
  {
    // Logs the SSL server add attempt with the SRD name.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_ADD_SSL_SERVER_ATTEMPT, name);
    logger.info(msg);

    // Stays -1 on any failure below.
    long id = -1;
    try {
      // Inside the builder, cipherStrengthProperty and storeTypeProperty are mapped to schema
      // enums by their string form, so they must match the enum literals. The trust store
      // arguments are used only when client authentication is required.
      SSLServerResourceConfigDocument doc = createAddSSLServerSharedResourceDefinitionRequest(name,
                                                                                              desc,
                                                                                              identityNameProperty,
                                                                                              cipherStrengthProperty,
                                                                                              clientAuthRequiredProperty,
                                                                                              storeURLProperty,
                                                                                              storeTypeProperty,
                                                                                              storePasswordProperty);
      // Sends the SSL server request through the shared stub.
      EntityActionResponseDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.addSSLServerResource(doc);
      id = handleAddSharedResourceDefinitionResponse(name, responseDoc);
    }
    catch (BuildException e) {
      // BuildException is rethrown unchanged.
      throw e;
    }
    catch (OperationFault e) {
      // Declared service faults are logged, and -1 is kept.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Any other exception is logged as unexpected.
      LogUtil.logUnexpectedError(e);
    }

    // New SRD ID, or -1 when the add did not complete.
    return id;
  }

  /**
   * Invoke the edit JMS shared resource definition operation.
   */
  public static void editJMSSharedResourceDefinition(long id,
                                                     String name,
                                                     String desc,
                                                     String clientId,
                                                     String username,
                                                     String password,
                                                     String providerURLProperty,
                                                     String jndiSharedResourceDefinitionRefProperty,
                                                     String connectionFactoryProperty,
                                                     String adminFactorySSLPasswordProperty)
  {
    // Edits follow the add flow but return nothing. The outcome is only logged, so a caller cannot
    // tell from the method whether the edit succeeded.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_EDIT_JMS_ATTEMPT, name);
    logger.info(msg);

    try {
      // id selects the existing SRD. The builder fills the body exactly as the JMS add builder
      // does, using the same direct-versus-JNDI choice on providerURLProperty.
      EditEmsResourceDataDocument doc = createEditJMSSharedResourceDefinitionRequest(id,
                                                                                     name,
                                                                                     desc,
                                                                                     clientId,
                                                                                     username,
                                                                                     password,
                                                                                     providerURLProperty,
                                                                                     jndiSharedResourceDefinitionRefProperty,
                                                                                     connectionFactoryProperty,
                                                                                     adminFactorySSLPasswordProperty);
      // editEmsResource returns the same entity action response type as the add operations.
      EntityActionResponseDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.editEmsResource(doc);
      // The edit handler logs with the edit messages and discards any value LogUtil returns.
      handleEditSharedResourceDefinitionResponse(name, responseDoc);
    }
    catch (BuildException e) {
      // Lets the unchecked BuildException reach the caller.
      throw e;
    }
    catch (OperationFault e) {
      // Service faults are logged, and the method returns normally.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Other exceptions are logged and swallowed; there is no failure value to return.
      LogUtil.logUnexpectedError(e);
    }
  }

  /**
   * Invoke the edit HTTP shared resource definition operation.
   */
  public static void editHTTPSharedResourceDefinition(long id,
                                                      String name,
                                                      String desc,
                                                      String host,
                                                      int port,
                                                      Boolean enableDNSLookupsProperty,
                                                      int maxPostSizeBytesProperty,
                                                      int redirectPortProperty,
                                                      int connectionTimeoutMillisProperty,
                                                      int minThreadsProperty,
                                                      int maxThreadsProperty,
                                                      Boolean disableUploadTimeoutProperty,
                                                      String sslSRDRefProperty,
                                                      List<String[]> bindings)
  {
    // Logs the HTTP edit attempt with the SRD name.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_EDIT_HTTP_ATTEMPT, name);
    logger.info(msg);

    try {
      // Same optional-field rules as the HTTP add: -1 ints and null Boolean or String arguments
      // are omitted. The request also carries the entity ID of the SRD being edited.
      EditHttpResourceDataDocument doc = createEditHTTPSharedResourceDefinitionRequest(id,
                                                                                       name,
                                                                                       desc,
                                                                                       host,
                                                                                       port,
                                                                                       enableDNSLookupsProperty,
                                                                                       maxPostSizeBytesProperty,
                                                                                       redirectPortProperty,
                                                                                       connectionTimeoutMillisProperty,
                                                                                       minThreadsProperty,
                                                                                       maxThreadsProperty,
                                                                                       disableUploadTimeoutProperty,
                                                                                       sslSRDRefProperty,
                                                                                       bindings);
      // Sends through editHttpResource on the shared stub.
      EntityActionResponseDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.editHttpResource(doc);
      // Logs success or failure; the result is not returned.
      handleEditSharedResourceDefinitionResponse(name, responseDoc);
    }
    catch (BuildException e) {
      // BuildException propagates.
      throw e;
    }
    catch (OperationFault e) {
      // Logs the fault detail reported by the service.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Logs any other exception as unexpected.
      LogUtil.logUnexpectedError(e);
    }
  }

  /**
   * Invoke the edit JDBC shared resource definition operation.
   */
  public static void editJDBCSharedResourceDefinition(long id,
                                                      String name,
                                                      String desc,
                                                      String databaseURLProperty,
                                                      String usernameProperty,
                                                      String passwordProperty,
                                                      String jdbcDriverProperty,
                                                      int loginTimeoutSecsProperty,
                                                      int maxConnectionsProperty,
                                                      String jndiResourceRefProperty,
                                                      String dataSourceNameProperty)
  {
    // Logs the JDBC edit attempt with the SRD name.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_EDIT_JDBC_ATTEMPT, name);
    logger.info(msg);

    try {
      // A non-null jdbcDriverProperty again selects the simple JDBC form; otherwise the JNDI
      // reference and data source name are used.
      EditJdbcResourceDataDocument doc = createEditJDBCSharedResourceDefinitionRequest(id,
                                                                                       name,
                                                                                       desc,
                                                                                       databaseURLProperty,
                                                                                       usernameProperty,
                                                                                       passwordProperty,
                                                                                       jdbcDriverProperty,
                                                                                       loginTimeoutSecsProperty,
                                                                                       maxConnectionsProperty,
                                                                                       jndiResourceRefProperty,
                                                                                       dataSourceNameProperty);
      // Sends the edit request through editJdbcResource.
      EntityActionResponseDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.editJdbcResource(doc);
      // Only logs the outcome.
      handleEditSharedResourceDefinitionResponse(name, responseDoc);
    }
    catch (BuildException e) {
      // BuildException is rethrown unchanged.
      throw e;
    }
    catch (OperationFault e) {
      // Service faults are logged, not thrown.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Unexpected exceptions are logged, not thrown.
      LogUtil.logUnexpectedError(e);
    }
  }

  /**
   * Invoke the edit JNDI shared resource definition operation.
   */
  public static void editJNDISharedResourceDefinition(long id,
                                                      String name,
                                                      String desc,
                                                      String contextFactoryProperty,
                                                      String contextURLProperty,
                                                      boolean validateSecurityContextProperty,
                                                      String usernameProperty,
                                                      String passwordProperty,
                                                      List<String[]> propValues)
  {
    // Logs the JNDI edit attempt with the SRD name.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_EDIT_JNDI_ATTEMPT, name);
    logger.info(msg);

    try {
      // propValues has the same requirements as in the add: non-null, with name, type and value at
      // indexes 0 to 2 of each entry.
      EditJndiResourceDataDocument doc = createEditJNDISharedResourceDefinitionRequest(id,
                                                                                       name,
                                                                                       desc,
                                                                                       contextFactoryProperty,
                                                                                       contextURLProperty,
                                                                                       validateSecurityContextProperty,
                                                                                       usernameProperty,
                                                                                       passwordProperty,
                                                                                       propValues);
      // Sends through editJndiResource.
      EntityActionResponseDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.editJndiResource(doc);
      // The outcome is logged only.
      handleEditSharedResourceDefinitionResponse(name, responseDoc);
    }
    catch (BuildException e) {
      // Propagates BuildException.
      throw e;
    }
    catch (OperationFault e) {
      // Logs the service fault detail.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Logs other exceptions as unexpected.
      LogUtil.logUnexpectedError(e);
    }
  }

  /**
   * Invoke the edit Rendezvous shared resource definition operation.
   */
  public static void editRendezvousSharedResourceDefinition(long id,
                                                            String name,
                                                            String desc,
                                                            String daemonProperty,
                                                            int networkProperty,
                                                            int serviceProperty,
                                                            String cmNameProperty,
                                                            String ledgerFileProperty,
                                                            String relayAgentProperty,
                                                            Boolean syncLedgerFileProperty,
                                                            Boolean requireOldMessagesProperty,
                                                            int messageTimeoutSecsProperty,
                                                            String cmqNameProperty,
                                                            int workerWeightProperty,
                                                            int workerTasksProperty,
                                                            int workerCompleteTimeSecsProperty,
                                                            int schedulerWeightProperty,
                                                            double schedulerHeartbeatSecsProperty,
                                                            double schedulerActivationSecsProperty)
  {
    // Logs the Rendezvous edit attempt with the SRD name.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_EDIT_RENDEZVOUS_ATTEMPT, name);
    logger.info(msg);

    try {
      // Same subtype precedence as the add: a CM name wins, then a CMQ name, otherwise the
      // reliable form. The request also carries the entity ID.
      EditRVResourceDataDocument doc = createEditRendezvousSharedResourceDefinitionRequest(id,
                                                                                           name,
                                                                                           desc,
                                                                                           daemonProperty,
                                                                                           networkProperty,
                                                                                           serviceProperty,
                                                                                           cmNameProperty,
                                                                                           ledgerFileProperty,
                                                                                           relayAgentProperty,
                                                                                           syncLedgerFileProperty,
                                                                                           requireOldMessagesProperty,
                                                                                           messageTimeoutSecsProperty,
                                                                                           cmqNameProperty,
                                                                                           workerWeightProperty,
                                                                                           workerTasksProperty,
                                                                                           workerCompleteTimeSecsProperty,
                                                                                           schedulerWeightProperty,
                                                                                           schedulerHeartbeatSecsProperty,
                                                                                           schedulerActivationSecsProperty);
      // Sends through editRVResource.
      EntityActionResponseDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.editRVResource(doc);
      // Logs the outcome without returning it.
      handleEditSharedResourceDefinitionResponse(name, responseDoc);
    }
    catch (BuildException e) {
      // BuildException is passed to the caller.
      throw e;
    }
    catch (OperationFault e) {
      // Service faults are logged.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Unexpected errors are logged.
      LogUtil.logUnexpectedError(e);
    }
  }

  /**
   * Invoke the edit Identity shared resource definition operation.
   */
  public static void editIdentitySharedResourceDefinition(long id,
                                                          String name,
                                                          String desc,
                                                          String keystoreNameProperty,
                                                          String aliasProperty,
                                                          String aliasPasswordProperty)
  {
    // Logs the Identity edit attempt with the SRD name.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_EDIT_IDENTITY_ATTEMPT, name);
    logger.info(msg);

    try {
      // Like the identity add, this builder makes a keystore ID lookup before the edit request is
      // sent.
      EditIdentityResourceDataDocument doc = createEditIdentitySharedResourceDefinitionRequest(id,
                                                                                               name,
                                                                                               desc,
                                                                                               keystoreNameProperty,
                                                                                               aliasProperty,
                                                                                               aliasPasswordProperty);
      // Sends through editIdentityResource.
      EntityActionResponseDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.editIdentityResource(doc);
      // Outcome is only logged.
      handleEditSharedResourceDefinitionResponse(name, responseDoc);
    }
    catch (BuildException e) {
      // BuildException is rethrown.
      throw e;
    }
    catch (OperationFault e) {
      // Logs the service fault, including any raised while building.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Logs other exceptions, including any from the keystore lookup.
      LogUtil.logUnexpectedError(e);
    }
  }

  /**
   * Invoke the edit SSL Server shared resource definition operation.
   */
  public static void editSSLServerSharedResourceDefinition(long id,
                                                           String name,
                                                           String desc,
                                                           String identityNameProperty,
                                                           String cipherStrengthProperty,
                                                           boolean clientAuthRequiredProperty,
                                                           String storeURLProperty,
                                                           String storeTypeProperty,
                                                           String storePasswordProperty)
  {
    // Logs the SSL server edit attempt with the SRD name.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_EDIT_SSL_SERVER_ATTEMPT, name);
    logger.info(msg);

    try {
      // Same trust store rule as the add: a cert store is written only when client authentication
      // is required and a store URL is given.
      EditSSLServerResourceDataDocument doc = createEditSSLServerSharedResourceDefinitionRequest(id,
                                                                                                 name,
                                                                                                 desc,
                                                                                                 identityNameProperty,
                                                                                                 cipherStrengthProperty,
                                                                                                 clientAuthRequiredProperty,
                                                                                                 storeURLProperty,
                                                                                                 storeTypeProperty,
                                                                                                 storePasswordProperty);
      // Sends through editSSLServerResource.
      EntityActionResponseDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.editSSLServerResource(doc);
      // Outcome is logged, and nothing is returned.
      handleEditSharedResourceDefinitionResponse(name, responseDoc);
    }
    catch (BuildException e) {
      // BuildException propagates unchanged.
      throw e;
    }
    catch (OperationFault e) {
      // Service faults are logged.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Unexpected exceptions are logged.
      LogUtil.logUnexpectedError(e);
    }
  }

  /**
   * Invoke the remove resource configs operation.
   *
   * @param  srdsToDelete list of Object[] with 2 entries:
   *              0) Long id
   *              1) String name
   */
  public static void deleteSharedResourceDefinitions(List<Object[]> srdsToDelete)
  {
    // srdsToDelete must not be null, because this size check runs outside the try and a null list
    // throws straight to the caller. An empty list returns without logging or contacting the
    // service.
    if (srdsToDelete.size() == 0) {
      return;
    }
    // The delete attempt message takes no name argument, because one request covers every listed
    // SRD.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_DELETE_ATTEMPT);
    logger.info(msg);

    try {
      // The builder casts index 0 of each entry to Long and index 1 to String. An entry of another
      // type throws ClassCastException, which the generic catch below logs.
      ListOfEntityNameAndIDDocument doc = createDeleteSharedResourceDefinitionsRequest(srdsToDelete);
      // removeResourceConfigs takes the whole list in one call and replies with a list of entity
      // action results, not a single response.
      ListOfEntityActionResultDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.removeResourceConfigs(doc);
      // The list handler logs the results with the delete success message.
      handleDeleteSharedResourceDefinitionsResponse(responseDoc);
    }
    catch (BuildException e) {
      // BuildException is rethrown.
      throw e;
    }
    catch (OperationFault e) {
      // A fault for the batch is logged; there is no per-entry recovery here.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Other exceptions are logged as unexpected.
      LogUtil.logUnexpectedError(e);
    }
  }

  /**
   * Invoke the associate resource configurations to environment operation.
   *
   * @param  srdsToAdd list of Object[] with 2 entries:
   *              0) Long id
   *              1) String name
   */
  public static void addSharedResourceDefinitionsToEnvironment(long envId,
                                                               String envName,
                                                               List<Object[]> srdsToAdd)
  {
    // srdsToAdd must not be null, because this check is outside the try. An empty list returns
    // with no log entry and no service calls.
    if (srdsToAdd.size() == 0) {
      return;
    }
    // The attempt message names the environment, not the SRDs.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_ADD_TO_ENVIRONMENT_ATTEMPT, envName);
    logger.info(msg);

    try {
      // The builder first reads the environment's current SRDs through InternalServiceLibrary, so
      // this operation makes two service calls. The list it reads is merged with srdsToAdd.
      AssociateResConfigsToEnvRequestDocument doc = createAddSharedResourceDefinitionsToEnvironmentRequest(envId,
                                                                                                           envName,
                                                                                                           srdsToAdd);
      // The same associate operation serves both adding and removing. Only the list the builder
      // puts into the request differs.
      ListOfEntityActionResultDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.associateResourceConfigurationsToEnvironment(doc);
      // Logs each result against the environment name.
      handleAssociateSharedResourceDefinitionsWithEnvironmentResponse(envName, responseDoc);
    }
    catch (BuildException e) {
      // BuildException is rethrown.
      throw e;
    }
    catch (OperationFault e) {
      // Service faults, including any from the membership read, are logged here.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Unexpected exceptions are logged.
      LogUtil.logUnexpectedError(e);
    }
  }

  /**
   * Invoke remove associate resource configurations to environment operation.
   *
   * @param  srdsToDelete list of Object[] with 2 entries:
   *              0) Long id
   *              1) String name
   */
  public static void deleteSharedResourceDefinitionsFromEnvironment(long envId,
                                                                    String envName,
                                                                    List<Object[]> srdsToDelete)
  {
    // Null is not accepted here because the size check is outside the try. An empty list means
    // nothing to remove, so no request is sent.
    if (srdsToDelete.size() == 0) {
      return;
    }
    // The attempt message names the environment.
    String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_DELETE_FROM_ENVIRONMENT_ATTEMPT, envName);
    logger.info(msg);

    try {
      // Removal is expressed by sending the environment's current SRD list minus the ones named in
      // srdsToDelete. It is not a separate remove request.
      AssociateResConfigsToEnvRequestDocument doc = createDeleteSharedResourceDefinitionsFromEnvironmentRequest(envId,
                                                                                                                envName,
                                                                                                                srdsToDelete);
      // Uses the associate operation, not removeResourceConfigs, so the SRDs themselves are not
      // deleted by this call.
      ListOfEntityActionResultDocument responseDoc = ClientStubs.sharedresourcedefinitionClient.associateResourceConfigurationsToEnvironment(doc);
      // Shares the association handler and its success message with the add-to-environment path.
      handleAssociateSharedResourceDefinitionsWithEnvironmentResponse(envName, responseDoc);
    }
    catch (BuildException e) {
      // BuildException is rethrown.
      throw e;
    }
    catch (OperationFault e) {
      // Service faults are logged.
      LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
    }
    catch (Exception e) {
      // Unexpected exceptions are logged.
      LogUtil.logUnexpectedError(e);
    }
  }

  /**
   * Create the AddEmsResourceData document to use as the request.
   */
  private static AddEmsResourceDataDocument createAddJMSSharedResourceDefinitionRequest(String name,
                                                                                        String desc,
                                                                                        String clientId,
                                                                                        String username,
                                                                                        String password,
                                                                                        String providerURLProperty,
                                                                                        String jndiSharedResourceDefinitionRefProperty,
                                                                                        String connectionFactoryProperty,
                                                                                        String adminFactorySSLPasswordProperty)
  {
    // Creates a fresh document, adds its empty root element and fills it field by field. The
    // document, not the inner element, is returned for sending.
    AddEmsResourceDataDocument doc = AddEmsResourceDataDocument.Factory.newInstance();
    EmsResourceConfig data = doc.addNewAddEmsResourceData();
    data.setName(name);
    // Description is written only when given.
    if (desc != null) {
      data.setDescription(desc);
    }
    // Username, password and client ID are written unconditionally, whichever connection style is
    // chosen below.
    data.setUsername(username);
    data.setPassword(password);
    data.setClientID(clientId);

    // A non-null provider URL selects the direct subtype and takes precedence. When both a
    // provider URL and a JNDI reference are given, the JNDI reference and the SSL password are
    // ignored.
    if (providerURLProperty != null) {
      // it's a direct connection attempt
      EmsResourceConfig.DirectConfiguration dc = data.addNewDirectConfiguration();
      dc.setProviderURL(providerURLProperty);
      // Direct connections are always sent with XA disabled; no argument controls it.
      dc.setUseXA(false);
      if (connectionFactoryProperty == null) {
        // if this option isn't selected, pass an empty string
        dc.setTopicConnectionFactory("");
      }
      else {
        dc.setTopicConnectionFactory(connectionFactoryProperty);
      }
      // The subtype is set in the same branch as its configuration element, so the two always
      // match.
      data.setSubtype(EmsSubType.DIRECT);
    }
    else {
      // it's using a jndi name
      EmsResourceConfig.JNDIConfiguration jc = data.addNewJNDIConfiguration();
      // In this branch the connection factory and SSL password are passed through as given, null
      // included. The direct branch instead substitutes an empty string for a null factory.
      jc.setJNDISharedConfigName(jndiSharedResourceDefinitionRefProperty);
      jc.setTopicConnectionFactory(connectionFactoryProperty);
      jc.setConnectionFactorySSLPwd(adminFactorySSLPasswordProperty);
      // JNDI subtype to go with the JNDI configuration element added above.
      data.setSubtype(EmsSubType.JNDI);
    }
    // The finished document is returned to the public add method for sending.
    return doc;
  }

  /**
   * Create the AddHttpResourceData document to use as the request.
   */
  private static AddHttpResourceDataDocument createAddHTTPSharedResourceDefinitionRequest(String name,
                                                                                          String desc,
                                                                                          String host,
                                                                                          int port,
                                                                                          Boolean enableDNSLookupsProperty,
                                                                                          int maxPostSizeBytesProperty,
                                                                                          int redirectPortProperty,
                                                                                          int connectionTimeoutMillisProperty,
                                                                                          int minThreadsProperty,
                                                                                          int maxThreadsProperty,
                                                                                          Boolean disableUploadTimeoutProperty,
                                                                                          String sslSRDRefProperty,
                                                                                          List<String[]> bindings)
  {
    // Same shape as the other builders: new document, new root element, then fields.
    AddHttpResourceDataDocument doc = AddHttpResourceDataDocument.Factory.newInstance();
    HttpResourceConfig data = doc.addNewAddHttpResourceData();
    data.setName(name);
    if (desc != null) {
      data.setDescription(desc);
    }
    // Host and port are written without any check; the port is not range-checked here.
    data.setHost(host);
    data.setPort(port);

    // -1 means the value was not specified
    if (enableDNSLookupsProperty != null)
      data.setEnableDNSLookup(enableDNSLookupsProperty);
    // Example: maxPostSizeBytesProperty of -1 leaves MaxPostSize out of the request, while 0 is a
    // real value and is written as 0. The redirect port, timeout and thread counts follow the same
    // rule.
    if (maxPostSizeBytesProperty != -1)
      data.setMaxPostSize(maxPostSizeBytesProperty);
    if (redirectPortProperty != -1)
      data.setRedirectPort(redirectPortProperty);
    if (connectionTimeoutMillisProperty != -1)
      data.setConnectionTimeout(connectionTimeoutMillisProperty);
    if (minThreadsProperty != -1)
      data.setMinThreads(minThreadsProperty);
    if (maxThreadsProperty != -1)
      data.setMaxThreads(maxThreadsProperty);
    // The two Boolean flags use null, not -1, as their unspecified value, which is why they are
    // boxed types.
    if (disableUploadTimeoutProperty != null)
      data.setDisableUploadTime(disableUploadTimeoutProperty);
    // The SSL SRD reference is written by name only when one is given.
    if (sslSRDRefProperty != null)
      data.setSSLResourceName(sslSRDRefProperty);
    // Bindings are converted only when a list is passed. An empty list still produces a binding
    // list element with no entries.
    if (bindings != null)
      data.setListOfSubstitutionBindings(getListOfSubstitutionBinding(bindings));
    // Returned for sending by addHTTPSharedResourceDefinition.
    return doc;
  }

  /**
   * Create the AddJdbcResourceData document to use as the request.
   */
  private static AddJdbcResourceDataDocument createAddJDBCSharedResourceDefinitionRequest(String name,
                                                                                          String desc,
                                                                                          String databaseURLProperty,
                                                                                          String usernameProperty,
                                                                                          String passwordProperty,
                                                                                          String jdbcDriverProperty,
                                                                                          int loginTimeoutSecsProperty,
                                                                                          int maxConnectionsProperty,
                                                                                          String jndiResourceRefProperty,
                                                                                          String dataSourceNameProperty)
  {
    // New JDBC add document with an empty root element to fill.
    AddJdbcResourceDataDocument doc = AddJdbcResourceDataDocument.Factory.newInstance();
    JdbcResourceConfig data = doc.addNewAddJdbcResourceData();
    data.setName(name);
    // Description is optional.
    if (desc != null) {
      data.setDescription(desc);
    }

    // A non-null driver is what selects the simple JDBC subtype. databaseURLProperty is then
    // written even if null, and the JNDI reference and data source name are ignored.
    if (jdbcDriverProperty != null) {
      // it's a jdbc connection attempt
      JdbcSimpleType st = data.addNewJdbcSimple();
      st.setUrl(databaseURLProperty);
      // A null username becomes an empty string, so the simple configuration always carries a
      // username field.
      if (usernameProperty == null) {
        st.setUsername("");
      }
      else {
        st.setUsername(usernameProperty);
      }
      // The password gets the same null-to-empty-string substitution as the username.
      if (passwordProperty == null) {
        st.setPassword("");
      }
      else {
        st.setPassword(passwordProperty);
      }
      st.setDriver(jdbcDriverProperty);

      // Example: loginTimeoutSecsProperty of 30 is written, while -1 is omitted.
      // maxConnectionsProperty follows the same rule.
      if (loginTimeoutSecsProperty != -1)
        st.setLoginTimeout(loginTimeoutSecsProperty);
      if (maxConnectionsProperty != -1)
        st.setMaxConnections(maxConnectionsProperty);

      // JDBC subtype to match the simple element above.
      data.setSubtype(JdbcSubTypeEnum.JDBC);
    }
    else {
      // it's using a jndi name
      JdbcJndiType jt = data.addNewJdbcJndi();
      // Without a driver the request names a JNDI SRD and a data source, both passed as given. The
      // URL, credentials, timeout and maximum connections are dropped.
      jt.setJndiSharedConfigName(jndiResourceRefProperty);
      jt.setDataSourceName(dataSourceNameProperty);
      data.setSubtype(JdbcSubTypeEnum.JNDI);
    }
    // Returned for sending by addJDBCSharedResourceDefinition.
    return doc;
  }

  /**
   * Create the AddJndiResourceData document to use as the request.
   */
  private static AddJndiResourceDataDocument createAddJNDISharedResourceDefinitionRequest(String name,
                                                                                          String desc,
                                                                                          String contextFactoryProperty,
                                                                                          String contextURLProperty,
                                                                                          boolean validateSecurityContextProperty,
                                                                                          String usernameProperty,
                                                                                          String passwordProperty,
                                                                                          List<String[]> propsArray)
  {
    // New JNDI add document with an empty root element.
    AddJndiResourceDataDocument doc = AddJndiResourceDataDocument.Factory.newInstance();
    JndiResourceConfig data = doc.addNewAddJndiResourceData();
    data.setName(name);
    if (desc != null) {
      data.setDescription(desc);
    }

    // The context factory argument goes into the ConnectionFactory field. It and the context URL
    // are written without null checks.
    data.setConnectionFactory(contextFactoryProperty);
    data.setContextURL(contextURLProperty);
    // The validate flag is a primitive boolean, so it is always written, even when left at false.
    data.setValidateSecurityContext(validateSecurityContextProperty);
    // Credentials default to empty strings when null, the same substitution the JDBC simple branch
    // uses.
    if (usernameProperty == null) {
      data.setUsername("");
    }
    else {
      data.setUsername(usernameProperty);
    }
    if (passwordProperty == null) {
      data.setPassword("");
    }
    else {
      data.setPassword(passwordProperty);
    }

    // Each String[] supplies the name at index 0, the type at index 1 and the value at index 2;
    // any further elements are ignored. One property element is added per entry in list order, and
    // repeated names become separate properties.
    for (String[] propArray : propsArray) {
          JndiProperty prop = data.addNewProperties();
          prop.setName(propArray[0]);
          // The type string is looked up with the generated enum's forString, so it must exactly
          // match one of the schema's property type literals.
          prop.setType(JndiPropertyTypeEnum.Enum.forString(propArray[1]));
          prop.setValue(propArray[2]);
    }
    // Returned for sending by addJNDISharedResourceDefinition.
    return doc;
  }

  /**
   * Create the AddRVResourceData document to use as the request.
   */
  private static AddRVResourceDataDocument createAddRendezvousSharedResourceDefinitionRequest(String name,
                                                                                              String desc,
                                                                                              String daemonProperty,
                                                                                              int networkProperty,
                                                                                              int serviceProperty,
                                                                                              String cmNameProperty,
                                                                                              String ledgerFileProperty,
                                                                                              String relayAgentProperty,
                                                                                              Boolean syncLedgerFileProperty,
                                                                                              Boolean requireOldMessagesProperty,
                                                                                              int messageTimeoutSecsProperty,
                                                                                              String cmqNameProperty,
                                                                                              int workerWeightProperty,
                                                                                              int workerTasksProperty,
                                                                                              int workerCompleteTimeSecsProperty,
                                                                                              int schedulerWeightProperty,
                                                                                              double schedulerHeartbeatSecsProperty,
                                                                                              double schedulerActivationSecsProperty)
  {
    // New RV add document with an empty root element.
    AddRVResourceDataDocument doc = AddRVResourceDataDocument.Factory.newInstance();
    RVResourceConfig data = doc.addNewAddRVResourceData();
    data.setName(name);
    if (desc != null) {
      data.setDescription(desc);
    }

    // The daemon is optional and omitted when null.
    if (daemonProperty != null) {
      data.setDaemon(daemonProperty);
    }

    // Network and service are ints on the command side but strings in the request, and
    // concatenating an empty string converts them. For example, 7500 becomes "7500". A value of -1
    // leaves the field out.
    if (networkProperty != -1) {
      data.setNetwork(networkProperty + "");
    }
    if (serviceProperty != -1) {
      data.setService(serviceProperty + "");
    }

    // Subtype precedence: a CM name selects certified messaging even when a CMQ name is also
    // given, and then every distributed queue argument is ignored. Only when both names are null
    // is the reliable subtype used.
    if (cmNameProperty != null) {
      // it's a Certified Messaging Connection attempt
      RVCertifiedType ct = data.addNewRVCertified();
      ct.setCmName(cmNameProperty);

      // Each optional certified setting is written only when given: null marks the String and
      // Boolean ones as unset, and -1 marks the message timeout.
      if (ledgerFileProperty != null)
        ct.setLedgerFile(ledgerFileProperty);
      if (relayAgentProperty != null)
        ct.setRelayAgent(relayAgentProperty);
      if (syncLedgerFileProperty != null)
        ct.setSyncLedgerFile(syncLedgerFileProperty);
      if (requireOldMessagesProperty != null)
        ct.setRequireOldMessages(requireOldMessagesProperty);
      if (messageTimeoutSecsProperty != -1)
        ct.setMessageTimeout(messageTimeoutSecsProperty);

      data.setSubtype(RVSubTypeEnum.RV_CERTIFIED);
    }
    else if (cmqNameProperty != null) {
      // it's a Distributed Queue Connection attempt
      RVDistributedQueueType qt = data.addNewRVDistributedQueue();
      // The CMQ name is the only required field of the distributed queue form.
      qt.setCmqName(cmqNameProperty);

      // Worker weight, tasks and complete time, and the scheduler weight, use -1 as unspecified,
      // so 0 is passed through as a real value.
      if (workerWeightProperty != -1)
        qt.setWorkerWeight(workerWeightProperty);
      if (workerTasksProperty != -1)
        qt.setWorkerTasks(workerTasksProperty);
      if (workerCompleteTimeSecsProperty != -1)
        qt.setWorkerCompleteTime(workerCompleteTimeSecsProperty);
      if (schedulerWeightProperty != -1)
        qt.setSchedulerWeight(schedulerWeightProperty);
      // The doubles are compared exactly with -1.0, so any other value, including -1.5 or 0.0, is
      // written.
      if (schedulerHeartbeatSecsProperty != -1.0)
        qt.setSchedulerHeartbeat(schedulerHeartbeatSecsProperty);
      if (schedulerActivationSecsProperty != -1.0)
        qt.setSchedulerActivation(schedulerActivationSecsProperty);

      data.setSubtype(RVSubTypeEnum.RV_DISTRIBUTED_QUEUE);
    }
    else {
      // it's a reliable connection attempt
      data.addNewRVReliable();
      // The reliable subtype carries no settings of its own. An empty RVReliable element is added
      // alongside the subtype, and the certified and queue arguments are all ignored.
      data.setSubtype(RVSubTypeEnum.RV_RELIABLE);
    }
    // Returned for sending by addRendezvousSharedResourceDefinition.
    return doc;
  }

  /**
   * Create the IdentityResourceConfig document to use as the request.
   */
  private static IdentityResourceConfigDocument createAddIdentitySharedResourceDefinitionRequest(String name,
                                                                                                 String desc,
                                                                                                 String keystoreNameProperty,
                                                                                                 String aliasProperty,
                                                                                                 String aliasPasswordProperty)
  {
    // New identity document with an empty root element.
    IdentityResourceConfigDocument doc = IdentityResourceConfigDocument.Factory.newInstance();
    IdentityResourceConfig data = doc.addNewIdentityResourceConfig();
    data.setName(name);
    if (desc != null) {
      data.setDescription(desc);
    }

    // Only the public-key single-URL identity form is built. The keystore is referenced as an
    // existing keystore entity, by both ID and name.
    PublicKeyIdentityType pkt = data.addNewPkiSingleURLIdentity();
    KeyEntryConfiguration kec = pkt.addNewKeystore();
    // Alias and alias password are written as given, with no null checks.
    kec.setAlias(aliasProperty);
    kec.setAliasPassword(aliasPasswordProperty);
    EntityNameAndID nameAndId = kec.addNewKeyStoreEntity();
    // The keystore ID is fetched by name from the service while the request is built, so this
    // builder makes a remote call. Whatever ID the lookup returns is written unchanged.
    long keystoreId = InternalServiceLibrary.getKeystoreId(keystoreNameProperty);
    nameAndId.setEntityID(keystoreId);
    nameAndId.setName(keystoreNameProperty);
    // KEY_STORE_ENTITY is set to go with the keystore entity reference added above, and the
    // identity subtype is set to match the public-key identity element.
    kec.setUserActionForKeyStoreSubType(UserActionForKeyStoreSubType.KEY_STORE_ENTITY);
    data.setSubtype(IdentitySubType.PUBLIC_KEY_IDENTITY);
    // Returned for sending by addIdentitySharedResourceDefinition.
    return doc;
  }

  /**
   * Create the SSLServerResourceConfig document to use as the request.
   */
  private static SSLServerResourceConfigDocument createAddSSLServerSharedResourceDefinitionRequest(String name,
                                                                                                   String desc,
                                                                                                   String identityNameProperty,
                                                                                                   String cipherStrengthProperty,
                                                                                                   boolean clientAuthRequiredProperty,
                                                                                                   String storeURLProperty,
                                                                                                   String storeTypeProperty,
                                                                                                   String storePasswordProperty)
  {
    // New SSL server document with an empty root element.
    SSLServerResourceConfigDocument doc = SSLServerResourceConfigDocument.Factory.newInstance();
    SSLServerResourceConfig data = doc.addNewSSLServerResourceConfig();
    data.setName(name);
    if (desc != null) {
      data.setDescription(desc);
    }

    // The identity is referenced by name only. No ID is looked up for it, unlike the keystore in
    // the identity builder.
    Identity i = data.addNewIdentity();
    i.setName(identityNameProperty);
    // The cipher strength string is converted with the generated enum's forString, so it must
    // match a schema literal.
    data.setCiperStrength(CipherStrength.Enum.forString(cipherStrengthProperty));
    data.setClientAuthenticationRequired(clientAuthRequiredProperty);

    // Trusted cert stores are written only when client authentication is required and a store URL
    // is given; otherwise the store type and password are ignored. For example,
    // clientAuthRequiredProperty true with a null storeURLProperty sends client authentication as
    // required but no trust store.
    if (clientAuthRequiredProperty == true) {
      if (storeURLProperty != null) {
        ListOfCertStore list = data.addNewTrustedCertStores();
        CertStoreConfiguration csc = list.addNewCertStore();
        // A single cert store is added, with its type converted from storeTypeProperty by its
        // string form.
        csc.setStoreTpye(CertStoreTypeEnum.Enum.forString(storeTypeProperty));
        csc.setCertStoreURL(storeURLProperty);
        // The store password is optional and omitted when null.
        if (storePasswordProperty != null) {
          csc.setPassword(storePasswordProperty);
        }
      }
    }

    // Returned for sending by addSSLServerSharedResourceDefinition.
    return doc;
  }

  /**
   * Create the EditEmsResourceData document to use as the request.
   */
  private static EditEmsResourceDataDocument createEditJMSSharedResourceDefinitionRequest(long id,
                                                                                          String name,
                                                                                          String desc,
                                                                                          String clientId,
                                                                                          String username,
                                                                                          String password,
                                                                                          String providerURLProperty,
                                                                                          String jndiSharedResourceDefinitionRefProperty,
                                                                                          String connectionFactoryProperty,
                                                                                          String adminFactorySSLPasswordProperty)
  {
    // Edit counterpart of the JMS add builder; the root element is the edit data type.
    EditEmsResourceDataDocument doc = EditEmsResourceDataDocument.Factory.newInstance();
    EditEmsResourceData data = doc.addNewEditEmsResourceData();
    // The entity ID tells the service which existing SRD to change. The rest of the body is filled
    // exactly as in the add builder.
    data.setEntityID(id);
    data.setName(name);
    if (desc != null) {
      data.setDescription(desc);
    }
    // Credentials and client ID are written unconditionally, as in the add.
    data.setUsername(username);
    data.setPassword(password);
    data.setClientID(clientId);

    // A provider URL again takes precedence over a JNDI reference when both are given.
    if (providerURLProperty != null) {
      // it's a direct connection attempt
      EmsResourceConfig.DirectConfiguration dc = data.addNewDirectConfiguration();
      dc.setProviderURL(providerURLProperty);
      // XA stays disabled on edits as well.
      dc.setUseXA(false);
      if (connectionFactoryProperty == null) {
        // if this option isn't selected, pass an empty string
        dc.setTopicConnectionFactory("");
      }
      else {
        dc.setTopicConnectionFactory(connectionFactoryProperty);
      }
      // Direct subtype, matching the element added in this branch.
      data.setSubtype(EmsSubType.DIRECT);
    }
    else {
      // it's using a jndi name
      EmsResourceConfig.JNDIConfiguration jc = data.addNewJNDIConfiguration();
      // Null values here are passed through, unlike the direct branch's empty-string default for
      // the factory.
      jc.setJNDISharedConfigName(jndiSharedResourceDefinitionRefProperty);
      jc.setTopicConnectionFactory(connectionFactoryProperty);
      jc.setConnectionFactorySSLPwd(adminFactorySSLPasswordProperty);
      data.setSubtype(EmsSubType.JNDI);
    }
    // Returned for sending by editJMSSharedResourceDefinition.
    return doc;
  }

  /**
   * Create the EditHttpResourceData document to use as the request.
   */
  private static EditHttpResourceDataDocument createEditHTTPSharedResourceDefinitionRequest(long id,
                                                                                            String name,
                                                                                            String desc,
                                                                                            String host,
                                                                                            int port,
                                                                                            Boolean enableDNSLookupsProperty,
                                                                                            int maxPostSizeBytesProperty,
                                                                                            int redirectPortProperty,
                                                                                            int connectionTimeoutMillisProperty,
                                                                                            int minThreadsProperty,
                                                                                            int maxThreadsProperty,
                                                                                            Boolean disableUploadTimeoutProperty,
                                                                                            String sslSRDRefProperty,
                                                                                            List<String[]> bindings)
  {
    // Edit counterpart of the HTTP add builder.
    EditHttpResourceDataDocument doc = EditHttpResourceDataDocument.Factory.newInstance();
    EditHttpResourceData data = doc.addNewEditHttpResourceData();
    // Identifies the SRD to edit.
    data.setEntityID(id);
    data.setName(name);
    if (desc != null) {
      data.setDescription(desc);
    }
    // Host and port are always written, as in the add.
    data.setHost(host);
    data.setPort(port);

    // -1 means the value was not specified
    if (enableDNSLookupsProperty != null)
      data.setEnableDNSLookup(enableDNSLookupsProperty);
    // Optional ints are skipped at -1 and written for any other value, including 0.
    if (maxPostSizeBytesProperty != -1)
      data.setMaxPostSize(maxPostSizeBytesProperty);
    if (redirectPortProperty != -1)
      data.setRedirectPort(redirectPortProperty);
    if (connectionTimeoutMillisProperty != -1)
      data.setConnectionTimeout(connectionTimeoutMillisProperty);
    if (minThreadsProperty != -1)
      data.setMinThreads(minThreadsProperty);
    if (maxThreadsProperty != -1)
      data.setMaxThreads(maxThreadsProperty);
    // Null Booleans are left out, like -1 ints.
    if (disableUploadTimeoutProperty != null)
      data.setDisableUploadTime(disableUploadTimeoutProperty);
    if (sslSRDRefProperty != null)
      data.setSSLResourceName(sslSRDRefProperty);
    // Bindings are converted with the same public helper the add builder uses.
    if (bindings != null)
      data.setListOfSubstitutionBindings(getListOfSubstitutionBinding(bindings));
    // Returned for sending by editHTTPSharedResourceDefinition.
    return doc;
  }

  /**
   * Create the EditJdbcResourceData document to use as the request.
   */
  private static EditJdbcResourceDataDocument createEditJDBCSharedResourceDefinitionRequest(long id,
                                                                                            String name,
                                                                                            String desc,
                                                                                            String databaseURLProperty,
                                                                                            String usernameProperty,
                                                                                            String passwordProperty,
                                                                                            String jdbcDriverProperty,
                                                                                            int loginTimeoutSecsProperty,
                                                                                            int maxConnectionsProperty,
                                                                                            String jndiResourceRefProperty,
                                                                                            String dataSourceNameProperty)
  {
    // Edit counterpart of the JDBC add builder.
    EditJdbcResourceDataDocument doc = EditJdbcResourceDataDocument.Factory.newInstance();
    EditJdbcResourceData data = doc.addNewEditJdbcResourceData();
    // Identifies the SRD to edit.
    data.setEntityID(id);
    data.setName(name);
    if (desc != null) {
      data.setDescription(desc);
    }

    // A non-null driver selects the simple JDBC form; otherwise the JNDI form is used.
    if (jdbcDriverProperty != null) {
      // it's a jdbc connection attempt
      JdbcSimpleType st = data.addNewJdbcSimple();
      st.setUrl(databaseURLProperty);
      // Null username and password become empty strings, as in the add.
      if (usernameProperty == null) {
        st.setUsername("");
      }
      else {
        st.setUsername(usernameProperty);
      }
      if (passwordProperty == null) {
        st.setPassword("");
      }
      else {
        st.setPassword(passwordProperty);
      }
      st.setDriver(jdbcDriverProperty);

      // -1 omits the login timeout and maximum connections; other values are written.
      if (loginTimeoutSecsProperty != -1)
        st.setLoginTimeout(loginTimeoutSecsProperty);
      if (maxConnectionsProperty != -1)
        st.setMaxConnections(maxConnectionsProperty);

      data.setSubtype(JdbcSubTypeEnum.JDBC);
    }
    else {
      // it's using a jndi name
      JdbcJndiType jt = data.addNewJdbcJndi();
      // JNDI form: the reference and data source name are passed as given.
      jt.setJndiSharedConfigName(jndiResourceRefProperty);
      jt.setDataSourceName(dataSourceNameProperty);
      data.setSubtype(JdbcSubTypeEnum.JNDI);
    }
    // Returned for sending by editJDBCSharedResourceDefinition.
    return doc;
  }

  /**
   * Create the EditJndiResourceData document to use as the request.
   */
  private static EditJndiResourceDataDocument createEditJNDISharedResourceDefinitionRequest(long id,
                                                                                            String name,
                                                                                            String desc,
                                                                                            String contextFactoryProperty,
                                                                                            String contextURLProperty,
                                                                                            boolean validateSecurityContextProperty,
                                                                                            String usernameProperty,
                                                                                            String passwordProperty,
                                                                                            List<String[]> propsArray)
  {
    // Edit counterpart of the JNDI add builder.
    EditJndiResourceDataDocument doc = EditJndiResourceDataDocument.Factory.newInstance();
    EditJndiResourceData data = doc.addNewEditJndiResourceData();
    // Identifies the SRD to edit.
    data.setEntityID(id);
    data.setName(name);
    if (desc != null) {
      data.setDescription(desc);
    }

    // Factory and URL are written without null checks, as in the add.
    data.setConnectionFactory(contextFactoryProperty);
    data.setContextURL(contextURLProperty);
    data.setValidateSecurityContext(validateSecurityContextProperty);
    // Null credentials become empty strings.
    if (usernameProperty == null) {
      data.setUsername("");
    }
    else {
      data.setUsername(usernameProperty);
    }
    if (passwordProperty == null) {
      data.setPassword("");
    }
    else {
      data.setPassword(passwordProperty);
    }

    // Each entry adds one property from indexes 0 to 2; the list must be non-null.
    for (String[] propArray : propsArray) {
          JndiProperty prop = data.addNewProperties();
          prop.setName(propArray[0]);
          // The type string must match a schema enum literal.
          prop.setType(JndiPropertyTypeEnum.Enum.forString(propArray[1]));
          prop.setValue(propArray[2]);
    }
    // Returned for sending by editJNDISharedResourceDefinition.
    return doc;
  }

  /**
   * Create the EditRVResourceData document to use as the request.
   */
  private static EditRVResourceDataDocument createEditRendezvousSharedResourceDefinitionRequest(long id,
                                                                                                String name,
                                                                                                String desc,
                                                                                                String daemonProperty,
                                                                                                int networkProperty,
                                                                                                int serviceProperty,
                                                                                                String cmNameProperty,
                                                                                                String ledgerFileProperty,
                                                                                                String relayAgentProperty,
                                                                                                Boolean syncLedgerFileProperty,
                                                                                                Boolean requireOldMessagesProperty,
                                                                                                int messageTimeoutSecsProperty,
                                                                                                String cmqNameProperty,
                                                                                                int workerWeightProperty,
                                                                                                int workerTasksProperty,
                                                                                                int workerCompleteTimeSecsProperty,
                                                                                                int schedulerWeightProperty,
                                                                                                double schedulerHeartbeatSecsProperty,
                                                                                                double schedulerActivationSecsProperty)
  {
    // Edit counterpart of the Rendezvous add builder.
    EditRVResourceDataDocument doc = EditRVResourceDataDocument.Factory.newInstance();
    EditRVResourceData data = doc.addNewEditRVResourceData();
    // Identifies the SRD to edit.
    data.setEntityID(id);
    data.setName(name);
    if (desc != null) {
      data.setDescription(desc);
    }

    // The daemon is written only when given.
    if (daemonProperty != null) {
      data.setDaemon(daemonProperty);
    }

    // Network and service are converted from int to string, and -1 omits them.
    if (networkProperty != -1) {
      data.setNetwork(networkProperty + "");
    }
    if (serviceProperty != -1) {
      data.setService(serviceProperty + "");
    }

    // A CM name takes precedence over a CMQ name, and the reliable form is used when neither is
    // given.
    if (cmNameProperty != null) {
      // it's a Certified Messaging Connection attempt
      RVCertifiedType ct = data.addNewRVCertified();
      ct.setCmName(cmNameProperty);

      // Optional certified settings are omitted when null, or at -1 for the timeout.
      if (ledgerFileProperty != null)
        ct.setLedgerFile(ledgerFileProperty);
      if (relayAgentProperty != null)
        ct.setRelayAgent(relayAgentProperty);
      if (syncLedgerFileProperty != null)
        ct.setSyncLedgerFile(syncLedgerFileProperty);
      if (requireOldMessagesProperty != null)
        ct.setRequireOldMessages(requireOldMessagesProperty);
      if (messageTimeoutSecsProperty != -1)
        ct.setMessageTimeout(messageTimeoutSecsProperty);

      data.setSubtype(RVSubTypeEnum.RV_CERTIFIED);
    }
    else if (cmqNameProperty != null) {
      // it's a Distributed Queue Connection attempt
      RVDistributedQueueType qt = data.addNewRVDistributedQueue();
      qt.setCmqName(cmqNameProperty);

      // Queue ints are skipped at -1.
      if (workerWeightProperty != -1)
        qt.setWorkerWeight(workerWeightProperty);
      if (workerTasksProperty != -1)
        qt.setWorkerTasks(workerTasksProperty);
      if (workerCompleteTimeSecsProperty != -1)
        qt.setWorkerCompleteTime(workerCompleteTimeSecsProperty);
      if (schedulerWeightProperty != -1)
        qt.setSchedulerWeight(schedulerWeightProperty);
      // Scheduler doubles are skipped only at exactly -1.0.
      if (schedulerHeartbeatSecsProperty != -1.0)
        qt.setSchedulerHeartbeat(schedulerHeartbeatSecsProperty);
      if (schedulerActivationSecsProperty != -1.0)
        qt.setSchedulerActivation(schedulerActivationSecsProperty);

      data.setSubtype(RVSubTypeEnum.RV_DISTRIBUTED_QUEUE);
    }
    else {
      // it's a reliable connection attempt
      data.addNewRVReliable();
      // The reliable form adds an empty element plus the subtype.
      data.setSubtype(RVSubTypeEnum.RV_RELIABLE);
    }
    // Returned for sending by editRendezvousSharedResourceDefinition.
    return doc;
  }

  /**
   * Create the EditIdentityResourceData document to use as the request.
   */
  private static EditIdentityResourceDataDocument createEditIdentitySharedResourceDefinitionRequest(long id,
                                                                                                    String name,
                                                                                                    String desc,
                                                                                                    String keystoreNameProperty,
                                                                                                    String aliasProperty,
                                                                                                    String aliasPasswordProperty)
  {
    // Edit counterpart of the identity add builder.
    EditIdentityResourceDataDocument doc = EditIdentityResourceDataDocument.Factory.newInstance();
    EditIdentityResourceData data = doc.addNewEditIdentityResourceData();
    // Identifies the SRD to edit.
    data.setEntityID(id);
    data.setName(name);
    if (desc != null) {
      data.setDescription(desc);
    }

    // Builds the same public-key single-URL identity with a keystore entity reference.
    PublicKeyIdentityType pkt = data.addNewPkiSingleURLIdentity();
    KeyEntryConfiguration kec = pkt.addNewKeystore();
    kec.setAlias(aliasProperty);
    kec.setAliasPassword(aliasPasswordProperty);
    EntityNameAndID nameAndId = kec.addNewKeyStoreEntity();
    // Makes a keystore ID lookup by name while the edit request is being built.
    long keystoreId = InternalServiceLibrary.getKeystoreId(keystoreNameProperty);
    nameAndId.setEntityID(keystoreId);
    nameAndId.setName(keystoreNameProperty);
    // Same subtype pairing as in the add builder.
    kec.setUserActionForKeyStoreSubType(UserActionForKeyStoreSubType.KEY_STORE_ENTITY);
    data.setSubtype(IdentitySubType.PUBLIC_KEY_IDENTITY);
    // Returned for sending by editIdentitySharedResourceDefinition.
    return doc;
  }

  /**
   * Create the EditSSLServerResourceData document to use as the request.
   */
  private static EditSSLServerResourceDataDocument createEditSSLServerSharedResourceDefinitionRequest(long id,
                                                                                                       String name,
                                                                                                       String desc,
                                                                                                       String identityNameProperty,
                                                                                                       String cipherStrengthProperty,
                                                                                                       boolean clientAuthRequiredProperty,
                                                                                                       String storeURLProperty,
                                                                                                       String storeTypeProperty,
                                                                                                       String storePasswordProperty)
  {
    // Edit counterpart of the SSL server add builder.
    EditSSLServerResourceDataDocument doc = EditSSLServerResourceDataDocument.Factory.newInstance();
    EditSSLServerResourceData data = doc.addNewEditSSLServerResourceData();
    // Identifies the SRD to edit.
    data.setEntityID(id);
    data.setName(name);
    if (desc != null) {
      data.setDescription(desc);
    }

    // The identity is referenced by name only.
    Identity i = data.addNewIdentity();
    i.setName(identityNameProperty);
    // The cipher strength string must match a schema enum literal.
    data.setCiperStrength(CipherStrength.Enum.forString(cipherStrengthProperty));
    data.setClientAuthenticationRequired(clientAuthRequiredProperty);

    // A trust store is written only when client authentication is required and a store URL is
    // present.
    if (clientAuthRequiredProperty == true) {
      if (storeURLProperty != null) {
        ListOfCertStore list = data.addNewTrustedCertStores();
        CertStoreConfiguration csc = list.addNewCertStore();
        // The store type must match a cert store enum literal.
        csc.setStoreTpye(CertStoreTypeEnum.Enum.forString(storeTypeProperty));
        csc.setCertStoreURL(storeURLProperty);
        // The password is omitted when null.
        if (storePasswordProperty != null) {
          csc.setPassword(storePasswordProperty);
        }
      }
    }

    // Returned for sending by editSSLServerSharedResourceDefinition.
    return doc;
  }

  /**
   * Create the ListOfEntityNameAndID document to use as the request.
   */
  private static ListOfEntityNameAndIDDocument createDeleteSharedResourceDefinitionsRequest(List<Object[]> srdsToDelete)
  {
    // New delete request holding one list of name and ID pairs.
    ListOfEntityNameAndIDDocument doc = ListOfEntityNameAndIDDocument.Factory.newInstance();
    ListOfEntityNameAndID data = doc.addNewListOfEntityNameAndID();
    // Entries are written in list order with no duplicate check. Index 0 must be a Long, which is
    // unboxed, and index 1 a String.
    for (Object[] srdArray : srdsToDelete) {
      EntityNameAndID nameAndId = data.addNewNameAndID();
      nameAndId.setEntityID(((Long)srdArray[0]).longValue());
      nameAndId.setName((String)srdArray[1]);
    }
    // Returned for sending by deleteSharedResourceDefinitions.
    return doc;
  }

  /**
   * Create the AssociateResConfigsToEnvRequest document to use as the request.
   */
  private static AssociateResConfigsToEnvRequestDocument createAddSharedResourceDefinitionsToEnvironmentRequest(long envId,
                                                                                                                String envName,
                                                                                                                List<Object[]> srdsToAdd)
  {
    // New association request naming one environment and one resource list.
    AssociateResConfigsToEnvRequestDocument doc = AssociateResConfigsToEnvRequestDocument.Factory.newInstance();
    AssociateResConfigsToEnvRequest data = doc.addNewAssociateResConfigsToEnvRequest();
    // The environment is identified by both ID and name.
    EntityNameAndID nameAndId = data.addNewEnvironmentInfo();
    nameAndId.setEntityID(envId);
    nameAndId.setName(envName);
    // The resource list element is created before any entries, so it exists even when it ends up
    // holding none.
    ListOfEntityNameAndID list = data.addNewListOfResources();

    // The environment's current SRDs are read first and all of them are copied into the request,
    // so the request lists existing plus new resources.
    List<Object[]> srdsInEnvironment = InternalServiceLibrary.getSharedResourceDefinitionsInEnvironment(envId, envName);
    // The set holds names only, so the filter below compares by name, not by ID.
    Set<String> srdsInEnvironmentSet = new HashSet<String>();
    for (Object[] srd : srdsInEnvironment) {
      srdsInEnvironmentSet.add((String)srd[1]);
      EntityNameAndID summ = list.addNewNameAndID();
      summ.setEntityID(((Long)srd[0]).longValue());
      summ.setName((String)srd[1]);
    }

    // Example: the environment holds A and B, and srdsToAdd holds B and C. B is skipped, so the
    // request lists A, B and C. This loop does not add names to the set, so a name listed twice in
    // srdsToAdd is written twice.
    for (Object[] srd : srdsToAdd) {
      if (!srdsInEnvironmentSet.contains(srd[1])) {
        EntityNameAndID summ = list.addNewNameAndID();
        summ.setEntityID(((Long)srd[0]).longValue());
        summ.setName((String)srd[1]);
      }
    }

    // Returned for sending by addSharedResourceDefinitionsToEnvironment.
    return doc;
  }

  /**
   * Create the AssociateResConfigsToEnvRequest document that keeps all SRDs of the
   * environment except the ones to delete.
   */
  private static AssociateResConfigsToEnvRequestDocument createDeleteSharedResourceDefinitionsFromEnvironmentRequest(long envId,
                                                                                                                     String envName,
                                                                                                                     List<Object[]> srdsToDelete)
  {
    // Builds the same association request shape as the add-to-environment builder.
    AssociateResConfigsToEnvRequestDocument doc = AssociateResConfigsToEnvRequestDocument.Factory.newInstance();
    AssociateResConfigsToEnvRequest data = doc.addNewAssociateResConfigsToEnvRequest();
    // The environment is identified by both ID and name.
    EntityNameAndID nameAndId = data.addNewEnvironmentInfo();
    nameAndId.setEntityID(envId);
    nameAndId.setName(envName);
    ListOfEntityNameAndID list = data.addNewListOfResources();

    // Reads the environment's current SRDs; this list is what the request starts from.
    List<Object[]> srdsInEnvironment = InternalServiceLibrary.getSharedResourceDefinitionsInEnvironment(envId, envName);
    // Only names go into the set; the IDs in srdsToDelete are not used.
    Set<String> srdsToDeleteSet = new HashSet<String>();
    for (Object[] srd : srdsToDelete) {
      srdsToDeleteSet.add((String)srd[1]);
    }

    // Example: the environment holds A, B and C, and srdsToDelete names B, so the request lists A
    // and C. Names not in the environment have no effect. Removing every name leaves an empty
    // resource list.
    for (Object[] srd : srdsInEnvironment) {
      if (!srdsToDeleteSet.contains(srd[1])) {
        EntityNameAndID summ = list.addNewNameAndID();
        summ.setEntityID(((Long)srd[0]).longValue());
        summ.setName((String)srd[1]);
      }
    }

    // Returned for sending by deleteSharedResourceDefinitionsFromEnvironment.
    return doc;
  }

  /**
   * Parse the response info of an addition to a SRD.
   *
   * @return Returns the ID of the newly created SRD or -1 on unsuccessful creation.
   */
  private static long handleAddSharedResourceDefinitionResponse(String name, EntityActionResponseDocument responseDoc)
  {
    // A null reply is logged as a bad response and counts as a failure, returning -1.
    if (responseDoc == null) {
      LogUtil.logBadResponse();
      return -1;
    }

    // Both localized messages are prepared with the SRD name and handed to LogUtil together with
    // the response.
    String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_ADD_SUCCESSFUL, name);
    String failedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_ADD_FAILED, name);
    // The returned value is what the public add method passes back to its caller as the new SRD
    // ID.
    return LogUtil.logEntityActionResponse(responseDoc.getEntityActionResponse(), successMsg, failedMsg);
  }

  /**
   * Parse the response info of an edit to a SRD.
   */
  private static void handleEditSharedResourceDefinitionResponse(String name, EntityActionResponseDocument responseDoc)
  {
    // A null reply is logged as a bad response, and the method stops there.
    if (responseDoc == null) {
      LogUtil.logBadResponse();
      return;
    }

    // Uses the edit messages, with the SRD name filled in.
    String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_EDIT_SUCCESSFUL, name);
    String failedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_EDIT_FAILED, name);
    // The value LogUtil returns is discarded, so edits report only through the log.
    LogUtil.logEntityActionResponse(responseDoc.getEntityActionResponse(), successMsg, failedMsg);
  }

  /**
   * Parse the response info of the deleted SRDs and log the results.
   */
  private static void handleDeleteSharedResourceDefinitionsResponse(ListOfEntityActionResultDocument responseDoc)
  {
    // A null reply is logged as a bad response and nothing else is logged.
    if (responseDoc == null) {
      LogUtil.logBadResponse();
      return;
    }

    // The XNAMEX tag stands in for the resource name.
    String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_DELETE_SUCCESSFUL, "XNAMEX");
    // List results get only a success message, with no failure message, unlike the single-entity
    // handlers.
    LogUtil.logListOfEntityActionResult(responseDoc.getListOfEntityActionResult(), successMsg);
  }

  /**
   * Parse the response info of an add/delete association of SRD with environment operation.
   */
  private static void handleAssociateSharedResourceDefinitionsWithEnvironmentResponse(String envName, ListOfEntityActionResultDocument responseDoc)
  {
    // A null reply is logged as a bad response.
    if (responseDoc == null) {
      LogUtil.logBadResponse();
      return;
    }

    // One success message serves both adding and removing associations, because both go through
    // the associate operation. The environment name is filled in here.
    String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SRD_ASSOCIATION_SUCCESSFUL, "XNAMEX", envName);
    // Logs each entry of the result list against that message.
    LogUtil.logListOfEntityActionResult(responseDoc.getListOfEntityActionResult(), successMsg);
  }

    /**
     * Public helper used by both HTTP builders. bindings must not be null, and each entry supplies
     * a field name at index 0 and a template at index 1.
     */
    public static ListOfSubstitutionBinding getListOfSubstitutionBinding(List<String[]> bindings){
          // A standalone list is created through its Factory rather than as a child of the
          // request, and the caller's setter attaches it.
          ListOfSubstitutionBinding listOfSubstitutionBinding = ListOfSubstitutionBinding.Factory.newInstance();
            // Adds one binding element per entry, in list order. Elements beyond index 1 are
            // ignored, and an array shorter than two throws ArrayIndexOutOfBoundsException.
            for (String[] binding : bindings){
                      SubstitutionBinding subBinding = listOfSubstitutionBinding.addNewSubstitutionBindings();
                            subBinding.setFieldName(binding[0]);
                            subBinding.setTemplate(binding[1]);
                    }

            // An empty input list yields a list with no bindings, not null.
            return listOfSubstitutionBinding;
      }
}
