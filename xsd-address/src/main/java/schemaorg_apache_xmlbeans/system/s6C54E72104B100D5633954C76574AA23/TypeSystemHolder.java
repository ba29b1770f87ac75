package schemaorg_apache_xmlbeans.system.s6C54E72104B100D5633954C76574AA23;

import org.apache.xmlbeans.SchemaTypeSystem;

/**
 * This class is used to ensure the existence of an XmlBeans SchemaTypeSystem.
 * <p/>
 * It will be loaded a result of a JVM request to initialize the class, either
 * by creating an instance or using a static field.
 */
public class TypeSystemHolder {

  /**
   * No instances are made; only the static typeSystem field is used.
   */
  private TypeSystemHolder() {}

  /**
   * Built once, when the class is first initialized. A failure here surfaces as
   * ExceptionInInitializerError, and later uses of the class then fail as well.
   */
  public static final SchemaTypeSystem typeSystem = loadTypeSystem();

  private static final SchemaTypeSystem loadTypeSystem() {
    try {
      Class stiClass = Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, TypeSystemHolder.class.getClassLoader());
      // The type system takes its name from this class's package, so the holder must stay in this
      // package.
      return (SchemaTypeSystem) stiClass.getConstructor(Class.class).newInstance(TypeSystemHolder.class);
    } catch (ClassNotFoundException cnfe) {
      throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", cnfe);
    } catch (Exception e) {
      throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
    }
  }
}
