package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * Base of the VML w10:bordertop/bottom/left/right handlers (not the table-cell BorderElement): the
 * border's style (type) and width go into a VmlBorder named after the side, which the shape
 * handlers receive through either listener.
 */
public abstract class VmlBorderElement extends XmlElementHandler {
	private final VmlBorder border = new VmlBorder();
	private Listener listener;
	private BorderElementListener owner;

	protected VmlBorderElement(int namespaceId, String tagName, Object owner) {
		super(namespaceId, tagName);
		border.setName(tagName);
		if (owner instanceof Listener) {
			this.listener = (Listener) owner;
		} else {
			this.owner = (BorderElementListener) owner;
		}
	}

	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		border.style = attrs.getValue("type");
		String width = attrs.getValue("width");
		if (width != null) {
			border.width = Integer.valueOf(width);
		}
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addBorder(border);
		} else {
			owner.onVmlBorder(border);
		}
	}

	public static interface Listener {
		void addBorder(VmlBorder border);
	}
	public static interface BorderElementListener {
		void onVmlBorder(VmlBorder border);
	}
}
