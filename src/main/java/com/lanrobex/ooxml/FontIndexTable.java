package com.lanrobex.ooxml;

/**
 * A list record of a document (a list definition, or a list referring to one by key 800): 801
 * whether it is single-level, 802 and 803 the styles it links; its nine levels are property sets
 * held under the level keys 804 to 812 (the keys ChunkHeader and ListTemplates give levels 0 to 8).
 */
public class FontIndexTable extends PropertySet2 {
	public static final int[] LEVEL_KEYS = { 804, 805, 806, 807, 808, 809, 810, 811, 812 };
	public static final int[] INDEXES = LEVEL_KEYS;
	public static final int[] entries = LEVEL_KEYS;
	public static final int[] indices = LEVEL_KEYS;
	public static final int[] levelKeys = LEVEL_KEYS;

	/** Puts a level's set under its key; returns the value it replaces. */
	public Object store(int key, ElementWrapper level) {
		PropertyValue old = getValue(key);
		put(key, level);
		return old;
	}
}
