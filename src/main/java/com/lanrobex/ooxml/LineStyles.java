package com.lanrobex.ooxml;

/** The enumerations of a line's style: pen alignment, arrow heads, caps and joins. */
public class LineStyles {
	public static enum Alignment {
		CENTER, INSET
	}
	public static enum ArrowLength {
		Small, Medium, Large
	}
	public static enum ArrowWidth {
		Small, Medium, Large
	}
	public static enum ArrowShape {
		NONE, TRIANGLE, STEALTH, DIAMOND, OVAL, ARROW
	}
	public static enum CapType {
		Round, Square, Flat
	}
	public static enum JoinType {
		Round, Bevel, Miter
	}
}
