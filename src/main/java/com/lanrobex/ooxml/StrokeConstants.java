package com.lanrobex.ooxml;

/** Skeleton from its callers. */
public class StrokeConstants {
	/** Length of a line's arrowhead (a:headEnd len). */
	public enum ArrowLength {
		Small, Medium, Large;
	}
	/** The arrowhead at a line's end (a:headEnd type): none, triangle, stealth, diamond, oval, open arrow. */
	public enum ArrowType {
		NONE, TRIANGLE, STEALTH, DIAMOND, OVAL, ARROW;
	}
	/** Width of a line's arrowhead (a:headEnd w). */
	public enum ArrowWidth {
		Small, Medium, Large;
	}
	public static class LineCap extends com.lanrobex.ooxml.LineStyle.LineCap {
	}
	public static class LineJoin extends com.lanrobex.ooxml.LineStyle.LineJoin {
	}
	public enum PenAlignment {
		CENTER;
	}
}
