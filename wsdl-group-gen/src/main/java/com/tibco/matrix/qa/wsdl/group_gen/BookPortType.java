/*
 * Declares an inbound service contract for a WSDL port type: one operation takes a BookStoreT
 * request and returns a BookStoreT, reporting a declared fault through GetBooksFaultException.
 */
package com.tibco.matrix.qa.wsdl.group_gen;

import com.tibco.matrix.java.annotations.WebMethod;
import com.tibco.matrix.java.annotations.WebParam;
import com.tibco.matrix.java.annotations.WebServiceInterface;
import com.tibco.matrix.qa.xsd.group.BookStoreT;

@WebServiceInterface(portTypeName = "BookPortType", wsdlLocation = "/DeclaredFault/Service Descriptors/BookStore_AMX_Provider.wsdl", portTypeNamespace = "http://tibco.com/matrix/qa/wsdl/group_gen", direction = "IN")
public interface BookPortType {

	/**
	 * Binds this method to the WSDL operation GetBooksOperation, with its argument mapped to
	 * message part InPart.
	 */
	@WebMethod(operationName = "GetBooksOperation")
	public BookStoreT getBooksOperation(
			@WebParam(partName = "InPart", targetNamespace = "{http://tibco.com/matrix/qa/wsdl/group_gen}GetBooksInput") BookStoreT in)
			throws GetBooksFaultException;
}
