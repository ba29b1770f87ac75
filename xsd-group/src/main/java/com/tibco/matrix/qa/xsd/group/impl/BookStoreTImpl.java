/*
 * Binds the BookStoreT complex type, which holds a nested BookStore element of the same type used
 * by BookStoreDocument, plus an Echo text element. Each accessor locks the document's monitor,
 * checks that the object is still attached, and looks up the first child with the matching name.
 * Getters return null when that child is missing. setBookStore and the Echo setters create the
 * child before writing, whereas addNewBookStore always appends another BookStore.
 */
package com.tibco.matrix.qa.xsd.group.impl;

import com.tibco.matrix.qa.xsd.group.BookStoreDocument;
import com.tibco.matrix.qa.xsd.group.BookStoreT;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML BookStoreT(@http://tibco.com/matrix/qa/xsd/group).
 *
 * This is a complex type.
 */
public class BookStoreTImpl extends XmlComplexContentImpl implements BookStoreT
{
    private static final long serialVersionUID = 1L;
    
    public BookStoreTImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Shares the same qualified name as the root element in BookStoreDocument, so a BookStore
     * built there can be copied in with setBookStore.
     */
    private static final QName BOOKSTORE$0 = 
        new QName("http://tibco.com/matrix/qa/xsd/group", "BookStore");
    private static final QName ECHO$2 = 
        new QName("http://tibco.com/matrix/qa/xsd/group", "Echo");
    
    /**
     * Gets the "BookStore" element
     */
    public BookStoreDocument.BookStore getBookStore()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BookStoreDocument.BookStore target = null;
            // Only the first BookStore child is returned; later ones appended by addNewBookStore
            // are not reachable through this getter.
            target = (BookStoreDocument.BookStore)get_store().find_element_user(BOOKSTORE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "BookStore" element
     */
    public void setBookStore(BookStoreDocument.BookStore bookStore)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BookStoreDocument.BookStore target = null;
            target = (BookStoreDocument.BookStore)get_store().find_element_user(BOOKSTORE$0, 0);
            if (target == null)
            {
                target = (BookStoreDocument.BookStore)get_store().add_element_user(BOOKSTORE$0);
            }
            // Copies the given BookStore's contents into the document's own element; changing the
            // argument afterwards has no effect on this document.
            target.set(bookStore);
        }
    }
    
    /**
     * Appends and returns a new empty "BookStore" element
     */
    public BookStoreDocument.BookStore addNewBookStore()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BookStoreDocument.BookStore target = null;
            // Appends a new empty BookStore even when one already exists, so calling this twice
            // leaves two children and getBookStore still returns the first.
            target = (BookStoreDocument.BookStore)get_store().add_element_user(BOOKSTORE$0);
            return target;
        }
    }
    
    /**
     * Gets the "Echo" element
     */
    public String getEcho()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Echo is read as plain text from its first matching child; a missing element gives
            // null rather than an empty string.
            target = (SimpleValue)get_store().find_element_user(ECHO$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "Echo" element
     */
    public XmlString xgetEcho()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ECHO$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "Echo" element
     */
    public void setEcho(String echo)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ECHO$2, 0);
            if (target == null)
            {
                // Creates the Echo element on first use, so setEcho works on a freshly created
                // BookStoreT without any prior add call.
                target = (SimpleValue)get_store().add_element_user(ECHO$2);
            }
            target.setStringValue(echo);
        }
    }
    
    /**
     * Sets (as xml) the "Echo" element
     */
    public void xsetEcho(XmlString echo)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ECHO$2, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(ECHO$2);
            }
            target.set(echo);
        }
    }
}
