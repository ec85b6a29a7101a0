package com.lanrobex.ooxml;

/**
 * Makes text set in a symbol font (Symbol, Wingdings) showable in an ordinary one: its characters
 * (by their low byte, whether given plain or at 0xF000 plus the byte) become the Unicode signs they
 * draw, for the signs lists use as bullets. Text of other fonts is left as it is.
 */
public class SymbolFontConverter {
	private static final char[][] SYMBOL = { { 0xB7, '\u2022' }, { 0xA7, '\u2663' }, { 0xA8, '\u2666' },
			{ 0xA9, '\u2665' }, { 0xAA, '\u2660' }, { 0xAE, '\u2192' }, { 0xB0, '\u00B0' }, { 0xD6, '\u221A' } };
	private static final char[][] WINGDINGS = { { 0x6C, '\u25CF' }, { 0x6E, '\u25A0' }, { 0x6F, '\u25A1' },
			{ 0x71, '\u2751' }, { 0x75, '\u25C6' }, { 0x76, '\u2756' }, { 0x77, '\u2B25' }, { 0x9F, '\u2022' },
			{ 0xA7, '\u25AA' }, { 0xA8, '\u25FB' }, { 0xD8, '\u27A2' }, { 0xE0, '\u2192' }, { 0xE8, '\u2794' },
			{ 0xFB, '\u2717' }, { 0xFC, '\u2713' }, { 0xFE, '\u2611' } };

	public static String convert(String text, String fontName) {
		char[][] table;
		if ("Symbol".equalsIgnoreCase(fontName)) {
			table = SYMBOL;
		} else if (fontName != null && fontName.toLowerCase(java.util.Locale.US).startsWith("wingdings")) {
			table = WINGDINGS;
		} else {
			return text;
		}
		StringBuilder shown = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < 0x100 || (c >= 0xF000 && c <= 0xF0FF)) {
				char code = (char) (c & 0xFF);
				char sign = code;
				for (char[] entry : table) {
					if (entry[0] == code) {
						sign = entry[1];
						break;
					}
				}
				shown.append(sign);
			} else {
				shown.append(c);
			}
		}
		return shown.toString();
	}
}
