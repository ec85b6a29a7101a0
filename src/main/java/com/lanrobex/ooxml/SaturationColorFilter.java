package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * a:sat: sets the HSL saturation to value / 100000 of full.
 */
public class SaturationColorFilter extends AbstractColorFilter {
	private final int value;

	public SaturationColorFilter(int value) {
		this.value = value;
	}

	@Override
	public int transform(int color) {
		HslColorF hsl = HslConverter.rgbToHsl(new RgbColor3(Color.red(color), Color.green(color), Color.blue(color)));
		hsl.setSaturation(value * 255f / 100000f);
		RgbColor3 rgb = HslConverter.hslToRgb(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
