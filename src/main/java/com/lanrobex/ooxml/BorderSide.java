package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BorderSide {
	public static BorderSide bot;
	public static BorderSide top;
}
