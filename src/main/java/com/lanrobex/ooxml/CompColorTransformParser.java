package com.lanrobex.ooxml;

/** Reads a:comp and hands it to its listener. */
public class CompColorTransformParser extends ColorTransformParser<RgbColorA> {
	public static interface Listener {
		void acceptChild(RgbColorA child);
	}

	private final Listener listener;

	public CompColorTransformParser(Listener listener) {
		super("comp", new RgbColorA());
		this.listener = listener;
	}

	@Override
	protected void report() {
		listener.acceptChild(child);
	}
}
