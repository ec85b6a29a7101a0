package com.lanrobex.ooxml;

/** Reads a:alphaMod or a:hueMod and hands it to its listener. */
public class ModColorTransformParser extends ColorTransformParser<ColorTransformEntry> {
	public static interface Listener {
		void acceptChild(ColorTransformEntry child);
	}

	private final Listener listener;

	public ModColorTransformParser(Listener listener, String tagName) {
		super(tagName, new ColorTransformEntry());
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
