package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * a:satMod: scales the HSL saturation by value / 100000.
 */
public class SaturationModulationColorFilter extends AbstractColorFilter {
	private final int value;

	public SaturationModulationColorFilter(int value) {
		this.value = value;
	}

	@Override
	public int transform(int color) {
		HslColorF hsl = HslConverter.rgbToHsl(new RgbColor3(Color.red(color), Color.green(color), Color.blue(color)));
		hsl.setSaturation(hsl.saturation * value / 100000f);
		RgbColor3 rgb = HslConverter.hslToRgb(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
