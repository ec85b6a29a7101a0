/*
 * Records which protection flags appear under a chart protection element, giving each flag its own
 * IgnoredLeafElement field. Attributes are ignored, and unknown children throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ProtectionElement extends ElementHandler {
	/**
	 * Each field stays null unless its child element appeared, so a non-null field marks presence.
	 * This class only stores these handlers and never reads from them.
	 */
	public IgnoredLeafElement chartObject;
	public IgnoredLeafElement data;
	public IgnoredLeafElement formatting;
	public IgnoredLeafElement selection;
	public IgnoredLeafElement userInterface;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		// A duplicate child replaces the stored handler. The final state is the same as seeing the
		// child once, apart from object identity.
		if ("chartObject".equals(name)) {
			return this.chartObject = new IgnoredLeafElement();
		}
		if ("data".equals(name)) {
			return this.data = new IgnoredLeafElement();
		}
		if ("formatting".equals(name)) {
			return this.formatting = new IgnoredLeafElement();
		}
		if ("selection".equals(name)) {
			return this.selection = new IgnoredLeafElement();
		}
		if ("userInterface".equals(name)) {
			return this.userInterface = new IgnoredLeafElement();
		}
		throw new RuntimeException("Element 'CT_Protection' sholdn't have child element '"+ name + "'!");
	}
}
