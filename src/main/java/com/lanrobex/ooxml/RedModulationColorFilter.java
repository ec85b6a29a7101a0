package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * a:redMod: scales the linear red channel by value / 100000, clamped to 0..100000.
 */
public class RedModulationColorFilter extends AbstractColorFilter {
	private final int value;

	public RedModulationColorFilter(int value) {
		this.value = value;
	}

	@Override
	public int transform(int color) {
		double red = toLinear(Color.red(color)) * value / 100000.0;
		red = Math.max(0, Math.min(100000, red));
		return Color.argb(Color.alpha(color), toGamma(red), Color.green(color), Color.blue(color));
	}
}
