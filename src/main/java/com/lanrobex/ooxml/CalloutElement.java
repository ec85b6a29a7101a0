package com.lanrobex.ooxml;

/** o:callout of a VML shape; no converter reads the callout, so its attributes are not kept. The Callout goes to the shape handler when the element ends. */
public class CalloutElement extends XmlElementHandler {
	private final Callout model = new Callout();
	private Listener listener;
	private CalloutListener owner;

	public CalloutElement(Listener listener) {
		this();
		this.listener = listener;
	}

	public CalloutElement(CalloutListener owner) {
		this();
		this.owner = owner;
	}

	private CalloutElement() {
		super(-6, "callout");
		model.setName("callout");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addBorder(model);
		} else {
			owner.onCallout(model);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addBorder(Callout border2);
	}

	public static interface CalloutListener {
		void onCallout(Callout border2);
	}
}
