/*
 * Pairs a unit code with an integer magnitude. Unit 4 means automatic, and for it of returns the
 * shared AUTO whatever the value; for unit 2 with value 0 it returns the shared ZERO.
 */
package com.lanrobex.ooxml;

public class LengthValue implements Property {
	public static final LengthValue AUTO = new LengthValue(4, 0);
	public static final LengthValue ZERO = new LengthValue(2, 0);
	public static final LengthValue ZERO_EMU = new LengthValue(2, 0);

	public static LengthValue of(int unit, int value) {
		if (unit == 4) {
			return AUTO;
		} else if (unit == 2 && value == 0) {
			return ZERO;
		} else {
			return new LengthValue(unit, value);
		}
	}

	private LengthValue(int unit, int value) {
		this.unit = unit;
		this.value = value;
	}

	@Override
	public final boolean isEqualTo(Property property) {
		if (property instanceof LengthValue) {
			LengthValue other = (LengthValue) property;
			return this.unit == other.unit && this.value == other.value;
		} else {
			return false;
		}
	}

	/**
	 * Both getters check that the unit is not 4, so callers test isAuto before reading an
	 * automatic length.
	 */
	public final int getUnit() {
		Preconditions.checkState(this.unit != 4);
		return this.unit;
	}

	public final int getValue() {
		Preconditions.checkState(this.unit != 4);
		return this.value;
	}

	private int unit;
	private int value;

	@Override
	public String toString() {
		// Unit codes map to labels as 1 PROMILS, 2 EMUS and 3 Point; any other code prints as
		// AUTO.
		return this.unit == 1 ? ("Width: PROMILS value " + value) : this.unit == 2 ? ("Width: EMUS value " + value)
				: this.unit == 3 ? ("Width: Point value " + value) : ("Width: AUTO value " + value);
	}

	public final boolean isAuto() {
		return this.unit == 4;
	}
}
