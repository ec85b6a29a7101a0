package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * a:hueMod: scales the hue by value / 100000, wrapping around 360.
 */
public class HueModulationColorFilter extends AbstractColorFilter {
	private final int value;

	public HueModulationColorFilter(int value) {
		this.value = value;
	}

	@Override
	public int transform(int color) {
		HslColorF hsl = HslConverter.rgbToHsl(new RgbColor3(Color.red(color), Color.green(color), Color.blue(color)));
		hsl.setHue((hsl.hue * value / 100000f) % 360f);
		RgbColor3 rgb = HslConverter.hslToRgb(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
