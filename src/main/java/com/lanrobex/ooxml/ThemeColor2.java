package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ThemeColor2 {
	public String name;
	public int rgb;
	public ThemeColor2(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
