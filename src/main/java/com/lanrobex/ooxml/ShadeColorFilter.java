/*
 * Scales each channel's toLinear value by alpha / 100000; for example, 50000 halves it.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class ShadeColorFilter extends TintShadeColorFilter {

	private int alpha;

	public ShadeColorFilter(int alpha) {
		this.alpha = alpha;
	}

	@Override
	public final int transform(int color) {
		int intR = Color.red(color);
		int intG = Color.green(color);
		int intB = Color.blue(color);

		double doubleR = toLinear(intR);
		double doubleG = toLinear(intG);
		double doubleB = toLinear(intB);

		int alpha = this.alpha;
		// Outside 0 to 100000 the channels pass through unchanged. Scaled values are truncated
		// toward zero.
		if (alpha >= 0 && alpha <= 100_000.0) {
			doubleR = (int) (doubleR * (alpha / 100_000.0));
			doubleG = (int) (doubleG * (alpha / 100_000.0));
			doubleB = (int) (doubleB * (alpha / 100_000.0));
		}

		// Color.rgb returns an opaque colour, so the input alpha is dropped.
		return Color.rgb(toGamma(doubleR), toGamma(doubleG), toGamma(doubleB));
	}

}
