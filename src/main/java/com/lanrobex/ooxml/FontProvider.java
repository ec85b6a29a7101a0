package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FontProvider {
	public enum FontId {
		OliveFontCollection;
		public String getFontName() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
