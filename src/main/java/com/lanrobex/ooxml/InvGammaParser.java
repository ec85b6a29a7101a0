package com.lanrobex.ooxml;

/** Reads a:invGamma and hands it to its listener. */
public class InvGammaParser extends ColorTransformParser<HslColor2> {
	public static interface Listener {
		void acceptChild(HslColor2 child);
	}

	private final Listener listener;

	public InvGammaParser(Listener listener) {
		super("invGamma", new HslColor2());
		this.listener = listener;
	}

	@Override
	protected void report() {
		listener.acceptChild(child);
	}
}
