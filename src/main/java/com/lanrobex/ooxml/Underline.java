package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Underline extends ElementHandler {
	public static Object NONE;
	public static Object SINGLE;
}
