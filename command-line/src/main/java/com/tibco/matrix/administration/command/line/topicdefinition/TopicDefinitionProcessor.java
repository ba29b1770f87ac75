package com.tibco.matrix.administration.command.line.topicdefinition;

import com.tibco.amxadministrator.command.line.types.Topic;
import com.tibco.amxadministrator.command.line.typesBase.ServiceAssemblyBase;
import com.tibco.amxadministrator.command.line.typesBase.TopicBase;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * Provides methods for processing topic definitions.
 */
public class TopicDefinitionProcessor
implements PropertyConstant
{
	/**
	 * Perform the desired action on objects in a tree of XMLBeans objects that represent a service assembly's topic definitions.
	 * Currently supported actions:
	 * 		edit
	 * @param saId the id of the parent service assembly
	 * @param saName the name of the parent service assembly
	 * @param saBase the XMLBeans representation of the parent service assembly
	 * @param objectsToProcess the list of XMLBeans objects to process
	 * @param action the action to perform
	 */
	public static void processTopicDefinitions (long saId, String saName, ServiceAssemblyBase saBase, HashSet<XmlObject> objectsToProcess, String action)
	{
		// A null topic array means there is nothing to do, so no edit request is sent at all.
		TopicBase[] tds = saBase.getTopicArray();
		if (tds == null)
			return;
		
		List<Object[]> tdsToEdit = new ArrayList<Object[]>();
		
		for (TopicBase tdBase : tds)
		{
			if (tdBase == null)
				continue;
			
			// Topics not selected for processing are skipped without any lookup.
			if (objectsToProcess.contains(tdBase))
			{
				String name = tdBase.getName();
				long id = InternalServiceLibrary.getTopicDefinitionId(saId, saName, name);
				if (action.equalsIgnoreCase("edit"))
				{
					// The parent check comes first, so a missing service assembly is reported as
					// such rather than as a missing topic.
					if (saId == -1L)
					{
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.TOPIC_PARENT_NOT_EXISTS_CANNOT_EDIT, name, saName);
						LogUtil.logError(msg);
					}
					else if (id == -1L)
					{
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.TOPIC_NOT_EXISTS_CANNOT_EDIT, name);
						LogUtil.logError(msg);
					}
					else if (tdBase instanceof Topic)
					{
						String physicalName = ((Topic)tdBase).getPhysicalName();
						// The element order {Long id, name, physicalName} is read back by index in
						// TopicDefinitionServiceLibrary.createEditTopicDefinitionsRequest and must
						// stay in step with it.
						tdsToEdit.add(new Object[] {id, name, physicalName});
					}
					else
					{
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.TOPIC_EDIT_WRONG_FORMAT, name);
						LogUtil.logError(msg);
					}
				}
				else
				{
					String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.TOPIC_ACTION_NOT_SUPPORTED, action);
					logger.warn(msg);
				}
			}
		}
		
		// This runs even when every topic was rejected. The service library returns early on an
		// empty list, so no request is sent in that case.
		if (action.equalsIgnoreCase("edit"))
			TopicDefinitionServiceLibrary.editTopicDefinitions(saId, saName, tdsToEdit);
	}
}
