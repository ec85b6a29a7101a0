/*
 * Immutable boolean property with two shared instances: of() returns TRUE or FALSE, and isEqualTo
 * compares the wrapped value, so a property of any other type never compares equal.
 */
package com.lanrobex.ooxml;

public class BooleanFlag implements Property {

	public static final BooleanFlag FALSE = new BooleanFlag(false);
	public static final BooleanFlag TRUE = new BooleanFlag(true);
	private boolean value;

	private BooleanFlag(boolean b) {
		this.value = b;
	}

	public static BooleanFlag of(boolean b) {
		return b ? TRUE : FALSE;
	}

	@Override
	public final boolean isEqualTo(Property b) {
		if (b instanceof BooleanFlag)
			return this.value == ((BooleanFlag) b).value;
		else
			return false;
	}

	public final boolean getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value ? "TRUE" : "FALSE";
	}
}
