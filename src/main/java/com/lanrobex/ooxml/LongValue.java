/*
 * Wraps a long as an immutable Property. valueOf returns the shared ZERO for 0 and a new object
 * otherwise, and isEqualTo compares the numbers themselves, so reusing objects is not needed for
 * equality.
 */
package com.lanrobex.ooxml;

public final class LongValue implements Property {
	public static final LongValue ZERO = new LongValue(0);

	public static LongValue valueOf(long value) {
		if (value == 0) {
			return ZERO;
		} else {
			return new LongValue(value);
		}
	}

	private LongValue(long value) {
		this.value = value;
	}

	@Override
	public final boolean isEqualTo(Property property) {
		if (property instanceof LongValue) {
			return this.value == ((LongValue) property).value;
		} else {
			return false;
		}
	}

	@Override
	public final String toString() {
		return "Long(" + this.value + ")";
	}

	private long value;
}
