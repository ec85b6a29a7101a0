package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeData {
	public static Object CHILD_EXTENT;
	public static Object CHILD_OFFSET;
	public static Object EXTENT;
	public static Object FLIP_H;
	public static Object FLIP_V;
	public static Object OFFSET;
	public static Object ROTATION;
	public void put(Object p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
