package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** wp:effectExtent of a drawing or its wrap read into a tree (the extents are not kept: nothing reads them). */
public class EffectExtentHandler extends XmlElementHandler {
	private final Object listener;

	public EffectExtentHandler(Object listener) {
		super(-1001, "effectExtent");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		if (listener instanceof EffectExtentCallback) {
			PictureExtent extent = new PictureExtent();
			extent.setName(tagName);
			((EffectExtentCallback) listener).onEffectExtent(extent);
			return;
		}
		EffectExtentProps extent = new EffectExtentProps();
		extent.setName(tagName);
		if (listener instanceof EffectExtentListener) {
			((EffectExtentListener) listener).accept(extent);
		} else {
			((Listener) listener).accept(extent);
		}
	}

	public static interface EffectExtentCallback {
		void onEffectExtent(PictureExtent effectExtent);
	}
	public static interface EffectExtentListener {
		void accept(EffectExtentProps value);
	}
	public static interface Listener {
		void accept(EffectExtentProps value);
	}
}
