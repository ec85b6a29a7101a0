package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ColorTheme {
	public static class Builder {
		public void setColor(ColorContext.ThemeColorSlot slot, ColorValue color) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public ColorTheme build() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
