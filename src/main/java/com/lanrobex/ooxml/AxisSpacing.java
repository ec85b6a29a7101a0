package com.lanrobex.ooxml;

/** A number property of a chart: an axis unit, bound or log base, a layout fraction, a start angle. */
public class AxisSpacing implements Property {
	private final double value;

	public AxisSpacing(double value) {
		this.value = value;
	}

	public Double get() {
		return value;
	}

	public float getValue() {
		return (float) value;
	}

	@Override
	public boolean isEqualTo(Property other) {
		return other instanceof AxisSpacing && ((AxisSpacing) other).value == value;
	}
}
