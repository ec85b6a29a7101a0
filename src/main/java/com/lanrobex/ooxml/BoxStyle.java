package com.lanrobex.ooxml;

/**
 * The text of equation boxes as it is drawn. The library bundles no equation font with glyphs of
 * its own, so characters are drawn as written, in the typeface the metrics give for the equation
 * font (FontProvider.FontId.OliveFontCollection).
 */
public class BoxStyle {
	/** A separator or operator character as drawn. */
	public static String getUnicodeEscape(Object text) {
		return styleText(String.valueOf(text));
	}

	/** A run's text as drawn. */
	public static String styleText(String text) {
		return text;
	}
}
