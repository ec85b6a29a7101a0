package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** A w:tab of w:tabs read into a tree. */
public class TabHandler extends XmlElementHandler {
	private final Listener listener;

	public TabHandler(Listener listener) {
		super("tab");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		String ns = parser.findNamespace(-1).prefix;
		TabStopElement tab = new TabStopElement();
		tab.setName(tagName);
		tab.alignment = attrs.getValue(ns + "val");
		tab.position = attrs.getValue(ns + "pos");
		tab.leader = attrs.getValue(ns + "leader");
		listener.accept(tab);
	}

	public static interface Listener {
		void accept(TabStopElement tab);
	}
}
