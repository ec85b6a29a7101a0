package com.lanrobex.ooxml;

import android.util.SparseArray;

/**
 * Base of the property maps (text, shape and table defaults, fonts, run properties): properties by
 * id, each of the type that matchesType accepts for its id.
 */
public abstract class CellProperties3 implements java.io.Serializable {
	private final SparseArray<Property> properties = new SparseArray<Property>();

	public abstract boolean matchesType(int id, Property property);

	public void put(int id, Property property) {
		// EMPTY stands for "no value" under any id.
		Preconditions.checkArgument(property == Property.EMPTY || matchesType(id, property));
		properties.put(id, property);
	}

	public Property findProperty(int id) {
		return properties.get(id);
	}

	public void setProperty(int id, Property property) {
		put(id, property);
	}

	public Property getProperty(int id) {
		return properties.get(id);
	}

	public Property get(int id) {
		return properties.get(id);
	}
}
