/*
 * Resolves theme color slots to colors for a color context: the setters store one color per slot,
 * and getColor picks the stored color for the requested slot. A slot that was never set, or was
 * set to null, resolves to ColorValue2.TRANSPARENT, while StyleColor and TextColor always resolve
 * to ColorValue2.BLACK, whatever has been set.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

public final class ThemeColorScheme2 implements ColorContext, Serializable {
	
	@Override
	public ColorValue2 getColor(ThemeColorSlot slot) {
		ColorValue2 val = null;
		// Switching on a null slot throws NullPointerException; a slot not listed here leaves val
		// null and so yields transparent.
		switch (slot) {
		case Accent1:
			val = accent1;
			break;
		case Accent2:
			val = accent2;
			break;
		case Accent3:
			val = accent3;
			break;
		case Accent4:
			val = accent4;
			break;
		case Accent5:
			val = accent5;
			break;
		case Accent6:
			val = accent6;
			break;
		
		case Light1:
			val = light1;
			break;
		case Light2:
			val = light2;
			break;
		case Dark1:
			val = dark1;
			break;
		case Dark2:
			val = dark2;
			break;
		
		case HyperlinkFollowed:
			val = hyperlinkFollowed;
			break;
		case Hyperlink:
			val = hyperlink;
			break;
			
		case StyleColor:
		case TextColor:
			val = ColorValue2.BLACK;
			break;
		}
		// For example, before setAccent1 is called, getColor(Accent1) returns TRANSPARENT.
		return val != null ? val : ColorValue2.TRANSPARENT;
	}

	public void setDark1(ColorValue2 dark1) {
		this.dark1 = dark1;
	}

	public void setDark2(ColorValue2 dark2) {
		this.dark2 = dark2;
	}

	public void setLight1(ColorValue2 light1) {
		this.light1 = light1;
	}

	public void setLight2(ColorValue2 light2) {
		this.light2 = light2;
	}

	public void setAccent1(ColorValue2 accent1) {
		this.accent1 = accent1;
	}

	public void setAccent2(ColorValue2 accent2) {
		this.accent2 = accent2;
	}

	public void setAccent3(ColorValue2 accent3) {
		this.accent3 = accent3;
	}

	public void setAccent4(ColorValue2 accent4) {
		this.accent4 = accent4;
	}

	public void setAccent5(ColorValue2 accent5) {
		this.accent5 = accent5;
	}

	public void setAccent6(ColorValue2 accent6) {
		this.accent6 = accent6;
	}

	public void setHyperlink(ColorValue2 hyperlink) {
		this.hyperlink = hyperlink;
	}

	public void setHyperlinkFollowed(ColorValue2 hyperlinkFollowed) {
		this.hyperlinkFollowed = hyperlinkFollowed;
	}

	/**
	 * All twelve slots start null, and only the setters in this class fill them.
	 */
	private ColorValue2 dark1;
	private ColorValue2 dark2;
	private ColorValue2 light1;
	private ColorValue2 light2;
	private ColorValue2 accent1;
	private ColorValue2 accent2;
	private ColorValue2 accent3;
	private ColorValue2 accent4;
	private ColorValue2 accent5;
	private ColorValue2 accent6;
	private ColorValue2 hyperlink;
	private ColorValue2 hyperlinkFollowed;
	
}
