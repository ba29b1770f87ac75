/*
 * Binds a top-level City element holding text to Java accessors over the XMLBeans store. Getters
 * return the first City child's text or XmlString, or null when it is missing. Setters lock the
 * monitor, check the object is still attached, then reuse that child or append one before writing,
 * so repeated writes through these setters keep a single City child.
 */
package com.tibco.matrix.qa.xsd.address.impl;

import com.tibco.matrix.qa.xsd.address.CityDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class CityDocumentImpl extends XmlComplexContentImpl implements CityDocument {
    
	private static final long serialVersionUID = 1L;
	
	public CityDocumentImpl(SchemaType sType) {
    	super(sType);
    }
    

    /**
     * Lookup key for every accessor; its namespace and local name must match the schema.
     */
    private static final QName CITY_QNAME = new QName("http://tibco.com/matrix/qa/xsd/address", "City");

    
    public String getCity() {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CITY_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Returns the stored XmlString itself so callers can check presence without converting.
     */
    public XmlString xgetCity() {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(CITY_QNAME, 0);
            return target;
        }
    }
    
    public void setCity(String city) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CITY_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(CITY_QNAME);
            }
            target.setStringValue(city);
        }
    }
    
    /**
     * Copies the argument's value into the child instead of inserting the argument.
     */
    public void xsetCity(XmlString city) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(CITY_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(CITY_QNAME);
            }
            target.set(city);
        }
    }
}
