package com.lanrobex.ooxml;

/** Parses the VML stroke attribute texts a border is built from, through NumberParser. */
public class StyleParseHelper {
	/** A length with unit ("1pt", "2cm", ...) in twentieths of a point. */
	public static int parseLength(String text) {
		return (int) NumberParser.parseEmuLength(text);
	}
	/** An opacity (".5" or the 16.16 form "32768f") where 100000 is fully opaque. */
	public static int parseOpacity(String text) {
		return NumberParser.parsePercentageFraction(text);
	}
	/** A colour ("#rrggbb", "#rgb" or a preset name) as an opaque ARGB value. */
	public static int toHexColor(String text) {
		return NumberParser.parseColorString(text);
	}
}
