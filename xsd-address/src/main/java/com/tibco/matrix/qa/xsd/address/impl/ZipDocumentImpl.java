/*
 * Binds a top-level Zip element with integer content to Java accessors over the XMLBeans store.
 * All four methods take the monitor, check that the object is still attached, and then work on the
 * first Zip child. The int pair converts through getIntValue and setIntValue, while the x-prefixed
 * pair exchanges XmlInt objects. Writes create the child when it is missing.
 */
package com.tibco.matrix.qa.xsd.address.impl;

import com.tibco.matrix.qa.xsd.address.ZipDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ZipDocumentImpl extends XmlComplexContentImpl implements ZipDocument {
    
	private static final long serialVersionUID = 1L;
	
	public ZipDocumentImpl(SchemaType sType) {
    	super(sType);
    }
    

    private static final QName ZIP_QNAME = new QName("http://tibco.com/matrix/qa/xsd/address", "Zip");

    
    /**
     * Returns 0 when no Zip exists, so a result of 0 is ambiguous; xgetZip returns null in that
     * case and tells the two apart.
     */
    public int getZip() {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ZIP_QNAME, 0);
            if (target == null)
            {
                return 0;
            }
            return target.getIntValue();
        }
    }
    
    public XmlInt xgetZip() {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(ZIP_QNAME, 0);
            return target;
        }
    }
    
    /**
     * setZip(1234) writes 1234; because the value is an int, it keeps no leading zeros.
     */
    public void setZip(int zip) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ZIP_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ZIP_QNAME);
            }
            target.setIntValue(zip);
        }
    }
    
    public void xsetZip(XmlInt zip) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(ZIP_QNAME, 0);
            if (target == null)
            {
                target = (XmlInt)get_store().add_element_user(ZIP_QNAME);
            }
            target.set(zip);
        }
    }
}
