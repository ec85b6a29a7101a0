package com.lanrobex.ooxml;

/** Makes the property holding an enum value ({@link AxisSpec}). */
public final class EnumProperties {
	private EnumProperties() {
	}

	public static <T> AxisSpec<T> of(T value) {
		return AxisSpec.of(value);
	}
}
