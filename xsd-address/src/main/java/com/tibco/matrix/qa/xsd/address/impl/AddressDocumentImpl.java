/*
 * Binds a document whose top-level element is Address, holding text, to Java accessors over the
 * XMLBeans store. Each method locks the shared monitor, checks the object is still attached, then
 * finds the first Address child. Getters read that child or give null when it is absent; setters
 * reuse it or append it before writing.
 */
package com.tibco.matrix.qa.xsd.address.impl;

import com.tibco.matrix.qa.xsd.address.AddressDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AddressDocumentImpl extends XmlComplexContentImpl implements AddressDocument {
    
	private static final long serialVersionUID = 1L;
	
	public AddressDocumentImpl(SchemaType sType) {
    	super(sType);
    }
    

    /**
     * Lookup and creation both use this name, so it must match the schema's namespace and local
     * name; otherwise reads return null and writes add a wrongly named element.
     */
    private static final QName ADDRESS_QNAME = new QName("http://tibco.com/matrix/qa/xsd/address", "Address");

    
    public String getAddress() {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ADDRESS_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    public XmlString xgetAddress() {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ADDRESS_QNAME, 0);
            return target;
        }
    }
    
    public void setAddress(String address) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ADDRESS_QNAME, 0);
            if (target == null)
            {
                // The child is created only when absent, so setAddress("a") then setAddress("b")
                // leaves one Address child holding b.
                target = (SimpleValue)get_store().add_element_user(ADDRESS_QNAME);
            }
            target.setStringValue(address);
        }
    }
    
    public void xsetAddress(XmlString address) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ADDRESS_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(ADDRESS_QNAME);
            }
            target.set(address);
        }
    }
}
