package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** A w:gridCol of w:tblGrid read into a tree: the column's width in twips. */
public class GridColHandler extends XmlElementHandler {
	private final Listener listener;

	public GridColHandler(Listener listener) {
		super("gridCol");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		GridCol column = new GridCol();
		column.setName(tagName);
		String w = getAttribute(attrs, "w", parser);
		column.width = w == null ? 0 : Integer.valueOf(w);
		listener.accept(column);
	}

	public static interface Listener {
		void accept(GridCol column);
	}
}
