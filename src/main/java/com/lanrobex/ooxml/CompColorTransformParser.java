package com.lanrobex.ooxml;

/** Reads a:comp and hands it to its listener. */
public class CompColorTransformParser extends ColorTransformParser<ComplementElement> {
	public static interface Listener {
		void acceptChild(ComplementElement child);
	}

	private final Listener listener;

	public CompColorTransformParser(Listener listener) {
		super("comp", new ComplementElement());
		this.listener = listener;
	}

	@Override
	protected void report() {
		listener.acceptChild(child);
	}
}
