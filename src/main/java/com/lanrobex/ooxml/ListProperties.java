package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

/** Properties of a list or a placeholder, by id. */
public class ListProperties {
	public static int[] LEVEL_KEYS;
	private final Map<Integer, Property> properties = new HashMap<Integer, Property>();

	public Property get(int p0) {
		return properties.get(p0);
	}

	public void setProperty(int p0, Object p1) {
		properties.put(p0, (Property) p1);
	}
}
