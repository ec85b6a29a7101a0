package com.lanrobex.ooxml;

/** Reads a:inv and hands it to its listener. */
public class InvColorTransformParser extends ColorTransformParser<RgbColorB> {
	public static interface Listener {
		void acceptChild(RgbColorB child);
	}

	private final Listener listener;

	public InvColorTransformParser(Listener listener) {
		super("inv", new RgbColorB());
		this.listener = listener;
	}

	@Override
	protected void report() {
		listener.acceptChild(child);
	}
}
