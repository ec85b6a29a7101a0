package com.lanrobex.ooxml;

/** The colour roles of a binary presentation's colour scheme, as the keys of its ThemeStyles. */
public class SchemeColors {
	public static class Role {
		public static final LayoutContext.ColorSlot Accent1 = LayoutContext.ColorSlot.Accent1;
		public static final LayoutContext.ColorSlot Background1 = LayoutContext.ColorSlot.Background1;
		public static final LayoutContext.ColorSlot Dark1 = LayoutContext.ColorSlot.Dark1;
		public static final LayoutContext.ColorSlot Hyperlink = LayoutContext.ColorSlot.Hyperlink;
		public static final LayoutContext.ColorSlot HyperlinkFollowed = LayoutContext.ColorSlot.HyperlinkFollowed;
		public static final LayoutContext.ColorSlot Light1 = LayoutContext.ColorSlot.Light1;
		public static final LayoutContext.ColorSlot Text1 = LayoutContext.ColorSlot.Text1;
		public static final LayoutContext.ColorSlot Text2 = LayoutContext.ColorSlot.Text2;
	}
}
