package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RecordConverter {
	public static Object toLayout(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object toSizeType(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class Options {
	}
}
