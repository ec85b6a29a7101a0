package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

/**
 * A property set that also takes values that are not PropertyValues (lengths, enumerations...),
 * as the presentation's properties are given.
 */
public class PropertyMap extends PropertySet2 {
	private final Map<Integer, Object> others = new HashMap<Integer, Object>();

	public void put(int name, Object value) {
		if (value instanceof PropertyValue) {
			put(name, (PropertyValue) value);
		} else {
			others.put(name, value);
		}
	}

	/** The value put under name, or null. */
	public Object getObject(int name) {
		Object value = getValue(name);
		return value != null ? value : others.get(name);
	}
}
