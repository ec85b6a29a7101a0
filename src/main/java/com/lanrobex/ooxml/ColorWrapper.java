/*
 * Wraps one CellProperties3 value so it can be stored and compared as a Property, with equality
 * passed to the wrapped value's equals.
 */
package com.lanrobex.ooxml;

public class ColorWrapper<T extends CellProperties3> implements Property {
	protected T value;

	public static <T extends CellProperties3> ColorWrapper<T> of(T value) {
	    return new ColorWrapper<>(value);
	}

	public ColorWrapper(T t) {
		value = t;
	}

	public final T getValue() {
		return value;
	}

	@Override
	public final boolean isEqualTo(Property other) {
		if (other instanceof ColorWrapper) {
			// A wrapper holding null here throws NullPointerException.
			return ((ColorWrapper) other).value.equals(value);
		}
		return false;
	}

	@Override
	public String toString() {
		return "[" + value.toString() + "]";
	}

}
