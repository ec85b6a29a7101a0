package com.lanrobex.ooxml;

import com.lanrobex.ooxml.LayoutContext.ColorSlot;

/** A colour mapping (p:clrMap): the theme slot each of the twelve scheme colours of a slide is taken from. */
public final class ColorMapping {
	public ColorSlot background1 = ColorSlot.Light1, text1 = ColorSlot.Dark1, background2 = ColorSlot.Light2, text2 = ColorSlot.Dark2;
	public ColorSlot accent1 = ColorSlot.Accent1, accent2 = ColorSlot.Accent2, accent3 = ColorSlot.Accent3, accent4 = ColorSlot.Accent4,
			accent5 = ColorSlot.Accent5, accent6 = ColorSlot.Accent6, hyperlink = ColorSlot.Hyperlink, hyperlinkFollowed = ColorSlot.HyperlinkFollowed;

	/** Sets the scheme's mappings to these. */
	public void applyTo(MappedColorScheme scheme) {
		scheme.background1Mapping = background1;
		scheme.text1Mapping = text1;
		scheme.background2Mapping = background2;
		scheme.text2Mapping = text2;
		scheme.accent1Mapping = accent1;
		scheme.accent2Mapping = accent2;
		scheme.accent3Mapping = accent3;
		scheme.accent4Mapping = accent4;
		scheme.accent5Mapping = accent5;
		scheme.accent6Mapping = accent6;
		scheme.hyperlinkMapping = hyperlink;
		scheme.hyperlinkFollowedMapping = hyperlinkFollowed;
	}

	/** The slot of a ST_ColorSchemeIndex name (dk1, lt1, dk2, lt2, accent1..6, hlink, folHlink); null for another. */
	static ColorSlot slotOf(String name) {
		if (name == null) {
			return null;
		}
		switch (name) {
		case "dk1": return ColorSlot.Dark1;
		case "lt1": return ColorSlot.Light1;
		case "dk2": return ColorSlot.Dark2;
		case "lt2": return ColorSlot.Light2;
		case "accent1": return ColorSlot.Accent1;
		case "accent2": return ColorSlot.Accent2;
		case "accent3": return ColorSlot.Accent3;
		case "accent4": return ColorSlot.Accent4;
		case "accent5": return ColorSlot.Accent5;
		case "accent6": return ColorSlot.Accent6;
		case "hlink": return ColorSlot.Hyperlink;
		case "folHlink": return ColorSlot.HyperlinkFollowed;
		default: return null;
		}
	}
}
