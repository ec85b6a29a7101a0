package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Handler of a colour map (p:clrMap, p:overrideClrMapping): its attributes as a ColorMapping. */
public class ColorMap extends ElementHandler {
	public final ColorMapping mapping = new ColorMapping();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		mapping.background1 = slot(attributes, "bg1", mapping.background1);
		mapping.text1 = slot(attributes, "tx1", mapping.text1);
		mapping.background2 = slot(attributes, "bg2", mapping.background2);
		mapping.text2 = slot(attributes, "tx2", mapping.text2);
		mapping.accent1 = slot(attributes, "accent1", mapping.accent1);
		mapping.accent2 = slot(attributes, "accent2", mapping.accent2);
		mapping.accent3 = slot(attributes, "accent3", mapping.accent3);
		mapping.accent4 = slot(attributes, "accent4", mapping.accent4);
		mapping.accent5 = slot(attributes, "accent5", mapping.accent5);
		mapping.accent6 = slot(attributes, "accent6", mapping.accent6);
		mapping.hyperlink = slot(attributes, "hlink", mapping.hyperlink);
		mapping.hyperlinkFollowed = slot(attributes, "folHlink", mapping.hyperlinkFollowed);
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("extLst".equals(name)) {
			return new SkippedExtensionList();
		}
		return super.createChild(name);
	}

	private static LayoutContext.ColorSlot slot(Attributes attributes, String name, LayoutContext.ColorSlot defaultSlot) {
		LayoutContext.ColorSlot slot = ColorMapping.slotOf(attributes.getValue(name));
		return slot != null ? slot : defaultSlot;
	}
}
