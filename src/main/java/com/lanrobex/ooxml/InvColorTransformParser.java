package com.lanrobex.ooxml;

/** Reads a:inv and hands it to its listener. */
public class InvColorTransformParser extends ColorTransformParser<InverseElement> {
	public static interface Listener {
		void acceptChild(InverseElement child);
	}

	private final Listener listener;

	public InvColorTransformParser(Listener listener) {
		super("inv", new InverseElement());
		this.listener = listener;
	}

	@Override
	protected void report() {
		listener.acceptChild(child);
	}
}
