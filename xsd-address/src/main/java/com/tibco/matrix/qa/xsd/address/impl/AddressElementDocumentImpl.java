/*
 * Wraps a document whose top-level element is Address_Element and defines the nested complex type
 * that holds that element's five children: Name, Address, City and State as text, and Zip as an
 * int. The outer class gets, replaces or appends the Address_Element child. The inner class offers
 * a plain and an XML-typed getter and setter for each child. Every method runs under the store's
 * monitor and first checks that the object is still attached, so reads and writes from different
 * threads on the same tree do not interleave. Each method works only on the first child of the
 * matching name.
 */
package com.tibco.matrix.qa.xsd.address.impl;

import com.tibco.matrix.qa.xsd.address.AddressElementDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AddressElementDocumentImpl extends XmlComplexContentImpl implements AddressElementDocument {
    
	private static final long serialVersionUID = 1L;
	
	/**
	 * The XMLBeans type system creates instances through this constructor, passing the schema type
	 * this object binds to.
	 */
	public AddressElementDocumentImpl(SchemaType sType) {
    	super(sType);
    }
    

    /**
     * Name of the child this document manages; lookups and inserts both use it, so it must match
     * the schema's namespace and local name.
     */
    private static final QName ADDRESS_ELEMENT_QNAME = new QName("http://tibco.com/matrix/qa/xsd/address", "Address_Element");

    
    /**
     * Returns the first Address_Element child as the bound object held by the store, so changes
     * made through it act on this document; returns null when the document has none yet.
     */
    public AddressElementDocument.AddressElement getAddressElement() {
        synchronized (monitor())
        {
            check_orphaned();
            AddressElementDocument.AddressElement target = null;
            target = (AddressElementDocument.AddressElement)get_store().find_element_user(ADDRESS_ELEMENT_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Replaces the content of the first Address_Element, creating that child first if it is
     * missing. The set call copies the argument's contents into the child rather than attaching
     * the argument itself to this tree.
     */
    public void setAddressElement(AddressElementDocument.AddressElement addressElement) {
        synchronized (monitor())
        {
            check_orphaned();
            AddressElementDocument.AddressElement target = null;
            target = (AddressElementDocument.AddressElement)get_store().find_element_user(ADDRESS_ELEMENT_QNAME, 0);
            if (target == null)
            {
                target = (AddressElementDocument.AddressElement)get_store().add_element_user(ADDRESS_ELEMENT_QNAME);
            }
            target.set(addressElement);
        }
    }
    
    /**
     * Unlike setAddressElement, this never looks for an existing child: each call appends a new
     * empty Address_Element. Two calls therefore give two children, and getAddressElement still
     * returns the first.
     */
    public AddressElementDocument.AddressElement addNewAddressElement() {
        synchronized (monitor())
        {
            check_orphaned();
            AddressElementDocument.AddressElement target = null;
            target = (AddressElementDocument.AddressElement)get_store().add_element_user(ADDRESS_ELEMENT_QNAME);
            return target;
        }
    }
    /**
     * An XML Address_Element element.
     *
     */
    public static class AddressElementImpl extends XmlComplexContentImpl implements AddressElementDocument.AddressElement {
        
    	private static final long serialVersionUID = 1L;
		
		/**
		 * Built by the type system with the schema type of Address_Element's content.
		 */
		public AddressElementImpl(SchemaType sType) {
        	super(sType);
        }
        

        /**
         * Names of the five children, all in the same namespace as Address_Element; each accessor
         * pair below is keyed to one of them.
         */
        private static final QName NAME_QNAME = new QName("http://tibco.com/matrix/qa/xsd/address", "Name");
        private static final QName ADDRESS_QNAME = new QName("http://tibco.com/matrix/qa/xsd/address", "Address");
        private static final QName CITY_QNAME = new QName("http://tibco.com/matrix/qa/xsd/address", "City");
        private static final QName STATE_QNAME = new QName("http://tibco.com/matrix/qa/xsd/address", "State");
        private static final QName ZIP_QNAME = new QName("http://tibco.com/matrix/qa/xsd/address", "Zip");

        
        /**
         * Reads the first Name child's text through SimpleValue, which converts the element
         * content to a Java String; null means no Name child exists.
         */
        public String getName() {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * XML-typed view of the same child. It returns the XmlString object itself, or null, so
         * callers can check presence or change the element in place without converting.
         */
        public XmlString xgetName() {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(NAME_QNAME, 0);
                return target;
            }
        }
        
        /**
         * The method looks up first and creates only if the child is missing, so calling
         * setName("x") twice leaves one Name child with text x.
         */
        public void setName(String name) {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_element_user(NAME_QNAME);
                }
                target.setStringValue(name);
            }
        }
        
        /**
         * Same find-or-create path as setName, but copies the value of an XmlString instead of a
         * Java String.
         */
        public void xsetName(XmlString name) {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(NAME_QNAME, 0);
                if (target == null)
                {
                    target = (XmlString)get_store().add_element_user(NAME_QNAME);
                }
                target.set(name);
            }
        }
        
        /**
         * The Address accessors follow the Name pattern exactly, keyed on ADDRESS_QNAME; here
         * Address is a child of Address_Element, not a top-level element.
         */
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
        
        /**
         * Returns null when no City child is present.
         */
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
        
        public XmlString xgetCity() {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(CITY_QNAME, 0);
                return target;
            }
        }
        
        /**
         * When several City children exist, only the first is read or replaced and the others are
         * left untouched; the same holds for every child accessor here.
         */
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
        
        /**
         * State text goes in and out unchanged. Nothing in this class limits its length or allowed
         * values, so any such rule comes only from schema validation.
         */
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
        
        /**
         * Zip is read as an int through getIntValue. An absent Zip returns 0, which cannot be told
         * apart from a stored 0; xgetZip returns null when the child is absent and so can test
         * presence.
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
        
        /**
         * Returns the XmlInt child itself, or null when there is no Zip.
         */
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
         * Writes through setIntValue, so setZip(2345) stores 2345; because the argument is an int,
         * a zip with leading zeros cannot keep them through this setter.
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
        
        /**
         * Copies the value of the given XmlInt into the first Zip child, creating that child when
         * it is missing.
         */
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
}
