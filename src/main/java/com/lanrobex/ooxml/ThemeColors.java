package com.lanrobex.ooxml;

/** The colour slots of a theme's colour scheme, as the keys of its ThemeStyles. */
public class ThemeColors {
	public static class Slot {
		public static final LayoutContext.ColorSlot Accent1 = LayoutContext.ColorSlot.Accent1;
		public static final LayoutContext.ColorSlot Accent2 = LayoutContext.ColorSlot.Accent2;
		public static final LayoutContext.ColorSlot Accent3 = LayoutContext.ColorSlot.Accent3;
		public static final LayoutContext.ColorSlot Accent4 = LayoutContext.ColorSlot.Accent4;
		public static final LayoutContext.ColorSlot Accent5 = LayoutContext.ColorSlot.Accent5;
		public static final LayoutContext.ColorSlot Accent6 = LayoutContext.ColorSlot.Accent6;
		public static final LayoutContext.ColorSlot Background1 = LayoutContext.ColorSlot.Background1;
		public static final LayoutContext.ColorSlot Dark1 = LayoutContext.ColorSlot.Dark1;
		public static final LayoutContext.ColorSlot Dark2 = LayoutContext.ColorSlot.Dark2;
		public static final LayoutContext.ColorSlot Hyperlink = LayoutContext.ColorSlot.Hyperlink;
		public static final LayoutContext.ColorSlot HyperlinkFollowed = LayoutContext.ColorSlot.HyperlinkFollowed;
		public static final LayoutContext.ColorSlot Light1 = LayoutContext.ColorSlot.Light1;
		public static final LayoutContext.ColorSlot Light2 = LayoutContext.ColorSlot.Light2;
		public static final LayoutContext.ColorSlot Text1 = LayoutContext.ColorSlot.Text1;
		public static final LayoutContext.ColorSlot Text2 = LayoutContext.ColorSlot.Text2;
	}
}
