/*
 * Handler for a bevel join with no attributes or children. LinePropertiesHandler keeps it in
 * bevelJoin, where being non-null is the only information it carries.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LineJoinBevelHandler extends ElementHandler {

	@Override
	public final ElementHandler createChild(String uri) {
		throw new RuntimeException("Element 'CT_LineJoinBevel' sholdn't have child element '" + uri + "'!");
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		// No attribute
	}

}
