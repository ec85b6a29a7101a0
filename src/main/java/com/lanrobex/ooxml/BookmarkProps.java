package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BookmarkProps extends PropertySet {
	public void put(int p0, PropertyValue p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setProperty(int p0, Object p1) {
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
