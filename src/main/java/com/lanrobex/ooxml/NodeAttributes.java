package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface NodeAttributes {
	public default int getCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	boolean getFlag(int p0);
	PropertySet getProperty(int p0);
	public default PropertySet getPropertySet(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default boolean isClosed(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	int size();
}
