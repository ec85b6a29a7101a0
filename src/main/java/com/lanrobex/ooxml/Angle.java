/*
 * Holds an angle as an IntValue2 whose int counts sixty-thousandths of a degree, and shares ZERO2
 * for the zero angle.
 */
package com.lanrobex.ooxml;

public final class Angle extends IntValue2 {

	public static final Angle ZERO2 = new Angle(0);

	public Angle(int value) {

		super(value);
	}

	@Override
	public final IntValue2 copy() throws CloneNotSupportedException {

		return copy2();
	}

	/**
	 * Zero returns the shared ZERO2 instance, and any other value gets a new Angle.
	 */
	public static Angle valueOf(int value) {

		if (value == 0) {
			return ZERO2;
		}

		return new Angle(value);
	}

	@Override
	public final String toString() {

		StringBuilder builder = new StringBuilder();

		// Integer division truncates, so 5400000 prints Degree(90°) and 5430000 also prints
		// Degree(90°).
		builder.append("Degree(").append(this.value / 60000).append("\u00B0").append(")");

		return builder.toString();
	}

	/**
	 * Returns an Angle-typed copy; copy delegates here for callers that hold an IntValue2.
	 */
	public final Angle copy2() throws CloneNotSupportedException {

		return valueOf(this.value);
	}
}
