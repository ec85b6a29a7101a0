package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:inkTgt (CT_TLSubShapeId): the ink shape an animation targets. */
public class InkTargetElement extends ElementHandler {
	public String shapeId;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		shapeId = attributes.getValue("spid");
	}
}
