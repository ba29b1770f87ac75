/*
 * Stand-in for CommonValidations of the AMX Administrator node creator wizard, which cannot be had.
 */
package com.tibco.matrix.administration.nodecreator.wizard.validations;

public class CommonValidations {

	/** @return whether the value is neither null nor empty (nor only blanks) */
	public static boolean isNotNullAndNotEmpty(String value) {
		return value != null && value.trim().length() > 0;
	}
}
