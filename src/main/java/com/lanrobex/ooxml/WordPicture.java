/*
 * Handles a picture element, keeping a movie child as a SubDoc and a control child as a
 * WordControl. A repeat of either replaces the earlier one, and any other child throws.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WordPicture extends ElementHandler {
	public SubDoc movie;
	public WordControl control;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}
	@Override
	public final ElementHandler createChild(String name) {
		if("movie".equals(name)){
			movie = new SubDoc();
			return movie;
		} else if("control".equals(name)){
			control = new WordControl();
			return control;
		}
		throw new RuntimeException("Element 'CT_Picture' sholdn't have child element '" + name + "'!");
	}
}
