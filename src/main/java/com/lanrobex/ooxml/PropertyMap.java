package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

/**
 * A property set that also takes values that are not PropertyValues (lengths, enumerations...),
 * as the presentation's properties are given.
 */
public class PropertyMap extends PropertySet2 {
	private final Map<Integer, Object> others = new HashMap<Integer, Object>();

	public void put(int p0, Object p1) {
		if (p1 instanceof PropertyValue) {
			put(p0, (PropertyValue) p1);
		} else {
			others.put(p0, p1);
		}
	}

	/** The value put under p0, or null. */
	public Object getObject(int p0) {
		Object value = getValue(p0);
		return value != null ? value : others.get(p0);
	}
}
