package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads an element whose w:val is a string (tblStyle, dateFormat, listEntry, ...) and hands it on. */
public class StringValueHandler extends XmlElementHandler {
	private final Object listener;
	private final StringValElement element;

	public StringValueHandler(Object listener, String tagName) {
		super(tagName);
		this.listener = listener;
		this.element = new StringValElement();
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
		} else if (this.listener instanceof Callback) {
			((Callback) this.listener).addChild(this.element);
		}
	}
	public static interface Callback {
		void addChild(StringValElement value);
	}
	public static interface Listener {
		void acceptChild(StringValElement value);
	}
}
