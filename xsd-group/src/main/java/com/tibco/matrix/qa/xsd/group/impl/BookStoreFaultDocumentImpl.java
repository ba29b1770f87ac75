/*
 * Binds a document whose root is a single BookStoreFault element that holds text. The text can be
 * read or written as a Java String or as an XmlString. Each accessor locks the document's monitor
 * and checks that the object is still attached. It then looks up the first BookStoreFault child in
 * the store. The setters create that child when it is absent.
 */
package com.tibco.matrix.qa.xsd.group.impl;

import com.tibco.matrix.qa.xsd.group.BookStoreFaultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a complex type.
 */
public class BookStoreFaultDocumentImpl extends XmlComplexContentImpl implements BookStoreFaultDocument
{
	private static final long serialVersionUID = 1L;
	
    public BookStoreFaultDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName BOOKSTOREFAULT$0 = 
        new QName("http://tibco.com/matrix/qa/xsd/group", "BookStoreFault");
    
    /**
     * Gets the "BookStoreFault" element
     */
    public String getBookStoreFault()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Index 0 picks the first BookStoreFault child; null here means the document has no
            // fault element yet.
            target = (SimpleValue)get_store().find_element_user(BOOKSTOREFAULT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "BookStoreFault" element
     */
    public XmlString xgetBookStoreFault()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the live value object, so edits to it change the document; it is null when
            // the element is absent.
            target = (XmlString)get_store().find_element_user(BOOKSTOREFAULT$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "BookStoreFault" element
     */
    public void setBookStoreFault(String bookStoreFault)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(BOOKSTOREFAULT$0, 0);
            if (target == null)
            {
                // Created on demand, so a new empty document can be filled by calling
                // setBookStoreFault alone.
                target = (SimpleValue)get_store().add_element_user(BOOKSTOREFAULT$0);
            }
            target.setStringValue(bookStoreFault);
        }
    }
    
    /**
     * Sets (as xml) the "BookStoreFault" element
     */
    public void xsetBookStoreFault(XmlString bookStoreFault)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(BOOKSTOREFAULT$0, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(BOOKSTOREFAULT$0);
            }
            target.set(bookStoreFault);
        }
    }
}
