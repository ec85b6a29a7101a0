package com.lanrobex.ooxml;

/** Skeleton from its callers; no caller is left. */
public class StrokeStyle {
	public static class LineCap {
		public static class Flat {
		}
		public static class Round {
		}
		public static class Square {
		}
	}
	public static class LineJoin {
		public static class Bevel {
		}
		public static class Miter {
		}
		public static class Round {
		}
	}
}
