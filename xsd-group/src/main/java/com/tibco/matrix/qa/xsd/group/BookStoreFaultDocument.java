package com.tibco.matrix.qa.xsd.group;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML document.
 * This is a document type.
 * (A complex type.)
 */
public interface BookStoreFaultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * This resolves from the same type system as BookStoreDocument. The handle selects the fault
     * document type, and if the system cannot be loaded, initialising this interface fails.
     */
    public static final SchemaType type = (SchemaType)org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BookStoreFaultDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0A0F4AAD01557CA0DDEB79CED1FC52E8").resolveHandle("bookstorefault1c30doctype");
       
	/**
	 * Unlike BookStoreDocument, the root element here holds only text. Its value is read and
	 * written on the document itself instead of through a nested element interface.
	 */
	public abstract String getBookStoreFault();
    /**
     * Returns the content as an XmlString, keeping the XML view of the value rather than a plain
     * Java string.
     */
    public abstract org.apache.xmlbeans.XmlString xgetBookStoreFault();
    
    /**
     * Setting the value creates the root element content. A new instance has none until this or
     * xsetBookStoreFault is called.
     */
    public abstract void setBookStoreFault(String bookStoreFault);
    /**
     * Use this variant when the value is already an XmlString, for example one taken from another
     * XML object.
     */
    public abstract void xsetBookStoreFault(org.apache.xmlbeans.XmlString bookstoreFault);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty fault document through the thread context class loader, so that loader
         * must see the same schema classes as this interface's loader.
         */
        public static BookStoreFaultDocument newInstance() {
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( BookStoreFaultDocument.type, null );
        }
        
        public static BookStoreFaultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( BookStoreFaultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static BookStoreFaultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // A document whose root is not this fault type fails with XmlException. Parsing does not
          // validate the content, so call validate() on the result when conformance matters.
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, BookStoreFaultDocument.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static BookStoreFaultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, BookStoreFaultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static BookStoreFaultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reading the file can also fail with IOException, separately from XmlException for
          // malformed or mismatched XML.
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, BookStoreFaultDocument.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static BookStoreFaultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, BookStoreFaultDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static BookStoreFaultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, BookStoreFaultDocument.type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static BookStoreFaultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, BookStoreFaultDocument.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static BookStoreFaultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, BookStoreFaultDocument.type, null );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static BookStoreFaultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, BookStoreFaultDocument.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static BookStoreFaultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, BookStoreFaultDocument.type, null );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static BookStoreFaultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, BookStoreFaultDocument.type, options );
        }
        
        /** @param sr an XMLStreamReader to use as the source of events for the parser */
        public static BookStoreFaultDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // XMLStreamReader and Node sources need no extra I/O here, so only XmlException is
          // declared.
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, BookStoreFaultDocument.type, null );
        }
        
        /** @param sr an XMLStreamReader to use as the source of events for the parser */
        public static BookStoreFaultDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, BookStoreFaultDocument.type, options );
        }
        
        /** @param node the Node to be used as the source of events for the parser */
        public static BookStoreFaultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, BookStoreFaultDocument.type, null );
        }
        
        /** @param node the Node to be used as the source of events for the parser */
        public static BookStoreFaultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, BookStoreFaultDocument.type, options );
        }
        
        /**
         * {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated in favor of the JSR 173 API
         */
        public static BookStoreFaultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // This overload throws the library's own XMLStreamException, not the javax.xml.stream
          // one.
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, BookStoreFaultDocument.type, null );
        }
        
        /**
         * {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated in favor of the JSR 173 API
         */
        public static BookStoreFaultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (BookStoreFaultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, BookStoreFaultDocument.type, options );
        }
        
        /**
         * {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated in favor of the JSR 173 API
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns the given stream wrapped so that events are checked against the fault document
          // type while being read. No document object is built.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, BookStoreFaultDocument.type, null );
        }
        
        /**
         * {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated in favor of the JSR 173 API
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, BookStoreFaultDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
