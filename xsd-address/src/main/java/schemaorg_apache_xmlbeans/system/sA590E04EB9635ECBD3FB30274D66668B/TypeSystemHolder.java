/*
 * Builds an XMLBeans schema type system once, at class initialization, by reflectively
 * constructing SchemaTypeSystemImpl with this class as argument and publishing it in a static
 * final field; any failure becomes a RuntimeException, so first use of the class fails with an
 * initializer error.
 */
package schemaorg_apache_xmlbeans.system.sA590E04EB9635ECBD3FB30274D66668B;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder {
    public static final SchemaTypeSystem typeSystem;
    static {
        typeSystem = loadTypeSystem();
    }
    private TypeSystemHolder() {
    }
    private static final SchemaTypeSystem loadTypeSystem() {
        Class schemaTypeSystemImplClass;
        try {
            // Looks the class up through this holder's own loader and initializes it.
            schemaTypeSystemImplClass = Class.forName(
                "org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl",
                true, TypeSystemHolder.class.getClassLoader()
            );
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(
                "Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: " +
                "make sure xbean.jar is on the classpath.",
                e
            );
        }
        try {
            // Needs a public constructor taking a Class; a missing constructor, failed call or bad
            // cast all reach the catch below.
            return (
                (SchemaTypeSystem)
                schemaTypeSystemImplClass
                    .getConstructor(Class.class)
                    .newInstance(TypeSystemHolder.class)
            );
        } catch (Exception e) {
            throw new RuntimeException(
                "Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): " +
                "is the version of xbean.jar correct?",
                e
            );
        }
    }
}
