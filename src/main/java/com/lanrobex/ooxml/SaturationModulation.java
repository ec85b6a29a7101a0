package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * a:satMod: multiplies the saturation by amount / 100000.
 */
public class SaturationModulation extends ColorTransform {
	private final int amount;

	public SaturationModulation(int amount) {
		this.amount = amount;
	}
	@Override
	public ColorTransform copy() {
		return new SaturationModulation(amount);
	}
	@Override
	public int transform(int color) {
		HslColor hsl = ColorConverter.toHsl(new RgbColor(Color.red(color), Color.green(color), Color.blue(color)));
		hsl.setSaturation(hsl.saturation * amount / 100000.0);
		RgbColor rgb = ColorConverter.toRgb(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
