/*
 * Numeric value paired with an optional format code, with equality and hashing over both fields.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

public final class NumberData implements Serializable {

	private String formatCode;
	private double value;

	/**
	 * The format code is null here, which equals only another null format code.
	 */
	public NumberData(double value) {
		this(null, value);
	}

	public NumberData(String formatCode, double value) {
		this.formatCode = formatCode;
		this.value = value;
	}

	public final double getValue() {
		return value;
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = prime + ((formatCode == null) ? 0 : formatCode.hashCode());
		long temp;
		// Hashing the bit pattern folds its high and low 32 bits together, which keeps it
		// consistent with the bitwise comparison in equals.
		temp = Double.doubleToLongBits(value);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final NumberData other = (NumberData) obj;
		if (formatCode == null) {
			if (other.formatCode != null) {
				return false;
			}
		} else if (!formatCode.equals(other.formatCode)) {
			return false;
		}
		// Comparing doubleToLongBits makes NaN equal to NaN and keeps 0.0 apart from -0.0, unlike
		// ==.
		if (Double.doubleToLongBits(value) != Double
				.doubleToLongBits(other.value)) {
			return false;
		}
		return true;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("NumberData [formatCode=");
		builder.append(formatCode);
		builder.append(", value=");
		builder.append(value);
		builder.append("]");
		return builder.toString();
	}

}
