package com.lanrobex.ooxml;

/** Reads a:gamma and hands it to its listener. */
public class GammaParser extends ColorTransformParser<GrayColor> {
	public static interface Listener {
		void acceptChild(GrayColor child);
	}

	private final Listener listener;

	public GammaParser(Listener listener) {
		super("gamma", new GrayColor());
		this.listener = listener;
	}

	@Override
	protected void report() {
		listener.acceptChild(child);
	}
}
