/*
 * Maps a top-level State element with text content onto getters and setters that work on this
 * document's XMLBeans store. Each call holds the store's monitor, checks that the object is still
 * attached, and looks up the first State child by name. Reads give its String or XmlString form,
 * or null when it is absent; writes fill that child, creating it first when needed.
 */
package com.tibco.matrix.qa.xsd.address.impl;

import com.tibco.matrix.qa.xsd.address.StateDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class StateDocumentImpl extends XmlComplexContentImpl implements StateDocument {
    
	private static final long serialVersionUID = 1L;
	
	public StateDocumentImpl(SchemaType sType) {
    	super(sType);
    }
    

    /**
     * Used both to find and to create the child, so this name must match the schema's State
     * element.
     */
    private static final QName STATE_QNAME = new QName("http://tibco.com/matrix/qa/xsd/address", "State");

    
    public String getState() {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(STATE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    public XmlString xgetState() {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(STATE_QNAME, 0);
            return target;
        }
    }
    
    /**
     * Calling setState first with a and then with b leaves one State child holding b, because the
     * second lookup finds the child the first call made.
     */
    public void setState(String state) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(STATE_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(STATE_QNAME);
            }
            target.setStringValue(state);
        }
    }
    
    public void xsetState(XmlString state) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(STATE_QNAME, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(STATE_QNAME);
            }
            target.set(state);
        }
    }
}
