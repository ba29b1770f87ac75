package com.tibco.matrix.administration.command.line.client.bwse;

import com.tibco.matrix.bwse.admin.common.services.xsd.InDocument;
import com.tibco.matrix.bwse.admin.common.services.xsd.OutDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Service Port Type.
 */
@WebService(name = "matrixcomponentadminservicePortType", 
		targetNamespace = "http://matrix.tibco.com/bwse/admin/common/services")
@SOAPBinding(use = SOAPBinding.Use.LITERAL, 
		style = SOAPBinding.Style.DOCUMENT, 
		parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface matrixcomponentadminservicePortType {

	/**
	 * Web Method.
	 * 
	 * @param in parameter
	 * @return result
	 * @throws ServiceFault fault
	 */
	@WebResult(name = "Out", 
			targetNamespace = "http://matrix.tibco.com/bwse/admin/common/services/xsd")
	@WebMethod(operationName = "adminOperation", 
			action = "adminOperation")
	OutDocument adminOperation(
			@WebParam(name = "In", targetNamespace = "http://matrix.tibco.com/bwse/admin/common/services/xsd") InDocument in)
			throws ServiceFault;
}
