/*
 * Adds amount to the red channel's linear value, clamps the sum to 0..100000, and converts it back
 * with toGamma, leaving green, blue and alpha unchanged.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class RedOffsetTransform extends ColorTransform {

	private double amount;

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {

		return new RedOffsetTransform(this.amount);
	}

	public RedOffsetTransform(double amount) {

		this.amount = amount;

		// Caps amount to -100000..100000 once, at construction.
		if (this.amount < -100000)
			this.amount = -100000;
		else if (amount > 100000)
			this.amount = 100000;
	}

	@Override
	public final int transform(int color) {

		double red = this.toLinear(Color.red(color));

		// For example, linear red 90000 plus 20000 gives 110000, which is clamped to 100000; a
		// large negative amount can drive red to 0.
		red += this.amount;

		if (red < 0) {
			red = 0;
		} else if (red > 100000) {
			red = 100000;
		}

		final int redInGamma = toGamma(red);

		return Color.argb(Color.alpha(color), redInGamma, Color.green(color), Color.blue(color));
	}
}
