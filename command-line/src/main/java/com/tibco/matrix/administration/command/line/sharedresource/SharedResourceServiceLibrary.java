/*
 * Sends shared-resource administration requests over SOAP for the command line: adding one
 * resource to a node, editing a resource's designations, and deleting, installing or uninstalling
 * lists of resources. Each public method logs a localized attempt message, builds an XML request
 * document with a private create method, calls the client held in
 * ClientStubs.sharedresourceClient, and passes the reply to a matching private handle method that
 * logs the results. A BuildException raised inside that sequence is rethrown to the caller, while
 * service faults and any other exceptions are logged and the method returns normally. No state is
 * kept between calls.
 */
package com.tibco.matrix.administration.command.line.sharedresource;

import com.tibco.amxadministrator.command.line.types.SharedResource;
import com.tibco.amxadministrator.command.line.types.SharedResource.ResourceFunction;
import com.tibco.matrix.admin.server.services.managedresources.messages.AddManagedResourceDataDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.EditManagedResourceDataDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.EntityActionResultDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.ListOfAddManagedResourceResultDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.managedresources.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.managedresources.types.AddManagedResourceData;
import com.tibco.matrix.admin.server.services.managedresources.types.AddManagedResourceResult;
import com.tibco.matrix.admin.server.services.managedresources.types.EditManagedResourceData;
import com.tibco.matrix.admin.server.services.managedresources.types.ListOfAddManagedResourceResult;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfEntityNameAndID;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.sharedresource.OperationFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * All members are static and the class declares no fields. The logger used below is not declared
 * here, so it must come through the PropertyConstant interface this class implements.
 */
public class SharedResourceServiceLibrary implements PropertyConstant {
	
	/**
	 * SOAP call to add shared resource.
	 */
	public static void addSharedResource(long nodeId, String nodeName, long srdId, 
			String srdName, String srdDesc, SharedResource.ResourceFunction.Enum[] usedForArray) {
		
		// The attempt message is logged before any request is built, so it appears even when
		// building or sending fails.
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_ADD_ATTEMPT, srdName);
		logger.info(msg);
		
		try {
			// Building the request happens inside the try block. A ClassCastException or
			// NullPointerException caused by bad input, such as a null usedForArray, therefore
			// lands in the last catch clause and is only logged.
			AddManagedResourceDataDocument doc = createAddSharedResourceRequest(
							nodeId, nodeName, srdId, srdName, srdDesc, usedForArray);
			ListOfAddManagedResourceResultDocument responseDoc = 
				ClientStubs.sharedresourceClient.addManagedResource(doc);
			handleAddSharedResourceResponse(nodeName, srdName, responseDoc);
		} catch (BuildException e) {
			// The BuildException is passed straight up so the calling Ant task still fails.
			// Without this clause, the generic Exception catch below would swallow it.
			throw e;
		} catch (OperationFault e) {
			// The service fault is logged from its fault payload and the method then returns
			// normally. Callers cannot tell a fault from success by an exception.
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}
	
	/**
	 * SOAP call to delete list of shared resources.
	 */
	public static void deleteSharedResources(List<Object[]> srsToDelete) {
		
		// An empty list returns before any logging or SOAP call. A null list throws
		// NullPointerException here, outside the try block, so it reaches the caller unlogged.
		if (srsToDelete.size() == 0) {
			return;
		}
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_DELETE_ATTEMPT);
		logger.info(msg);
		
		try {
			// Each element must be an Object[] with a Long id at index 0 and a String name at
			// index 1. Any other shape fails the cast in the create method and is logged as an
			// unexpected error.
			ListOfEntityNameAndIDDocument doc = createDeleteSharedResourcesRequest(srsToDelete);
			ListOfEntityActionResultDocument responseDoc = 
				ClientStubs.sharedresourceClient.removeManagedResources(doc);
			handleDeleteSharedResourcesResponse(responseDoc);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}
	
	/**
	 * SOAP call to install list of shared resources.
	 */
	public static void installSharedResources(List<Object[]> srsToInstall) {
		
		if (srsToInstall.size() == 0) {
			return;
		}
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_INSTALL_ATTEMPT);
		logger.info(msg);
		
		try {
			// Install uses the same [id, name] request layout as delete; only the service
			// operation called differs.
			ListOfEntityNameAndIDDocument doc = createInstallSharedResourcesRequest(srsToInstall);
			ListOfEntityActionResultDocument responseDoc = 
				ClientStubs.sharedresourceClient.installManagedResources(doc);
			handleInstallSharedResourcesResponse(responseDoc);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}

	/**
	 * SOAP call to uninstall list of shared resources.
	 */
	public static void uninstallSharedResources(List<Object[]> srsToUninstall) {
		
		if (srsToUninstall.size() == 0) {
			return;
		}
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_UNINSTALL_ATTEMPT);
		logger.info(msg);
		
		try {
			// Uninstall again uses the [id, name] layout, sent to the uninstall operation.
			ListOfEntityNameAndIDDocument doc = createUninstallSharedResourcesRequest(srsToUninstall);
			ListOfEntityActionResultDocument responseDoc = 
				ClientStubs.sharedresourceClient.uninstallManagedResources(doc);
			handleUninstallSharedResourcesResponse(responseDoc);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}

	/**
	 * SOAP call to edit shared resource to update the usedFor field.
	 */
	public static void editSharedResource(long nodeId, String nodeName, long id, 
			String name, SharedResource.ResourceFunction.Enum[] usedForArray) {
		
		// Unlike the add path, this attempt message is built without a resource name argument.
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_EDIT_ATTEMPT);
		logger.info(msg);
		
		try {
			EditManagedResourceDataDocument doc = createEditSRRequest(
							nodeId, nodeName, id, name, usedForArray);
			EntityActionResultDocument responseDoc = ClientStubs.sharedresourceClient.editManagedResource(doc);
			handleEditSRResponse(name, responseDoc);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}

	/**
	 * Builds a request with exactly one parent node and one bound shared configuration. For
	 * example, srdName "jdbcA" is used for the resource name, the bound configuration's name and
	 * the JNDI name, so these three values always match.
	 */
	private static AddManagedResourceDataDocument createAddSharedResourceRequest(long nodeId, 
			String nodeName, long srdId, String srdName, String srdDesc, 
			SharedResource.ResourceFunction.Enum[] usedForArray) {
		
		AddManagedResourceDataDocument doc = AddManagedResourceDataDocument.Factory.newInstance();
		AddManagedResourceData data = doc.addNewAddManagedResourceData();
		
		ListOfEntityNameAndID list = data.addNewParentNodes();
		EntityNameAndID nodeNameAndId = list.addNewNameAndID();
		nodeNameAndId.setEntityID(nodeId);
		nodeNameAndId.setName(nodeName);
		data.setName(srdName);
		// One designation string is added per enum value, in array order. An empty array adds
		// none.
		for (ResourceFunction.Enum usedFor : usedForArray) {
			data.addDesignation(usedFor.toString());
		}
		// The description is optional. When srdDesc is null the element is left unset instead of
		// being given a null value.
		if (srdDesc != null) {
			data.setDescription(srdDesc);
		}
		
		// The bound configuration is identified by srdId together with srdName.
		EntityNameAndID srdNameAndId = data.addNewBoundToSharedConfig();
		srdNameAndId.setEntityID(srdId);
		srdNameAndId.setName(srdName);
		data.setJndiName(srdName);
		
		return doc;
	}
	
	/**
	 * Copies each [Long id, String name] pair into one list entry, keeping the input order of
	 * srsToDelete.
	 */
	private static ListOfEntityNameAndIDDocument createDeleteSharedResourcesRequest(List<Object[]> srsToDelete) {
		ListOfEntityNameAndIDDocument doc = ListOfEntityNameAndIDDocument.Factory.newInstance();
		ListOfEntityNameAndID data = doc.addNewListOfEntityNameAndID();
		for (Object[] srArray : srsToDelete) {
			EntityNameAndID nameAndId = data.addNewNameAndID();
			nameAndId.setEntityID((Long) srArray[0]);
			nameAndId.setName((String) srArray[1]);
		}
		return doc;
	}
	
	/**
	 * Same layout as the delete request: one entry per [Long id, String name] pair, in list order.
	 */
	private static ListOfEntityNameAndIDDocument createInstallSharedResourcesRequest(List<Object[]> srsToInstall) {
		ListOfEntityNameAndIDDocument doc = ListOfEntityNameAndIDDocument.Factory.newInstance();
		ListOfEntityNameAndID data = doc.addNewListOfEntityNameAndID();
		for (Object[] srArray : srsToInstall) {
			EntityNameAndID nameAndId = data.addNewNameAndID();
			nameAndId.setEntityID((Long) srArray[0]);
			nameAndId.setName((String) srArray[1]);
		}
		return doc;
	}

	/**
	 * Same layout again, one entry per pair. Keep index 0 as the id and index 1 as the name,
	 * matching the other list requests.
	 */
	private static ListOfEntityNameAndIDDocument createUninstallSharedResourcesRequest(
			List<Object[]> srsToUninstall) {
		ListOfEntityNameAndIDDocument doc = ListOfEntityNameAndIDDocument.Factory.newInstance();
		ListOfEntityNameAndID data = doc.addNewListOfEntityNameAndID();
		for (Object[] srArray : srsToUninstall) {
			EntityNameAndID nameAndId = data.addNewNameAndID();
			nameAndId.setEntityID((Long) srArray[0]);
			nameAndId.setName((String) srArray[1]);
		}
		return doc;
	}
		
	/**
	 * Sends the resource id and name plus one designation per usedFor value. No parent node or
	 * description is set on this request.
	 */
	private static EditManagedResourceDataDocument createEditSRRequest(
			long nodeId, String nodeName, long id, String name, 
			SharedResource.ResourceFunction.Enum[] usedForArray) {
		EditManagedResourceDataDocument doc = EditManagedResourceDataDocument.Factory.newInstance();
		EditManagedResourceData editManagedResourceData = doc.addNewEditManagedResourceData();
		editManagedResourceData.setEntityID(id);
		editManagedResourceData.setName(name);
		for (ResourceFunction.Enum usedFor : usedForArray) {
			editManagedResourceData.addDesignation(usedFor.toString());
		}
		return doc;
	}
		
	private static void handleAddSharedResourceResponse(String nodeName, String srdName,
	                                                    ListOfAddManagedResourceResultDocument responseDoc)
	{
		// Each level of the reply (document, list, array) is checked separately. A missing level
		// logs one bad-response message and stops without logging any results.
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}
		ListOfAddManagedResourceResult response = responseDoc.getListOfAddManagedResourceResult();
		if (response == null) {
			LogUtil.logBadResponse();
			return;
		}
		AddManagedResourceResult[] results = response.getAddManagedResourceResultArray();
		if (results == null) {
			LogUtil.logBadResponse();
			return;
		}
		
		// An empty results array logs nothing. Every result is logged with the same success
		// message, which names srdName and nodeName.
		for (AddManagedResourceResult result : results) {
			String successMsg = 
				LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_ADD_SUCCESSFUL, srdName, nodeName);
			try {
				LogUtil.logEntityActionResult(result, successMsg);
			} catch (BuildException e) {
				// A BuildException raised while logging a result still propagates and stops the
				// remaining results from being logged.
				throw e;
			} catch (Exception e) {
				// message already displayed.  Don't log again.
			}
		}
	}

	private static void handleDeleteSharedResourcesResponse(ListOfEntityActionResultDocument responseDoc) {
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}
		// The message is built with the literal XNAMEX as its name argument instead of a specific
		// resource name, since one reply covers every resource in the request.
		String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_DELETE_SUCCESSFUL,"XNAMEX");
		// The whole result list and the success message are handed to LogUtil, which handles the
		// per-entity reporting.
		LogUtil.logListOfEntityActionResult(responseDoc.getListOfEntityActionResult(), successMsg);
	}

	private static void handleInstallSharedResourcesResponse(ListOfEntityActionResultDocument responseDoc) {
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}
		String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_INSTALL_SUCCESSFUL,"XNAMEX");
		// Install results follow the same pattern as delete: the XNAMEX argument, then LogUtil
		// handles the whole list.
		LogUtil.logListOfEntityActionResult(responseDoc.getListOfEntityActionResult(), successMsg);
	}
	
	private static void handleUninstallSharedResourcesResponse(ListOfEntityActionResultDocument responseDoc) {
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}
		String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_UNINSTALL_SUCCESSFUL,"XNAMEX");
		// Uninstall results are logged in the same way as the delete and install results.
		LogUtil.logListOfEntityActionResult(responseDoc.getListOfEntityActionResult(), successMsg);
	}

	private static void handleEditSRResponse(String name, EntityActionResultDocument responseDoc) {
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}
		// The edit success message is also built with the XNAMEX literal, like the list handlers.
		String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SR_EDIT_SUCCESSFUL,"XNAMEX");
		
		try {
			// Exactly one result is logged here. A BuildException propagates, and any other
			// exception is dropped.
			LogUtil.logEntityActionResult(responseDoc.getEntityActionResult(), successMsg);
		} catch (BuildException e) {
			throw e;
		} catch (Exception e) {
			// message already displayed.  Don't log again.
		}
	}
}
