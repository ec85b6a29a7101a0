package com.lanrobex.ooxml;

/** pvml:textdata of a VML shape; it only names a text part of a presentation, so it is not kept. The Outline goes to the shape handler when the element ends. */
public class TextDataElement extends XmlElementHandler {
	private final Outline model = new Outline();
	private Listener listener;
	private TextDataListener owner;

	public TextDataElement(Listener listener) {
		this();
		this.listener = listener;
	}

	public TextDataElement(TextDataListener owner) {
		this();
		this.owner = owner;
	}

	private TextDataElement() {
		super(-9, "textdata");
		model.setName("textdata");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addOutline(model);
		} else {
			owner.onOutline(model);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addOutline(Outline outline);
	}

	public static interface TextDataListener {
		void onOutline(Outline outline);
	}
}
