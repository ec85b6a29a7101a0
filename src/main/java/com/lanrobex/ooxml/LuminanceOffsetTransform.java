/*
 * Converts the color to HSL with ColorConverter, adds amount * 255 / 100000 to the luminance,
 * converts back to RGB, and keeps the input alpha.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class LuminanceOffsetTransform extends ColorTransform {

	private double amount;

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {

		return new LuminanceOffsetTransform(this.amount);
	}

	public LuminanceOffsetTransform(double amount) {

		this.amount = amount;
	}

	@Override
	public final int transform(int color) {

		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);

		HslColor hsl = ColorConverter.toHsl(new RgbColor(red, green, blue));
		// For example, amount 20000 adds 51 and a negative amount lowers the luminance. No clamp
		// is applied to the sum here.
		hsl.setLuminance(hsl.luminance + this.amount * 255.0 / 100000.0);
		RgbColor rgb = ColorConverter.toRgb(hsl);

		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
