package com.lanrobex.ooxml;

/** Reads a channel transform (sat, lum, red... with Off/Mod) and hands it to its listener. */
public class ColorComponentParser extends ColorTransformParser<ColorTransformValue> {
	public static interface Listener {
		void acceptChild(ColorTransformValue child);
	}

	private final Listener listener;

	public ColorComponentParser(Listener listener, String tagName) {
		super(tagName, new ColorTransformValue());
		this.listener = listener;
	}

	@Override
	protected void setValue(String val) {
		child.value = val;
	}

	@Override
	protected void report() {
		listener.acceptChild(child);
	}
}
