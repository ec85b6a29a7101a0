package com.lanrobex.ooxml;

/** A literal of a formula: a number, a truth value or a character. */
public class Value<T> {
	protected T value;

	protected Value() {
	}
	protected Value(T value) {
		this.value = value;
	}
	/** Only numbers take a sign; the numeric literals override this. */
	public void negate() {
		throw new IllegalStateException("not a number: " + this.value);
	}
}
