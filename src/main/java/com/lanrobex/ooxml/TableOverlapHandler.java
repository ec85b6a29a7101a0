package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads w:tblOverlap into a TableOverlap, which the listener gets when the element ends. */
public class TableOverlapHandler extends XmlElementHandler {
	private final Listener listener;
	private final TableOverlap overlap = new TableOverlap();

	public TableOverlapHandler(Listener listener) {
		super("tblOverlap");
		this.listener = listener;
		overlap.setName("tblOverlap");
	}

	@Override
	public void startElement(String name, Attributes attributes, XmlParser parser) throws ParseException3 {
		super.startElement(name, attributes, parser);
		overlap.value = attributes.getValue(parser.findNamespace(-1).prefix + "val");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.acceptChild(overlap);
	}

	public static interface Listener {
		void acceptChild(TableOverlap value);
	}
}
