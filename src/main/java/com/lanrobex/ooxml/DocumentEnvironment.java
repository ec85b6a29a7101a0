package com.lanrobex.ooxml;

/** Skeleton from its callers (the environment of a binary presentation's DocumentContainer, as SlideShapeBuilder reads its theme overrides); UNWRITTEN bodies are not written yet. */
public class DocumentEnvironment {
	public Data getData() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class Data {
		public ThemeInfo getThemeInfo() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
	public static class ThemeInfo {
		public ThemeData getTheme() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
	public static class ThemeData {
		public ThemeOverrides getOverrides() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
