package com.lanrobex.ooxml;

/** A true/false property (a run's vanish flag, a font's notTrueType, ...). */
public class BooleanValue extends PropertyValue {
	public static final BooleanValue TRUE = new BooleanValue(true);
	public static final BooleanValue FALSE = new BooleanValue(false);

	private final boolean value;

	public BooleanValue(boolean value) {
		this.value = value;
	}
	public boolean getValue() {
		return this.value;
	}
	@Override
	public boolean isEqualTo(PropertyValue other) {
		return other instanceof BooleanValue && ((BooleanValue) other).value == this.value;
	}
}
