package com.lanrobex.ooxml;

/**
 * The attribute runs open at a text position: run i has a property set and a flag telling whether
 * it is closed there. getCount, getPropertySet and isClosed are other names of size, getProperty
 * and getFlag.
 */
public interface NodeAttributes {
	public default int getCount() {
		return size();
	}
	boolean getFlag(int p0);
	PropertySet getProperty(int p0);
	public default PropertySet getPropertySet(int p0) {
		return getProperty(p0);
	}
	public default boolean isClosed(int p0) {
		return getFlag(p0);
	}
	int size();
}
