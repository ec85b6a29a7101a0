package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:restoredLeft or p:restoredTop (CT_NormalViewPortion): the size of a pane of the normal view and whether it adjusts. */
public class RestoredView extends ElementHandler {
	public String size;
	public String autoAdjust;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		size = attributes.getValue("sz");
		autoAdjust = attributes.getValue("autoAdjust");
	}
}
