package com.lanrobex.ooxml;

import android.graphics.Color;

/** Complement: the hue turned by 180 degrees, lightness and saturation kept. */
public class ComplementColorFilter extends AbstractColorFilter {
	@Override
	public int transform(int color) {
		int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
		int sum = Math.max(r, Math.max(g, b)) + Math.min(r, Math.min(g, b));
		return Color.argb(Color.alpha(color), sum - r, sum - g, sum - b);
	}
}
