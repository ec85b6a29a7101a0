package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * a:lumMod: scales the HSL luminance by value / 100000 (50000 halves it).
 */
public class LuminanceModulationColorFilter extends AbstractColorFilter {
	private final int value;

	public LuminanceModulationColorFilter(int value) {
		this.value = value;
	}

	@Override
	public int transform(int color) {
		HslColorF hsl = HslConverter.rgbToHsl(new RgbColor3(Color.red(color), Color.green(color), Color.blue(color)));
		hsl.setLightness(hsl.lightness * value / 100000f);
		RgbColor3 rgb = HslConverter.hslToRgb(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
