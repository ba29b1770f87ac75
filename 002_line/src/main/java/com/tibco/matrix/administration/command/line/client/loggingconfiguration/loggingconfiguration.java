package com.tibco.matrix.administration.command.line.client.loggingconfiguration;

import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "loggingconfiguration", targetNamespace = "http://matrix.tibco.com/admin/server/services/loggingconfiguration/messages")
@SOAPBinding(use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE, style = SOAPBinding.Style.DOCUMENT)
public interface loggingconfiguration {

	@javax.jws.WebMethod(operationName = "updateLoggingConfiguration", action = "http://matrix.tibco.com/admin/server/services/loggingconfiguration/messages/updateLoggingConfiguration")
	@javax.jws.WebResult(name = "EntityActionResult", targetNamespace = "http://matrix.tibco.com/admin/server/services/loggingconfiguration/messages")
	public com.tibco.matrix.admin.server.services.loggingconfiguration.messages.EntityActionResultDocument updateLoggingConfiguration(@javax.jws.WebParam(name = "UpdateLoggingConfiguration", targetNamespace = "http://matrix.tibco.com/admin/server/services/loggingconfiguration/messages") com.tibco.matrix.admin.server.services.loggingconfiguration.messages.UpdateLoggingConfigurationDocument updateLoggingConfiguration) throws OperationFault;
}
