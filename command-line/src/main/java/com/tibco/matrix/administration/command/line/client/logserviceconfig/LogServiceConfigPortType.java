/*
 * Declares the client-side SOAP contract for a log service configuration endpoint as four
 * document/literal operations. Each operation sends one request document and gets back one
 * response document of the matching type. Because the binding is BARE, the object passed in is
 * itself the SOAP body element named by its @WebParam, and the reply body is bound to the type
 * named by @WebResult. The service namespace ends in /ws, but every request and response element
 * is qualified by the .../logserviceconfig namespace. None of the methods declares a checked
 * fault.
 */
package com.tibco.matrix.administration.command.line.client.logserviceconfig;

import com.tibco.commonlogging.logserviceconfig.GenViewerTemplateRequestDocument;
import com.tibco.commonlogging.logserviceconfig.GenViewerTemplateResponseDocument;
import com.tibco.commonlogging.logserviceconfig.ImportLogFileRequestDocument;
import com.tibco.commonlogging.logserviceconfig.ImportLogFileResponseDocument;
import com.tibco.commonlogging.logserviceconfig.PurgeLogDataRequestDocument;
import com.tibco.commonlogging.logserviceconfig.PurgeLogDataResponseDocument;
import com.tibco.commonlogging.logserviceconfig.SaveLogserviceRequestDocument;
import com.tibco.commonlogging.logserviceconfig.SaveLogserviceResponseDocument;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://tibco.com/commonlogging/logserviceconfig/ws", name = "LogServiceConfigPortType")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface LogServiceConfigPortType {

    /**
     * The SOAPAction header is the action URI, here .../LogServiceConfig/purgeLogData; its
     * capitalised LogServiceConfig segment differs from the lowercase namespaces, and each string
     * is matched exactly as written.
     */
    @WebMethod(operationName = "purgeLogData", action = "http://tibco.com/commonlogging/LogServiceConfig/purgeLogData")
    @WebResult(name = "purgeLogDataResponse", targetNamespace = "http://tibco.com/commonlogging/logserviceconfig")
    public PurgeLogDataResponseDocument purgeLogData(
        @WebParam(name = "purgeLogDataRequest", targetNamespace = "http://tibco.com/commonlogging/logserviceconfig")
        PurgeLogDataRequestDocument purgeLogDataRequest
    );

    /**
     * The wire operation name is updateConfig, while the Java method, the action URI and both
     * element names use saveLogservice; each string is matched on its own, so renaming one to line
     * up with the others changes what is sent.
     */
    @WebMethod(operationName = "updateConfig", action = "http://tibco.com/commonlogging/LogServiceConfig/saveLogservice")
    @WebResult(name = "saveLogserviceResponse", targetNamespace = "http://tibco.com/commonlogging/logserviceconfig")
    public SaveLogserviceResponseDocument saveLogservice(
        @WebParam(name = "saveLogserviceRequest", targetNamespace = "http://tibco.com/commonlogging/logserviceconfig")
        SaveLogserviceRequestDocument saveLogserviceRequest
    );

    @WebMethod(operationName = "importLogFile", action = "http://tibco.com/commonlogging/LogServiceConfig/importLogFile")
    @WebResult(name = "importLogFileResponse", targetNamespace = "http://tibco.com/commonlogging/logserviceconfig")
    public ImportLogFileResponseDocument importLogFile(
        @WebParam(name = "importLogFileRequest", targetNamespace = "http://tibco.com/commonlogging/logserviceconfig")
        ImportLogFileRequestDocument importLogFileRequest
    );

    @WebMethod(operationName = "genViewerTemplate", action = "http://tibco.com/commonlogging/LogServiceConfig/genViewerTemplate")
    @WebResult(name = "genViewerTemplateResponse", targetNamespace = "http://tibco.com/commonlogging/logserviceconfig")
    public GenViewerTemplateResponseDocument genViewerTemplate(
        @WebParam(name = "genViewerTemplateRequest", targetNamespace = "http://tibco.com/commonlogging/logserviceconfig")
        GenViewerTemplateRequestDocument genViewerTemplateRequest
    );
}
