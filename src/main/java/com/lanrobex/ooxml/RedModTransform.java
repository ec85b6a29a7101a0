/*
 * Scales only the red channel, in linear space, by amount / 100000, clamps it to 0..100000, and
 * keeps green, blue and alpha from the input.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class RedModTransform extends ColorTransform {

	private double amount;

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {

		return new RedModTransform(this.amount);
	}

	public RedModTransform(double amount) {

		this.amount = amount;
	}

	@Override
	public final int transform(int color) {

		double red = this.toLinear(Color.red(color));

		// Amount 50000 halves linear red; amount 200000 doubles it, and the clamp below then caps
		// it at 100000.
		red = red * this.amount / 100000.0;

		if (red < 0) {
			red = 0;
		} else if (red > 100000) {
			red = 100000;
		}

		final int redInGamma = toGamma(red);

		return Color.argb(Color.alpha(color), redInGamma, Color.green(color), Color.blue(color));
	}
}
