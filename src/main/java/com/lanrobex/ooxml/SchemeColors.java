package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SchemeColors {
	public static class Role {
		public static ThemeSlot Accent1;
		public static Object Background1;
		public static ThemeSlot Dark1;
		public static Object Hyperlink;
		public static Object HyperlinkFollowed;
		public static Object Light1;
		public static Object Text1;
		public static Object Text2;
	}
}
