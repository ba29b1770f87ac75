/*
 * Carries a deployment fault as a checked exception. The message and optional cause go to the
 * XFire FaultInfoException base, the fault document is held for getFaultInfo, and getFaultName
 * names the fault element in the deployment messages namespace.
 */
package com.tibco.matrix.administration.command.line.client.deployment;

import com.tibco.matrix.admin.server.services.deployment.messages.DeploymentFaultDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

public class DeploymentFaultMsg extends FaultInfoException
{
  private DeploymentFaultDocument faultInfo;

  public DeploymentFaultMsg(String message, DeploymentFaultDocument faultInfo)
  {
    super(message);
    this.faultInfo = faultInfo;
  }

  public DeploymentFaultMsg(String message, Throwable t, DeploymentFaultDocument faultInfo)
  {
    super(message, t);
    this.faultInfo = faultInfo;
  }

  public DeploymentFaultDocument getFaultInfo()
  {
    return this.faultInfo;
  }

  public static QName getFaultName()
  {
    return new QName("http://matrix.tibco.com/admin/server/services/deployment/messages", "deploymentFault");
  }
}
