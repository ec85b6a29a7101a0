/*
 * Collects path definitions. Each path child becomes a Path2D appended to paths in document order,
 * so an element with no children leaves the list empty rather than null.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PathListHandler extends ElementHandler{	
	
	public List<Path2D> paths = new ArrayList<Path2D>();
	
	@Override
	public final ElementHandler createChild(String uri) {
		if ("path".equals(uri)) {
			Path2D path = new Path2D();
			paths.add(path);
			return path;
		}
		else {
			throw new RuntimeException("Element 'CT_Path2DList' sholdn't have child element '" + uri + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		// No attributes
	}
}
