package com.lanrobex.ooxml;

import java.util.ArrayList;

/** The presentation's properties as the presentation loader gathers them, and its most recently used colours. */
public class PresentationPropsHolder {
	public Object props;

	/** Adds the colours of a p:clrMru to colors, as Color2 (sRGB, scRGB, HSL, system, scheme, then preset colours). */
	@SuppressWarnings("unchecked")
	public static void addColors(ArrayList colors, ColorMRU colorMru) {
		for (Object color : all(colorMru)) {
			DrawingColorHandler holder = new DrawingColorHandler();
			if (color instanceof SrgbColor) {
				holder.srgbColor = (SrgbColor) color;
			} else if (color instanceof ScRgbColor) {
				holder.scrgbColor = (ScRgbColor) color;
			} else if (color instanceof HslColorHandler) {
				holder.hslColor = (HslColorHandler) color;
			} else if (color instanceof SchemeColor) {
				holder.schemeColor = (SchemeColor) color;
			} else if (color instanceof PresetColor) {
				holder.presetColor = (PresetColor) color;
			} else {
				holder.sysColor = (SystemColorHandler) color;
			}
			colors.add(ColorTransformConverter.toColor(holder));
		}
	}

	private static ArrayList<Object> all(ColorMRU mru) {
		ArrayList<Object> all = new ArrayList<Object>();
		all.addAll(mru.srgbColors);
		all.addAll(mru.scrgbColors);
		all.addAll(mru.hslColors);
		all.addAll(mru.sysColors);
		all.addAll(mru.schemeColors);
		all.addAll(mru.presetColors);
		return all;
	}
}
