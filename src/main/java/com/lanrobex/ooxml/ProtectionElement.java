package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each protection flag has its own handler. A field stays null when its element is absent, so a
 * reader must treat null as "not given".
 */
public final class ProtectionElement extends ElementHandler {
	public BooleanElement2 chartObject;
	public BooleanElement2 data;
	public BooleanElement2 formatting;
	public BooleanElement2 selection;
	public BooleanElement2 userInterface;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	/**
	 * A repeated flag element replaces the earlier handler, so the last occurrence wins.
	 */
	@Override
	public final ElementHandler createChild(String name) {
		if ("chartObject".equals(name)) {
			return this.chartObject = new BooleanElement2();
		}
		if ("data".equals(name)) {
			return this.data = new BooleanElement2();
		}
		if ("formatting".equals(name)) {
			return this.formatting = new BooleanElement2();
		}
		if ("selection".equals(name)) {
			return this.selection = new BooleanElement2();
		}
		if ("userInterface".equals(name)) {
			return this.userInterface = new BooleanElement2();
		}
		// Any other child name aborts the parse.
		throw new RuntimeException("Element 'CT_Protection' sholdn't have child element '"+ name + "'!");
	}
}
