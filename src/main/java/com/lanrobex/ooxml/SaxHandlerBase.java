package com.lanrobex.ooxml;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds an ElementHandler tree on a stack (subclasses use {@code stack} or
 * {@code elementStack}); the subclass makes the root element.
 */
public abstract class SaxHandlerBase extends DefaultHandler {

	protected Stack<ElementHandler> stack;
	protected Stack<ElementHandler> elementStack;
	protected RelationshipList relationships;
	protected ElementHandler root;

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		handleStartElement(uri, localName, qName, atts);
	}

	public abstract void handleStartElement(String uri, String localName, String qName, Attributes atts)
			throws SAXException;
}
