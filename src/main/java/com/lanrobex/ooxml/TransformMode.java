package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TransformMode {
	public static Object MWT_IDENTITY;
	public static Object MWT_LEFTMULTIPLY;
	public static Object MWT_RIGHTMULTIPLY;
	public static Object MWT_SET;
	public static TransformMode fromValue(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String name() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
