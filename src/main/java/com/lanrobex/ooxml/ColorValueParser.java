package com.lanrobex.ooxml;

/** Reads a:tint, a:shade or a:alpha and hands it to its listener. */
public class ColorValueParser extends ColorTransformParser<ColorTransform2> {
	public static interface Listener {
		void acceptChild(ColorTransform2 child);
	}

	private final Listener listener;

	public ColorValueParser(Listener listener, String tagName) {
		super(tagName, new ColorTransform2());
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
