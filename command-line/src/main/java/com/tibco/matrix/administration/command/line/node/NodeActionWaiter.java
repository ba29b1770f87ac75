/*
 * Runs on its own thread and polls the server every few seconds for the state of chosen nodes in
 * one environment, until each has reached the state that ends an install, uninstall, start or stop
 * action. The constructor records the node IDs, derives a total time budget and picks the
 * localized messages for the action. run then queries the environment's nodes and checks each
 * pending node's state. Nodes leave the pending set on success, on failure or on an Unknown state.
 * The wait ends when the set is empty, a query fails, a failure occurs under failOnError, or the
 * budget runs out. hasError reports whether any node failed.
 */
package com.tibco.matrix.administration.command.line.node;

import com.tibco.matrix.admin.server.services.matrixcommon.types.EntityNameAndID;
import com.tibco.matrix.admin.server.services.node.messages.EntityNameAndIDDocument;
import com.tibco.matrix.admin.server.services.node.messages.ListOfNodeDetailsDocument;
import com.tibco.matrix.admin.server.services.node.types.ListOfNodeDetails;
import com.tibco.matrix.admin.server.services.node.types.NodeDetails;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.ant.AMXAdminTask;
import com.tibco.matrix.administration.command.line.client.ClientStubs;
import com.tibco.matrix.administration.command.line.client.node.OperationFault;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.HashSet;
import java.util.List;

public class NodeActionWaiter extends Thread implements PropertyConstant
{
	/**
	 * Action codes; the value chosen decides which messages are used and which node states count
	 * as finished or failed.
	 */
	public static final int INSTALL = 0;
	public static final int UNINSTALL = 1;
	public static final int START = 2;
	public static final int STOP = 3;
	
	private static final int POLLING_INTERVAL = 5; // in SECONDS
	
	private int action;
	private String waitingMsg;
	private String timeoutMsg;
	private String errorMsg;
	private String finishedMsg;
	private String failedMsg;
	private long envId;
	private String envName;
	/**
	 * IDs of nodes still pending. Removing the last one is what ends a successful wait.
	 */
	private HashSet<Long> nodesToWaitOn = new HashSet<Long>();
	private int maxWaitTimePerNode;
	/**
	 * Total budget in seconds: per-node timeout times the number of distinct nodes.
	 */
	private int maxWaitTime;
	/**
	 * Set only when a node reaches its action's failed state. Timeouts, query faults and Unknown
	 * states leave it false.
	 */
	private boolean error = false;
	
	// Create a new node action waiter; the first element of each entry in nodes is the node's entity ID
	public NodeActionWaiter(int action, long envId, String envName, List<Object[]> nodes)
	{
		maxWaitTimePerNode = AMXAdminTask.nodeRuntimeActionTimeout;
		// A negative configured timeout is treated as zero, which makes the budget zero so run
		// logs the timeout message without polling.
		if(maxWaitTimePerNode < 0)
		{
			maxWaitTimePerNode = 0;
		}
		
		this.envId = envId;
		this.envName = envName;
		for(Object[] nodeArray : nodes)
		{
			// The first element must be a Long or the cast throws. Duplicate IDs collapse in the
			// set, so they add no extra wait time.
			nodesToWaitOn.add((Long)nodeArray[0]);
		}
		
		// For example, 3 nodes with a 60-second per-node timeout give 180 seconds. That allows
		// polls at waited = 0, 5, ... 175, so at most 36 queries.
		maxWaitTime = nodesToWaitOn.size() * maxWaitTimePerNode;
		
		this.action = action;
		
		switch (action) 
		{
			case INSTALL :
				waitingMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_INSTALL_WAITING, maxWaitTime, maxWaitTimePerNode);
				timeoutMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_INSTALL_TIMEOUT, maxWaitTime);
				errorMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_INSTALL_WAITING_ERROR);
				// "XNAMEX" is a placeholder that run swaps for each node's name when it logs.
				finishedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_INSTALL_FINISHED, "XNAMEX");
				failedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_INSTALL_FAILED, "XNAMEX");
				break;
			
			case UNINSTALL :
				waitingMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_UNINSTALL_WAITING, maxWaitTime, maxWaitTimePerNode);
				timeoutMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_UNINSTALL_TIMEOUT, maxWaitTime);
				errorMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_UNINSTALL_WAITING_ERROR);
				finishedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_UNINSTALL_FINISHED, "XNAMEX");
				failedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_UNINSTALL_FAILED, "XNAMEX");
				break;
			
			case START :
				waitingMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_START_WAITING, maxWaitTime, maxWaitTimePerNode);
				timeoutMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_START_TIMEOUT, maxWaitTime);
				errorMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_START_WAITING_ERROR);
				finishedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_START_FINISHED, "XNAMEX");
				failedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_START_FAILED, "XNAMEX");
				break;
			
			case STOP :
				waitingMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_STOP_WAITING, maxWaitTime, maxWaitTimePerNode);
				timeoutMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_STOP_TIMEOUT, maxWaitTime);
				errorMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_STOP_WAITING_ERROR);
				finishedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_STOP_FINISHED, "XNAMEX");
				failedMsg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_STOP_FAILED, "XNAMEX");
				break;
			
			// An unrecognised action code leaves every message null.
			default :
				break;
		}
	}
	
	@Override
	public void run()
	{ 
		logger.info(waitingMsg);
		
		// Built once and sent unchanged on every poll, since the environment being queried never
		// changes.
		EntityNameAndIDDocument doc = EntityNameAndIDDocument.Factory.newInstance();
        EntityNameAndID nameAndId = doc.addNewEntityNameAndID();
        nameAndId.setEntityID(envId);
        nameAndId.setName(envName);

		for(int waited = 0; waited < maxWaitTime; waited += POLLING_INTERVAL)
		{
			ListOfNodeDetailsDocument response = null;
			
			try
			{
				response = ClientStubs.nodeClient.getNodesInEnvironment(doc);
			}
			catch(OperationFault fault)
			{
				// A failed query ends the wait with only a warning and does not set the error
				// flag.
				logger.warn(errorMsg);
				return;
			}
			
			ListOfNodeDetails responseData = response.getListOfNodeDetails();
			NodeDetails[] nodeDetails = responseData.getNodeDetailsArray();
			for(NodeDetails nodeDetail : nodeDetails)
			{
				long id = nodeDetail.getEntityId();
				String name = nodeDetail.getName();
				
				if(nodesToWaitOn.contains(id))
				{   
					String state = nodeDetail.getNodeData().getState();
					// Install counts as finished in either installed state, while stop needs
					// Installed/Stopped. State names are compared without regard to case.
					if(action == INSTALL && (state.equalsIgnoreCase("Installed") || state.equalsIgnoreCase("Installed/Stopped")) ||
					   action == UNINSTALL && state.equalsIgnoreCase("Defined") ||
					   action == START && state.equalsIgnoreCase("Running") ||
					   action == STOP && state.equalsIgnoreCase("Installed/Stopped"))
					{
						logger.info(finishedMsg.replace("XNAMEX", name));
						// For a good response, dump the response message details/summary in the log
						String msg = nodeDetail.getNodeData().getMessageSummary();
						if(msg != null && !msg.equals(""))
						{
							logger.info(msg);
						}
						
						msg = nodeDetail.getNodeData().getMessageDetails();
						if(msg != null && !msg.equals(""))
						{
							logger.info(msg);
						}
						
						// Removing the node means a later poll that reports the same state is
						// ignored. Continue moves on to the next node in this response.
						nodesToWaitOn.remove(id);
						if(nodesToWaitOn.isEmpty())
						{
							// That's all folks
							return;
						}
						else
						{
							// Continue waiting
							continue;
						}
					}
					else if(action == INSTALL && state.equalsIgnoreCase("Install Failed") ||
					        action == UNINSTALL && state.equalsIgnoreCase("Uninstall Failed") ||
					        action == START && state.equalsIgnoreCase("Start Failed") ||
					        action == STOP && state.equalsIgnoreCase("Stop Failed"))
					{
						// Failure states mirror the success table: each action has its own failed
						// state.
						logger.error(failedMsg.replace("XNAMEX", name));
						// For an error, dump the response message details/summary in the log
						String msg = nodeDetail.getNodeData().getMessageSummary();
						if(msg != null && !msg.equals(""))
						{
							logger.error(msg);
						}
						
						msg = nodeDetail.getNodeData().getMessageDetails();
						if(msg != null && !msg.equals(""))
						{
							logger.error(msg);
						}
					
						error = true;
						if(AMXAdminTask.failOnError)
						{
							// Under failOnError the thread stops at the first failed node, and any
							// other nodes are no longer watched.
							return;
						}
						
						nodesToWaitOn.remove(id);
						if(nodesToWaitOn.isEmpty())
						{
							// That's all folks
							return;
						}
						else
						{
							// Continue waiting
							continue;
						}
					}
					else if(state.equalsIgnoreCase("Unknown"))
					{
						// A node in Unknown state is dropped from the wait. It is logged at info
						// level and does not count as an error.
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.NODE_UNKNOWN_STATE, name);
						logger.info(msg);
						nodesToWaitOn.remove(id);
						if(nodesToWaitOn.isEmpty())
						{
							// That's all folks
							return;
						}
						else
						{
							// Continue waiting
							continue;
						}
					}
				}
			}
			
			// One progress dot per poll that leaves nodes pending.
			logger.info(".");
			
			// Not yet done, so wait the amount of the polling interval
			try
			{
				// If the budget runs out, the timeout warning after the loop is logged and
				// hasError stays false unless a node failed earlier. An interrupt only skips the
				// rest of the sleep: the loop still adds the interval to waited, so the next poll
				// comes sooner but the budget still runs down.
				sleep(POLLING_INTERVAL * 1000);
			}
			catch(InterruptedException e)
			{
				// Keep polling
				continue;
			}
		}
		
		// Timeout while waiting for action
		logger.warn(timeoutMsg);
	}
	
	public boolean hasError()
	{
		// Written by run with no synchronization, so read it once the thread has finished, for
		// example after join.
		return error;
	}
}
