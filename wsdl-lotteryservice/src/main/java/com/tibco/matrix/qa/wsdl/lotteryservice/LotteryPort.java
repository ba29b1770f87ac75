/*
 * Declares the LotteryPort service contract from the referenced WSDL, with one GetNumber operation
 * that takes a OneToNinetyNine value and returns one.
 */
package com.tibco.matrix.qa.wsdl.lotteryservice;

import com.tibco.matrix.java.annotations.WebMethod;
import com.tibco.matrix.java.annotations.WebParam;
import com.tibco.matrix.java.annotations.WebServiceInterface;
import com.tibco.matrix.qa.xsd.lottery.OneToNinetyNine;

@WebServiceInterface(portTypeName = "LotteryPort", portTypeNamespace = "http://tibco.com/matrix/qa/wsdl/lotteryservice", wsdlLocation = "/SoaProject/Service Descriptors/LotteryService.wsdl", direction = "IN")
public interface LotteryPort
{
	/**
	 * The single request parameter binds to message part part1, qualified by the GetLuckyNumber
	 * name in the lotteryservice namespace.
	 */
	@WebMethod(operationName = "GetNumber")
	public OneToNinetyNine getNumber(@WebParam(targetNamespace = "{http://tibco.com/matrix/qa/wsdl/lotteryservice}GetLuckyNumber", partName = "part1") OneToNinetyNine parameters);
}
