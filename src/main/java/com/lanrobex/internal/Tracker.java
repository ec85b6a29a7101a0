package com.lanrobex.internal;

import android.content.Context;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Tracker {
	public enum Action {
		Open
	}
	public enum Product {
		Excel
	}
	public static void log(Context p0, Product p1, Action p2, Object p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
