/*
 * Binds a BookStore document: the root holds one BookStore element, and that element holds Title,
 * Author, Date, ISBN and Publisher child elements plus a ServiceProvider attribute. Every accessor
 * follows the same sequence: lock the document's monitor, confirm this object is still attached,
 * then find the named child or attribute in the backing store. Getters report absence as null, or
 * as 0 for ISBN. Setters reuse the first existing child or create one, so callers need no prior
 * add call. The plain accessors convert to Java types, while the x-prefixed ones hand back or copy
 * the live XmlBeans value objects.
 */
package com.tibco.matrix.qa.xsd.group.impl;

import com.tibco.matrix.qa.xsd.group.BookStoreDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a complex type.
 */
public class BookStoreDocumentImpl extends XmlComplexContentImpl implements
		BookStoreDocument {
	private static final long serialVersionUID = 1L;

	public BookStoreDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Key for the root's child element; the namespace must match the schema exactly, or lookups in
	 * the store find nothing and getters return null.
	 */
	private static final QName BOOKSTORE$0 = new QName(
			"http://tibco.com/matrix/qa/xsd/group", "BookStore");

	/**
	 * Gets the "BookStore" element
	 */
	public BookStore getBookStore() {
		// The monitor is shared by all objects of the same document, so holding it keeps the
		// find-then-add sequence in the setters from interleaving with another thread's edits.
		synchronized (monitor()) {
			// Throws if this object has been detached from its document, for example after its
			// element was removed, instead of reading a stale store.
			check_orphaned();
			BookStore target = null;
			// Index 0 selects the first BookStore child; any later ones added through
			// addNewBookStore are not reachable by this getter.
			target = (BookStore) get_store().find_element_user(BOOKSTORE$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "BookStore" element
	 */
	public void setBookStore(BookStore bookStore) {
		synchronized (monitor()) {
			check_orphaned();
			BookStore target = null;
			// Reuses the existing first child when there is one, so repeated setBookStore calls
			// overwrite the same element rather than appending duplicates.
			target = (BookStore) get_store().find_element_user(BOOKSTORE$0, 0);
			if (target == null) {
				target = (BookStore) get_store()
						.add_element_user(BOOKSTORE$0);
			}
			// Copies the contents of the argument into the element held by this document; the
			// caller's object stays separate, and later edits to it are not reflected here.
			target.set(bookStore);
		}
	}

	/**
	 * Appends and returns a new empty "BookStore" element
	 */
	public BookStore addNewBookStore() {
		synchronized (monitor()) {
			check_orphaned();
			BookStore target = null;
			// Appends unconditionally: calling this on a document that already has a BookStore
			// leaves two of them, and getBookStore keeps returning the first, older one.
			target = (BookStore) get_store().add_element_user(BOOKSTORE$0);
			return target;
		}
	}

	/**
	 * An XML BookStore(@http://tibco.com/matrix/qa/xsd/group).
	 * 
	 * This is a complex type.
	 */
	public static class BookStoreImpl extends XmlComplexContentImpl implements
			BookStore {
		private static final long serialVersionUID = 1L;

		public BookStoreImpl(SchemaType sType) {
			super(sType);
		}

		/**
		 * Keys for the child elements and the attribute; each accessor below looks up its value by
		 * one of these names in this element's store.
		 */
		private static final QName TITLE$0 = new QName(
				"http://tibco.com/matrix/qa/xsd/group", "Title");
		private static final QName AUTHOR$2 = new QName(
				"http://tibco.com/matrix/qa/xsd/group", "Author");
		private static final QName DATE$4 = new QName(
				"http://tibco.com/matrix/qa/xsd/group", "Date");
		private static final QName ISBN$6 = new QName(
				"http://tibco.com/matrix/qa/xsd/group", "ISBN");
		private static final QName PUBLISHER$8 = new QName(
				"http://tibco.com/matrix/qa/xsd/group", "Publisher");
		/**
		 * The empty namespace makes ServiceProvider an unqualified attribute, so it is matched
		 * with no namespace, unlike the qualified child elements above.
		 */
		private static final QName SERVICEPROVIDER$10 = new QName("",
				"ServiceProvider");

		/**
		 * Gets the "Title" element
		 */
		public String getTitle() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Takes the first Title child; a missing element yields null, while a present but
				// empty element yields an empty string.
				target = (SimpleValue) get_store().find_element_user(TITLE$0,
						0);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "Title" element
		 */
		public org.apache.xmlbeans.XmlString xgetTitle() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlString target = null;
				// Returns the live XmlString for the first Title child, or null if absent;
				// changing the returned object changes the document directly.
				target = (org.apache.xmlbeans.XmlString) get_store()
						.find_element_user(TITLE$0, 0);
				return target;
			}
		}

		/**
		 * Sets the "Title" element
		 */
		public void setTitle(String title) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(TITLE$0,
						0);
				// Creates the Title element on first set, so setTitle works on a freshly added
				// BookStore.
				if (target == null) {
					target = (SimpleValue) get_store().add_element_user(
							TITLE$0);
				}
				target.setStringValue(title);
			}
		}

		/**
		 * Sets (as xml) the "Title" element
		 */
		public void xsetTitle(org.apache.xmlbeans.XmlString title) {
			// Same find-or-create step as setTitle, but the value is copied from another XmlString
			// instead of being converted from a Java String.
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlString target = null;
				target = (org.apache.xmlbeans.XmlString) get_store()
						.find_element_user(TITLE$0, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.XmlString) get_store()
							.add_element_user(TITLE$0);
				}
				target.set(title);
			}
		}

		/**
		 * Gets the "Author" element
		 */
		public String getAuthor() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Author is read the same way as Title: the first matching child, with null
				// meaning the element is absent.
				target = (SimpleValue) get_store().find_element_user(AUTHOR$2,
						0);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "Author" element
		 */
		public org.apache.xmlbeans.XmlString xgetAuthor() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlString target = null;
				target = (org.apache.xmlbeans.XmlString) get_store()
						.find_element_user(AUTHOR$2, 0);
				return target;
			}
		}

		/**
		 * Sets the "Author" element
		 */
		public void setAuthor(String author) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(AUTHOR$2,
						0);
				if (target == null) {
					target = (SimpleValue) get_store().add_element_user(
							AUTHOR$2);
				}
				target.setStringValue(author);
			}
		}

		/**
		 * Sets (as xml) the "Author" element
		 */
		public void xsetAuthor(org.apache.xmlbeans.XmlString author) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlString target = null;
				target = (org.apache.xmlbeans.XmlString) get_store()
						.find_element_user(AUTHOR$2, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.XmlString) get_store()
							.add_element_user(AUTHOR$2);
				}
				target.set(author);
			}
		}

		/**
		 * Gets the "Date" element
		 */
		public java.util.Calendar getDate() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(DATE$4, 0);
				if (target == null) {
					return null;
				}
				// Parses the element's lexical date into a Calendar; only the date fields carry
				// meaning, since the schema value is an XmlDate.
				return target.getCalendarValue();
			}
		}

		/**
		 * Gets (as xml) the "Date" element
		 */
		public org.apache.xmlbeans.XmlDate xgetDate() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlDate target = null;
				// The cast assumes the store created this child with the XmlDate type; a
				// mismatched schema type would fail with a ClassCastException here.
				target = (org.apache.xmlbeans.XmlDate) get_store()
						.find_element_user(DATE$4, 0);
				return target;
			}
		}

		/**
		 * Sets the "Date" element
		 */
		public void setDate(java.util.Calendar date) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(DATE$4, 0);
				if (target == null) {
					target = (SimpleValue) get_store().add_element_user(DATE$4);
				}
				// Writes the Calendar as the element's date text, creating the Date element first
				// when it does not exist.
				target.setCalendarValue(date);
			}
		}

		/**
		 * Sets (as xml) the "Date" element
		 */
		public void xsetDate(org.apache.xmlbeans.XmlDate date) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlDate target = null;
				target = (org.apache.xmlbeans.XmlDate) get_store()
						.find_element_user(DATE$4, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.XmlDate) get_store()
							.add_element_user(DATE$4);
				}
				target.set(date);
			}
		}

		/**
		 * Gets the "ISBN" element
		 */
		public int getISBN() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(ISBN$6, 0);
				// A missing ISBN returns 0, so an absent element and an ISBN of 0 look the same
				// here; xgetISBN returns null in the first case and can tell them apart.
				if (target == null) {
					return 0;
				}
				// Converts the element's text to an int, so the value must fit the int range of
				// the XmlInt type.
				return target.getIntValue();
			}
		}

		/**
		 * Gets (as xml) the "ISBN" element
		 */
		public org.apache.xmlbeans.XmlInt xgetISBN() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlInt target = null;
				target = (org.apache.xmlbeans.XmlInt) get_store()
						.find_element_user(ISBN$6, 0);
				return target;
			}
		}

		/**
		 * Sets the "ISBN" element
		 */
		public void setISBN(int isbn) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(ISBN$6, 0);
				if (target == null) {
					target = (SimpleValue) get_store()
							.add_element_user(ISBN$6);
				}
				// Stores the int as the element's text, for example 12345 becomes "12345" inside
				// the ISBN element.
				target.setIntValue(isbn);
			}
		}

		/**
		 * Sets (as xml) the "ISBN" element
		 */
		public void xsetISBN(org.apache.xmlbeans.XmlInt isbn) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlInt target = null;
				target = (org.apache.xmlbeans.XmlInt) get_store()
						.find_element_user(ISBN$6, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.XmlInt) get_store()
							.add_element_user(ISBN$6);
				}
				// Copies the value of the given XmlInt into the document's own ISBN element; the
				// argument itself is not inserted.
				target.set(isbn);
			}
		}

		/**
		 * Gets the "Publisher" element
		 */
		public String getPublisher() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Publisher is the last child element key; it follows the same lookup and
				// null-on-absent pattern as Title and Author.
				target = (SimpleValue) get_store().find_element_user(
						PUBLISHER$8, 0);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "Publisher" element
		 */
		public org.apache.xmlbeans.XmlString xgetPublisher() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlString target = null;
				target = (org.apache.xmlbeans.XmlString) get_store()
						.find_element_user(PUBLISHER$8, 0);
				return target;
			}
		}

		/**
		 * Sets the "Publisher" element
		 */
		public void setPublisher(String publisher) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(
						PUBLISHER$8, 0);
				if (target == null) {
					target = (SimpleValue) get_store().add_element_user(
							PUBLISHER$8);
				}
				target.setStringValue(publisher);
			}
		}

		/**
		 * Sets (as xml) the "Publisher" element
		 */
		public void xsetPublisher(org.apache.xmlbeans.XmlString publisher) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlString target = null;
				target = (org.apache.xmlbeans.XmlString) get_store()
						.find_element_user(PUBLISHER$8, 0);
				if (target == null) {
					target = (org.apache.xmlbeans.XmlString) get_store()
							.add_element_user(PUBLISHER$8);
				}
				target.set(publisher);
			}
		}

		/**
		 * Gets the "ServiceProvider" attribute
		 */
		public String getServiceProvider() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Attributes are unique per element, so this lookup takes no index, unlike the
				// element lookups.
				target = (SimpleValue) get_store().find_attribute_user(
						SERVICEPROVIDER$10);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "ServiceProvider" attribute
		 */
		public org.apache.xmlbeans.XmlString xgetServiceProvider() {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlString target = null;
				target = (org.apache.xmlbeans.XmlString) get_store()
						.find_attribute_user(SERVICEPROVIDER$10);
				return target;
			}
		}

		/**
		 * Sets the "ServiceProvider" attribute
		 */
		public void setServiceProvider(String serviceProvider) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(
						SERVICEPROVIDER$10);
				if (target == null) {
					// Adds the ServiceProvider attribute on first set; later sets overwrite the
					// same attribute's value.
					target = (SimpleValue) get_store().add_attribute_user(
							SERVICEPROVIDER$10);
				}
				target.setStringValue(serviceProvider);
			}
		}

		/**
		 * Sets (as xml) the "ServiceProvider" attribute
		 */
		public void xsetServiceProvider(
				org.apache.xmlbeans.XmlString serviceProvider) {
			synchronized (monitor()) {
				check_orphaned();
				org.apache.xmlbeans.XmlString target = null;
				target = (org.apache.xmlbeans.XmlString) get_store()
						.find_attribute_user(SERVICEPROVIDER$10);
				if (target == null) {
					target = (org.apache.xmlbeans.XmlString) get_store()
							.add_attribute_user(SERVICEPROVIDER$10);
				}
				target.set(serviceProvider);
			}
		}
	}
}
