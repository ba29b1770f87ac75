/*
 * Wraps a BookStoreFaultDocument with the exception message so a caller catching a failed
 * getBooksOperation can read the structured fault through getFaultInfo.
 */
package com.tibco.matrix.qa.wsdl.group.bwservice;

import com.tibco.matrix.java.annotations.WebFault;
import com.tibco.matrix.qa.xsd.group.BookStoreFaultDocument;

@WebFault(name="GetBooksFault",
	targetNamespace="http://tibco.com/matrix/qa/wsdl/group/bwService",
	faultBean="com.tibco.matrix.qa.wsdl.group.bwservice.GetBooksFaultException")
public class GetBooksFaultException extends Exception
{
	private BookStoreFaultDocument fault=null;
	private String message=null;
	
	public GetBooksFaultException(String s, BookStoreFaultDocument faultInfo)
	{
		super(s);
		// The fault document is kept as passed, so a null argument makes getFaultInfo return null.
		fault = faultInfo;
	}
	
	public GetBooksFaultException(String s, BookStoreFaultDocument faultInfo, Throwable cause)
	{
		// Passing the cause to Exception chains it, so getCause and stack traces expose the
		// underlying failure.
		super(s, cause);
		fault = faultInfo;
	}
	
	/**
	   * Return generated web service Fault Infomation
	   * 
	   * @return BookStoreFaultDocument
	   */
	public BookStoreFaultDocument getFaultInfo()
	{
		return fault;
	}
}
