/*
 * Pulls each channel's linear value toward 100000 as 100000 - (100000 - c) * amount / 100000,
 * truncated, then converts it back with toGamma into an opaque color.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class ColorScreenTransform extends ColorTransform {

	private int amount;

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {

		return new ColorScreenTransform(this.amount);
	}

	public ColorScreenTransform(int amount) {

		this.amount = amount;
	}

	@Override
	public final int transform(int color) {

		double rRed = this.toLinear(Color.red(color));
		double gRed = this.toLinear(Color.green(color));
		double bRed = this.toLinear(Color.blue(color));

		// When amount is outside 0..100000, the channels go back unchanged through toLinear and
		// toGamma.
		if (this.amount >= 0 && this.amount <= 100000) {

			double lumPercent = amount / 100000.0f;

			// For c = 40000 and amount 50000, 100000 - 60000 * 0.5 gives 70000; amount 0 sends
			// every channel to 100000.
			rRed = (int) (100000 - ((100000 - rRed) * lumPercent));
			gRed = (int) (100000 - ((100000 - gRed) * lumPercent));
			bRed = (int) (100000 - ((100000 - bRed) * lumPercent));
		}

		return Color.rgb(toGamma(rRed), toGamma(gRed), toGamma(bRed));
	}
}
