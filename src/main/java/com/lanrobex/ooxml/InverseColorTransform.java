package com.lanrobex.ooxml;

import android.graphics.Color;

/** Inverse: each colour channel turned to 255 minus itself; alpha kept. */
public class InverseColorTransform extends ColorTransform {
	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {
		return new InverseColorTransform();
	}

	@Override
	public final int transform(int color) {
		return Color.argb(Color.alpha(color), 255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
	}
}
