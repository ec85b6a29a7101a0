package com.lanrobex.ooxml;

/** Reads a:tint, a:shade or a:alpha and hands it to its listener. */
public class ColorValueParser extends ColorTransformParser<TintShadeAlphaElement> {
	public static interface Listener {
		void acceptChild(TintShadeAlphaElement child);
	}

	private final Listener listener;

	public ColorValueParser(Listener listener, String tagName) {
		super(tagName, new TintShadeAlphaElement());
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
