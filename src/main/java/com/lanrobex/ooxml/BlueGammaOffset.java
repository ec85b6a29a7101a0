/*
 * Shifts a colour's blue channel by a fixed offset in linear light, keeping alpha, red and green.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class BlueGammaOffset extends ColorTransform {

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {
		return new BlueGammaOffset(offset);
	}

	/**
	 * The offset is clamped to -100000..100000, the full span of the linear scale either way.
	 */
	public BlueGammaOffset(double offset) {
		this.offset = offset;
		if (this.offset < -100000.0) {
			this.offset = -100000.0;
		} else if (offset > 100000.0) {
			this.offset = 100000.0;
		}
	}

	@Override
	public final int transform(int color) {
		double blue = toLinear(Color.blue(color));
		blue += offset;
		// Clamping keeps the result in range: offset 100000 always yields blue 255.
		if (blue < 0.0) {
			blue = 0.0;
		} else if (blue > 100000.0) {
			blue = 100000.0;
		}
		int gamma = toGamma(blue);
		return Color.argb(Color.alpha(color), Color.red(color), Color.green(color), gamma);
	}

	private double offset;

}
