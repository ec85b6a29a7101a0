package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base of the handlers that build a part's element tree as public fields. The SAX driver calls
 * readAttributes on the element's start and resolveChildElement for each child it meets.
 */
public abstract class ElementHandler extends ModelElement {

	/** Reads the element's attributes. Elements without attributes keep this empty default. */
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	/** The handler for a child element, given its namespace (null when unknown) and local name. */
	public ElementHandler createChild(String namespace, String name) {
		return createChild(name);
	}

	/** The handler for a child element by local name; elements without children reject it. */
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element '" + getClass().getSimpleName() + "' shouldn't have child element '" + name + "'!");
	}

	public final ElementHandler resolveChildElement(String namespace, String name) {
		return createChild(namespace, name);
	}

	/** A child matches the expected namespace when it has none (lookup by name) or the same one. */
	public static boolean isNamespace(String expected, String namespace) {
		return namespace == null || namespace.length() == 0 || expected.equals(namespace);
	}
}
