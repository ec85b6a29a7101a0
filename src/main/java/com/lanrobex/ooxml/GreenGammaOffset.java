/*
 * Shifts a colour's green channel by a fixed offset in linear light, keeping alpha, red and blue.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class GreenGammaOffset extends ColorTransform {

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {
		return new GreenGammaOffset(offset);
	}

	/**
	 * The offset is clamped to -100000..100000, the full span of the linear scale either way.
	 */
	public GreenGammaOffset(double offset) {
		this.offset = offset;
		if (this.offset < -100000.0) {
			this.offset = -100000.0;
		} else if (offset > 100000.0) {
			this.offset = 100000.0;
		}
	}

	@Override
	public final int transform(int color) {
		double green = toLinear(Color.green(color));
		green += offset;
		// With offset -100000 the result is always 0, since linear green never exceeds 100000.
		if (green < 0.0) {
			green = 0.0;
		} else if (green > 100000.0) {
			green = 100000.0;
		}
		int gamma = toGamma(green);
		return Color.argb(Color.alpha(color), Color.red(color), gamma, Color.blue(color));
	}

	private double offset;

}
