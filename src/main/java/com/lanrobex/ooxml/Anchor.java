package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Anchor extends ElementHandler {
	public static TextVerticalType Bottom;
	public static Anchor BottomLeft;
	public static Anchor BottomRight;
	public static TextVerticalType Center;
	public static Anchor Left;
	public static Anchor Right;
	public static TextVerticalType Top;
	public static Alignment3 TopLeft;
	public static Anchor TopRight;
	public int ordinal() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int value() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
