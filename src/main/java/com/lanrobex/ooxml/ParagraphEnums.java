package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ParagraphEnums {
	public enum Alignment {
		Center, Left;
	}
	public static class FontAlignment {
		public static FontAlignment Automatic;
	}
}
