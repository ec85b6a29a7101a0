/*
 * Reads a chart text element that carries either a string reference or rich text. Attributes are
 * ignored, and any other child throws.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TxElement extends ElementHandler {
	public StrRefElement stringReference;
	public TextBody richText;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		// The two branches set separate fields, so if both children appear both are kept. A repeat
		// of either replaces its own handler.
		if ("strRef".equals(name)) {
			return this.stringReference = new StrRefElement();
		}
		if ("rich".equals(name)) {
			return this.richText = new TextBody();
		}
		throw new RuntimeException("Element 'CT_Tx' sholdn't have child element '"+ name + "'!");
	}
}
