package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads a:invGamma and hands it to its listener. */
public class InvGammaParser extends ElementHandler2 {
	public static interface Listener {
		void acceptChild(HslColor2 child);
	}

	private final Listener listener;
	private final HslColor2 child = new HslColor2();

	public InvGammaParser(Listener listener) {
		super(-1000, "invGamma");
		this.listener = listener;
		child.setName("invGamma");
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
