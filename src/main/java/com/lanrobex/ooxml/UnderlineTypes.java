package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class UnderlineTypes {
	public static int parse(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
