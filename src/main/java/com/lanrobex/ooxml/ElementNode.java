package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ElementNode {
	public DefaultStyle properties;
	public static BooleanValue2 getProperty(Object p0, String p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
