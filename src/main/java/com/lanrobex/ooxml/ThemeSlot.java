package com.lanrobex.ooxml;

/** The slot of a theme colour scheme a scheme colour names; TextColor is the text colour in force, Stub a scheme colour with no slot read. */
public enum ThemeSlot {
	Dark1, Light1, Dark2, Light2, Accent1, Accent2, Accent3, Accent4, Accent5, Accent6, Hyperlink, HyperlinkFollowed,
	Background1, Text1, Background2, Text2, TextColor, Stub
}
