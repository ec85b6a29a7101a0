package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * a:lumMod: multiplies the luminance by amount / 100000 (50000 halves it).
 */
public class LuminanceModulation extends ColorTransform {
	private final int amount;

	public LuminanceModulation(int amount) {
		this.amount = amount;
	}
	@Override
	public ColorTransform copy() {
		return new LuminanceModulation(amount);
	}
	@Override
	public int transform(int color) {
		HslColor hsl = ColorConverter.toHsl(new RgbColor(Color.red(color), Color.green(color), Color.blue(color)));
		hsl.setLuminance(hsl.luminance * amount / 100000.0);
		RgbColor rgb = ColorConverter.toRgb(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
