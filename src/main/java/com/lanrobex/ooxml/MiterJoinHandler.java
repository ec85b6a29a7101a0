package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads a:miter (a miter line join, its raw lim) and hands the Miter to the listener when the element ends. */
public class MiterJoinHandler extends XmlElementHandler {
	private final Listener listener;
	private Miter miter;

	public MiterJoinHandler(Listener listener) {
		super(-1000, "miter");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attributes, XmlParser parser) throws ParseException3 {
		super.startElement(tag, attributes, parser);
		miter = new Miter();
		miter.setName("miter");
		miter.limit = attributes.getValue("lim");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(miter);
	}
	public static interface Listener {
		void accept(Miter miter);
	}
}
