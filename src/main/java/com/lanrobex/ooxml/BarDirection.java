package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BarDirection {
	public static BarDirection Bar;
	public static BarDirection Column;
	public int ordinal() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int[] values() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class Bar {
	}
	public static class Column {
	}
}
