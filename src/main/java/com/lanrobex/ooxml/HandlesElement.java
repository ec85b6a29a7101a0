package com.lanrobex.ooxml;

/** v:handles of a VML shape; handles only serve editing, so the v:h children are skipped. The VmlHandles goes to the shape handler when the element ends. */
public class HandlesElement extends XmlElementHandler {
	private final VmlHandles model = new VmlHandles();
	private Listener listener;
	private HandlesListener owner;

	public HandlesElement(Listener listener) {
		this();
		this.listener = listener;
	}

	public HandlesElement(HandlesListener owner) {
		this();
		this.owner = owner;
	}

	private HandlesElement() {
		super(-5, "handles");
		model.setName("handles");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addLineStyle(model);
		} else {
			owner.onVmlHandles(model);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addLineStyle(VmlHandles lineStyle4);
	}

	public static interface HandlesListener {
		void onVmlHandles(VmlHandles lineStyle4);
	}
}
