package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads an element whose w:val is a string (placeholder, header) and hands it to the listener. */
public class SimpleChildHandler extends XmlElementHandler {
	private final SimpleChildListener listener;
	private final StringValElement element;

	public SimpleChildHandler(Object listener, String tagName) {
		super(tagName);
		this.listener = (SimpleChildListener) listener;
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
		this.listener.accept(this.element);
	}
	public static interface SimpleChildListener {
		void accept(StringValElement property);
	}
}
