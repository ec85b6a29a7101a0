package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RunAttributes {
	public static class PropertyMatch<T> extends RangeList.Range<T> {
	}
}
