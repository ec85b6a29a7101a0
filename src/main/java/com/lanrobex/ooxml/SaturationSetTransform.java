/*
 * Replaces the HSL saturation with amount * 255 / 100000 and leaves hue, luminance and the input
 * alpha as they were.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class SaturationSetTransform extends ColorTransform {

	private double amount;

	public SaturationSetTransform(double amount) {

		this.amount = amount;
	}

	@Override
	public final int transform(int color) {

		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);

		HslColor hsl = ColorConverter.toHsl(new RgbColor(red, green, blue));
		// The old saturation is discarded: amount 50000 sets 127.5, and amount 100000 sets 255.
		hsl.setSaturation(this.amount * 255.0 / 100000.0);
		RgbColor rgb = ColorConverter.toRgb(hsl);

		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {

		return new SaturationSetTransform(this.amount);
	}
}
