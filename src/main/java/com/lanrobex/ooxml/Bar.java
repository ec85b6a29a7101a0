package com.lanrobex.ooxml;

/** m:bar, a bar over or under its argument: its properties (m:barPr) and argument (m:e) kept as generic elements. */
public class Bar extends ElementHandler {
	public final java.util.List<XmlElement> content = new java.util.ArrayList<XmlElement>();

	@Override
	public ElementHandler createChild(String name) {
		XmlElement element = new XmlElement();
		content.add(element);
		return element;
	}
}
