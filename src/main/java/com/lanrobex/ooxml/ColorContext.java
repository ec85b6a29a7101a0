package com.lanrobex.ooxml;

/** Gives the colour of a theme colour slot; scheme colours (ColorValue2) resolve against it. */
public interface ColorContext {
	ColorValue2 getColor(ThemeColorSlot slot);
	public static enum ThemeColorSlot {
		Dark1, Light1, Dark2, Light2, Accent1, Accent2, Accent3, Accent4, Accent5, Accent6, Hyperlink, HyperlinkFollowed,
		Background1, Text1, Background2, Text2, StyleColor, TextColor
	}
}
