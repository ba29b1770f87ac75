/*
 * Wraps a declared web-service fault: the exception message plus a BookStoreFaultDocument payload
 * that callers read back through getFaultInfo.
 */
package com.tibco.matrix.qa.wsdl.group_gen;

import com.tibco.matrix.java.annotations.WebFault;
import com.tibco.matrix.qa.xsd.group.BookStoreFaultDocument;

@WebFault(name = "GetBooksFault", targetNamespace = "http://tibco.com/matrix/qa/wsdl/group_gen", faultBean = "com.tibco.matrix.qa.wsdl.group_gen.GetBooksFaultException")
public class GetBooksFaultException extends java.lang.Exception {
	/**
	 * Fault payload set by either constructor; it is null if null was passed.
	 */
	private BookStoreFaultDocument fault = null;
	private java.lang.String message = null;

	public GetBooksFaultException(String msg, BookStoreFaultDocument fault) {
		super(msg);
		this.fault = fault;
	}

	public GetBooksFaultException(String msg, BookStoreFaultDocument fault,
			Throwable cause) {
		// Keeps the underlying cause chained alongside the fault document.
		super(msg, cause);
		this.fault = fault;

	}

	public BookStoreFaultDocument getFaultInfo() {
		return fault;
	}
}
