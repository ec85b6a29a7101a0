package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

/** Properties of a list or a placeholder, by id. */
public class ListProperties {
	public static int[] LEVEL_KEYS;
	private final Map<Integer, Property> properties = new HashMap<Integer, Property>();

	public Property get(int key) {
		return properties.get(key);
	}

	public void setProperty(int key, Object value) {
		properties.put(key, (Property) value);
	}
}
