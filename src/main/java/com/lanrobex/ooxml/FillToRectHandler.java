package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * Reads a relative rectangle (fillToRect of a path gradient) under the tag and namespace given:
 * its l, t, r and b, in 1/1000 of a percent, absent ones 0, go to the callback when it ends.
 */
public class FillToRectHandler extends XmlElementHandler {
	private final FillRectCallback callback;
	private int left;
	private int top;
	private int right;
	private int bottom;

	public FillToRectHandler(int namespaceId, String tag, FillRectCallback callback) {
		super(namespaceId, tag);
		this.callback = callback;
	}
	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(tag, attrs, parser);
		left = parse(attrs.getValue("l"));
		top = parse(attrs.getValue("t"));
		right = parse(attrs.getValue("r"));
		bottom = parse(attrs.getValue("b"));
	}
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		callback.onRect(left, top, right, bottom);
	}
	private static int parse(String value) {
		return value == null ? 0 : Integer.parseInt(value);
	}
	public static interface FillRectCallback {
		void onRect(int left, int top, int right, int bottom);
	}
}
