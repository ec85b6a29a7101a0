/*
 * Reads non-visual shape settings. The optional txBox attribute sets textBox, and the spLocks and
 * extLst children get ShapeLocking and ExtensionList handlers. Any other child throws.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NonVisualDrawingShapePropsHandler extends ElementHandler
{

	public boolean textBox = false;	// 这个形状是否为文字框。
	public ShapeLocking shapeLocks;	//	形状锁定。
	public ExtensionList extension;
	
	@Override
	public final ElementHandler createChild(String uri) {
		if ("spLocks".equals(uri)) {
			shapeLocks = new ShapeLocking();
			return shapeLocks;
		}
		else if ("extLst".equals(uri)) {
			extension = new ExtensionList();
			return extension;
		}
		else {
			throw new RuntimeException("Element 'CT_NonVisualDrawingShapeProps' sholdn't have child element '" + uri + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		String value;

		//No required attributes
		
		//Optional Attributes
		value = att.getValue("txBox");
		if (value != null) {
			// Only "true" in any letter case, or "1", sets textBox. When the attribute is absent
			// textBox stays false.
			this.textBox = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}
}
