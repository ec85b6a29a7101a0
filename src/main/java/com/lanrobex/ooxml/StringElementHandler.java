package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Base of the XmlParser handlers for elements whose content is their text: setValue gets it at the end. */
public abstract class StringElementHandler extends XmlElementHandler {
	private final StringBuilder text = new StringBuilder();

	public StringElementHandler(int namespaceId, String tagName) {
		super(namespaceId, tagName);
	}
	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		this.text.setLength(0);
	}
	@Override
	public void characters(char[] ch, int start, int length) throws ParseException3 {
		this.text.append(ch, start, length);
	}
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		setValue(this.text.toString());
	}
	protected abstract void setValue(String value) throws ParseException3;
}
