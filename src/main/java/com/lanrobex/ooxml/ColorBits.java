package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ColorBits {
	public static Object alpha(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int green(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int pack(int p0, int p1, int p2, Object p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int red(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
