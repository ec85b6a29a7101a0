package com.lanrobex.ooxml;

/** Reads a:gray and hands it to its listener. */
public class GrayColorTransformParser extends ColorTransformParser<GrayElement> {
	public static interface Listener {
		void acceptChild(GrayElement child);
	}

	private final Listener listener;

	public GrayColorTransformParser(Listener listener) {
		super("gray", new GrayElement());
		this.listener = listener;
	}

	@Override
	protected void report() {
		listener.acceptChild(child);
	}
}
