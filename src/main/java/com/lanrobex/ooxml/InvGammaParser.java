package com.lanrobex.ooxml;

/** Reads a:invGamma and hands it to its listener. */
public class InvGammaParser extends ColorTransformParser<InverseGammaElement> {
	public static interface Listener {
		void acceptChild(InverseGammaElement child);
	}

	private final Listener listener;

	public InvGammaParser(Listener listener) {
		super("invGamma", new InverseGammaElement());
		this.listener = listener;
	}

	@Override
	protected void report() {
		listener.acceptChild(child);
	}
}
