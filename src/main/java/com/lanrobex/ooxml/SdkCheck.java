package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SdkCheck {
	public static boolean isAtLeast(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
