package com.lanrobex.ooxml;

/** Reads a:hueOff and hands it to its listener. */
public class HueOffParser extends ColorTransformParser<HueOffElement> {
	public static interface Listener {
		void acceptChild(HueOffElement child);
	}

	private final Listener listener;

	public HueOffParser(Listener listener, String tagName) {
		super(tagName, new HueOffElement());
		this.listener = listener;
	}

	@Override
	protected void setValue(String val) {
		child.value = Integer.valueOf(val);
	}

	@Override
	protected void report() {
		listener.acceptChild(child);
	}
}
