/*
 * Declares the inbound service contract for one operation that takes a BookStoreT and returns a
 * BookStoreT, or throws GetBooksFaultException; annotations tie the interface, method and
 * parameter to the WSDL port type, operation and message part.
 */
package com.tibco.matrix.qa.wsdl.group.bwservice;

import com.tibco.matrix.java.annotations.WebMethod;
import com.tibco.matrix.java.annotations.WebParam;
import com.tibco.matrix.java.annotations.WebServiceInterface;
import com.tibco.matrix.qa.xsd.group.BookStoreT;

@WebServiceInterface(portTypeName="BookPortType",
	portTypeNamespace="http://tibco.com/matrix/qa/wsdl/group/bwService",
	wsdlLocation="/DeclaredFault/Service Descriptors/BookStore_BW_Provider.wsdl",
	direction="IN")
public interface BookPortType
{
	@WebMethod(operationName="GetBooksOperation")
	public BookStoreT getBooksOperation(
		@WebParam(partName="InPart",
			targetNamespace="{http://tibco.com/matrix/qa/wsdl/group/bwService}GetBooksInput")
		BookStoreT getBooksInput)
		throws GetBooksFaultException;
}
