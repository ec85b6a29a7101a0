package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads a:ds of a custDash and hands the DashStop to the listener when the element ends. */
public class DashStopHandler extends XmlElementHandler {
	private final Listener listener;
	private DashStop stop;

	public DashStopHandler(Listener listener) {
		super(-1000, "ds");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attributes, XmlParser parser) throws ParseException3 {
		super.startElement(tag, attributes, parser);
		stop = new DashStop();
		stop.setName("ds");
		stop.d = attributes.getValue("d");
		stop.sp = attributes.getValue("sp");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.onDashStop(stop);
	}
	public static interface Listener {
		void onDashStop(DashStop stop);
	}
}
