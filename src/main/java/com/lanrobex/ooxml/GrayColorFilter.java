package com.lanrobex.ooxml;

import android.graphics.Color;

/** Gray: the colour turned to its gray of like luminance; alpha kept. */
public class GrayColorFilter extends AbstractColorFilter {
	@Override
	public int transform(int color) {
		int gray = (int) Math.round(0.3 * Color.red(color) + 0.59 * Color.green(color) + 0.11 * Color.blue(color));
		return Color.argb(Color.alpha(color), gray, gray, gray);
	}
}
