package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * w:vAlign read into a tree: a cell's (Listener, VAlignCallback: top, center, both, bottom) or a
 * section's (VAlignListener).
 */
public class VAlignHandler extends XmlElementHandler {
	private final Object listener;

	public VAlignHandler(Object listener) {
		super("vAlign");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		String val = getAttribute(attrs, "val", parser);
		if (listener instanceof Listener) {
			TextDirection align = new TextDirection();
			align.setName(tagName);
			align.value = val;
			((Listener) listener).addTextDirection(align);
		} else if (listener instanceof VAlignCallback) {
			VerticalAlignment align = new VerticalAlignment();
			align.setName(tagName);
			align.value = val;
			((VAlignCallback) listener).onVAlign(align);
		} else {
			Justification2 align = new Justification2();
			align.setName(tagName);
			align.value = val;
			((VAlignListener) listener).addChild(align);
		}
	}

	public static interface Listener {
		void addTextDirection(TextDirection value);
	}
	public static interface VAlignCallback {
		void onVAlign(VerticalAlignment value);
	}
	public static interface VAlignListener {
		void addChild(Justification2 value);
	}
}
