package com.lanrobex.ooxml;

/** The kinds a shape's line properties take: arrow head length, type and width, line cap and join, pen alignment. */
public class StrokeConstants {
	public enum ArrowLength {
		Medium, Small, Large;
	}
	/** The shapes of a line end (MS-ODRAW MSOLINEEND order). */
	public enum ArrowType {
		NONE, TRIANGLE, STEALTH, DIAMOND, OVAL, OPEN;
	}
	public enum ArrowWidth {
		Medium, Small, Large;
	}
	public static class LineCap extends com.lanrobex.ooxml.LineStyle.LineCap {
	}
	public static class LineJoin extends com.lanrobex.ooxml.LineStyle.LineJoin {
	}
	public enum PenAlignment {
		CENTER;
	}
}
