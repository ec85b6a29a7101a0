package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. The font info of a PPT DocumentInfo. */
public class PresentationFonts {
	/** One font reference: its id and its name. */
	public static class Font {
		public int getId() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public String getName() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
	public Font getMajorFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Font getMinorFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Font getTypeface() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
