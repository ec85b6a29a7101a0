package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads a headerReference or footerReference: its w:type and r:id go to the listener. */
public class ReferenceElementHandler extends XmlElementHandler {
	private final ReferenceListener listener;

	public ReferenceElementHandler(String tagName, ReferenceListener listener) {
		super(tagName);
		this.listener = listener;
	}
	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		String type = attrs.getValue(parser.findNamespace(-1).prefix + "type");
		String id = attrs.getValue(parser.findNamespace(-200).prefix + "id");
		this.listener.onReference(type, id);
	}
	public static interface ReferenceListener {
		void onReference(String type, String id);
	}
}
