package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads a:prstDash (its raw val) and hands the PresetDash to the listener when the element ends. */
public class PrstDashHandler extends XmlElementHandler {
	private final Listener listener;
	private final PresetDash dash = new PresetDash();

	public PrstDashHandler(Listener listener) {
		super(-1000, "prstDash");
		this.listener = listener;
		dash.setName("prstDash");
	}

	@Override
	public void startElement(String tag, Attributes attributes, XmlParser parser) throws ParseException3 {
		super.startElement(tag, attributes, parser);
		String val = attributes.getValue("val");
		if (val != null) {
			dash.type = val;
		}
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(dash);
	}
	public static interface Listener {
		void accept(PresetDash dash);
	}
}
