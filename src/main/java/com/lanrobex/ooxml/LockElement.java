package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** o:lock of a VML shape: which edits are locked, each flag as written (t, true, f, ...). The VmlLock goes to the shape handler when the element ends. */
public class LockElement extends XmlElementHandler {
	private final VmlLock model = new VmlLock();
	private Listener listener;
	private LockListener owner;

	public LockElement(Listener listener) {
		this();
		this.listener = listener;
	}

	public LockElement(LockListener owner) {
		this();
		this.owner = owner;
	}

	private LockElement() {
		super(-6, "lock");
		model.setName("lock");
	}

	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		model.lockPosition = attrs.getValue("position");
		model.lockSelection = attrs.getValue("selection");
		model.lockGrouping = attrs.getValue("grouping");
		model.lockUnGrouping = attrs.getValue("ungrouping");
		model.lockRotation = attrs.getValue("rotation");
		model.lockCropping = attrs.getValue("cropping");
		model.lockVerticies = attrs.getValue("verticies");
		model.lockAdjustHandles = attrs.getValue("adjusthandles");
		model.lockText = attrs.getValue("text");
		model.lockAspectRatio = attrs.getValue("aspectratio");
		model.lockShapeType = attrs.getValue("shapetype");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addFill(model);
		} else {
			owner.onVmlLock(model);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addFill(VmlLock fill5);
	}

	public static interface LockListener {
		void onVmlLock(VmlLock fill5);
	}
}
