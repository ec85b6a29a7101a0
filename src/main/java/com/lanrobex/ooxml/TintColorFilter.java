/*
 * Moves each channel's toLinear value toward 100000, keeping the fraction amount / 100000 of the
 * remaining distance.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class TintColorFilter extends TintShadeColorFilter {

	private int amount;

	public TintColorFilter(int amount) {
		this.amount = amount;
	}

	@Override
	public final int transform(int color) {
		int intR = Color.red(color);
		int intG = Color.green(color);
		int intB = Color.blue(color);

		double doubleR = toLinear(intR);
		double doubleG = toLinear(intG);
		double doubleB = toLinear(intB);

		int amount = this.amount;
		// For example, value 20000 with amount 25000 gives 100000 - 80000 * 0.25 = 80000. An
		// amount of 100000 keeps the value, 0 gives 100000, and amounts outside the range skip the
		// change.
		if (amount >= 0 && amount <= 100_000) {
			doubleR = (int) (100_000.0 - (100_000.0 - doubleR) * (amount / 100_000.0F));
			doubleG = (int) (100_000.0 - (100_000.0 - doubleG) * (amount / 100_000.0F));
			doubleB = (int) (100_000.0 - (100_000.0 - doubleB) * (amount / 100_000.0F));
		}
		return Color.rgb(toGamma(doubleR), toGamma(doubleG), toGamma(doubleB));
	}

}
