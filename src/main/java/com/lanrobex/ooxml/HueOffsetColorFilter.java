package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * a:hueOff: turns the hue by value in 60000ths of a degree, wrapping around 360.
 */
public class HueOffsetColorFilter extends AbstractColorFilter {
	private final int value;

	public HueOffsetColorFilter(int value) {
		this.value = value;
	}

	@Override
	public int transform(int color) {
		HslColorF hsl = HslConverter.rgbToHsl(new RgbColor3(Color.red(color), Color.green(color), Color.blue(color)));
		float hue = (hsl.hue + value / 60000f) % 360f;
		hsl.setHue(hue < 0 ? hue + 360f : hue);
		RgbColor3 rgb = HslConverter.hslToRgb(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
