/*
 * Replaces a colour's green channel with the stored linear level, clamped to 0..100000 and
 * converted to gamma, keeping alpha, red and blue; 100000 gives 255.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class GreenSetTransform extends ColorTransform {

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {
		return new GreenSetTransform(blue);
	}

	public GreenSetTransform(double blue) {
		this.blue = blue;
		if (this.blue < 0) {
			this.blue = 0;
		} else if (blue > 100000.0) {
			this.blue = 100000.0;
		}
	}

	@Override
	public final int transform(int color) {
		int b = toGamma(blue);
		return Color.argb(Color.alpha(color), Color.red(color), b, Color.blue(color));
	}

	private double blue;

}
