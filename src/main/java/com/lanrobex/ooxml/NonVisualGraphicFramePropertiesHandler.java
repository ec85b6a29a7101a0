/*
 * Holds non-visual graphic frame settings built only from children. graphicFrameLocks gives a
 * GraphicalObjectFrameLocking and extLst an ExtensionList, any other name throws, and attributes
 * are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NonVisualGraphicFramePropertiesHandler extends ElementHandler
{
	public GraphicalObjectFrameLocking frameLocks;	//	限制对象帧的修改。
	public ExtensionList extension;

	@Override
	public final ElementHandler createChild(String uri) {
		if ("graphicFrameLocks".equals(uri)) {
			frameLocks = new GraphicalObjectFrameLocking();
			return frameLocks;
		}
		else if ("extLst".equals(uri)) {
			extension = new ExtensionList();
			return extension;
		}
		else {
			throw new RuntimeException("Element 'CT_NonVisualGraphicFrameProperties' sholdn't have child element '" + uri + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		// No attribute
	}
}
