package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LayoutEnums {
	public static class AutoFit {
		public static Object NoFix;
		public static Object NormalScaleFix;
		public static Object ShapeFix;
	}
	public static class Corner {
		public static Object TOP_LEFT;
	}
	public enum Direction {
		Horizontal;
	}
	public static class FixMode {
		public static Object ShapeFix;
	}
	public static class Orientation {
		public static BitmapGenerator Horizontal;
	}
	public static class Overflow {
		public static Overflow Clip;
		public static Overflow Ellipsis;
		public static Overflow Overflow;
	}
	public static class OverflowMode {
		public static Overflow Overflow;
	}
	public static class TextAnchor {
		public static TextAnchor BOTTOM_CENTER;
		public static TextAnchor CENTER;
		public static TextAnchor TOP_CENTER;
	}
	public enum TextDirection {
		EastAsianVertical, Horizontal, MongolianVerticl, Vertical, Vertical270, WordArtVertical, WordArtVerticalRightToLeft;
	}
}
