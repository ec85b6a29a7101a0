package com.lanrobex.ooxml;

import android.graphics.Color;

/** Hue, saturation and brightness of a colour: hue in degrees, saturation and brightness 0..255. */
public class ColorUtils {
	public static ColorValue fromHsb(int[] hsb) {
		int argb = Color.HSVToColor(new float[] { hsb[0], hsb[1] / 255f, hsb[2] / 255f });
		return new ColorValue(argb & 0xFFFFFF);
	}
	public static int[] toHsb(ColorValue color) {
		float[] hsv = new float[3];
		int rgb = color.getRgb();
		Color.RGBToHSV((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, hsv);
		return new int[] { Math.round(hsv[0]), Math.round(hsv[1] * 255), Math.round(hsv[2] * 255) };
	}
}
