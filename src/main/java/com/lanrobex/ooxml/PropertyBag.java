package com.lanrobex.ooxml;

/**
 * A property map keyed by property number that takes any value: a presentation's document
 * properties (22xx), a chart's bar settings (34xx).
 */
public class PropertyBag extends CellProperties3 {
	@Override
	public boolean matchesType(int id, Property property) {
		return true;
	}

	/** The int under id, or defaultValue when none is set. */
	public int getInt(int id, int defaultValue) {
		Property value = get(id);
		return value instanceof IntProperty ? ((IntProperty) value).getValue() : defaultValue;
	}
}
