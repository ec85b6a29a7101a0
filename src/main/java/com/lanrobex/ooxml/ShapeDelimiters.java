package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeDelimiters {
	public static ShapeDelimiters centered;
	public static ShapeDelimiters match;
}
