package com.lanrobex.ooxml;

import android.util.Base64;

/** Base64 text to bytes (the encoded package of a legacy drawing). */
public final class ByteCodec {
	private ByteCodec() {
	}

	/** {@code flags} are those of {@link Base64#decode(String, int)}. */
	public static byte[] decode(String text, int flags) {
		return Base64.decode(text, flags);
	}
}
