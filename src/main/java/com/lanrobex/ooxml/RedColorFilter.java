package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * a:red: sets the red channel to value (0..100000 of full, linear); alpha, green and blue are kept.
 */
public class RedColorFilter extends AbstractColorFilter {
	private final int value;

	public RedColorFilter(int value) {
		this.value = value;
	}

	@Override
	public int transform(int color) {
		double level = Math.max(0, Math.min(100000, value));
		return Color.argb(Color.alpha(color), toGamma(level), Color.green(color), Color.blue(color));
	}
}
