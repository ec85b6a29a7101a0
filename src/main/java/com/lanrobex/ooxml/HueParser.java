package com.lanrobex.ooxml;

/** Reads a:hue and hands it to its listener. */
public class HueParser extends ColorTransformParser<HueElement> {
	public static interface Listener {
		void acceptChild(HueElement child);
	}

	private final Listener listener;

	public HueParser(Listener listener, String tagName) {
		super(tagName, new HueElement());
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
