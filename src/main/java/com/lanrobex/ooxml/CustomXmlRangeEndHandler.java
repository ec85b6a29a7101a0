package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** The end of a custom XML range under revision read into a tree: its name. */
public class CustomXmlRangeEndHandler extends XmlElementHandler {
	private final Object listener;

	public CustomXmlRangeEndHandler(Object listener, String name) {
		super(name);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		CustomXmlRangeEndElement node = new CustomXmlRangeEndElement();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).accept(node);
		}
	}

	public static interface Listener {
		void accept(CustomXmlRangeEndElement range);
	}
	public static interface CustomXmlRangeEndCallback extends Listener {
	}
	public static interface CustomXmlRangeEndListener extends Listener {
	}
}
