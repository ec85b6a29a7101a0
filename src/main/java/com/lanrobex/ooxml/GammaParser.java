package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads a:gamma and hands it to its listener. */
public class GammaParser extends ElementHandler2 {
	public static interface Listener {
		void acceptChild(GrayColor child);
	}

	private final Listener listener;
	private final GrayColor child = new GrayColor();

	public GammaParser(Listener listener) {
		super(-1000, "gamma");
		this.listener = listener;
		child.setName("gamma");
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
