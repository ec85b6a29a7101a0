package com.lanrobex.ooxml;

/** w:control of a pict or object: the control's data lives in its own part, which is not read, so only the element is handed on. */
public class ControlHandler extends XmlElementHandler {
	private final ControlElement control = new ControlElement();
	private final ControlListener listener;

	public ControlHandler(ControlListener listener) {
		super("control");
		this.listener = listener;
		control.setName("control");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.addChild(control);
	}

	public static interface ControlListener {
		void addChild(ControlElement child);
	}
}
