package com.lanrobex.ooxml;

/** Reads a:alphaOff and hands it to its listener. */
public class AlphaOffParser extends ColorTransformParser<AlphaOffElement> {
	public static interface Listener {
		void acceptChild(AlphaOffElement child);
	}

	private final Listener listener;

	public AlphaOffParser(Listener listener, String tagName) {
		super(tagName, new AlphaOffElement());
		this.listener = listener;
	}

	@Override
	protected void setValue(String val) {
		child.value = val;
	}

	@Override
	protected void report() {
		listener.acceptChild(child);
	}
}
