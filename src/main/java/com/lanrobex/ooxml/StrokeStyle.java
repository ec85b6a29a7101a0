package com.lanrobex.ooxml;

/** Line cap kinds (flat, round, square) and line join kinds (bevel, miter, round); nothing uses them. */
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
