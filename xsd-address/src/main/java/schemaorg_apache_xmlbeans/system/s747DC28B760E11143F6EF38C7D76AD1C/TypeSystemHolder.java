/*
 * Exposes one shared SchemaTypeSystem, built once at class initialisation by reflectively
 * constructing the XMLBeans implementation with this holder class as its argument.
 */
package schemaorg_apache_xmlbeans.system.s747DC28B760E11143F6EF38C7D76AD1C;

import java.lang.reflect.Constructor;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder {

    /**
     * Set during static initialisation, so a load failure surfaces as an initialisation error on
     * first use of this class.
     */
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();

    private TypeSystemHolder() {
    }

    private static final SchemaTypeSystem loadTypeSystem() {
        try {
            // Resolved through this class's own loader with initialisation forced, so the
            // implementation must be visible to that loader.
            Class clazz = Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, TypeSystemHolder.class.getClassLoader());
            Constructor constr = clazz.getConstructor(Class.class);
            return (SchemaTypeSystem) constr.newInstance(TypeSystemHolder.class);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar" +
                    " is on the classpath.", e);
        } catch (Exception e) {
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl ("
                    + e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }
}
