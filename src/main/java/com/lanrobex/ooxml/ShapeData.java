package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

/**
 * A slide shape's placement data by key: offset and extent (LongPair / NonNegativeLongPair, EMU),
 * child offset and extent of a group, rotation (60000ths of a degree) and the flips (Boolean).
 */
public class ShapeData {
	public static final Object OFFSET = "offset";
	public static final Object EXTENT = "extent";
	public static final Object CHILD_OFFSET = "childOffset";
	public static final Object CHILD_EXTENT = "childExtent";
	public static final Object ROTATION = "rotation";
	public static final Object FLIP_H = "flipH";
	public static final Object FLIP_V = "flipV";

	private final Map<Object, Object> values = new HashMap<Object, Object>();

	public void put(Object key, Object value) {
		values.put(key, value);
	}

	/** The value put under key, or null. */
	public Object get(Object key) {
		return values.get(key);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
