/*
 * Converts a colour to HSL, sets its hue to angle / 60000 degrees and converts back, keeping
 * alpha.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class HueRotation extends ColorTransform {

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {
		return new HueRotation(angle);
	}

	/**
	 * Clamping to 0..21600000 bounds the hue to 0..360 degrees, as 21600000 / 60000 = 360.
	 */
	public HueRotation(int angle) {
		this.angle = angle;
		if (this.angle < 0) {
			this.angle = 0;
		} else if (this.angle > 21600000) {
			this.angle = 21600000;
		}
	}

	@Override
	public final int transform(int color) {
		HslColor hsl = ColorConverter.toHsl(new RgbColor(Color.red(color), Color.green(color), Color.blue(color)));
		hsl.setHue(angle / 60000.0f);
		RgbColor rgb = ColorConverter.toRgb(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}

	private int angle;

}
