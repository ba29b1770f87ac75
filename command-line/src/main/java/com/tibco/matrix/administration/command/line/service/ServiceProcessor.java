/*
 * Collects edits for the selected services of one service assembly and sends them together as one
 * batch. Each service that is also in objectsToProcess is looked up by name to get an id. Under
 * the "edit" action, each valid service becomes an {id, name, queueName} row. After the loop, a
 * single ServiceServiceLibrary.editServices call carries all the rows.
 */
package com.tibco.matrix.administration.command.line.service;

import com.tibco.amxadministrator.command.line.types.Service;
import com.tibco.amxadministrator.command.line.typesBase.ServiceAssemblyBase;
import com.tibco.amxadministrator.command.line.typesBase.ServiceBase;
import com.tibco.matrix.administration.command.line.InternalServiceLibrary;
import com.tibco.matrix.administration.command.line.LineMessageBundle;
import com.tibco.matrix.administration.command.line.PropertyConstant;
import com.tibco.matrix.administration.command.line.logger.LogUtil;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

public class ServiceProcessor
implements
PropertyConstant
{
	public static void processServices(
			long saId, String saName, ServiceAssemblyBase saBase,
			HashSet<XmlObject> objectsToProcess,
			String action)
	{
		ServiceBase[] services = saBase.getServiceArray();
		if (services == null)
			return;
		List<Object[]> ssToEdit = new ArrayList<Object[]>();
		for (ServiceBase sBase : services)
		{
			// Services not chosen for this run are skipped, so the caller's set decides which ones
			// are touched.
			if (sBase == null || !objectsToProcess.contains(sBase))
				continue;
			String name = sBase.getName();
			long id = InternalServiceLibrary.getServiceId(saId, saName, name);
			if (action.equalsIgnoreCase("edit"))
			{
				// The parent check comes first: with saId -1 the assembly itself is missing, so
				// that message is logged instead of the service one.
				if (saId == -1L)
				{
					String msg = LocalizationUtil
							.getLocalizedMessage(LineMessageBundle.SERVICE_PARENT_NOT_EXISTS_CANNOT_EDIT,
									name, saName);
					LogUtil.logError(msg);
				}
				else if (id == -1L)
				{
					String msg = LocalizationUtil
							.getLocalizedMessage(LineMessageBundle.SERVICE_NOT_EXISTS_CANNOT_EDIT,
									name);
					LogUtil.logError(msg);
				}
				else
				{
					if (sBase instanceof Service)
					{
						String queueName = ((Service) sBase).getQueueName();
						// Row layout must match createEditServicesRequest, which casts index 0 to
						// Long and indexes 1 and 2 to String; id autoboxes to Long here.
						ssToEdit.add(new Object[] { id, name, queueName });
					}
					else
					{
						String msg = LocalizationUtil
								.getLocalizedMessage(LineMessageBundle.SERVICE_EDIT_WRONG_FORMAT,
										name);
						LogUtil.logError(msg);
					}
				}
			}
			else
			{
				// Any other action is warned about once per selected service and adds nothing to
				// the batch.
				String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SERVICE_ACTION_NOT_SUPPORTED,
						action);
				logger.warn(msg);
			}
		}
		// The edit call is made even when no row was collected; editServices returns at once on an
		// empty list.
		if (action.equalsIgnoreCase("edit"))
			ServiceServiceLibrary.editServices(saId, saName, ssToEdit);
	}
}
