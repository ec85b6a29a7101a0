package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w10:wrap of a VML shape: how text wraps around it (type: none, square, tight, through, topAndBottom) and on which side. The Column goes to the shape handler when the element ends. */
public class WrapElement extends XmlElementHandler {
	private final Column model = new Column();
	private Listener listener;
	private WrapListener owner;

	public WrapElement(Listener listener) {
		this();
		this.listener = listener;
	}

	public WrapElement(WrapListener owner) {
		this();
		this.owner = owner;
	}

	private WrapElement() {
		super(-7, "wrap");
		model.setName("wrap");
	}

	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		model.type = attrs.getValue("type");
		model.side = attrs.getValue("side");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addColumn(model);
		} else {
			owner.onColumn(model);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addColumn(Column column);
	}

	public static interface WrapListener {
		void onColumn(Column column);
	}
}
