package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** A revision mark read into a tree by its name: the start of a custom XML range under revision, or w:ins, w:del, w:moveFrom, w:moveTo, w:cellIns, w:cellDel among properties. */
public class CustomXmlRangeParser extends XmlElementHandler {
	private final Object listener;

	public CustomXmlRangeParser(Object listener, String name) {
		super(name);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		CustomXmlRangeStartElement node = new CustomXmlRangeStartElement();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).accept(node);
		}
	}

	public static interface Listener {
		void accept(CustomXmlRangeStartElement start);
	}
	public static interface CustomXmlRangeCallback extends Listener {
	}
	public static interface CustomXmlRangeListener extends Listener {
	}
}
