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
	boolean getFlag(int position);
	PropertySet getProperty(int position);
	public default PropertySet getPropertySet(int position) {
		return getProperty(position);
	}
	public default boolean isClosed(int position) {
		return getFlag(position);
	}
	int size();
}
