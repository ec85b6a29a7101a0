/*
 * Scales only the blue channel of an ARGB color, working on the value toLinear returns, and keeps
 * alpha, red and green.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class BlueScaleEffect extends ColorTransform {
	@Override
	public ColorTransform copy() throws CloneNotSupportedException {
		return new BlueScaleEffect(scale);
	}

	private double scale;

	public BlueScaleEffect(double val) {
		this.scale = val;
	}

	@Override
	public int transform(int color) {
		double c = toLinear(Color.blue(color));
		// A scale of 50000 halves the linear value; the result is clamped to 0..100000 before
		// toGamma turns it back into a channel value.
		c = c * scale / 100000;
		if (c < 0)
			c = 0;
		else if (c > 100000)
			c = 100000;
		c = toGamma(c);
		return Color.argb(Color.alpha(color), Color.red(color),
				Color.green(color), (int) c);
	}
}
