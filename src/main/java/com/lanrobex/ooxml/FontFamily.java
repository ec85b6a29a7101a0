package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FontFamily extends ElementHandler {
	public static Object EDecorative;
	public static Object EModern;
	public static Object ENotSet;
	public static Object ERoman;
	public static Object EScript;
	public static Object ESwiss;
}
