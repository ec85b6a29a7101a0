package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads an on/off element (w:val true/false/on/off/1/0, absent means on) and hands it on. */
public class OnOffHandler extends XmlElementHandler {
	private final Object listener;
	private final DocPart element;

	public OnOffHandler(Object listener, String tagName) {
		super(tagName);
		this.listener = listener;
		this.element = new DocPart();
		this.element.setName(tagName);
	}
	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		this.element.value = attrs.getValue(parser.findNamespace(-1).prefix + "val");
	}
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (this.listener instanceof Listener) {
			((Listener) this.listener).acceptChild(this.element);
		} else if (this.listener instanceof OnOffListener) {
			((OnOffListener) this.listener).applyProperty(this.element);
		} else if (this.listener instanceof OnOffCallback) {
			((OnOffCallback) this.listener).onOnOff(this.element);
		} else if (this.listener instanceof Callback) {
			((Callback) this.listener).addChild(this.element);
		}
	}
	public static interface Callback {
		void addChild(DocPart element);
	}
	public static interface Listener {
		void acceptChild(DocPart element);
	}
	public static interface OnOffCallback {
		void onOnOff(DocPart element);
	}
	public static interface OnOffListener {
		void applyProperty(DocPart element);
	}
}
