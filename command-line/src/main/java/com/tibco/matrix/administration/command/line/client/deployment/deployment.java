/*
 * Declares the deployment web service contract as a JAX-WS annotated interface that a SOAP stack
 * can bind to a proxy or endpoint. Every operation is document/literal bare: one XML message
 * document goes in as the whole request body, one comes back, and failures surface as
 * DeploymentFaultMsg. Data moves between operations through shared document types. The
 * ServiceAssemblyEntity returned by getServiceAssemblyByName is the input of several per-assembly
 * reads. The variable lists read by the SVars get operations are the same types their update
 * operations accept. All element names share one namespace.
 */
package com.tibco.matrix.administration.command.line.client.deployment;

import com.tibco.matrix.admin.server.services.deployment.messages.AddServiceAssemblyRequestDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.AddServiceAssemblyResponseDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.CreateMissingSharedResourcesRequestDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.CreateMissingSharedResourcesResponseDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.DeploymentActionResultDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.EnvEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ForceableServiceAssembliesActionDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.GetAvailableNodesForServiceUnitRequestDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.GetServiceAssemblyByNameRequestDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.GetServiceUnitByNameRequestDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.GetSharedResourceDefinitionsRequestDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfDeploymentActionResultDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfNodeDetailsDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfSRProfileDefinitionBindingsDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceAndQueueNameForSADocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceAssemblyActionResultDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceAssemblyDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceAssemblyEntityWithEnvDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceAssemblyWithSUInfoDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceSummaryDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceUnitSvarsDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceUnitsSummaryDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfSharedResourceDefinitionsDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfSubstitutionVariableDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfTopicDefinitionPhysicalNameDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfTopicDefinitionSummaryDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfUpdateSRProfileDefinitionBindingsDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.SUEntityIdentifierDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ServiceAssemblyDetailDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ServiceAssemblyEntityDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ServiceUnitEntityDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.UpdateSRProfileDefinitionBindingsResponseDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.UpdateServiceAssemblyRequestDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.UpdateServiceAssemblyResponseDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.UpdateServiceUnitNodeMappingsRequestDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Name and targetNamespace set the port type and its namespace, which every method annotation
 * below repeats on its own, so changing it here alone leaves the elements in the old namespace.
 * BARE style means each method must keep exactly one parameter, which becomes the body element
 * named by its WebParam.
 */
@WebService(name="deployment", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
@SOAPBinding(style=SOAPBinding.Style.DOCUMENT, use=SOAPBinding.Use.LITERAL, parameterStyle=SOAPBinding.ParameterStyle.BARE)
public interface deployment
{
  /**
   * Reads topic definition summaries for the assembly named by the ServiceAssemblyEntity document.
   * The same entity type is the input of getAllServiceUnitsSummary, getServicesForServiceAssembly,
   * getServiceAssemblySVars and getSRProfileDefinitionBindings, so one lookup can feed all of
   * them.
   */
  @WebMethod(operationName="getTopicDefinitions", action="http://matrix.tibco.com/admin/server/services/deployment/messages/getTopicDefinitions")
  @WebResult(name="ListOfTopicDefinitionSummary", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfTopicDefinitionSummaryDocument getTopicDefinitions(@WebParam(name="ServiceAssemblyEntity", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ServiceAssemblyEntityDocument serviceAssemblyEntity)
    throws DeploymentFaultMsg;

  /**
   * Takes topic definition physical names as a list document and answers with a list of deployment
   * action results. The SVars, services and node-mapping update operations return this same result
   * type.
   */
  @WebMethod(operationName="updateTopicDefinition", action="http://matrix.tibco.com/admin/server/services/deployment/messages/updateTopicDefinition")
  @WebResult(name="ListOfDeploymentActionResult", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfDeploymentActionResultDocument updateTopicDefinition(@WebParam(name="ListOfTopicDefinitionPhysicalName", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ListOfTopicDefinitionPhysicalNameDocument listOfTopicDefinitionPhysicalName)
    throws DeploymentFaultMsg;

  /**
   * Shares its ForceableServiceAssembliesAction input with undeployServiceAssemblies. It answers
   * with entity action results rather than service assembly action results, so code handling both
   * must read two different result types.
   */
  @WebMethod(operationName="removeServiceAssemblies", action="http://matrix.tibco.com/admin/server/services/deployment/messages/removeServiceAssemblies")
  @WebResult(name="ListOfEntityActionResult", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfEntityActionResultDocument removeServiceAssemblies(@WebParam(name="ForceableServiceAssembliesAction", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ForceableServiceAssembliesActionDocument forceableServiceAssembliesAction)
    throws DeploymentFaultMsg;

  /**
   * Unlike the list-based updates, it sends one ServiceAssemblyDetail and gets back a single
   * DeploymentActionResult. The action URI ends in a different word from operationName; the two
   * annotation values are independent and each is used as written.
   */
  @WebMethod(operationName="updateServiceAssemblyDetail", action="http://matrix.tibco.com/admin/server/services/deployment/messages/updateServiceAssemblyDetials")
  @WebResult(name="DeploymentActionResult", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public DeploymentActionResultDocument updateServiceAssemblyDetail(@WebParam(name="ServiceAssemblyDetail", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ServiceAssemblyDetailDocument serviceAssemblyDetail)
    throws DeploymentFaultMsg;

  /**
   * Returns one service unit's substitution variables in the ListOfServiceUnitSvars type that
   * updateServiceUnitSVars takes. A caller can read the list, change values and send the same
   * document type back.
   */
  @WebMethod(operationName="getServiceUnitSVars", action="http://matrix.tibco.com/admin/server/services/deployment/messages/getServiceUnitSVars")
  @WebResult(name="ListOfServiceUnitSvars", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfServiceUnitSvarsDocument getServiceUnitSVars(@WebParam(name="ServiceUnitEntity", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ServiceUnitEntityDocument serviceUnitEntity)
    throws DeploymentFaultMsg;

  /**
   * Uses dedicated request and response documents rather than shared list types. What counts as
   * missing is decided by the service, not by this interface.
   */
  @WebMethod(operationName="createMissingSharedResources", action="http://matrix.tibco.com/admin/server/services/deployment/messages/createMissingSharedResources")
  @WebResult(name="CreateMissingSharedResourcesResponse", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public CreateMissingSharedResourcesResponseDocument createMissingSharedResources(@WebParam(name="CreateMissingSharedResourcesRequest", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") CreateMissingSharedResourcesRequestDocument createMissingSharedResourcesRequest)
    throws DeploymentFaultMsg;

  /**
   * Lists summaries of the service units inside the assembly given by the entity document.
   * Per-unit operations take a ServiceUnitEntity instead, which is a different type from the
   * SUEntityIdentifier that getServiceUnitByName returns.
   */
  @WebMethod(operationName="getAllServiceUnitsSummary", action="http://matrix.tibco.com/admin/server/services/deployment/messages/getAllServiceUnitsSummary")
  @WebResult(name="ListOfServiceUnitsSummary", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfServiceUnitsSummaryDocument getAllServiceUnitsSummary(@WebParam(name="ServiceAssemblyEntity", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ServiceAssemblyEntityDocument serviceAssemblyEntity)
    throws DeploymentFaultMsg;

  /**
   * Scoped by an EnvEntityNameAndID document, the same input getServiceAssembliesWithSUInfo takes.
   * This one returns the plain assembly list without service unit information.
   */
  @WebMethod(operationName="getAllServiceAssemblies", action="http://matrix.tibco.com/admin/server/services/deployment/messages/getAllServiceAssemblies")
  @WebResult(name="ListOfServiceAssembly", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfServiceAssemblyDocument getAllServiceAssemblies(@WebParam(name="EnvEntityNameAndID", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") EnvEntityNameAndIDDocument envEntityNameAndID)
    throws DeploymentFaultMsg;

  /**
   * Has its own request/response pair, distinct from addServiceAssembly's, although both act on a
   * whole service assembly. Neither can be called with the other's documents.
   */
  @WebMethod(operationName="updateServiceAssembly", action="http://matrix.tibco.com/admin/server/services/deployment/messages/updateServiceAssembly")
  @WebResult(name="UpdateServiceAssemblyResponse", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public UpdateServiceAssemblyResponseDocument updateServiceAssembly(@WebParam(name="UpdateServiceAssemblyRequest", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") UpdateServiceAssemblyRequestDocument updateServiceAssemblyRequest)
    throws DeploymentFaultMsg;

  /**
   * Accepts the same ListOfServiceUnitSvars type that getServiceUnitSVars returns, so a read
   * result can be edited and sent back. Outcomes come as a list of deployment action results.
   */
  @WebMethod(operationName="updateServiceUnitSVars", action="http://matrix.tibco.com/admin/server/services/deployment/messages/updateServiceUnitSVars")
  @WebResult(name="ListOfDeploymentActionResult", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfDeploymentActionResultDocument updateServiceUnitSVars(@WebParam(name="ListOfServiceUnitSvars", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ListOfServiceUnitSvarsDocument listOfServiceUnitSvars)
    throws DeploymentFaultMsg;

  /**
   * The Java method name and operationName use a lowercase "for", while the request type uses
   * "For". The wire name comes from operationName, so that spelling is what the service receives.
   * Returns the same ListOfNodeDetails type as getServiceUnitNodeMappings.
   */
  @WebMethod(operationName="getAvailableNodesforServiceUnit", action="http://matrix.tibco.com/admin/server/services/deployment/messages/getAvailableNodesforServiceUnit")
  @WebResult(name="ListOfNodeDetails", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfNodeDetailsDocument getAvailableNodesforServiceUnit(@WebParam(name="GetAvailableNodesForServiceUnitRequest", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") GetAvailableNodesForServiceUnitRequestDocument getAvailableNodesForServiceUnitRequest)
    throws DeploymentFaultMsg;

  /**
   * Reads a service unit's current node mappings as ListOfNodeDetails. Writing them goes through
   * updateServiceUnitNodeMappings, which takes its own request document, not this list. The action
   * URI is singular while the operation name is plural.
   */
  @WebMethod(operationName="getServiceUnitNodeMappings", action="http://matrix.tibco.com/admin/server/services/deployment/messages/getServiceUnitNodeMapping")
  @WebResult(name="ListOfNodeDetails", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfNodeDetailsDocument getServiceUnitNodeMappings(@WebParam(name="ServiceUnitEntity", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ServiceUnitEntityDocument serviceUnitEntity)
    throws DeploymentFaultMsg;

  /**
   * Start, stop, deploy and redeploy all take ListOfServiceAssemblyEntityWithEnv and return
   * ListOfServiceAssemblyActionResult. One request document can therefore be built once and passed
   * to any of the four.
   */
  @WebMethod(operationName="startServiceAssemblies", action="http://matrix.tibco.com/admin/server/services/deployment/messages/startServiceAssemblies")
  @WebResult(name="ListOfServiceAssemblyActionResult", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfServiceAssemblyActionResultDocument startServiceAssemblies(@WebParam(name="ListOfServiceAssemblyEntityWithEnv", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ListOfServiceAssemblyEntityWithEnvDocument listOfServiceAssemblyEntityWithEnv)
    throws DeploymentFaultMsg;

  /**
   * Has the same request and response shapes as deployServiceAssemblies; only the operation name
   * and action differ. Calling the wrong method still compiles but requests a different action.
   */
  @WebMethod(operationName="redeployServiceAssemblies", action="http://matrix.tibco.com/admin/server/services/deployment/messages/redeployServiceAssemblies")
  @WebResult(name="ListOfServiceAssemblyActionResult", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfServiceAssemblyActionResultDocument redeployServiceAssemblies(@WebParam(name="ListOfServiceAssemblyEntityWithEnv", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ListOfServiceAssemblyEntityWithEnvDocument listOfServiceAssemblyEntityWithEnv)
    throws DeploymentFaultMsg;

  /**
   * Takes a list of assemblies, each paired with an environment. Undeploy does not mirror this
   * input; it takes a ForceableServiceAssembliesAction instead.
   */
  @WebMethod(operationName="deployServiceAssemblies", action="http://matrix.tibco.com/admin/server/services/deployment/messages/deployServiceAssemblies")
  @WebResult(name="ListOfServiceAssemblyActionResult", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfServiceAssemblyActionResultDocument deployServiceAssemblies(@WebParam(name="ListOfServiceAssemblyEntityWithEnv", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ListOfServiceAssemblyEntityWithEnvDocument listOfServiceAssemblyEntityWithEnv)
    throws DeploymentFaultMsg;

  /**
   * Returns ListOfServiceSummary, the same type getServicesForServiceUnit returns. The two differ
   * only in whether the scope is an assembly entity or a unit entity.
   */
  @WebMethod(operationName="getServicesForServiceAssembly", action="http://matrix.tibco.com/admin/server/services/deployment/messages/getServicesForServiceAssembly")
  @WebResult(name="ListOfServiceSummary", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfServiceSummaryDocument getServicesForServiceAssembly(@WebParam(name="ServiceAssemblyEntity", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ServiceAssemblyEntityDocument serviceAssemblyEntity)
    throws DeploymentFaultMsg;

  /**
   * Accepts ListOfSubstitutionVariable, the type getServiceAssemblySVars returns. This gives a
   * read, edit and write cycle for assembly-level variables, parallel to the unit-level pair.
   */
  @WebMethod(operationName="updateServiceAssemblySVars", action="http://matrix.tibco.com/admin/server/services/deployment/messages/updateServiceAssemblySVars")
  @WebResult(name="ListOfDeploymentActionResult", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfDeploymentActionResultDocument updateServiceAssemblySVars(@WebParam(name="ListOfSubstitutionVariable", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ListOfSubstitutionVariableDocument listOfSubstitutionVariable)
    throws DeploymentFaultMsg;

  /**
   * Sends services paired with queue names for an assembly. Its input type differs from the
   * ListOfServiceSummary returned by getServicesForServiceAssembly, so a read result has to be
   * converted before it can be sent here.
   */
  @WebMethod(operationName="updateServicesForServiceAssembly", action="http://matrix.tibco.com/admin/server/services/deployment/messages/updateServicesForServiceAssembly")
  @WebResult(name="ListOfDeploymentActionResult", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfDeploymentActionResultDocument updateServicesForServiceAssembly(@WebParam(name="ListOfServiceAndQueueNameForSA", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ListOfServiceAndQueueNameForSADocument listOfServiceAndQueueNameForSA)
    throws DeploymentFaultMsg;

  /**
   * Takes a ServiceUnitEntity like getServiceUnitSVars and getServiceUnitNodeMappings, so one unit
   * entity document serves all three reads.
   */
  @WebMethod(operationName="getServicesForServiceUnit", action="http://matrix.tibco.com/admin/server/services/deployment/messages/getServicesForServiceUnit")
  @WebResult(name="ListOfServiceSummary", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfServiceSummaryDocument getServicesForServiceUnit(@WebParam(name="ServiceUnitEntity", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ServiceUnitEntityDocument serviceUnitEntity)
    throws DeploymentFaultMsg;

  /**
   * Takes ListOfUpdateSRProfileDefinitionBindings, not the ListOfSRProfileDefinitionBindings that
   * getSRProfileDefinitionBindings returns. It answers with its own response document instead of
   * deployment action results.
   */
  @WebMethod(operationName="updateSRProfileDefinitionBindings", action="http://matrix.tibco.com/admin/server/services/deployment/messages/updateSRProfileDefinitionBindings")
  @WebResult(name="UpdateSRProfileDefinitionBindingsResponse", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public UpdateSRProfileDefinitionBindingsResponseDocument updateSRProfileDefinitionBindings(@WebParam(name="ListOfUpdateSRProfileDefinitionBindings", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ListOfUpdateSRProfileDefinitionBindingsDocument listOfUpdateSRProfileDefinitionBindings)
    throws DeploymentFaultMsg;

  /**
   * Reads assembly-level substitution variables for the entity. Its result type is exactly the
   * input of updateServiceAssemblySVars.
   */
  @WebMethod(operationName="getServiceAssemblySVars", action="http://matrix.tibco.com/admin/server/services/deployment/messages/getServiceAssemblySVars")
  @WebResult(name="ListOfSubstitutionVariable", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfSubstitutionVariableDocument getServiceAssemblySVars(@WebParam(name="ServiceAssemblyEntity", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ServiceAssemblyEntityDocument serviceAssemblyEntity)
    throws DeploymentFaultMsg;

  /**
   * Takes the same EnvEntityNameAndID input as getAllServiceAssemblies, but its result type
   * carries service unit information alongside each assembly.
   */
  @WebMethod(operationName="getServiceAssembliesWithSUInfo", action="http://matrix.tibco.com/admin/server/services/deployment/messages/getServiceAssembliesWithSUInfo")
  @WebResult(name="ListOfServiceAssemblyWithSUInfo", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfServiceAssemblyWithSUInfoDocument getServiceAssembliesWithSUInfo(@WebParam(name="EnvEntityNameAndID", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") EnvEntityNameAndIDDocument envEntityNameAndID)
    throws DeploymentFaultMsg;

  /**
   * Returns the bindings for one assembly and takes the entity input shared with the other
   * per-assembly reads. Its result must be reshaped into the update list type before it can be
   * written back.
   */
  @WebMethod(operationName="getSRProfileDefinitionBindings", action="http://matrix.tibco.com/admin/server/services/deployment/messages/getSRProfileDefinitionBindings")
  @WebResult(name="ListOfSRProfileDefinitionBindings", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfSRProfileDefinitionBindingsDocument getSRProfileDefinitionBindings(@WebParam(name="ServiceAssemblyEntity", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ServiceAssemblyEntityDocument serviceAssemblyEntity)
    throws DeploymentFaultMsg;

  /**
   * Shares the forceable input with removeServiceAssemblies. Its result is
   * ListOfServiceAssemblyActionResult, like deploy, start and stop, unlike remove's entity
   * results.
   */
  @WebMethod(operationName="undeployServiceAssemblies", action="http://matrix.tibco.com/admin/server/services/deployment/messages/undeployServiceAssemblies")
  @WebResult(name="ListOfServiceAssemblyActionResult", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfServiceAssemblyActionResultDocument undeployServiceAssemblies(@WebParam(name="ForceableServiceAssembliesAction", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ForceableServiceAssembliesActionDocument forceableServiceAssembliesAction)
    throws DeploymentFaultMsg;

  /**
   * The counterpart to startServiceAssemblies, with identical request and response types; only the
   * operation and action values select which is performed.
   */
  @WebMethod(operationName="stopServiceAssemblies", action="http://matrix.tibco.com/admin/server/services/deployment/messages/stopServiceAssemblies")
  @WebResult(name="ListOfServiceAssemblyActionResult", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfServiceAssemblyActionResultDocument stopServiceAssemblies(@WebParam(name="ListOfServiceAssemblyEntityWithEnv", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") ListOfServiceAssemblyEntityWithEnvDocument listOfServiceAssemblyEntityWithEnv)
    throws DeploymentFaultMsg;

  /**
   * Resolves a name to the ServiceAssemblyEntity document that the per-assembly reads take. The
   * WebResult element name matches their WebParam name, so the returned document can be passed
   * straight on.
   */
  @WebMethod(operationName="getServiceAssemblyByName", action="http://matrix.tibco.com/admin/server/services/deployment/messages/getServiceAssemblyByName")
  @WebResult(name="ServiceAssemblyEntity", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ServiceAssemblyEntityDocument getServiceAssemblyByName(@WebParam(name="GetServiceAssemblyByNameRequest", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") GetServiceAssemblyByNameRequestDocument getServiceAssemblyByNameRequest)
    throws DeploymentFaultMsg;

  /**
   * As with getServiceUnitNodeMappings, the action URI is singular and the operation plural.
   * Outcomes come back as deployment action results.
   */
  @WebMethod(operationName="updateServiceUnitNodeMappings", action="http://matrix.tibco.com/admin/server/services/deployment/messages/updateServiceUnitNodeMapping")
  @WebResult(name="ListOfDeploymentActionResult", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfDeploymentActionResultDocument updateServiceUnitNodeMappings(@WebParam(name="UpdateServiceUnitNodeMappingsRequest", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") UpdateServiceUnitNodeMappingsRequestDocument updateServiceUnitNodeMappingsRequest)
    throws DeploymentFaultMsg;

  /**
   * Uses its own request/response document pair. Deploying the added assembly is a separate
   * deployServiceAssemblies call.
   */
  @WebMethod(operationName="addServiceAssembly", action="http://matrix.tibco.com/admin/server/services/deployment/messages/addServiceAssembly")
  @WebResult(name="AddServiceAssemblyResponse", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public AddServiceAssemblyResponseDocument addServiceAssembly(@WebParam(name="AddServiceAssemblyRequest", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") AddServiceAssemblyRequestDocument addServiceAssemblyRequest)
    throws DeploymentFaultMsg;

  /**
   * Reads shared resource definitions through a request document. Like
   * createMissingSharedResources, it uses dedicated request and response types rather than shared
   * entity types.
   */
  @WebMethod(operationName="getSharedResourceDefinitions", action="http://matrix.tibco.com/admin/server/services/deployment/messages/getSharedResourceDefinitions")
  @WebResult(name="ListOfSharedResourceDefinitions", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public ListOfSharedResourceDefinitionsDocument getSharedResourceDefinitions(@WebParam(name="GetSharedResourceDefinitionsRequest", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") GetSharedResourceDefinitionsRequestDocument getSharedResourceDefinitionsRequest)
    throws DeploymentFaultMsg;

  /**
   * Returns an SUEntityIdentifier, a different type from the ServiceUnitEntity taken by the
   * per-unit operations. Unlike getServiceAssemblyByName, its result cannot be passed to them
   * directly.
   */
  @WebMethod(operationName="getServiceUnitByName", action="http://matrix.tibco.com/admin/server/services/deployment/messages/getServiceUnitByName")
  @WebResult(name="SUEntityIdentifier", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages")
  public SUEntityIdentifierDocument getServiceUnitByName(@WebParam(name="GetServiceUnitByNameRequest", targetNamespace="http://matrix.tibco.com/admin/server/services/deployment/messages") GetServiceUnitByNameRequestDocument getServiceUnitByNameRequest)
    throws DeploymentFaultMsg;
}
