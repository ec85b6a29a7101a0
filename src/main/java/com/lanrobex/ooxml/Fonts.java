package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Fonts {
	public static class Family {
		public static Object Symbol;
		public static Object Wingdings3;
		public static class Wingdings {
			public static String getName() {
				throw new UnsupportedOperationException("UNWRITTEN");
			}
		}
		public static class Wingdings2 {
			public static String getName() {
				throw new UnsupportedOperationException("UNWRITTEN");
			}
		}
	}
}
