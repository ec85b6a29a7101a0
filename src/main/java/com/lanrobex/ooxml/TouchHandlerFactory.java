package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TouchHandlerFactory {
	public static Object HandlerType;
	public static Object obtain(WordView p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void reset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
