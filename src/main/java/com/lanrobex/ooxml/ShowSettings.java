package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShowSettings {
	/** The pen colour channels. */
	public static class PenColor {
		public int red, green, blue;
	}
	public PenColor getPenColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isBrowse() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isKiosk() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
