package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class VerticalAlignment extends Element2 {
	public String value;
	public static VerticalAlignment bot;
	public static VerticalAlignment center;
	public static VerticalAlignment top;
}
