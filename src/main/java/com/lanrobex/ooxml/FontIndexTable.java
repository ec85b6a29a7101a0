package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FontIndexTable extends PropertySet {
	public static int[] INDEXES;
	public static int[] LEVEL_KEYS;
	public static int[] entries;
	public static int[] indices;
	public static int[] levelKeys;
	public void put(int p0, PropertyValue p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object store(int p0, ElementWrapper p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertyValue getValue(int p0) {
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
}
