package com.lanrobex.ooxml;

/** Reads a:gamma and hands it to its listener. */
public class GammaParser extends ColorTransformParser<GammaElement> {
	public static interface Listener {
		void acceptChild(GammaElement child);
	}

	private final Listener listener;

	public GammaParser(Listener listener) {
		super("gamma", new GammaElement());
		this.listener = listener;
	}

	@Override
	protected void report() {
		listener.acceptChild(child);
	}
}
