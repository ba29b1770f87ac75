/*
 * Part of the stand-in for the AMX Administrator server: a SOAP fault, with the service's fault element as detail.
 */
package com.tibco.matrix.administration.server.standin;

import com.tibco.matrix.admin.server.services.matrixcommon.types.MatrixAdminFault;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlOptions;

@SuppressWarnings("serial")
public class ServiceFault extends Exception {

	private final String detail;

	/**
	 * @param faultElement the service's fault element (e.g. usermgmt/messages OperationFault), of type MatrixAdminFault
	 * @param summary the error summary
	 */
	public ServiceFault(QName faultElement, String summary) {
		super(summary);
		MatrixAdminFault fault = MatrixAdminFault.Factory.newInstance();
		fault.addNewErrorDetails().setSummary(summary);
		this.detail = fault.xmlText(new XmlOptions().setSaveSyntheticDocumentElement(faultElement));
	}

	/** A fault whose detail is the given XML. */
	public ServiceFault(String summary, String detailXml) {
		super(summary);
		this.detail = detailXml;
	}

	public String getDetail() {
		return detail;
	}
}
