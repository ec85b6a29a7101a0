/*
 * Collects the children of an adjust-handle list element into two lists, one for XY handles and
 * one for polar handles. Each list keeps its handles in the order they arrive. Attributes are
 * ignored, and any other child name throws an unchecked exception.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AdjustHandleListElement extends ElementHandler {
	public List<AdjustHandleXYElement> handles = new ArrayList<AdjustHandleXYElement>();
	public List<AdjustHandlePolarElement> polarHandles = new ArrayList<AdjustHandlePolarElement>();

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		// Each match creates a handler, appends it and returns that same object. Duplicates are
		// all kept. The lists do not record how XY and polar handles were interleaved.
		if ("ahXY".equals(name)) {
			AdjustHandleXYElement element = new AdjustHandleXYElement();
			handles.add(element);
			return element;
		}
		if ("ahPolar".equals(name)) {
			AdjustHandlePolarElement element = new AdjustHandlePolarElement();
			polarHandles.add(element);
			return element;
		}
		// An unrecognised or null name reaches this throw, because a string literal's equals(null)
		// is false.
		throw new RuntimeException("Element 'CT_AdjustHandleList' sholdn't have child element '" + name + "'!");
	}

}
