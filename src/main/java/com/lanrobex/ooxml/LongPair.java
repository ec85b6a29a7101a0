/*
 * Value type of two longs, compared and hashed field by field, so it can serve as a map key.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

/**
 * Immutable pair of 64-bit integers.
 */
public final class LongPair implements Serializable {

	public static final LongPair ZERO = new LongPair(0, 0);

	public static LongPair of(long first, long second) {
		return new LongPair(first, second);
	}

	public final long first;
	public final long second;

	private LongPair(long first, long second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final int hashCode() {
		// Folds each long to 32 bits; for example, (1, 2) hashes to (1 + 31) * 31 + 2 = 994.
		return ((int) (first ^ (first >>> 32)) + 31) * 31 + (int) (second ^ (second >>> 32));
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match.
		if (getClass() != obj.getClass())
			return false;
		LongPair other = (LongPair) obj;
		if (first != other.first)
			return false;
		if (second != other.second)
			return false;
		return true;
	}

	@Override
	public final String toString() {
		return "(" + first + ", " + second + ")";
	}

}
