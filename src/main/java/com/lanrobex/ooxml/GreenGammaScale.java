/*
 * Multiplies a colour's green channel in linear light by scale / 100000, keeping alpha, red and
 * blue.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class GreenGammaScale extends ColorTransform {

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {
		return new GreenGammaScale(scale);
	}

	public GreenGammaScale(double scale) {
		this.scale = scale;
	}

	@Override
	public final int transform(int color) {
		double green = toLinear(Color.green(color));
		// scale is not clamped, so the product is clamped here instead; 200000 doubles linear
		// green and saturates any value above 50000.
		green = (green * scale) / 100000.0;
		int gamma;
		if (green < 0.0) {
			green = 0.0;
		} else if (green > 100000.0) {
			green = 100000.0;
		}
		gamma = toGamma(green);
		return Color.argb(Color.alpha(color), Color.red(color), gamma, Color.blue(color));
	}

	private double scale;

}
