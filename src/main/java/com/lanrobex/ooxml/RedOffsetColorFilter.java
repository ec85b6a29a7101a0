package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * a:redOff: shifts the linear red channel by value (-100000..100000), clamped to 0..100000.
 */
public class RedOffsetColorFilter extends AbstractColorFilter {
	private final int value;

	public RedOffsetColorFilter(int value) {
		this.value = value;
	}

	@Override
	public int transform(int color) {
		double red = toLinear(Color.red(color)) + Math.max(-100000, Math.min(100000, value));
		red = Math.max(0, Math.min(100000, red));
		return Color.argb(Color.alpha(color), toGamma(red), Color.green(color), Color.blue(color));
	}
}
