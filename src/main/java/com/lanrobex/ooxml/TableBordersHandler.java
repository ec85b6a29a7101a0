package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * w:tblBorders and w:tcBorders: each side goes to the listener by its name (start and end as left
 * and right, as in a left-to-right table).
 */
public class TableBordersHandler extends XmlElementHandler {
	private final BorderParser.BordersListener listener;
	private final WeakReference<Theme> theme;

	public TableBordersHandler(BorderParser.BordersListener listener, Theme theme) {
		super("tblBorders");
		this.listener = listener;
		this.theme = new WeakReference<Theme>(theme);
	}

	@Override
	public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
		String side = localName(tag, parser);
		if ("start".equals(side)) {
			side = "left";
		} else if ("end".equals(side)) {
			side = "right";
		}
		listener.applyBorder(side, BorderHandler.read(attrs, parser, theme.get()));
		parser.delegateToSubtree();
	}
}
