package com.lanrobex.ooxml;

import java.util.EnumMap;

/** A document's theme colours by slot, as a drawing's scheme colours resolve against them. */
public class ColorTheme implements ColorContext, java.io.Serializable {
	private final EnumMap<ThemeColorSlot, ColorValue2> colors;

	private ColorTheme(EnumMap<ThemeColorSlot, ColorValue2> colors) {
		this.colors = colors;
	}

	/** The colour of a slot, or null when the theme does not give it. */
	@Override
	public ColorValue2 getColor(ThemeColorSlot slot) {
		return colors.get(slot);
	}

	public static class Builder {
		private final EnumMap<ThemeColorSlot, ColorValue2> colors = new EnumMap<ThemeColorSlot, ColorValue2>(ThemeColorSlot.class);

		public void setColor(ThemeColorSlot slot, ColorValue color) {
			colors.put(slot, ColorValue2.ofHex(0xFF000000 | color.getRgb()));
		}

		public ColorTheme build() {
			return new ColorTheme(colors.clone());
		}
	}
}
