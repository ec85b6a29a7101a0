package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ColorUtils {
	public static ColorValue fromHsb(int[] p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int[] toHsb(ColorValue p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
