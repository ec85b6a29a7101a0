package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads a:comp and hands it to its listener. */
public class CompColorTransformParser extends ElementHandler2 {
	public static interface Listener {
		void acceptChild(RgbColorA child);
	}

	private final Listener listener;
	private final RgbColorA child = new RgbColorA();

	public CompColorTransformParser(Listener listener) {
		super(-1000, "comp");
		this.listener = listener;
		child.setName("comp");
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
