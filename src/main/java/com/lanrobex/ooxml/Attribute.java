/*
 * Property set that holds exactly one key-value pair. Lookups match only that key, copying writes
 * just that pair into the target map, and the set never reports itself empty.
 */
package com.lanrobex.ooxml;

public final class Attribute extends PropertySet {

	int key;
	PropertyValue value;

	public Attribute(int i, PropertyValue prop) {
		key = i;
		value = prop;
	}

	@Override
	public final void copyTo(PropertySet2 map) {
		map.put(key, value);
	}

	@Override
	public final PropertyValue getValue(int id) {
		if (id == key) {
			return value;
		} else {
			return null;
		}
	}

	@Override
	public final PropertySet2 differenceFrom(PropertySet2 directpropertymap) {
		return null;
	}

	@Override
	public final boolean isEmpty() {
		return false;
	}
}
