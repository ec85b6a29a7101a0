package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ValueOrder {
	public static Scaling.ValueOrder MaxMin;
	public static Object MinMax;
	public int ordinal() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int[] values() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
