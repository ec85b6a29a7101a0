/*
 * Collects default definitions. spDef, lnDef and txDef each create a DefaultShapeDefinition in
 * their own field, so the three are told apart only by field. A missing one stays null, a repeated
 * one replaces the earlier handler, and attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ObjectStyleDefaultsHandler extends ElementHandler
{
	public DefaultShapeDefinition spDefault;
	public DefaultShapeDefinition lnDefault;
	public DefaultShapeDefinition txDefault;
	public ExtensionList extension;
	
	
	@Override
	public final ElementHandler createChild(String uri) {
		if ("spDef".equals(uri)) {
			spDefault = new DefaultShapeDefinition();
			return spDefault;
		}
		else if ("lnDef".equals(uri)) {
			lnDefault = new DefaultShapeDefinition();
			return lnDefault;
		}
		else if ("txDef".equals(uri)) {
			txDefault = new DefaultShapeDefinition();
			return txDefault;
		}
		else if ("extLst".equals(uri)) {
			extension = new ExtensionList();
			return extension;
		}
		else {
			throw new RuntimeException("Element 'CT_ObjectStyleDefaults' sholdn't have child element '" + uri + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		// No attributes
	}
}
