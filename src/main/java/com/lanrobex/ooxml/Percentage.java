/*
 * Stores a percentage as an int in thousandths of a percent, so FULL's 100000 stands for 100% and
 * 50000 stands for 50%.
 */
package com.lanrobex.ooxml;

public final class Percentage extends PropertyValue {

	/**
	 * valueOf reuses ZERO for 0, but every other value, including 100000, gets a new instance.
	 */
	public static final Percentage ZERO = new Percentage(0);
	public static final Percentage FULL = new Percentage(100000);

	private int value;

	public Percentage(int value) {

		super();

		this.value = value;
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {

		return copy();
	}

	public static Percentage valueOf(int value) {

		if (value == 0) {
			return ZERO;
		}

		return new Percentage(value);
	}

	public final int getValue() {

		return this.value;
	}

	/**
	 * Returns the raw thousandths, the same value as getValue, not whole percent.
	 */
	public final int getPercent() {
		return this.value;
	}

	/**
	 * Converts to whole percent units, so 12500 gives 12.5.
	 */
	public final double getAsDouble() {

		return this.value / 1000d;
	}

	@Override
	public final boolean isEqualTo(PropertyValue other) {

		// Precondition: other must be a non-null Percentage, because the unchecked cast throws
		// ClassCastException for other types and NullPointerException for null.
		return ((Percentage) other).value == this.value;
	}

	public final Percentage copy() throws CloneNotSupportedException {

		return valueOf(this.value);
	}

	@Override
	public final String toString() {

		StringBuilder builder = new StringBuilder();

		// Integer division truncates, so 12500 prints Percentage(12%).
		builder.append("Percentage(").append(this.value / 1000).append("%)");

		return builder.toString();
	}
}
