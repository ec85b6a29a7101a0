/*
 * Collects the text of a string leaf element; it allows no children and ignores attributes.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class XstringText extends ElementHandler implements TextConsumer {

	public String text;

	@Override
	public final ElementHandler createChild(final String child) {
		throw new RuntimeException(
				"Element 'ST_XstringType' sholdn't have child element '" + child
						+ "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
	}

	@Override
	public final void setText(String chunk) {
		// Character data can arrive in several chunks, so each one is appended, and the first
		// chunk sets the field; for example, "ab" then "c" gives "abc".
		if (this.text != null) {
			chunk = this.text + chunk;
		}
		this.text = chunk;
	}

}
