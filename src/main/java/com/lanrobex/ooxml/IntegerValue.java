package com.lanrobex.ooxml;

/** An integer literal of a formula. */
public class IntegerValue extends Value<Integer> {
	public IntegerValue(int value) {
		super(value);
	}
	@Override
	public void negate() {
		this.value = -this.value;
	}
	/** An integer as a property value (a placeholder's index). */
	public static IntProperty of(int value) {
		return IntProperty.of(value);
	}
}
