/*
 * Reads iteration settings: a type string and a backwards flag from attributes, and a tmAbs or
 * tmPct child into its own handler.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TLIterateData extends ElementHandler {
	public TimeAbsolute tmAbs;
	public TimePercent tmPct;
	
	// attributes
	public String type = "el";
	public boolean backwards = false;
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		String typeStr = attr.getValue("type");
		if (typeStr != null) {
			this.type = new String(typeStr);
		}
		
		String backwardsStr = attr.getValue("backwards");
		if (backwardsStr != null) {
			// "true" in any case or "1" gives true; "0", "false" or other text gives false.
			this.backwards = Boolean.parseBoolean(backwardsStr) || "1".equals(backwardsStr);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// The two children fill separate fields and nothing clears the other, so both can end up
		// set if both appear.
		if ("tmAbs".equals(localName)) {
			tmAbs = new TimeAbsolute();
			return tmAbs;
		} else if ("tmPct".equals(localName)) {
			tmPct = new TimePercent();
			return tmPct;
		} else {
			// Any other child name throws a RuntimeException.
			throw new RuntimeException("Element 'CT_TLIterateData' sholdn't have child element '" + localName + "'!");
		}
	}
}
