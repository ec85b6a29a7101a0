package com.lanrobex.ooxml;

import android.graphics.Color;

/** Inverse: each colour channel turned to 255 minus itself; alpha kept. */
public class InverseColorFilter extends AbstractColorFilter {
	@Override
	public int transform(int color) {
		return Color.argb(Color.alpha(color), 255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
	}
}
