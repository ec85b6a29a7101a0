package com.lanrobex.ooxml;

/** o:skew of a VML shape; no converter reads the skew, so its attributes are not kept. The VmlSkew goes to the shape handler when the element ends. */
public class SkewElement extends XmlElementHandler {
	private final VmlSkew model = new VmlSkew();
	private Listener listener;
	private SkewListener owner;

	public SkewElement(Listener listener) {
		this();
		this.listener = listener;
	}

	public SkewElement(SkewListener owner) {
		this();
		this.owner = owner;
	}

	private SkewElement() {
		super(-6, "skew");
		model.setName("skew");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addNumbering(model);
		} else {
			owner.onVmlSkew(model);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addNumbering(VmlSkew numbering2);
	}

	public static interface SkewListener {
		void onVmlSkew(VmlSkew numbering2);
	}
}
