package com.lanrobex.ooxml;

import android.graphics.Color;

/** Sets the hue (in 60000ths of a degree); saturation, value and alpha kept. */
public class HueSetTransform extends ColorTransform {
	private final int hue;

	public HueSetTransform(int hue) {
		this.hue = hue;
	}

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {
		return new HueSetTransform(hue);
	}

	@Override
	public final int transform(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[0] = ((hue / 60000f) % 360f + 360f) % 360f;
		return Color.HSVToColor(Color.alpha(color), hsv);
	}
}
