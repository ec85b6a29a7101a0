package com.lanrobex.ooxml;

/** Text of OfficeArt shape properties (gtextUNICODE): UTF-16 characters, up to a null one. */
public class TextCodec {
	/** The count characters of data from byte offset, less any from a null character on. */
	public static String decode(byte[] data, int offset, int count) {
		String text = new String(data, offset, Math.max(0, Math.min(2 * count, data.length - offset)), java.nio.charset.StandardCharsets.UTF_16LE);
		int end = text.indexOf('\0');
		return end < 0 ? text : text.substring(0, end);
	}
}
