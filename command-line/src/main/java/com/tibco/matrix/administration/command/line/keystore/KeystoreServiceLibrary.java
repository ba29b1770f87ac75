/*
 * Registers, edits and unregisters enterprise keystores for the command line. Adding goes over
 * plain HTTP: addKeystore posts a multipart form, built from its arguments and the keystore file,
 * to the address getUploadURL derives from AMXAdminTask.ADMIN_URL. It uses the shared
 * AMXAdminTask.httpClient and AMXAdminTask.COOKIE, and handleAddKeystoreResponse turns the status
 * and body into an id. Editing and unregistering build XML request documents, send them through
 * ClientStubs.keystoreClient and hand the answer to a handler that reports it through LogUtil.
 * Each public method rethrows BuildException and logs any other exception instead of throwing it.
 */
package com.tibco.matrix.administration.command.line.keystore;

import com.tibco.matrix.admin.server.services.keystore.messages.EditKeystoreRegisteredWithEnterpriseDataDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.EntityActionResultDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.ListOfEntityActionResultDocument;
import com.tibco.matrix.admin.server.services.keystore.messages.ListOfEntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.keystore.types.EditKeystoreRegisteredWithEnterpriseData;
import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.matrixcommon.types.ListOfEntityNameAndID;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.ant.AMXAdminTask;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.keystore.OperationFault;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.io.File;
import java.util.List;

import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.tools.ant.BuildException;

/**
 * Operate on the keystores registered with the enterprise.
 * The keystore service cannot register a keystore: the keystore file is uploaded to the admin server
 * (multipart POST to ADMIN_URL/keystoreUpload, with the session cookie), which registers it.
 */
public class KeystoreServiceLibrary implements PropertyConstant {

	/** Path, under the admin URL, that takes a keystore upload. */
	private static final String UPLOAD_PATH = "/keystoreUpload";

	/**
	 * Upload a keystore file and register it with the enterprise.
	 * @return id of the new keystore, or -1 when it failed
	 */
	public static long addKeystore(String name, String desc, String keystoreFile, String keystoreType, String keystorePassword) {
		// The attempt is logged before the request is built, so it shows even when building or
		// sending fails.
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_ADD_ATTEMPT, name);
		logger.info(msg);

		// -1 stays the result on every path that does not reach a successful
		// handleAddKeystoreResponse, for example an I/O error caught below.
		long id = -1L;
		PostMethod post = new PostMethod(getUploadURL());
		try {
			// Four UTF-8 text fields plus the file; a null description is replaced so the
			// StringPart always gets a value, and a missing keystore file makes FilePart throw
			// FileNotFoundException, which the generic catch logs.
			Part[] parts = {
				new StringPart("name", name, "UTF-8"),
				new StringPart("description", desc == null ? "" : desc, "UTF-8"),
				new StringPart("keystoreType", keystoreType, "UTF-8"),
				new StringPart("keystorePassword", keystorePassword, "UTF-8"),
				new FilePart("keystoreFile", new File(keystoreFile)) };
			post.setRequestEntity(new MultipartRequestEntity(parts, post.getParams()));
			// the session cookie is sent as it is, not from the client's cookie state
			post.getParams().setCookiePolicy(CookiePolicy.IGNORE_COOKIES);
			post.setRequestHeader("Cookie", AMXAdminTask.COOKIE);

			// executeMethod returns the status; the body is read whatever the status is, so the
			// handler can report the server's reason on failure.
			int status = AMXAdminTask.httpClient.executeMethod(post);
			String body = post.getResponseBodyAsString();
			id = handleAddKeystoreResponse(name, status, body);
		} catch (BuildException e) {
			// Rethrown untouched so the generic catch below cannot swallow a build failure.
			throw e;
		} catch (Exception e) {
			// This also catches a NumberFormatException from a body that is not a number; id is
			// then still -1.
			LogUtil.logUnexpectedError(e);
		} finally {
			// In finally, so the connection goes back to the shared client whether the call
			// succeeded or not.
			post.releaseConnection();
		}
		return id;
	}

	/**
	 * Edit a keystore registered with the enterprise.
	 */
	public static void editKeystore(long id, String name, String desc, String keystorePassword) {
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_EDIT_ATTEMPT, name);
		logger.info(msg);

		try {
			EditKeystoreRegisteredWithEnterpriseDataDocument doc = createEditKeystoreRequest(id, name, desc, keystorePassword);
			EntityActionResultDocument responseDoc = ClientStubs.keystoreClient.editKeystoreRegisteredWithEnterprise(doc);
			handleEditKeystoreResponse(name, responseDoc);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}

	/**
	 * Unregister keystores from the enterprise.
	 * @param keystoresToDelete id (Long) and name of each keystore
	 */
	public static void deleteKeystores(List<Object[]> keystoresToDelete) {
		// An empty list returns without logging or calling the service; a null list throws here,
		// outside the try.
		if (keystoresToDelete.size() == 0) {
			return;
		}

		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_DELETE_ATTEMPT);
		logger.info(msg);

		try {
			ListOfEntityNameAndIDDocument doc = createDeleteKeystoresRequest(keystoresToDelete);
			ListOfEntityActionResultDocument responseDoc = ClientStubs.keystoreClient.unregisterKeystoresFromEnterprise(doc);
			handleDeleteKeystoresResponse(responseDoc);
		} catch (BuildException e) {
			throw e;
		} catch (OperationFault e) {
			LogUtil.logOperationFault(e.getFaultInfo().getOperationFault());
		} catch (Exception e) {
			LogUtil.logUnexpectedError(e);
		}
	}

	/**
	 * Strips one trailing slash so "base/" and "base" both give "base/keystoreUpload"; "base//"
	 * would still keep one slash before the path.
	 */
	private static String getUploadURL() {
		String url = AMXAdminTask.ADMIN_URL;
		if (url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}
		return url + UPLOAD_PATH;
	}

	private static EditKeystoreRegisteredWithEnterpriseDataDocument createEditKeystoreRequest(long id, String name, String desc, String keystorePassword) {
		EditKeystoreRegisteredWithEnterpriseDataDocument doc = EditKeystoreRegisteredWithEnterpriseDataDocument.Factory.newInstance();
		EditKeystoreRegisteredWithEnterpriseData data = doc.addNewEditKeystoreRegisteredWithEnterpriseData();
		data.setEntityID(id);
		data.setName(name);
		// A null description or password leaves that element out of the request.
		if (desc != null) {
			data.setDescription(desc);
		}
		if (keystorePassword != null) {
			data.setKeystorePassword(keystorePassword);
		}
		return doc;
	}

	private static ListOfEntityNameAndIDDocument createDeleteKeystoresRequest(List<Object[]> keystoresToDelete) {
		ListOfEntityNameAndIDDocument doc = ListOfEntityNameAndIDDocument.Factory.newInstance();
		ListOfEntityNameAndID data = doc.addNewListOfEntityNameAndID();
		// Each entry's [0] must be a Long and [1] a String; any other type throws
		// ClassCastException, logged by the generic catch in deleteKeystores.
		for (Object[] keystore : keystoresToDelete) {
			EntityNameAndID nameAndId = data.addNewNameAndID();
			nameAndId.setEntityID(((Long) keystore[0]).longValue());
			nameAndId.setName((String) keystore[1]);
		}
		return doc;
	}

	/** The server answers 200 with the new keystore's id as the body, or an error status with the reason. */
	private static long handleAddKeystoreResponse(String name, int status, String body) {
		// Every status other than 200, other 2xx codes included, counts as failure; the detail is
		// the status and trimmed body, e.g. "500 reason".
		if (status != HttpStatus.SC_OK) {
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_ADD_FAILED, name);
			LogUtil.logError(msg, status + " " + (body == null ? "" : body.trim()));
			return -1L;
		}
		String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_ADD_SUCCESSFUL, name);
		logger.info(msg);
		// trim drops surrounding whitespace, so a body of "42" followed by a newline gives 42.
		return Long.parseLong(body.trim());
	}

	private static void handleEditKeystoreResponse(String name, EntityActionResultDocument responseDoc) {
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}
		String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_EDIT_SUCCESSFUL, name);
		try {
			// Only a BuildException escapes; any other exception is dropped here so editKeystore
			// does not log it a second time as unexpected.
			LogUtil.logEntityActionResult(responseDoc.getEntityActionResult(), successMsg);
		} catch (BuildException e) {
			throw e;
		} catch (Exception e) {
			// message already displayed
		}
	}

	private static void handleDeleteKeystoresResponse(ListOfEntityActionResultDocument responseDoc) {
		if (responseDoc == null) {
			LogUtil.logBadResponse();
			return;
		}
		// One message is built with the literal XNAMEX in the name position and handed to LogUtil
		// together with the whole result list.
		String successMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.KEYSTORE_DELETE_SUCCESSFUL, "XNAMEX");
		LogUtil.logListOfEntityActionResult(responseDoc.getListOfEntityActionResult(), successMsg);
	}
}
