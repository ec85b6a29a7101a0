package com.lanrobex.ooxml;

/**
 * A list record of the document (a Word abstract numbering or numbering instance): 800 the
 * abstract list's record, 801 its multi-level type, 802 and 803 its style links, and one level
 * set each under 804 to 812.
 */
public class FontIndexTable extends PropertySet2 {
	/** The keys of levels 0 to 8. */
	public static final int[] LEVEL_KEYS = { 804, 805, 806, 807, 808, 809, 810, 811, 812 };
	public static final int[] INDEXES = LEVEL_KEYS;
	public static final int[] entries = LEVEL_KEYS;
	public static final int[] indices = LEVEL_KEYS;
	public static final int[] levelKeys = LEVEL_KEYS;

	public Object store(int p0, ElementWrapper p1) {
		put(p0, p1);
		return p1;
	}
}
