package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * Reads a:lin, the direction of a linear gradient: ang (in 60000ths of a degree) and scaled, kept
 * as text, go to the owner when the element ends.
 */
public class LinHandler extends XmlElementHandler {
	private final Callback callback;
	private final LinearShadeElement lin;

	public LinHandler(Callback callback) {
		super(-1000, "lin");
		this.callback = callback;
		this.lin = new LinearShadeElement();
		this.lin.setName("lin");
	}
	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(tag, attrs, parser);
		String ang = attrs.getValue("ang");
		if (ang != null) {
			lin.angle = Integer.valueOf(ang);
		}
		lin.scaled = attrs.getValue("scaled");
	}
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		callback.addChild(lin);
	}
	public static interface Callback {
		void addChild(LinearShadeElement lin);
	}
}
