package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DefaultStyle extends PropertySet {
	public static DefaultStyle INSTANCE;
	public DefaultStyle copy() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertyValue get(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void put(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void set(int p0, Object p1) {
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
	public PropertySet toBytes() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
