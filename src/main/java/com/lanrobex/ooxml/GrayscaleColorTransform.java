package com.lanrobex.ooxml;

import android.graphics.Color;

/** Grayscale: each colour channel set to the luminance of the colour; alpha kept. */
public class GrayscaleColorTransform extends ColorTransform {
	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {
		return new GrayscaleColorTransform();
	}

	@Override
	public final int transform(int color) {
		int gray = (int) Math.round(Color.red(color) * 0.3 + Color.green(color) * 0.59 + Color.blue(color) * 0.11);
		return Color.argb(Color.alpha(color), gray, gray, gray);
	}
}
