package com.lanrobex.ooxml;

import java.nio.charset.Charset;

/** Text stored as UTF-16LE bytes, as in binary Office records. */
public final class StringCodec {
	private static final Charset UTF16LE = Charset.forName("UTF-16LE");

	private StringCodec() {
	}

	public static String decode(byte[] data) {
		return decode(data, 0, data.length);
	}

	public static String decode(byte[] data, int offset, int length) {
		return new String(data, offset, length & ~1, UTF16LE);
	}

	/** Writes the characters of {@code s} at {@code offset}, two bytes each. */
	public static void encode(String s, byte[] data, int offset) {
		byte[] bytes = s.getBytes(UTF16LE);
		System.arraycopy(bytes, 0, data, offset, bytes.length);
	}
}
