/*
 * Handler for a line-to path step holding a single pt child in path. A second pt replaces the
 * first, and no attributes are read.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LineToHandler extends ElementHandler
{
	

	public Point2D path;
	
	// CT_Path2DLineTo is one point
	@Override
	public final ElementHandler createChild(String uri) {
		if ("pt".equals(uri)) {
			path = new Point2D();
			return path;
		}
		else {
			throw new RuntimeException("Element 'CT_Path2DLineTo' sholdn't have child element '" + uri + "'!");
		}
	}
	
	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		// No attributes
	}


}
