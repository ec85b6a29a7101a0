package com.lanrobex.ooxml;

import android.view.inputmethod.InputMethodManager;

/** Checks that stop construction when a system service is missing. */
public final class Asserts {
	private Asserts() {
	}

	public static void notNull(InputMethodManager manager) {
		if (manager == null) {
			throw new IllegalStateException("no input method service");
		}
	}
}
