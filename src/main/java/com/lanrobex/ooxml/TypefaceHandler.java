package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a text font element (a:latin, a:sym, ...) of the DrawingML namespace: its typeface and
 * panose attributes go to the listener. The element has no children that are read.
 */
public class TypefaceHandler extends XmlTagHandler {
	public static interface Listener {
		void setTypeface(String typeface, String panose);
	}

	private final Listener listener;

	public TypefaceHandler(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void init(String tag, Attributes attributes, XmlParser parser) throws ParseException3 {
		super.init(tag, attributes, parser);
		listener.setTypeface(attributes.getValue("typeface"), attributes.getValue("panose"));
	}

	@Override
	public void startElement(XmlParser parser, String tag, Attributes attributes) throws SAXException {
		parser.delegateToSubtree();
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public DeclaredNamespace getContext(XmlParser parser) {
		return parser.findNamespace(-1000);
	}
}
