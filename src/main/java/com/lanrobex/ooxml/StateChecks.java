package com.lanrobex.ooxml;

/** A state check: a false expression throws IllegalStateException. */
public final class StateChecks {
	private StateChecks() {
	}

	public static void checkState(boolean expression) {
		if (!expression) {
			throw new IllegalStateException();
		}
	}
}
