/*
 * Command-line client calls that read and change substitution variables at four scopes: a service
 * assembly, a service unit, the enterprise, and a single node. Each public operation follows the
 * same path: log an attempt message, build an XML request document, send it through a ClientStubs
 * client, then pass the response to a handler that logs per-entity results. Enterprise and node
 * type names are mapped to integer codes through the shared Types table. Ant BuildExceptions
 * propagate to the caller. Service faults and other exceptions are logged and swallowed, so
 * callers get no failure signal from these methods.
 */
package com.tibco.matrix.administration.command.line.substitutionvariable;

import com.tibco.matrix.admin.server.services.deployment.messages.ListOfDeploymentActionResultDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfServiceUnitSvarsDocument;
import com.tibco.matrix.admin.server.services.deployment.messages.ListOfSubstitutionVariableDocument;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfDeploymentActionResult;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfServiceUnitSvars;
import com.tibco.matrix.admin.server.services.deployment.types.ListOfSubstitutionVariable;
import com.tibco.matrix.admin.server.services.deployment.types.SubstitutionVariable;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.svar.messages.EntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.svar.messages.EntitySubstitutionVariablesDocument;
import com.tibco.matrix.admin.server.services.svar.messages.ListOfLocalSubstitutionVariableDocument;
import com.tibco.matrix.admin.server.services.svar.messages.ListOfNamedEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableNameDocument;
import com.tibco.matrix.admin.server.services.svar.types.EntitySubstitutionVariables;
import com.tibco.matrix.admin.server.services.svar.types.ListOfLocalSubstitutionVariable;
import com.tibco.matrix.admin.server.services.svar.types.ListOfSubstitutionVariableName;
import com.tibco.matrix.admin.server.services.svar.types.LocalSubstitutionVariable;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.deployment.DeploymentFaultMsg;
import com.tibco.matrix.administration.command.line.client.svar.OperationFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * Holds only static members and state, so every caller shares the Types table. The logger used
 * below is not declared here and comes from the implemented PropertyConstant interface.
 */
public class SubstitutionVariableServiceLibrary implements PropertyConstant {

    /**
     * Enterprise variable names are compared and deleted in wrapped form; for example "port"
     * becomes "%%port%%".
     */
    private static final String SVAR_NAME_APPENDERS = "%%";

    private static String BOOLEAN = "BOOLEAN";
    private static String INTEGER = "INTEGER";
    private static String STRING = "STRING";
    private static String PASSWORD = "PASSWORD";

    /* Stores the index of type like: 0 = BOOLEAN; 1 = INTEGER; 2 = STRING; 3 = PASSWORD; */
    static HashMap<String, Integer> Types = new HashMap<String, Integer>();
    static {
        Types.put(BOOLEAN, 0);
        Types.put(INTEGER, 1);
        Types.put(STRING, 2);
        Types.put(PASSWORD, 3);
    }

    /**
     * Each svs entry is read as {name, value, type}. svs must be non-null because size() is called
     * before the try block.
     */
    public static void editServiceAssemblySubstitutionVariables(long saId, String saName,
            List<String[]> svs) {
        /*
         * If no svs has been specified, do not make a request.
         */
        if (svs.size() == 0) {
            // An empty list returns before the attempt message is logged, so nothing is logged and
            // no request is sent.
            return;
        }

        String msg = LocalizationUtil.getLocalizedMessage(
                LineMessageBundle.SUBSTITUTION_VARIABLE_BENEATH_SA_EDIT_ATTEMPT, saName);
        logger.info(msg);

        try {

            ListOfSubstitutionVariableDocument doc = createEditServiceAssemblySubstitutionVariablesRequest(
                    saId, saName, svs);
            ListOfDeploymentActionResultDocument responseDoc = ClientStubs.deploymentClient
                    .updateServiceAssemblySVars(doc);
            handleEditServiceAssemblySubstitutionVariablesResponse(saName, responseDoc);
        } catch (BuildException e) {
            throw e;
        } catch (DeploymentFaultMsg e) {
            // Deployment service faults are only logged; the caller continues as if the call had
            // returned.
            LogUtil.logOperationFault(e.getFaultInfo().getDeploymentFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
    }

    /**
     * Same flow as the service-assembly variant, but the request names both the owning assembly
     * and the unit, and it goes to updateServiceUnitSVars.
     */
    public static void editServiceUnitSubstitutionVariables(long saId, String saName, long suId,
            String suName, List<String[]> svs) {
        /*
         * If no svs has been specified, do not make a request.
         */
        if (svs.size() == 0) {
            return;
        }
        String msg = LocalizationUtil.getLocalizedMessage(
                LineMessageBundle.SUBSTITUTION_VARIABLE_BENEATH_SU_EDIT_ATTEMPT, suName, saName);
        logger.info(msg);

        try {

            ListOfServiceUnitSvarsDocument doc = createEditServiceUnitSubstitutionVariablesRequest(
                    saId, saName, suId, suName, svs);
            ListOfDeploymentActionResultDocument responseDoc = ClientStubs.deploymentClient
                    .updateServiceUnitSVars(doc);
            handleEditServiceUnitSubstitutionVariablesResponse(saName, suName, responseDoc);
        } catch (BuildException e) {
            throw e;
        } catch (DeploymentFaultMsg e) {
            LogUtil.logOperationFault(e.getFaultInfo().getDeploymentFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }

    }

    /**
     * Builds one SubstitutionVariable element per svs entry, in list order, under a header naming
     * the assembly by ID and name. The type string is copied as given, with no check against
     * Types.
     */
    private static ListOfSubstitutionVariableDocument createEditServiceAssemblySubstitutionVariablesRequest(
            long saId, String saName, List<String[]> svs) {
        ListOfSubstitutionVariableDocument doc = ListOfSubstitutionVariableDocument.Factory
                .newInstance();
        ListOfSubstitutionVariable data = doc.addNewListOfSubstitutionVariable();

        EntityNameAndID saNameAndId = data.addNewServiceAssemblyEntity();
        saNameAndId.setEntityID(saId);
        saNameAndId.setName(saName);

        for (String[] svArray : svs) {
            SubstitutionVariable sv = data.addNewSubstitutionVariable();
            sv.setName(svArray[0]);
            // A null value leaves the value element unset instead of writing an empty one. Index 2
            // is still read, so each array needs at least three slots.
            if (svArray[1] != null) {
                sv.setValue(svArray[1]);
            }
            sv.setType(svArray[2]);

        }

        return doc;

    }

    /**
     * Mirrors the assembly request builder but adds a service-unit entity next to the assembly
     * entity.
     */
    private static ListOfServiceUnitSvarsDocument createEditServiceUnitSubstitutionVariablesRequest(
            long saId, String saName, long suId, String suName, List<String[]> svs) {
        ListOfServiceUnitSvarsDocument doc = ListOfServiceUnitSvarsDocument.Factory.newInstance();
        ListOfServiceUnitSvars data = doc.addNewListOfServiceUnitSvars();

        EntityNameAndID saNameAndId = data.addNewServiceAssemblyEntity();
        saNameAndId.setEntityID(saId);
        saNameAndId.setName(saName);
        EntityNameAndID suNameAndId = data.addNewServiceUnitEntity();
        suNameAndId.setEntityID(suId);
        suNameAndId.setName(suName);

        for (String[] svArray : svs) {
            SubstitutionVariable sv = data.addNewSubstitutionVariable();
            sv.setName(svArray[0]);
            if (svArray[1] != null) {
                sv.setValue(svArray[1]);
            }
            sv.setType(svArray[2]);

        }

        return doc;
    }

    /**
     * Rejects a missing document or a missing result list as a bad response. Otherwise it hands
     * the entity results to LogUtil together with a success template.
     */
    private static void handleEditServiceAssemblySubstitutionVariablesResponse(String saName,
            ListOfDeploymentActionResultDocument responseDoc) {
        if (responseDoc == null) {
            LogUtil.logBadResponse();
            return;
        }

        ListOfDeploymentActionResult response = responseDoc.getListOfDeploymentActionResult();
        if (response == null) {
            LogUtil.logBadResponse();
            return;
        }

        // The literal "XNAMEX" fills the first message argument, and saName fills the second. The
        // finished template is passed with the results to logListOfEntityActionResult.
        String successMsg = LocalizationUtil.getLocalizedMessage(
                LineMessageBundle.SUBSTITUTION_VARIABLE_BENEATH_SA_EDIT_SUCCESSFUL, "XNAMEX",
                saName);
        LogUtil.logListOfEntityActionResult(response.getListOfEntityActionResult(), successMsg);

    }

    /**
     * Same checks as the assembly handler; the success template takes suName, then saName.
     */
    private static void handleEditServiceUnitSubstitutionVariablesResponse(String saName,
            String suName, ListOfDeploymentActionResultDocument responseDoc) {
        if (responseDoc == null) {
            LogUtil.logBadResponse();
            return;
        }

        ListOfDeploymentActionResult response = responseDoc.getListOfDeploymentActionResult();
        if (response == null) {
            LogUtil.logBadResponse();
            return;
        }

        String successMsg = LocalizationUtil.getLocalizedMessage(
                LineMessageBundle.SUBSTITUTION_VARIABLE_BENEATH_SU_EDIT_SUCCESSFUL, "XNAMEX",
                suName, saName);

        LogUtil.logListOfEntityActionResult(response.getListOfEntityActionResult(), successMsg);
    }

    /**
     * Adds one enterprise variable. An unsupported type makes getType throw
     * IllegalArgumentException while the request is being built. That exception lands in the
     * generic catch below and is logged a second time instead of reaching the caller.
     */
    public static void addSubstitutionVariablesToEnterprise(String name, String type, String value) {

        String msg = LocalizationUtil
                .getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLES_ADD_TO_ENTERPRISE_ATTEMPT);
        logger.info(msg);

        try {

            com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableDocument requestDoc = createAddSvarsToEnterpriseRequest(
                    name, type, value);
            ListOfNamedEntityActionResultDocument responseDoc = ClientStubs.svarClient
                    .addSvarsToEnterprise(requestDoc);
            handleAddSubstitutionVariablesToEnterpriseResponse(responseDoc);
        } catch (BuildException e) {
            throw e;
        } catch (OperationFault e) {
            LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
    }

    /**
     * Checks only the outer document for null; the inner result list goes to LogUtil unchecked.
     */
    private static void handleAddSubstitutionVariablesToEnterpriseResponse(
            ListOfNamedEntityActionResultDocument responseDoc) {
        if (responseDoc == null) {
            LogUtil.logBadResponse();
            return;
        }
        String successMsg = LocalizationUtil
                .getLocalizedMessage(
                        LineMessageBundle.SUBSTITUTION_VARIABLE_ADD_TO_ENTERPRISE_SUCCESSFULL,
                        "XNAMEX");

        LogUtil.logListOfNamedEntityActionResult(responseDoc.getListOfNamedEntityActionResult(),
                successMsg);

    }

    /**
     * Same as the add handler but uses the edit success message.
     */
    private static void handleEditSubstitutionVariablesToEnterpriseResponse(
            ListOfNamedEntityActionResultDocument responseDoc) {
        if (responseDoc == null) {
            LogUtil.logBadResponse();
            return;
        }
        String successMsg = LocalizationUtil
                .getLocalizedMessage(
                        LineMessageBundle.SUBSTITUTION_VARIABLE_EDIT_TO_ENTERPRISE_SUCCESSFULL,
                        "XNAMEX");

        LogUtil.logListOfNamedEntityActionResult(responseDoc.getListOfNamedEntityActionResult(),
                successMsg);

    }

    /**
     * Wraps a single variable in a list document. The type is converted to its integer code before
     * it is set.
     */
    private static com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableDocument createAddSvarsToEnterpriseRequest(
            String name, String type, String value) {
        com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableDocument doc = com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableDocument.Factory
                .newInstance();
        com.tibco.matrix.admin.server.services.svar.types.ListOfSubstitutionVariable listOfSubstitutionVariable = doc
                .addNewListOfSubstitutionVariable();
        com.tibco.matrix.admin.server.services.svar.types.SubstitutionVariable substitutionvariable = listOfSubstitutionVariable
                .addNewSubstitutionVariables();
        substitutionvariable.setName(name);
        substitutionvariable.setType(getType(type));
        substitutionvariable.setValue(value);

        return doc;
    }

    /**
     * Lookup is case-insensitive, so "string" and "String" both resolve to 2. A null type throws
     * NullPointerException from toUpperCase.
     */
    private static int getType(String type) {
        Integer typeIndex = Types.get(type.toUpperCase());
        // Unknown names are logged as an error and then thrown, so no request is built with an
        // invalid code.
        if (typeIndex == null) {
            String msg = LocalizationUtil.getLocalizedMessage(
                    LineMessageBundle.SUBSTITUTION_VARIABLE_TYPE_NOT_SUPPORTED, type);
            LogUtil.logError(msg);
            throw new IllegalArgumentException(msg);
        }
        return typeIndex;
    }

    /**
     * Fetches the whole enterprise list on each call, then matches the wrapped name exactly and
     * case-sensitively. If the fetch fails, the list is empty and the result is false.
     */
    public static boolean substitutionVariableExists(String name) {
        List<String> svarNamesInEnterprise = getSvarNamesInEnterprise();
        return svarNamesInEnterprise.contains(SVAR_NAME_APPENDERS + name + SVAR_NAME_APPENDERS);
    }

    /**
     * The request is built the same way as in the add path and sent through the same
     * addSvarsToEnterprise call. Only the attempt and success messages differ.
     */
    public static void editSubstitutionVariablesToEnterprise(String name, String type, String value) {
        String msg = LocalizationUtil
                .getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLES_EDIT_TO_ENTERPRISE_ATTEMPT);
        logger.info(msg);

        try {

            com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableDocument requestDoc = createEditSvarsToEnterpriseRequest(
                    name, type, value);
            ListOfNamedEntityActionResultDocument responseDoc = ClientStubs.svarClient
                    .addSvarsToEnterprise(requestDoc);
            handleEditSubstitutionVariablesToEnterpriseResponse(responseDoc);
        } catch (BuildException e) {
            throw e;
        } catch (OperationFault e) {
            LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
    }

    private static com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableDocument createEditSvarsToEnterpriseRequest(
            String name, String type, String value) {
        com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableDocument doc = com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableDocument.Factory
                .newInstance();
        com.tibco.matrix.admin.server.services.svar.types.ListOfSubstitutionVariable listOfSubstitutionVariable = doc
                .addNewListOfSubstitutionVariable();
        com.tibco.matrix.admin.server.services.svar.types.SubstitutionVariable substitutionvariable = listOfSubstitutionVariable
                .addNewSubstitutionVariables();
        substitutionvariable.setName(name);
        substitutionvariable.setType(getType(type));
        substitutionvariable.setValue(value);

        return doc;

    }

    /**
     * Deletes the named enterprise variables in one request; callers pass bare names, and the
     * request builder adds the %% wrappers.
     */
    public static void deleteSubstitutionVariablesToEnterprise(List<String> svarsToDelete) {
        String msg = LocalizationUtil
                .getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLES_DELETE_TO_ENTERPRISE_ATTEMPT);
        logger.info(msg);

        try {

            ListOfSubstitutionVariableNameDocument requestDoc = createDeleteSvarsToEnterpriseRequest(svarsToDelete);

            ListOfNamedEntityActionResultDocument responseDoc = ClientStubs.svarClient
                    .deleteSvarsInEnterprise(requestDoc);
            handleDeleteSubstitutionVariablesToEnterpriseResponse(responseDoc);
        } catch (BuildException e) {
            throw e;
        } catch (OperationFault e) {
            LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
    }

    private static void handleDeleteSubstitutionVariablesToEnterpriseResponse(
            ListOfNamedEntityActionResultDocument responseDoc) {
        if (responseDoc == null) {
            LogUtil.logBadResponse();
            return;
        }
        String successMsg = LocalizationUtil
                .getLocalizedMessage(
                        LineMessageBundle.SUBSTITUTION_VARIABLE_DELETE_TO_ENTERPRISE_SUCCESSFULL,
                        "XNAMEX");

        LogUtil.logListOfNamedEntityActionResult(responseDoc.getListOfNamedEntityActionResult(),
                successMsg);

    }

    /**
     * Wraps each name before adding it, so "port" is sent as "%%port%%". An empty input list
     * produces a request with no names.
     */
    private static ListOfSubstitutionVariableNameDocument createDeleteSvarsToEnterpriseRequest(
            List<String> svarsToDelete) {
        ListOfSubstitutionVariableNameDocument doc = ListOfSubstitutionVariableNameDocument.Factory
                .newInstance();
        ListOfSubstitutionVariableName listOfSubstitutionVariableName = doc
                .addNewListOfSubstitutionVariableName();
        for (String svar : svarsToDelete) {
            listOfSubstitutionVariableName.addName(SVAR_NAME_APPENDERS + svar + SVAR_NAME_APPENDERS);
        }

        return doc;
    }

    /**
     * Replaces one variable on a node by resending the node's complete variable list through
     * setSvarsToNode. This method logs no attempt message. If fetching the node's variables fails,
     * the null document causes an exception during request building, and the generic catch logs
     * it.
     */
    public static void editSvarToNode(long nodeId, String nodeName, String name, String type,
            String value) {
        try {
            EntitySubstitutionVariablesDocument eSvarDocument = createSetSvarsDocumentRequest(nodeId, nodeName, name, value, type);
            ListOfNamedEntityActionResultDocument respDoc = ClientStubs.svarClient.setSvarsToNode(eSvarDocument);
            handleAddSvarToNodeResponse(respDoc, nodeName);
        } catch (BuildException e) {
            throw e;
        } catch (OperationFault e) {
            LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
    }

    /**
     * Reads the node's current variables first, because the set request carries the full list
     * rather than only the changed entry.
     */
    private static EntitySubstitutionVariablesDocument createSetSvarsDocumentRequest(long nodeId, String nodeName, String name, String value, String type) {
        ListOfLocalSubstitutionVariableDocument listOfLocalSubstitutionVariableDocument = getListOfLocalSubstitutionVariableDocument(
                nodeId, nodeName);
        EntitySubstitutionVariablesDocument eSvarDocument = EntitySubstitutionVariablesDocument.Factory
                .newInstance();
        EntitySubstitutionVariables eSvariables = eSvarDocument.addNewEntitySubstitutionVariables();
        EntityNameAndID entityNameAndId = eSvariables.addNewEntity();
        entityNameAndId.setEntityID(nodeId);
        entityNameAndId.setName(nodeName);

        ListOfLocalSubstitutionVariable listOfLocalSubstitutionVariable = listOfLocalSubstitutionVariableDocument
                .getListOfLocalSubstitutionVariable();
        LocalSubstitutionVariable[] substitutionVariablesArray = listOfLocalSubstitutionVariable
                .getSubstitutionVariablesArray();

        // Keeps the node's existing order, writing one output element per existing variable. If no
        // existing name matches, the request carries the current variables unchanged, and no new
        // entry is added.
        for (LocalSubstitutionVariable lsvar : substitutionVariablesArray) {

            com.tibco.matrix.admin.server.services.svar.types.SubstitutionVariable variable = eSvariables
                    .addNewSubstitutionVariables();

            // Matching ignores case, but the caller's spelling is written back. For example, an
            // existing "Port" edited as "PORT" is sent as "PORT" with the new type code and value.
            if (lsvar.getName().equalsIgnoreCase(name)) {
                variable.setName(name);
                variable.setType(getType(type));
                variable.setValue(value);
            } else {
                variable.setName(lsvar.getName());
                variable.setType(lsvar.getType());
                variable.setValue(lsvar.getValue());
            }

        }
        
        return eSvarDocument;
    }

    /**
     * Matches the bare name, ignoring case, against the node's variables; there is no %% wrapping,
     * unlike the enterprise check. A failed fetch returns false.
     */
    public static boolean substitutionVariableInNodeExists(long nodeId, String nodeName, String svarName) {
        ListOfLocalSubstitutionVariableDocument listOfLocalSubstitutionVariableDocument = getListOfLocalSubstitutionVariableDocument(
                nodeId, nodeName);
        if (listOfLocalSubstitutionVariableDocument == null)
            return false;
        EntitySubstitutionVariablesDocument eSvarDocument = EntitySubstitutionVariablesDocument.Factory
                .newInstance();
        EntitySubstitutionVariables eSvariables = eSvarDocument.addNewEntitySubstitutionVariables();
        EntityNameAndID entityNameAndId = eSvariables.addNewEntity();
        entityNameAndId.setEntityID(nodeId);
        entityNameAndId.setName(nodeName);

        ListOfLocalSubstitutionVariable listOfLocalSubstitutionVariable = listOfLocalSubstitutionVariableDocument
                .getListOfLocalSubstitutionVariable();
        LocalSubstitutionVariable[] substitutionVariablesArray = listOfLocalSubstitutionVariable
                .getSubstitutionVariablesArray();

        for (LocalSubstitutionVariable lsvar : substitutionVariablesArray) {
            if (lsvar.getName().equalsIgnoreCase(svarName)) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Returns null when the service reports a fault or any other exception occurs, after logging
     * it. Callers must handle a null result.
     */
    private static ListOfLocalSubstitutionVariableDocument getListOfLocalSubstitutionVariableDocument(long nodeId,
            String nodeName) {
        EntityNameAndIDDocument entityNameAndIDDocument = EntityNameAndIDDocument.Factory.newInstance();
        EntityNameAndID entityNameAndId = entityNameAndIDDocument.addNewEntityNameAndID();
        entityNameAndId.setEntityID(nodeId);
        entityNameAndId.setName(nodeName);
        
        ListOfLocalSubstitutionVariableDocument listOfLocalSubstitutionVariableDocument = null;
        try {
            // The request identifies the node by both ID and name, the same pair used in the set
            // request.
            listOfLocalSubstitutionVariableDocument = ClientStubs.svarClient
                    .getSvarsInNode(entityNameAndIDDocument);
        } catch (BuildException e) {
            throw e;
        } catch (OperationFault e) {
            LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        return listOfLocalSubstitutionVariableDocument;
    }

    /**
     * Collects names exactly as the server returns them, with no unwrapping, because
     * substitutionVariableExists compares against wrapped names. On a failure it returns whatever
     * names were collected before the failure, often an empty list.
     */
    private static List<String> getSvarNamesInEnterprise() {
        List<String> svarNames = new ArrayList<String>();
        try {
            com.tibco.matrix.admin.server.services.svar.messages.ListOfSubstitutionVariableDocument svarsInEnterprise = ClientStubs.svarClient
                    .getSvarsInEnterprise();

            com.tibco.matrix.admin.server.services.svar.types.ListOfSubstitutionVariable listOfSubstitutionVariable = svarsInEnterprise
                    .getListOfSubstitutionVariable();

            com.tibco.matrix.admin.server.services.svar.types.SubstitutionVariable[] substitutionVariablesArray = listOfSubstitutionVariable
                    .getSubstitutionVariablesArray();

            for (com.tibco.matrix.admin.server.services.svar.types.SubstitutionVariable svarItem : substitutionVariablesArray) {
                svarNames.add(svarItem.getName());
            }
        } catch (BuildException e) {
            throw e;
        } catch (OperationFault e) {
            LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
        } catch (Exception e) {
            LogUtil.logUnexpectedError(e);
        }
        return svarNames;
    }

    /**
     * Success template fills "XNAMEX" first, then the node name; it is used for node edits even
     * though the message key says added.
     */
    private static void handleAddSvarToNodeResponse(ListOfNamedEntityActionResultDocument respDoc,
            String nodeName) {
        if (respDoc == null) {
            LogUtil.logBadResponse();
            return;
        }
        String successMsg = LocalizationUtil
                .getLocalizedMessage(
                        LineMessageBundle.SUBSTITUTION_VARIABLE_ADDED_TO_NODE,
                        "XNAMEX", nodeName);

        LogUtil.logListOfNamedEntityActionResult(respDoc.getListOfNamedEntityActionResult(),
                successMsg);

    }

}
