/*
 * Scales the red, green and blue channels by factor / 100000 and returns an opaque colour, since
 * Color.rgb sets alpha to 255.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public class BrightnessScale extends ColorTransform {

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {
		return new BrightnessScale(factor);
	}

	public BrightnessScale(int factor) {
		this.factor = factor;
	}

	@Override
	public final int transform(int color) {
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		// A factor outside 0..100000 leaves the channels unscaled; 50000 turns red 200 into 100.
		if (factor >= 0 && factor <= 100000.0) {
			double scale = factor / 100000.0;
			red = (int) Math.round(red * scale);
			green = (int) Math.round(green * scale);
			blue = (int) Math.round(blue * scale);
		}
		return Color.rgb(red, green, blue);
	}

	public final int getFactor() {
		return factor;
	}

	private int factor;

}
