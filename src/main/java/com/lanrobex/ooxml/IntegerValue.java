package com.lanrobex.ooxml;

/** An integer literal of a formula. */
public class IntegerValue extends Value<Integer> {
	public IntegerValue(int p0) {
		super(p0);
	}
	@Override
	public void negate() {
		this.value = -this.value;
	}
	/** An integer as a property value (a placeholder's index). */
	public static IntProperty of(int p0) {
		return IntProperty.of(p0);
	}
}
