/*
 * Checks that the BookStore schema types parse and validate a sample document, expose its elements
 * and attribute through getters, and survive being wrapped in a BookStoreT, written out with
 * xmlText and parsed again.
 */
package com.tibco.matrix.qa.xsd.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

/**
 * Parses, reads back and serialises a BookStore with the checked-in classes.
 */
public class BookStoreTest {

	@Test
	public void parsesReadsAndSerialisesABookStore() throws Exception {
		// ServiceProvider is given as an attribute, while the other fields are child elements in
		// the same namespace.
		String xml = "<g:BookStore xmlns:g=\"http://tibco.com/matrix/qa/xsd/group\" ServiceProvider=\"amx\">"
				+ "<g:Title>Dune</g:Title><g:Author>Herbert</g:Author><g:Date>1965-08-01</g:Date>"
				+ "<g:ISBN>441172717</g:ISBN><g:Publisher>Chilton</g:Publisher></g:BookStore>";
		BookStoreDocument doc = BookStoreDocument.Factory.parse(xml);
		assertTrue(doc.validate());
		BookStoreDocument.BookStore store = doc.getBookStore();
		assertEquals("Dune", store.getTitle());
		assertEquals("Herbert", store.getAuthor());
		assertEquals(1965, store.getDate().get(Calendar.YEAR));
		assertEquals(441172717, store.getISBN());
		assertEquals("amx", store.getServiceProvider());

		BookStoreT t = BookStoreT.Factory.newInstance();
		t.setBookStore(store);
		t.setEcho("hello");
		// Publisher and Echo are read only from the reparsed copy, so they test the round trip
		// rather than the in-memory object.
		BookStoreT back = BookStoreT.Factory.parse(t.xmlText());
		assertEquals("Chilton", back.getBookStore().getPublisher());
		assertEquals("hello", back.getEcho());
	}
}
