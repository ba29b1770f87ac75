/*
 * Stand-in for the annotation WebServiceInterface of the ActiveMatrix Java component
 * runtime, which cannot be had: only the attributes that the service contracts use.
 */
package com.tibco.matrix.java.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WebServiceInterface {
	String portTypeName() default "";
	String portTypeNamespace() default "";
	String wsdlLocation() default "";
	String direction() default "";
}
