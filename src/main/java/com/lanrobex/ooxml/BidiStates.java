package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BidiStates {
	public static IntHolder createHolder(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
