package com.lanrobex.ooxml;

/** o:clippath of a VML shape; no converter clips by it, so its path is not kept. The Gradient goes to the shape handler when the element ends. */
public class ClipPathElement extends XmlElementHandler {
	private final Gradient model = new Gradient();
	private Listener listener;
	private ClipPathListener owner;

	public ClipPathElement(Listener listener) {
		this();
		this.listener = listener;
	}

	public ClipPathElement(ClipPathListener owner) {
		this();
		this.owner = owner;
	}

	private ClipPathElement() {
		super(-6, "clippath");
		model.setName("clippath");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addGradient(model);
		} else {
			owner.onGradient(model);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addGradient(Gradient gradient);
	}

	public static interface ClipPathListener {
		void onGradient(Gradient gradient);
	}
}
