package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StrokeStyle {
	public static class LineCap {
		public static class Flat {
			public static int ordinal() {
				throw new UnsupportedOperationException("UNWRITTEN");
			}
		}
		public static class Round {
		}
		public static class Square {
			public static int ordinal() {
				throw new UnsupportedOperationException("UNWRITTEN");
			}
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
