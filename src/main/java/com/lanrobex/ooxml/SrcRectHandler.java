package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * Reads a relative rectangle element (srcRect, fillRect, fillToRect, tileRect: the tag is given)
 * of the DrawingML namespace: its l, t, r and b attributes, kept as text, go to the owner when the
 * element ends.
 */
public class SrcRectHandler extends XmlElementHandler {
	private final Listener listener;
	private final BlipFillChild rect;

	public SrcRectHandler(Listener listener, String tag) {
		super(-1000, tag);
		this.listener = listener;
		this.rect = new BlipFillChild();
		this.rect.setName(tag);
	}
	public SrcRectHandler(final Callback callback, String tag) {
		this(new Listener() {
			public void accept(BlipFillChild rect) {
				callback.addChild(rect);
			}
		}, tag);
	}
	public SrcRectHandler(final com.lanrobex.ooxml.SrcRectListener listener, String tag) {
		this(new Listener() {
			public void accept(BlipFillChild rect) {
				listener.applyProperty(rect);
			}
		}, tag);
	}
	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(tag, attrs, parser);
		rect.left = attrs.getValue("l");
		rect.top = attrs.getValue("t");
		rect.right = attrs.getValue("r");
		rect.bottom = attrs.getValue("b");
	}
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(rect);
	}
	public static interface Callback {
		void addChild(BlipFillChild rect);
	}
	public static interface Listener {
		void accept(BlipFillChild rect);
	}
	public static interface SrcRectListener extends Listener {
	}
}
