package com.lanrobex.ooxml;

/** Reads the hexadecimal values of OOXML attributes; bad digits throw NumberFormatException. */
public final class HexUtil {
	private HexUtil() {
	}

	/** A hexadecimal number ("FF", "1A2B"). */
	public static int parseHex(String value) {
		return Integer.parseInt(value.trim(), 16);
	}

	/** A one-byte value such as a theme tint ("BF"). */
	public static int parseByteHex(String value) {
		return parseHex(value) & 0xFF;
	}

	/** A character code such as a w:sym char ("F020"); only the low 16 bits are kept. */
	public static int parseChar(String value) {
		return parseHex(value) & 0xFFFF;
	}

	public static int parseHexChar(String value) {
		return parseChar(value);
	}

	/** An RGB colour "RRGGBB", as 0xRRGGBB. */
	public static int parseRgb(String value) {
		return parseHex(value) & 0xFFFFFF;
	}

	public static int parseHexColor(String value) {
		return parseRgb(value);
	}

	public static int parse(String value) {
		return parseRgb(value);
	}
}
