package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

/**
 * Properties of a chart part by number: its manual layout (3001 target, 3002 to 3005 the x, y,
 * width and height modes, 3006 to 3009 x, y, width and height as fractions of the chart) and its
 * axis scaling (3301 log base, 3302 orientation, 3303 maximum, 3304 minimum).
 */
public class LayoutSettings {
	/** What a part without its own layout takes: sizes measured from its start, 80 % of the chart. */
	public static final LayoutSettings DEFAULTS = new LayoutSettings();

	static {
		for (int key = 3002; key <= 3005; key++) {
			DEFAULTS.put(key, AxisSpec.of(LayoutMode.Factor));
		}
		DEFAULTS.put(3008, new AxisSpacing(0.8));
		DEFAULTS.put(3009, new AxisSpacing(0.8));
	}

	private final Map<Integer, Property> properties = new HashMap<Integer, Property>();

	public Property get(int key) {
		return properties.get(key);
	}

	public void put(int key, Property value) {
		properties.put(key, value);
	}
}
