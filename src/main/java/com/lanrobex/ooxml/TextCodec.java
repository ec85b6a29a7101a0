package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextCodec {
	public static String decode(byte[] p0, int p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
