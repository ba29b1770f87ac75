/*
 * Builds one schema type system by reflection when the class initializes, and shares it through a
 * public static field.
 */
package schemaorg_apache_xmlbeans.system.s0A0F4AAD01557CA0DDEB79CED1FC52E8;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder {
  /**
   * A RuntimeException thrown by the loader surfaces as an ExceptionInInitializerError on first
   * use of this class.
   */
  public static final SchemaTypeSystem typeSystem = loadTypeSystem();

  private TypeSystemHolder() {}

  private static final SchemaTypeSystem loadTypeSystem() {
    try {
      // Looks up and initializes the implementation through this class's own loader, so the code
      // depends only on the interface.
      Class typeSystemClass = Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true,
                                            TypeSystemHolder.class.getClassLoader());
      // Calls the constructor that takes a Class, passing this holder class.
      return (SchemaTypeSystem)typeSystemClass.getConstructor( new Class[]{ Class.class }).newInstance( 
        new Object[]{ TypeSystemHolder.class });
    }
    catch(ClassNotFoundException cnfe) {
      throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: "+ 
                                 "make sure xbean.jar is on the classpath.", cnfe);
    }
    catch(Exception e) {
      // Catches other reflective failures, such as a missing constructor.
      throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + 
                                 "): is the version of xbean.jar correct?", e);
    }
  }

}
