package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ThemeColors {
	public static class Slot {
		public static Object Accent1;
		public static ThemeSlot Accent2;
		public static ThemeSlot Accent3;
		public static ThemeSlot Accent4;
		public static ThemeSlot Accent5;
		public static ThemeSlot Accent6;
		public static Object Background1;
		public static ThemeSlot Dark1;
		public static Object Dark2;
		public static Object Hyperlink;
		public static Object HyperlinkFollowed;
		public static Object Light1;
		public static Object Light2;
		public static Object Text1;
		public static Object Text2;
	}
}
