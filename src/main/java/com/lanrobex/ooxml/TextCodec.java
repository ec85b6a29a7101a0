package com.lanrobex.ooxml;

/** Text of OfficeArt shape properties (gtextUNICODE): UTF-16 characters, up to a null one. */
public class TextCodec {
	/** The p2 characters of p0 from byte p1, less any from a null character on. */
	public static String decode(byte[] p0, int p1, int p2) {
		String text = new String(p0, p1, Math.max(0, Math.min(2 * p2, p0.length - p1)), java.nio.charset.StandardCharsets.UTF_16LE);
		int end = text.indexOf('\0');
		return end < 0 ? text : text.substring(0, end);
	}
}
