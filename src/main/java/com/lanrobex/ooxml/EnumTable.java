package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class EnumTable {
	public static Object forValue(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static void lookup(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
