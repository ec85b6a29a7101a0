package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BrushStyle {
	public static Object BS_NULL;
	public static BrushStyle BS_SOLID;
	public static BrushStyle fromValue(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
