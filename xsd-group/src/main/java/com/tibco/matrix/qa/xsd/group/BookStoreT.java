package com.tibco.matrix.qa.xsd.group;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML bookstoreT.
 * This is a complex type.
 */
public interface BookStoreT extends org.apache.xmlbeans.XmlObject
{
    /**
     * This uses the same type system as the two document types. As a named complex type rather
     * than a document type, its instances are element content, not a whole document with its own
     * root. The bookStore child reuses BookStoreDocument.BookStore, so that nested type must stay
     * resolvable from the same system.
     */
    public static final SchemaType type = (SchemaType)org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BookStoreT.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0A0F4AAD01557CA0DDEB79CED1FC52E8").resolveHandle("bookstorete8aetype");
        
    /**
     * Gets the "bookStore" element
     */
    BookStoreDocument.BookStore getBookStore();
    
    /**
     * Sets the "bookStore" element
     */
    void setBookStore(BookStoreDocument.BookStore bookStore);
    
    /**
     * Appends and returns a new empty "bookStore" element
     */
    BookStoreDocument.BookStore addNewBookStore();
    
    /**
     * Gets the "echo" element
     */
    java.lang.String getEcho();
    
    /**
     * Gets (as xml) the "echo" element
     */
    org.apache.xmlbeans.XmlString xgetEcho();
    
    /**
     * Sets the "echo" element
     */
    void setEcho(java.lang.String echo);
    
    /**
     * Sets (as xml) the "echo" element
     */
    void xsetEcho(org.apache.xmlbeans.XmlString echo);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * A new instance has neither bookStore nor echo until they are set or added. It is created
         * through the thread context class loader.
         */
        public static BookStoreT newInstance() {
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( BookStoreT.type, null );
        }
        
        /**
         * Passing null options, as the overload above does, means default behaviour.
         */
        public static BookStoreT newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( BookStoreT.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static BookStoreT parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The parsed content is typed as BookStoreT but not validated. Call validate() on the
          // result when the bookStore and echo content must conform.
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, BookStoreT.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static BookStoreT parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, BookStoreT.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static BookStoreT parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reading the file can also fail with IOException, separately from XmlException for
          // malformed XML.
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, BookStoreT.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static BookStoreT parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, BookStoreT.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static BookStoreT parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, BookStoreT.type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static BookStoreT parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, BookStoreT.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static BookStoreT parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, BookStoreT.type, null );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static BookStoreT parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, BookStoreT.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static BookStoreT parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, BookStoreT.type, null );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static BookStoreT parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, BookStoreT.type, options );
        }
        
        /** @param sr an XMLStreamReader to use as the source of events for the parser */
        public static BookStoreT parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // XMLStreamReader and Node sources need no extra I/O here, so only XmlException is
          // declared.
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, BookStoreT.type, null );
        }
        
        /** @param sr an XMLStreamReader to use as the source of events for the parser */
        public static BookStoreT parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, BookStoreT.type, options );
        }
        
        /** @param node the Node to be used as the source of events for the parser */
        public static BookStoreT parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, BookStoreT.type, null );
        }
        
        /** @param node the Node to be used as the source of events for the parser */
        public static BookStoreT parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, BookStoreT.type, options );
        }
        
        /**
         * {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated in favor of the JSR 173 API
         */
        public static BookStoreT parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // This overload throws the library's own XMLStreamException, not the javax.xml.stream
          // one.
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, BookStoreT.type, null );
        }
        
        /**
         * {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated in favor of the JSR 173 API
         */
        public static BookStoreT parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (BookStoreT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, BookStoreT.type, options );
        }
        
        /**
         * {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated in favor of the JSR 173 API
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns the given stream wrapped so that events are checked against BookStoreT while
          // being read. No object of this type is returned.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, BookStoreT.type, null );
        }
        
        /**
         * {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated in favor of the JSR 173 API
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, BookStoreT.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
