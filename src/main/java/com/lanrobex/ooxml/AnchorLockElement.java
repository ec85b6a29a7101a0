package com.lanrobex.ooxml;

/** w10:anchorlock of a VML shape: the anchor is locked; the element has no content. The AnchorLock goes to the shape handler when the element ends. */
public class AnchorLockElement extends XmlElementHandler {
	private final AnchorLock model = new AnchorLock();
	private Listener listener;
	private AnchorLockListener owner;

	public AnchorLockElement(Listener listener) {
		this();
		this.listener = listener;
	}

	public AnchorLockElement(AnchorLockListener owner) {
		this();
		this.owner = owner;
	}

	private AnchorLockElement() {
		super(-7, "anchorlock");
		model.setName("anchorlock");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addCellProperties(model);
		} else {
			owner.onAnchorLock(model);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addCellProperties(AnchorLock cellProperties5);
	}

	public static interface AnchorLockListener {
		void onAnchorLock(AnchorLock cellProperties5);
	}
}
