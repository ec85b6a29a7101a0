package com.lanrobex.ooxml;

/** The attributes (fields, hyperlinks) over runs of text. */
public class RunAttributes {
	/** The text a field covers, from start (inclusive) to end (exclusive), and the field. */
	public static class PropertyMatch<T> extends RangeList.Range<T> {
	}
}
