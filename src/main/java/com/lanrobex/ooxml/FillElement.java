package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** o:fill inside a v:fill: its type says how the fill is to be read; the FillChild goes to the v:fill handler. */
public class FillElement extends XmlElementHandler {
	private final FillElementListener listener;
	private final FillChild fill = new FillChild();

	public FillElement(FillElementListener listener) {
		super(-6, "fill");
		this.listener = listener;
	}

	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		fill.type = attrs.getValue("type");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.addChild(fill);
	}

	public static interface FillElementListener {
		void addChild(FillChild child);
	}
}
