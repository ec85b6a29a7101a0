/*
 * Converts each channel with toLinear, scales it by amount / 100000, and converts it back with
 * toGamma into an opaque color from Color.rgb.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class ColorMultiplyTransform extends ColorTransform {

	private int amount;

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {

		return new ColorMultiplyTransform(this.amount);
	}

	public ColorMultiplyTransform(int amount) {

		this.amount = amount;
	}

	@Override
	public final int transform(int color) {

		double rRed = this.toLinear(Color.red(color));
		double gRed = this.toLinear(Color.green(color));
		double bRed = this.toLinear(Color.blue(color));

		// When amount is outside 0..100000, the channels pass through toLinear and toGamma without
		// scaling.
		if (this.amount >= 0 && this.amount <= 100000) {

			double lumPercent = amount / 100000.0;

			// Each product is truncated toward zero, so linear 80001 at amount 50000 becomes
			// 40000.
			rRed = (int) (rRed * lumPercent);
			gRed = (int) (gRed * lumPercent);
			bRed = (int) (bRed * lumPercent);
		}

		return Color.rgb(toGamma(rRed), toGamma(gRed), toGamma(bRed));
	}
}
