package com.lanrobex.ooxml;

/** o:extrusion of a VML shape; no converter reads the 3D extrusion, so its attributes are not kept. The Extrusion goes to the shape handler when the element ends. */
public class ExtrusionElement extends XmlElementHandler {
	private final Extrusion model = new Extrusion();
	private Listener listener;
	private ExtrusionListener owner;

	public ExtrusionElement(Listener listener) {
		this();
		this.listener = listener;
	}

	public ExtrusionElement(ExtrusionListener owner) {
		this();
		this.owner = owner;
	}

	private ExtrusionElement() {
		super(-6, "extrusion");
		model.setName("extrusion");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addBevel(model);
		} else {
			owner.onExtrusion(model);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addBevel(Extrusion bevel2);
	}

	public static interface ExtrusionListener {
		void onExtrusion(Extrusion bevel2);
	}
}
