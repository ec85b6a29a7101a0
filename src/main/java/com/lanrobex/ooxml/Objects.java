package com.lanrobex.ooxml;

import javax.annotation.Nullable;

/** Helpers on any object. */
public final class Objects {
	private Objects() {
	}

	/** True when both are null or {@code a.equals(b)}. */
	public static boolean equal(@Nullable Object a, @Nullable Object b) {
		return a == b || (a != null && a.equals(b));
	}
}
