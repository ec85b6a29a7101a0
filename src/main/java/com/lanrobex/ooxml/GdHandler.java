package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads one a:gd (name and fmla) and hands it to the guide list. */
public class GdHandler extends XmlElementHandler {
	public static interface Callback {
		void addChild(GuideEntry guide);
	}

	private final Callback callback;
	private final GuideEntry entry = new GuideEntry();

	public GdHandler(Callback callback) {
		super(-1000, "gd");
		this.callback = callback;
	}

	@Override
	public void startElement(String namespace, Attributes a, XmlParser p) throws ParseException3 {
		super.startElement(namespace, a, p);
		entry.name = a.getValue("name");
		entry.fmla = a.getValue("fmla");
	}

	@Override
	protected void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		callback.addChild(entry);
	}
}
