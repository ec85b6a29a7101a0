/*
 * Collects a theme's colors, fonts, and fill, line and effect styles, and answers lookups on them.
 * Colors are stored by name. getColor can first rename a key through the map set by
 * setFontSchemeMap, and getColorWithTint derives darker or lighter variants from a stored color.
 */
package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public final class Theme {

	protected String majorFont;
	protected String minorFont;
	protected Vector<FillStyle> fillStyles = new Vector<FillStyle>();
	protected Map<String, ColorValue> colors = new HashMap<String, ColorValue>();
	/**
	 * Null until setFontSchemeMap is called, after which getColor uses it as a map of name
	 * aliases.
	 */
	protected Map<String, String> fontSchemeMap;
	protected Vector<FillStyle> lineStyles = new Vector<FillStyle>();
	protected Vector<EffectStyle> effectStyles = new Vector<EffectStyle>();
	
	public final void addFillStyle(FillStyle style) {
		this.fillStyles.add(style);
	}

	public final void putColor(String name, ColorValue color) {
		this.colors.put(name, color);
	}

	public final void addLineStyle(FillStyle style) {
		this.lineStyles.add(style);
	}

	public final void addEffectStyle(EffectStyle style) {
		this.effectStyles.add(style);
	}

	public final ColorValue getColor(String name) {
		// If the map holds "tx1" to "dk1", getColor("tx1") returns the color stored as "dk1".
		// Unmapped names are looked up as given.
		if (this.fontSchemeMap != null) {
			String value = this.fontSchemeMap.get(name);
			if (value != null)
				name = value;
		}
		return this.colors.get(name);
	}

	public final ColorValue getColorWithTint(String name, int clrMod, int tint) {
		// An unknown base name yields new ColorValue(0) rather than null.
		ColorValue retval = new ColorValue(0);
		ColorValue baseColor = getColor(name);
		if (baseColor != null) {
			if (clrMod < 255) {
				int[] HSB = ColorUtils.toHsb(baseColor);
				// A clrMod below 255 scales the third HSB component, e.g. 128 applied to 200 gives
				// 100. A value of 255 or more keeps the color unchanged.
				HSB[2] = clrMod * HSB[2] / 255;
				retval = ColorUtils.fromHsb(HSB);
			} else {
				retval = baseColor;
			}

			if (tint > 0) {
				int[] HSB = ColorUtils.toHsb(retval);
				// A positive tint moves that component toward 255 by (255 - tint)/255 of the gap.
				// For example, 100 with tint 191 gives 100 + 155*64/255 = 138.
				HSB[2] += (255 - HSB[2]) * (255 - tint) / 255;
				retval = ColorUtils.fromHsb(HSB);
			}
		}
		return retval;
	}

	public final String getFontByName(String fontName)
	{
		if (fontName != null) {
			// Only the prefix matters, e.g. "minorLatin" gives minorFont. Any other name, or null,
			// gives null.
			if (fontName.startsWith("minor")) {
				return this.minorFont;
			} else if (fontName.startsWith("major")) {
				return this.majorFont;
			}
			return null;
		}
		return null;
	}

	public final void setFontSchemeMap(Map<String, String> fontSchemes) {
		this.fontSchemeMap = fontSchemes;
	}

	/**
	 * The getters return the live collections, so changes made by callers affect the theme.
	 */
	public final Vector<FillStyle> getFillStyles() {
		return this.fillStyles;
	}

	public final Map<String, ColorValue> getColors() {
		return this.colors;
	}

	public final Vector<FillStyle> getLineStyles() {
		return this.lineStyles;
	}

	public final Vector<EffectStyle> getEffectStyles() {
		return this.effectStyles;
	}

	public final void setMajorFont(String font) {
		this.majorFont = font;
	}

	public final void setMinorFont(String font) {
		this.minorFont = font;
	}
	
}
