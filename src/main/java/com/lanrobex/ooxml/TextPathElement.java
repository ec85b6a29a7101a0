package com.lanrobex.ooxml;

/** v:textpath of a VML shape (WordArt text); no converter lays text along a path, so it is not kept. The Frame goes to the shape handler when the element ends. */
public class TextPathElement extends XmlElementHandler {
	private final VmlTextPath model = new VmlTextPath();
	private Listener listener;
	private TextPathListener owner;

	public TextPathElement(Listener listener) {
		this();
		this.listener = listener;
	}

	public TextPathElement(TextPathListener owner) {
		this();
		this.owner = owner;
	}

	private TextPathElement() {
		super(-5, "textpath");
		model.setName("textpath");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addFrame(model);
		} else {
			owner.onVmlTextPath(model);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addFrame(VmlTextPath frame);
	}

	public static interface TextPathListener {
		void onVmlTextPath(VmlTextPath frame);
	}
}
