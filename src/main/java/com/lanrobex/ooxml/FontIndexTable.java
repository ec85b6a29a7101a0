package com.lanrobex.ooxml;

/**
 * A list record of the document (a list definition, or a list that refers to one by key 800):
 * 801 whether it is single-level, 802 and 803 the styles it links and, under LEVEL_KEYS, the
 * properties of levels 0 to 8 held as ElementWrappers.
 */
public class FontIndexTable extends PropertySet2 {
	public static final int[] LEVEL_KEYS = { 804, 805, 806, 807, 808, 809, 810, 811, 812 };
	public static final int[] INDEXES = LEVEL_KEYS;
	public static final int[] entries = LEVEL_KEYS;
	public static final int[] indices = LEVEL_KEYS;
	public static final int[] levelKeys = LEVEL_KEYS;

	public void store(int key, ElementWrapper level) {
		put(key, level);
	}
}
