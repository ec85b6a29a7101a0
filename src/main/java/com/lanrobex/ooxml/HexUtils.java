package com.lanrobex.ooxml;

/** Hexadecimal text of bytes. */
public final class HexUtils {
	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	private HexUtils() {
	}

	/** Two upper-case hex digits. */
	public static String toHex(byte b) {
		return new String(new char[] {DIGITS[(b >> 4) & 0xF], DIGITS[b & 0xF]});
	}
}
