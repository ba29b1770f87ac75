package com.tibco.matrix.qa.xsd.group;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML document.
 * This is a document type.
 * (A complex type.)
 */
public interface BookStoreDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * The type system name must match compiled schema resources visible to this interface's class
     * loader, and BookStoreFaultDocument and BookStoreT load the same name. If that system cannot
     * be loaded, initialising this interface fails and every later use of it throws. The handle
     * selects this document type within that system, so it must differ from the handles used by
     * the other types.
     */
    public static final SchemaType type = (SchemaType)org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BookStoreDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0A0F4AAD01557CA0DDEB79CED1FC52E8").resolveHandle("bookstore5114doctype");
        
    /**
     * Gets the "bookStore" element
     */
    BookStore getBookStore();
    
    /**
     * Sets the "bookStore" element
     */
    void setBookStore(BookStore bookStore);
    
    /**
     * Appends and returns a new empty "bookStore" element
     */
    BookStore addNewBookStore();
    
    /**
     * An XML bookStore.
     * This is a complex type.
     */
    public static interface BookStore extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Resolved from the same type system as the enclosing document. BookStoreT also uses this
         * type for its bookStore child, so changing it changes both. ISBN maps to xs:int, so a
         * value above 2147483647, for example 3000000000, cannot be held by getISBN or setISBN.
         * The date element is an xs:date, which carries no time of day.
         */
        public static final SchemaType type = (SchemaType)org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BookStore.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s0A0F4AAD01557CA0DDEB79CED1FC52E8").resolveHandle("bookstore27d0elemtype");
        
        /**
         * Gets the "title" element
         */
        java.lang.String getTitle();
        
        /**
         * Gets (as xml) the "title" element
         */
        org.apache.xmlbeans.XmlString xgetTitle();
        
        /**
         * Sets the "title" element
         */
        void setTitle(java.lang.String title);
        
        /**
         * Sets (as xml) the "title" element
         */
        void xsetTitle(org.apache.xmlbeans.XmlString title);
        
        /**
         * Gets the "author" element
         */
        java.lang.String getAuthor();
        
        /**
         * Gets (as xml) the "author" element
         */
        org.apache.xmlbeans.XmlString xgetAuthor();
        
        /**
         * Sets the "author" element
         */
        void setAuthor(java.lang.String author);
        
        /**
         * Sets (as xml) the "author" element
         */
        void xsetAuthor(org.apache.xmlbeans.XmlString author);
        
        /**
         * Gets the "date" element
         */
        java.util.Calendar getDate();
        
        /**
         * Gets (as xml) the "date" element
         */
        org.apache.xmlbeans.XmlDate xgetDate();
        
        /**
         * Sets the "date" element
         */
        void setDate(java.util.Calendar date);
        
        /**
         * Sets (as xml) the "date" element
         */
        void xsetDate(org.apache.xmlbeans.XmlDate date);
        
        /**
         * Gets the "ISBN" element
         */
        int getISBN();
        
        /**
         * Gets (as xml) the "ISBN" element
         */
        org.apache.xmlbeans.XmlInt xgetISBN();
        
        /**
         * Sets the "ISBN" element
         */
        void setISBN(int isbn);
        
        /**
         * Sets (as xml) the "ISBN" element
         */
        void xsetISBN(org.apache.xmlbeans.XmlInt isbn);
        
        /**
         * Gets the "publisher" element
         */
        java.lang.String getPublisher();
        
        /**
         * Gets (as xml) the "publisher" element
         */
        org.apache.xmlbeans.XmlString xgetPublisher();
        
        /**
         * Sets the "publisher" element
         */
        void setPublisher(java.lang.String publisher);
        
        /**
         * Sets (as xml) the "publisher" element
         */
        void xsetPublisher(org.apache.xmlbeans.XmlString publisher);
        
        /**
         * Gets the "serviceProvider" element
         */
        java.lang.String getServiceProvider();
        
        /**
         * Gets (as xml) the "serviceProvider" element
         */
        org.apache.xmlbeans.XmlString xgetServiceProvider();
        
        /**
         * Sets the "serviceProvider" element
         */
        void setServiceProvider(java.lang.String serviceProvider);
        
        /**
         * Sets (as xml) the "serviceProvider" element
         */
        void xsetServiceProvider(org.apache.xmlbeans.XmlString serviceProvider);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a standalone, empty BookStore through the thread context class loader, not
             * the loader that resolved type, so both loaders must see the same schema classes.
             */
            public static BookStore newInstance() {
              return (BookStore) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( BookStore.type, null );
            }
            
            /**
             * Passing null options, as the overload above does, means default behaviour.
             */
            public static BookStore newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (BookStore) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( BookStore.type, options );
            }
            
            /**
             * The private constructor keeps this class a holder of static factory methods only.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * The new document has no bookStore element until addNewBookStore or setBookStore is
         * called.
         */
        public static BookStoreDocument newInstance() {
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( BookStoreDocument.type, null );
        }
        
        /**
         * Passing null options, as the overload above does, means default behaviour.
         */
        public static BookStoreDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( BookStoreDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static BookStoreDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // A document whose root is not this document type fails with XmlException. Parsing does
          // not validate the content against the schema, so call validate() on the result when the
          // content must conform.
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, BookStoreDocument.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static BookStoreDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, BookStoreDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static BookStoreDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reading the file can also fail with IOException, separately from XmlException for
          // malformed or mismatched XML.
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, BookStoreDocument.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static BookStoreDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, BookStoreDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static BookStoreDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, BookStoreDocument.type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static BookStoreDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, BookStoreDocument.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static BookStoreDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reading the stream can also fail with IOException, separately from XmlException for
          // malformed or mismatched XML.
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, BookStoreDocument.type, null );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static BookStoreDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, BookStoreDocument.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static BookStoreDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, BookStoreDocument.type, null );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static BookStoreDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, BookStoreDocument.type, options );
        }
        
        /** @param sr an XMLStreamReader to use as the source of events for the parser */
        public static BookStoreDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // XMLStreamReader and Node sources need no extra I/O here, so only XmlException is
          // declared.
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, BookStoreDocument.type, null );
        }
        
        /** @param sr an XMLStreamReader to use as the source of events for the parser */
        public static BookStoreDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, BookStoreDocument.type, options );
        }
        
        /** @param node the Node to be used as the source of events for the parser */
        public static BookStoreDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, BookStoreDocument.type, null );
        }
        
        /** @param node the Node to be used as the source of events for the parser */
        public static BookStoreDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, BookStoreDocument.type, options );
        }
        
        /**
         * {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated in favor of the JSR 173 API
         */
        public static BookStoreDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // This overload throws the library's own XMLStreamException, not the javax.xml.stream
          // one.
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, BookStoreDocument.type, null );
        }
        
        /**
         * {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated in favor of the JSR 173 API
         */
        public static BookStoreDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (BookStoreDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, BookStoreDocument.type, options );
        }
        
        /**
         * {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated in favor of the JSR 173 API
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns the given stream wrapped so that events are checked against this document type
          // as they are read. No parsed document is produced.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, BookStoreDocument.type, null );
        }
        
        /**
         * {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated in favor of the JSR 173 API
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, BookStoreDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
