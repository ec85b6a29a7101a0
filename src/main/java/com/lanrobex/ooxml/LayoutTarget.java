package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LayoutTarget extends ElementHandler {
	public static LayoutTarget Inner;
	public static LayoutTarget Outer;
}
