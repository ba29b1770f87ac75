package schemaorg_apache_xmlbeans.system.s747DC28B760E11143F6EF38C7D76AD1C;

import java.lang.reflect.Constructor;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder {

    public static final SchemaTypeSystem typeSystem = loadTypeSystem();

    // Lazily resolved class literals
    static Class typeSystemHolderClass;
    static Class classClass;

    private TypeSystemHolder() {
    }

    private static final SchemaTypeSystem loadTypeSystem() {
        try {
            Class clazz = Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, (TypeSystemHolder.
                    typeSystemHolderClass == null ? (TypeSystemHolder.
                            typeSystemHolderClass = TypeSystemHolder.classForName("schemaorg_apache_xmlbeans.system.s747DC28B760E11143F6EF38C7D76AD1C.TypeSystemHolder")) : TypeSystemHolder.typeSystemHolderClass)
                    .getClassLoader());
            Constructor constr = clazz.getConstructor(TypeSystemHolder.classClass == null ? (TypeSystemHolder.
                    classClass = TypeSystemHolder.classForName("java.lang.Class")) : TypeSystemHolder.classClass);
            return (SchemaTypeSystem) constr.newInstance(TypeSystemHolder.
                    typeSystemHolderClass == null ? (TypeSystemHolder.
                            typeSystemHolderClass = TypeSystemHolder.classForName("schemaorg_apache_xmlbeans.system.s747DC28B760E11143F6EF38C7D76AD1C.TypeSystemHolder")) : TypeSystemHolder.typeSystemHolderClass);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar" +
                    " is on the classpath.", e);
        } catch (Exception e) {
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl ("
                    + e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
}
