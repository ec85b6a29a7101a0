/*
 * Moves each RGB channel toward 255 as 255 - round((255 - c) * amount / 100000), so amount 100000
 * keeps the color and amount 0 gives white.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public class ColorInvertTransform extends ColorTransform {

	private int amount;

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {

		return new ColorInvertTransform(this.amount);
	}

	public ColorInvertTransform(int amount) {

		this.amount = amount;
	}

	@Override
	public final int transform(int color) {

		int rRed = (255 - Color.red(color));
		int gRed = (255 - Color.green(color));
		int bRed = (255 - Color.blue(color));

		// When amount is outside 0..100000, scaling is skipped and the final 255 minus step gives
		// back each channel unchanged.
		if (this.amount >= 0 && this.amount <= 100000) {

			double lumPercent = amount / 100000.0;

			// For c = 55 and amount 50000, 200 * 0.5 gives 100, and the channel becomes 155.
			rRed = (int) Math.round(rRed * lumPercent);
			gRed = (int) Math.round(gRed * lumPercent);
			bRed = (int) Math.round(bRed * lumPercent);
		}

		// Color.rgb makes the result opaque whatever the input alpha.
		return Color.rgb(255 - rRed, 255 - gRed, 255 - bRed);
	}

	public final int getAmount() {

		return this.amount;
	}
}
