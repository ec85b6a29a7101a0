package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * a:hueMod: multiplies the hue by amount / 100000; the result wraps around 360 degrees.
 */
public class HueModulation extends ColorTransform {
	private final int amount;

	public HueModulation(int amount) {
		this.amount = amount;
	}
	@Override
	public ColorTransform copy() {
		return new HueModulation(amount);
	}
	@Override
	public int transform(int color) {
		HslColor hsl = ColorConverter.toHsl(new RgbColor(Color.red(color), Color.green(color), Color.blue(color)));
		hsl.setHue((hsl.hue * amount / 100000.0) % 360.0);
		RgbColor rgb = ColorConverter.toRgb(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
