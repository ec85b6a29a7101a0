/*
 * Replaces the blue channel with a fixed value and keeps alpha, red and green from the input.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class BlueSetEffect extends ColorTransform {
	@Override
	public ColorTransform copy() throws CloneNotSupportedException {
		return new BlueSetEffect(value);
	}

	private double value;

	public BlueSetEffect(double val) {
		this.value = val;
		// Clamps to 0..100000 once here, so transform can pass value straight to toGamma.
		if (value < 0)
			value = 0;
		else if (val > 100000)
			value = 100000;
	}

	@Override
	public int transform(int color) {
		int c = toGamma(value);
		return Color.argb(Color.alpha(color), Color.red(color),
				Color.green(color), c);
	}

}
