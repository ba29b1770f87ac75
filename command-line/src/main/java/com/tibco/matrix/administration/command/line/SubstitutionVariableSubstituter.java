/*
 * Fills each field of a shared resource definition that is bound to an enterprise substitution
 * variable with a placeholder value chosen by the variable's type code. For each binding,
 * substitute finds the variable in the list from InternalServiceLibrary, comparing names with the
 * %% markers removed on both sides. It then gets a dummy from getDummyValue and writes it into
 * every child field whose local name matches the binding's field name.
 */
package com.tibco.matrix.administration.command.line;

import com.tibco.amxadministrator.command.line.typesDetailed.HTTPSharedResourceDefinition;
import com.tibco.amxadministrator.command.line.typesDetailed.SubstitutionBinding;
import com.tibco.matrix.administration.server.LocalizationUtil;

import org.apache.xmlbeans.QNameSet;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlObject;

/**
 * Puts a dummy value of the bound substitution variable's type into each field of a shared resource definition that
 * is bound to a substitution variable of the enterprise.
 */
public class SubstitutionVariableSubstituter implements PropertyConstant {

	/**
	 * Marker that may wrap a variable name at both ends; stripAppenders removes it so a bound name
	 * and an enterprise name compare equal whether or not either one carries it.
	 */
	private static final String SVAR_NAME_APPENDERS = "%%";

	/**
	 * @throws Exception if a bound variable is not in the enterprise, or its type does not suit the field
	 */
	public static void substitute(HTTPSharedResourceDefinition srd, SubstitutionBinding[] bindings) throws Exception {
		Object[][] svars = InternalServiceLibrary.getSubstitutionVariablesInEnterprise();
		for (SubstitutionBinding binding : bindings) {
			String svarName = stripAppenders(binding.getSvarName());
			Object[] svar = null;
			// The scan does not stop at a match, so if several enterprise variables strip to the
			// same name, the last one in the list is used.
			for (Object[] s : svars) {
				if (stripAppenders((String) s[0]).equals(svarName))
					svar = s;
			}
			// An unknown variable stops the whole call, with the bare name as the message; fields
			// set for earlier bindings keep their dummy values.
			if (svar == null)
				throw new Exception(svarName);
			String dummy = getDummyValue((Integer) svar[1]);
			for (XmlObject field : srd.selectChildren(QNameSet.ALL)) {
				// Every child whose local name equals the field name is set; if none matches,
				// nothing is written but the use is still logged below.
				if (field.getDomNode().getLocalName().equals(binding.getFieldName())) {
					try {
						((SimpleValue) field).setStringValue(dummy);
					} catch (RuntimeException e) {
						// A RuntimeException from the cast to SimpleValue or from the setter is
						// rethrown as a checked Exception with a localized message naming the
						// variable and the field.
						String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLE_NOT_VALID_DUMMY_TYPE, svarName, binding.getFieldName());
						throw new Exception(msg, e);
					}
				}
			}
			String msg = LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLE_USED, svarName, binding.getFieldName());
			logger.info(msg);
		}
	}

	private static String getDummyValue(int type) {
		// Code 0 selects the message under the BOOLEAN key and 1 the INTEGER key; any other code,
		// negative ones included, falls to the STRING key.
		switch (type) {
		case 0:
			return LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLE_DUMMY_BOOLEAN);
		case 1:
			return LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLE_DUMMY_INTEGER);
		default:
			return LocalizationUtil.getLocalizedMessage(LineMessageBundle.SUBSTITUTION_VARIABLE_DUMMY_STRING);
		}
	}

	private static String stripAppenders(String name) {
		// The length check keeps very short names whole: "%%port%%" becomes "port", while "%%%"
		// and "%%" are returned unchanged.
		if (name.startsWith(SVAR_NAME_APPENDERS) && name.endsWith(SVAR_NAME_APPENDERS) && name.length() >= 4)
			return name.substring(2, name.length() - 2);
		return name;
	}
}
