/*
 * Appends a SlideLayoutId to layoutIds for every sldLayoutId child, in their order. The list
 * starts empty, attributes are ignored, and an unexpected child name throws.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideLayoutIdList extends ElementHandler {

	public List<SlideLayoutId> layoutIds = new ArrayList<SlideLayoutId>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("sldLayoutId".equals(localName)) {
			SlideLayoutId child = new SlideLayoutId();
			layoutIds.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_SlideLayoutIdList' sholdn't have child element '" + localName + "'!");
		}
	}

}
