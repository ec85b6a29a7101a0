package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LevelValue {
	public static EnumProperty2 of(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
