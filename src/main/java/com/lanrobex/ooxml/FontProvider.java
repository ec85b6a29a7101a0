package com.lanrobex.ooxml;

/** The fonts embedded content (equations) is drawn with, by id. */
public final class FontProvider {
	public enum FontId {
		/** The font equations are set in: a serif family with the mathematical symbols. */
		OliveFontCollection("serif");

		private final String fontName;

		FontId(String fontName) {
			this.fontName = fontName;
		}

		/** The family name a typeface is looked up by. */
		public String getFontName() {
			return fontName;
		}
	}
}
