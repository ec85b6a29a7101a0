/*
 * Value type of two longs, compared and hashed field by field, whose fields are only annotated as
 * non-negative.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

import javax.annotation.Nonnegative;

/**
 * Immutable pair of non-negative 64-bit integers.
 */
public final class NonNegativeLongPair implements Serializable {

	public static final NonNegativeLongPair ZERO = new NonNegativeLongPair(0, 0);

	public static NonNegativeLongPair of(long first, long second) {
		return new NonNegativeLongPair(first, second);
	}

	public final @Nonnegative long first;
	public final @Nonnegative long second;

	/**
	 * The values are stored unchecked, so callers must keep them non-negative.
	 */
	private NonNegativeLongPair(@Nonnegative final long first,@Nonnegative final long second) {
		super();
		this.first = first;
		this.second = second;
	}

	@Override
	public final int hashCode() {
		// Hashes second before first, so (1, 2) gives (2 + 31) * 31 + 1 = 1024, while LongPair
		// gives 994.
		return ((int) (second ^ (second >>> 32)) + 31) * 31 + (int) (first ^ (first >>> 32));
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NonNegativeLongPair other = (NonNegativeLongPair) obj;
		// Checks second first; the result is the same in either order.
		if (second != other.second)
			return false;
		if (first != other.first)
			return false;
		return true;
	}

	@Override
	public final String toString() {
		return "(" + first + ", " + second + ")";
	}

}
