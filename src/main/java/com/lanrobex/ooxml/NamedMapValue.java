/*
 * Names a value and can also carry a map from axis names to doubles.
 */
package com.lanrobex.ooxml;

import java.util.Map;

import javax.annotation.CheckForNull;

public class NamedMapValue implements Property {

	private String name;
	private Map<String, Double> axes;
	
	/**
	 * Leaves axes null, which is why getAxes is marked CheckForNull.
	 */
	public NamedMapValue(String name) {
		this.name = name;
	}
	public NamedMapValue(String name, Map<String, Double> axes) {
		this.name = name;
		this.axes = axes;
	}

	@CheckForNull public final Map<String, Double> getAxes() {
		return axes;
	}

	public final String getName() {
		return this.name;
	}

	@Override
	public final boolean isEqualTo(Property property) {
		if (NamedMapValue.class.isInstance(property)) {
			NamedMapValue n = (NamedMapValue) property;
			// Only the name is compared and the axes are ignored; a null name here throws
			// NullPointerException.
			return this.name.equals(n.name);
		} else {
			return false;
		}
	}
}
