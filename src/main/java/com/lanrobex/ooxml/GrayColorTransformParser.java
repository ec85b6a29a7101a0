package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads a:gray and hands it to its listener. */
public class GrayColorTransformParser extends ElementHandler2 {
	public static interface Listener {
		void acceptChild(HslColorA child);
	}

	private final Listener listener;
	private final HslColorA child = new HslColorA();

	public GrayColorTransformParser(Listener listener) {
		super(-1000, "gray");
		this.listener = listener;
		child.setName("gray");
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
