package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * w:tcMar and w:tblCellMar: each side's width goes to the listener by its name (start and end as
 * left and right).
 */
public class CellMarginHandler extends XmlElementHandler implements WidthParser.WidthListener {
	private final WidthParser.WidthListener listener;

	public CellMarginHandler(WidthParser.WidthListener listener, String name) {
		super(name);
		this.listener = listener;
	}

	@Override
	public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
		pushChild(new WidthParser(this), parser, tag, attrs);
	}

	@Override
	public void applyWidth(Width width, String kind) {
		listener.applyWidth(width, "start".equals(kind) ? "left" : "end".equals(kind) ? "right" : kind);
	}
}
