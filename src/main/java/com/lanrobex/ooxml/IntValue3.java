/*
 * Wraps an int as a Property; of reuses the single ZERO object for the value 0 and creates a new
 * object for every other value.
 */
package com.lanrobex.ooxml;

public class IntValue3 implements Property {
	public static final IntValue3 ZERO = new IntValue3(0);
	public static final IntValue3 HUNDRED_THOUSAND = new IntValue3(100000);

	public static IntValue3 of(int value) {
		if (value == 0) {
			return ZERO;
		} else {
			return new IntValue3(value);
		}
	}

	private int value;

	public IntValue3(int value) {
		this.value = value;
	}

	public final int getValue() {
		return this.value;
	}

	@Override
	public final boolean isEqualTo(Property property) {
		return false;
	}
}
