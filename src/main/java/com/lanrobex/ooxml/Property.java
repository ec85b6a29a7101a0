package com.lanrobex.ooxml;

/**
 * A value in the drawing/chart property maps (keyed by property number). Two values are the same
 * when {@link #isEqualTo} says so.
 */
public interface Property {
	/** An explicitly empty value: the key is set, to nothing (a wrapper of no property set, as the list levels' run properties are read). */
	Property EMPTY = new ColorWrapper<CellProperties3>(null);
	/** A flag that only says the key is present. */
	Property PRESENT = new Marker("present");

	boolean isEqualTo(Property other);

	/** A value-less marker, equal only to itself. */
	final class Marker implements Property {
		private final String name;

		Marker(String name) {
			this.name = name;
		}

		@Override
		public boolean isEqualTo(Property other) {
			return other == this;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
