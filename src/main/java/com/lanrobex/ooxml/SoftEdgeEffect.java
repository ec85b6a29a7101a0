package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:softEdge (CT_SoftEdgesEffect): the edges fade out over radius (EMU, required). No children. */
public class SoftEdgeEffect extends ElementHandler {
	public long radius = 0;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v = attributes.getValue("rad");
		if (v != null)
			radius = Long.parseLong(v);
	}
}
