package com.lanrobex.ooxml;

/** The colour scheme in force where something is drawn: resolves the colour of a scheme slot. */
public interface LayoutContext {
	/** The colour of a slot of the current colour scheme (the same as {@link #resolveColor}). */
	public default Color2 getColor(ColorSlot slot) {
		return resolveColor(slot);
	}
	Color2 resolveColor(ColorSlot slot);
	public static class ColorId {
		public static final ColorSlot TextColor = ColorSlot.TextColor;
	}
	public static class ColorKey {
		public static final ColorSlot TextColor = ColorSlot.TextColor;
	}
	/** A colour a drawing refers to: a slot of the scheme, the style colour or the text colour. */
	public enum ColorSlot {
		Dark1, Light1, Dark2, Light2, Accent1, Accent2, Accent3, Accent4, Accent5, Accent6, Hyperlink, HyperlinkFollowed,
		Background1, Text1, Background2, Text2, StyleColor, TextColor
	}
	/** Gives the context in force when asked, so the colours follow later changes. */
	public interface ContextProvider {
		LayoutContext getContext();
	}
	public static class SchemeColor {
		public static final ThemeSlot TextColor = ThemeSlot.TextColor;
	}
	public static class SchemeSlot {
		public static final ThemeSlot TextColor = ThemeSlot.TextColor;
	}
	public enum ThemeColor {
		Accent1, Accent2, Accent3, Accent4, Accent5, Accent6, Background1, Background2, Dark1, Dark2, Hyperlink, HyperlinkFollowed, Light1, Light2, StyleColor, Text1, Text2;
	}
}
