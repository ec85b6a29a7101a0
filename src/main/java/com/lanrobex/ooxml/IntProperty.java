package com.lanrobex.ooxml;

/** An int-valued property. */
public class IntProperty extends PropertyValue {
	public static final IntProperty DEFAULT = new IntProperty(0);
	public static final IntProperty ZERO = DEFAULT;
	private final int value;
	public IntProperty(int value) {
		this.value = value;
	}
	public Integer get() {
		return value;
	}
	public int getValue() {
		return value;
	}
	public static IntProperty of(int value) {
		return new IntProperty(value);
	}
	@Override
	public boolean isEqualTo(PropertyValue other) {
		return other instanceof IntProperty && ((IntProperty) other).value == value;
	}
}
