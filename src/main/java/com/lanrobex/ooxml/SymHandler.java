package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:sym in a run read into a tree: the symbol's font and character code. */
public class SymHandler extends XmlElementHandler {
	private final Object listener;

	public SymHandler(Object listener) {
		super("sym");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		SymbolChar node = new SymbolChar();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.symbolFont = attrs.getValue(ns + "font");
		node.symbolChar = attrs.getValue(ns + "char");
		if (listener instanceof Listener) {
			((Listener) listener).addContent(node);
		}
	}

	public static interface Listener {
		void addContent(SymbolChar content);
	}
}
