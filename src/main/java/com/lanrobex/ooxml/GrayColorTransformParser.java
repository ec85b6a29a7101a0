package com.lanrobex.ooxml;

/** Reads a:gray and hands it to its listener. */
public class GrayColorTransformParser extends ColorTransformParser<HslColorA> {
	public static interface Listener {
		void acceptChild(HslColorA child);
	}

	private final Listener listener;

	public GrayColorTransformParser(Listener listener) {
		super("gray", new HslColorA());
		this.listener = listener;
	}

	@Override
	protected void report() {
		listener.acceptChild(child);
	}
}
