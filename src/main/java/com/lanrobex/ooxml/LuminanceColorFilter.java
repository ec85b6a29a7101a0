package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * a:lum: sets the HSL luminance to value / 100000 of full.
 */
public class LuminanceColorFilter extends AbstractColorFilter {
	private final int value;

	public LuminanceColorFilter(int value) {
		this.value = value;
	}

	@Override
	public int transform(int color) {
		HslColorF hsl = HslConverter.rgbToHsl(new RgbColor3(Color.red(color), Color.green(color), Color.blue(color)));
		hsl.setLightness(value * 255f / 100000f);
		RgbColor3 rgb = HslConverter.hslToRgb(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
