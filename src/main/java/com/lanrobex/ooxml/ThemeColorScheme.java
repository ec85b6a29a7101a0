/*
 * Stores concrete theme colors in public fields that callers fill in, and maps each slot to its
 * field. Slots that have no field, and fields left null, resolve to a transparent color with a
 * warning instead of null.
 */
package com.lanrobex.ooxml;

public final class ThemeColorScheme implements LayoutContext {

	public ThemeColorScheme() {
	}

	@Override
	public final Color2 resolveColor(ColorSlot id) {
		Color2 result = null;
		switch (id) {
		case Dark1:
			result = dark1Color;
			break;
		case Dark2:
			result = dark2Color;
			break;
		case Light1:
			result = light1Color;
			break;
		case Light2:
			result = light2Color;
			break;
		case Accent1:
			result = accent1Color;
			break;
		case Accent2:
			result = accent2Color;
			break;
		case Accent3:
			result = accent3Color;
			break;
		case Accent4:
			result = accent4Color;
			break;
		case Accent5:
			result = accent5Color;
			break;
		case Accent6:
			result = accent6Color;
			break;
		case Hyperlink:
			result = hyperlinkColor;
			break;
		case HyperlinkFollowed:
			result = hyperlinkFollowedColor;
			break;
		case StyleColor:
		case TextColor:
			result = Color2.BLACK;
			Log2.warn("Set " + id.name() + "!!!");
			break;
		default:
			break;
		}
		if (result == null) {
			Log2.warn("Can not find color " + id + ". Use transparent color instead.");
			result = Color2.TRANSPARENT;
		}
		return result;
	}

	public Color2 dark1Color;
	public Color2 dark2Color;
	public Color2 light1Color;
	public Color2 light2Color;
	public Color2 accent1Color;
	public Color2 accent2Color;
	public Color2 accent3Color;
	public Color2 accent4Color;
	public Color2 accent5Color;
	public Color2 accent6Color;
	public Color2 hyperlinkColor;
	public Color2 hyperlinkFollowedColor;
}
