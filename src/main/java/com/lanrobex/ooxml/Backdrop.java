/*
 * Captures a backdrop: an anchor point, the norm and up children, and an optional extension list.
 * Each is stored when its child starts and is returned to parse it; unknown children throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Backdrop extends ElementHandler {

	public Anchor anchor;

	public BackdropPoint normal;

	public BackdropPoint up;

	public ExtensionList extensionList;

	@Override
	public final ElementHandler createChild(final String child) {
		if ("anchor".equals(child)) {
			this.anchor = new Anchor();
			return this.anchor;
		} else if ("norm".equals(child)) {
			// norm and up share the BackdropPoint type; only the field chosen here tells them
			// apart.
			this.normal = new BackdropPoint();
			return this.normal;
		} else if ("up".equals(child)) {
			this.up = new BackdropPoint();
			return this.up;
		} else if ("extLst".equals(child)) {
			this.extensionList = new ExtensionList();
			return this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_Backdrop' sholdn't have child element '"
					+ child + "'!");
		}
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
	}

}
