/*
 * Replaces the red channel with a fixed level and keeps green, blue and alpha from the input.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class RedSetTransform extends ColorTransform {

	private double amount;

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {

		return new RedSetTransform(this.amount);
	}

	public RedSetTransform(double amount) {

		this.amount = amount;

		// amount is clamped to 0..100000 here, so transform needs no range check.
		if (this.amount < 0)
			this.amount = 0;
		else if (amount > 100000)
			this.amount = 100000;
	}

	@Override
	public final int transform(int color) {

		// The input red is ignored; the clamped amount is treated as a linear value and converted
		// with toGamma.
		int red = toGamma(this.amount);

		return Color.argb(Color.alpha(color), red, Color.green(color), Color.blue(color));
	}
}
