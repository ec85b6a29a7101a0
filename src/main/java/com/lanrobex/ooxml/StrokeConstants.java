package com.lanrobex.ooxml;

/** Skeleton from its callers. */
public class StrokeConstants {
	public enum ArrowLength {
		Medium, Small;
	}
	public enum ArrowType {
		NONE;
	}
	public enum ArrowWidth {
		Medium, Small;
	}
	public static class LineCap extends com.lanrobex.ooxml.LineStyle.LineCap {
	}
	public static class LineJoin extends com.lanrobex.ooxml.LineStyle.LineJoin {
	}
	public enum PenAlignment {
		CENTER;
	}
}
