/*
 * Declares an inbound web service contract tied to a WSDL port type, whose single operation takes
 * and returns a BookStoreT and can raise the declared GetBooksFaultException.
 */
package com.tibco.matrix.qa.wsdl.group;

import com.tibco.matrix.java.annotations.WebMethod;
import com.tibco.matrix.java.annotations.WebParam;
import com.tibco.matrix.java.annotations.WebServiceInterface;
import com.tibco.matrix.qa.xsd.group.BookStoreT;

@WebServiceInterface (portTypeName="BookPortType", portTypeNamespace="http://tibco.com/matrix/qa/wsdl/group", wsdlLocation="/DeclaredFault/Service Descriptors/BookStore.wsdl", direction="IN")
public interface BookPortType {
	// Maps this method to the WSDL operation named GetBooksOperation.
	@WebMethod(operationName="GetBooksOperation")
	public BookStoreT getBooksOperation(@WebParam(partName="InPart",targetNamespace="{http://tibco.com/matrix/qa/wsdl/group}GetBooksInput") BookStoreT BookStore) throws GetBooksFaultException; 
}
