package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads a:inv and hands it to its listener. */
public class InvColorTransformParser extends ElementHandler2 {
	public static interface Listener {
		void acceptChild(RgbColorB child);
	}

	private final Listener listener;
	private final RgbColorB child = new RgbColorB();

	public InvColorTransformParser(Listener listener) {
		super(-1000, "inv");
		this.listener = listener;
		child.setName("inv");
	}

	@Override
	public void startElement(String namespace, Attributes a, XmlParser p) throws ParseException3 {
		super.startElement(namespace, a, p);
	}

	@Override
	protected void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		listener.acceptChild(child);
	}
}
