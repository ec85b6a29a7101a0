package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads a channel transform (sat, lum, red... with Off/Mod) and hands it to its listener. */
public class ColorComponentParser extends ElementHandler2 {
	public static interface Listener {
		void acceptChild(ColorTransformValue child);
	}

	private final Listener listener;
	private final ColorTransformValue child = new ColorTransformValue();

	public ColorComponentParser(Listener listener, String tagName) {
		super(-1000, tagName);
		this.listener = listener;
		child.setName(tagName);
	}

	@Override
	public void startElement(String namespace, Attributes a, XmlParser p) throws ParseException3 {
		super.startElement(namespace, a, p);
		String val = a.getValue("val");
		if (val != null) {
			child.value = val;
		}
	}

	@Override
	protected void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		listener.acceptChild(child);
	}
}
