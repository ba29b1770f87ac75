/*
 * Wraps a declared WSDL fault in a checked exception that pairs its message with a
 * BookStoreFaultDocument payload, which callers read back through getFaultInfo.
 */
package com.tibco.matrix.qa.wsdl.group;

import com.tibco.matrix.java.annotations.WebFault;
import com.tibco.matrix.qa.xsd.group.BookStoreFaultDocument;

@WebFault (name="GetBooksFault",targetNamespace="http://tibco.com/matrix/qa/wsdl/group",faultBean="com.tibco.matrix.qa.wsdl.group.GetBooksFaultException")
public class GetBooksFaultException extends java.lang.Exception {
	// Both constructors store whatever document they are given, including null, so getFaultInfo
	// may return null.
	private BookStoreFaultDocument fault = null;
	private String message = null;
	
	public GetBooksFaultException(String message, BookStoreFaultDocument fault) {
		super(message);
		this.fault = fault;
	}
	
	public GetBooksFaultException(String message, BookStoreFaultDocument fault, Throwable cause) {
		super(message, cause);
		this.fault = fault;
	}
	
	public BookStoreFaultDocument getFaultInfo() {
		return fault;
	}

}
