/*
 * Holds one element's type and encoding attributes and its text content, and rejects every child
 * element by throwing a RuntimeException. Text that arrives over several setText calls is joined
 * in order.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnnotationType extends ElementHandler implements TextConsumer {

	public String type;
	public String encoding;
	public String text;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String t;
		if((t=attributes.getValue("","type"))!=null)type = new String(t);
		if((t=attributes.getValue("","encoding"))!=null)encoding = new String(t);
	}

	@Override
	public final ElementHandler createChild(String uri, String localName) {
		throw new RuntimeException("Element "+"'AnnotationType'"+" sholdn't have child element "+"'"+localName+"'!");
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		return createChild(null, tagName);
	}

	@Override
	public final void setText(String t) {
		// Appends instead of replacing, so text delivered in chunks, e.g. "ab" then "cd", ends as
		// "abcd"; the first call starts from null and stores the chunk unchanged.
		text = text != null ? text + t : t;
	}
}
