package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TableProperties2 extends PropertySet {
	public static PropertySet DEFAULTS;
	public static int KEY_CELL_BORDER;
	public static int KEY_CELL_MARGIN;
	public static int KEY_CELL_SHADING;
	public static int KEY_LAYOUT;
	public static int KEY_ROW_HEIGHT;
	public static int KEY_ROW_HEIGHT_RULE;
	public ColorWrapper getProperty(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void put(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void copyTo(PropertySet2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertySet2 differenceFrom(PropertySet2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isEmpty() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertyValue getValue(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
