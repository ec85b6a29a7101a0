package com.lanrobex.ooxml;

/** Makes mutable holders for values a loop updates in place. */
public final class Holders {
	private Holders() {
	}

	public static IntHolder newIntHolder(int value) {
		IntHolder h = new IntHolder();
		h.value = value;
		return h;
	}

	public static FloatHolder newFloatHolder(float value) {
		FloatHolder h = new FloatHolder();
		h.value = value;
		return h;
	}

	/** A line-breaking state whose wrap flag starts as {@code canWrap}. */
	public static BidiState newBidiState(boolean canWrap) {
		BidiState s = new BidiState();
		s.canWrap = canWrap;
		return s;
	}
}
