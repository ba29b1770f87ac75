package schemaorg_apache_xmlbeans.system.s6C54E72104B100D5633954C76574AA23;

import org.apache.xmlbeans.SchemaTypeSystem;

/**
 * This class is used to ensure the existence of an XmlBeans SchemaTypeSystem.
 * <p/>
 * It will be loaded a result of a JVM request to initialize the class, either
 * by creating an instance or using a static field.
 */
public class TypeSystemHolder {

  private TypeSystemHolder() {}

  public static final SchemaTypeSystem typeSystem = loadTypeSystem();

  private static final SchemaTypeSystem loadTypeSystem() {
    try {
      Class stiClass = Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, (holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.s6C54E72104B100D5633954C76574AA23.TypeSystemHolder")) : holderClass).getClassLoader());
      return (SchemaTypeSystem) stiClass.getConstructor((classClass == null ? (classClass = classForName("java.lang.Class")) : classClass)).newInstance((holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.s6C54E72104B100D5633954C76574AA23.TypeSystemHolder")) : holderClass));
    } catch (ClassNotFoundException cnfe) {
      throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", cnfe);
    } catch (Exception e) {
      throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
    }
  }

  // Class objects resolved lazily through classForName
  static Class holderClass;
  static Class classClass;

  /**
   * Loads a class by name, turning a missing class into a NoClassDefFoundError.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
