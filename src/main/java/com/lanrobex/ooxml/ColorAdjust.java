/*
 * Converts colors between packed ARGB ints and an integer HSL triple packed as hue in bits 16 to
 * 23, luminance in bits 8 to 15 and saturation in bits 0 to 7. adjustLuminance uses this round
 * trip to lighten or darken a color by a signed fraction. deriveThemeColor boosts green and
 * saturation, then reshapes colors in which one channel clearly dominates. Colors built by
 * hslToRgb carry an opaque alpha byte.
 */
package com.lanrobex.ooxml;

/**
 * Color calculations in an integer HSL space where hue, luminance and
 * saturation each range from 0 to 255.
 * 
 */
public final class ColorAdjust {

	public static int deriveThemeColor(int baseSelectedColor) {
		int r = (baseSelectedColor & 0xFF0000) >> 16;
		int g = (baseSelectedColor & 0xFF00) >> 8;
		int b = baseSelectedColor & 0xFF;
		// Green is raised by 30% only when r >= g >= b; e.g. g 100 becomes 130, and the result is
		// capped at 255 below.
		if (g > r || g < b) {
		} else {
			g = g * 130 / 100;
		}
		if (g > 255)
			g = 255;
		int selectedColor = 0xFF000000 | r << 16 | g << 8 | b;

		// HSL
		final int hsl = rgbToHsl(selectedColor);
		final int hue = (hsl & 0xFF0000) >> 16;
		final int lum = (hsl & 0xFF00) >> 8;
		final int sat = (hsl & 0xFF) + 1;
		// sat is one more than the stored saturation, so stored values of 180 and above return the
		// boosted color unchanged.
		if (sat > 180)
			return selectedColor;
		// Any sat of 4 or more exceeds 255 once multiplied by 80, so the new saturation is nearly
		// always 255.
		final int newSat = sat * 80 > 255 ? 255 : sat * 80;
		selectedColor = hslToRgb(hue, lum, newSat);

		// HSL in reverse
		r = (selectedColor & 0xFF0000) >> 16;
		g = (selectedColor & 0xFF00) >> 8;
		b = selectedColor & 0xFF;
		final int hsl4 = rgbToHsl(selectedColor);
		final int hue4 = (0xFF0000 & hsl4) >> 16;
		final int lum4 = (0xFF00 & hsl4) >> 8;
		final int sat4 = hsl4 & 0xFF;
		// A channel dominates when it is at least 1.5 times each of the others; e.g. r 200, g 100,
		// b 50 takes the red branch. Green is tried first, then red, then blue, and a color with
		// no dominant channel is returned as it is.
		if (g >= r * 150 / 100 && g >= b * 150 / 100) {
			final int seedHue = hue4 * 89 / 100;
			final int seedSat = lum4 * 96 / 100;
			final int seedLum = sat4 * 40 / 100;
			final int seedColor = hslToRgb(seedHue, seedSat * 90 / 100,
					seedLum);
			return seedColor;
		}

		if (r >= g * 150 / 100 && r >= b * 150 / 100) {
			final int seedHue = hue4 * 118 / 100 > 255 ? 255 : hue4 * 118 / 100;
			final int seedSat = sat4 * 60 / 100;
			final int scaledLum = lum4 * 167 / 100;
			final int seedLum = scaledLum > 230 ? 230 : scaledLum;
			final int seedColor = hslToRgb(seedHue, seedLum * 90 / 100, seedSat);
			return seedColor;
		}

		if (b >= r * 150 / 100 && b >= g * 150 / 100) {
			final int seedHue = hue4 * 92 / 100;
			final int seedSat = sat4 * 42 / 100;
			final int seedLum = lum4;
			final int seedColor = hslToRgb(seedHue, seedLum * 90 / 100, seedSat);
			return seedColor;
		}

		return selectedColor;
	}

	private static int hslToRgb(int hue, int lum, int sat) {
		int r, g, b;
		// Zero saturation gives a grey, with every channel equal to the luminance.
		if (sat == 0)
			r = g = b = lum;
		else {
			// upper and lower are the two channel bounds of the HSL formula on a 0 to 255 scale;
			// adding 127 before dividing by 255 rounds to the nearest value.
			int upper = lum > 127 ? lum + sat - ((sat * lum + 127) / 255)
					: ((lum * (sat + 255) + 127) / 255);
			int lower = lum * 2 - upper;
			r = hueToChannel(lower, upper, hue + 85);
			g = hueToChannel(lower, upper, hue);
			b = hueToChannel(lower, upper, hue - 85);

		}
		return 0xFF000000 | (r << 16 | g << 8 | b);

	}

	/**
	 * On a 0 to 255 hue wheel, 42 is about a sixth and 127 and 170 about a half and two thirds.
	 * Below 42 the channel ramps from x up to y, it stays at y up to 127, ramps back down between
	 * 127 and 170, and stays at x from 170. The +21 rounds the division by 42.
	 */
	private static int hueToChannel(int x, int y, int z) {
		if (z < 0) {
			z = z + 255;
		}
		if (z > 255) {
			z = z - 255;
		}
		if (z < 42) {
			int channel = x + (((y - x) * z + 21) / 42);
			return channel;
		}
		if (z < 127) {
			return y;
		}
		if (z >= 170) {
			return x;
		}
		return x + (((170 - z) * (y - x) + 21) / 42);
	}

	/**
	 * Worked case: pure red 0xFF0000 gives max 255, min 0 and luminance 127, saturation (65025 +
	 * 127) / 255 = 255, and hue tmp3 - tmp2 = 42 - 42 = 0, packing to 0x007FFF.
	 */
	private static int rgbToHsl(int seedColor) {
		final int r = (0xFF0000 & seedColor) >> 16;
		final int g = (0xFF00 & seedColor) >> 8;
		final int b = 0xFF & seedColor;
		final int seedMax = max(max(r, g), b);
		final int seedMin = min(min(r, g), b);
		final int seedLum = (seedMax + seedMin) / 2;
		final int seedSat, seedHue;
		if (seedMax != seedMin) {
			if (seedLum > 127)
				seedSat = (255 * (seedMax - seedMin) + (510 - seedMax - seedMin)
						/ 2)
						/ (510 - seedMax - seedMin);
			else
				seedSat = (255 * (seedMax - seedMin) + seedLum)
						/ (seedMax + seedMin);
			int tmp1 = (42 * (seedMax - r) + (seedMax - seedMin) / 2)
					/ (seedMax - seedMin);
			int tmp2 = (42 * (seedMax - g) + (seedMax - seedMin) / 2)
					/ (seedMax - seedMin);
			int tmp3 = (42 * (seedMax - b) + (seedMax - seedMin) / 2)
					/ (seedMax - seedMin);
			// Each term is a channel's distance below the maximum, scaled to 42 per sixth. The
			// sector is chosen by which channel is the maximum, offset by 85 for green and 170 for
			// blue.
			int tmp5 = seedMax == r ? tmp3 - tmp2
					: (seedMax == g ? tmp1 + 85 - tmp3 : tmp2 + 170 - tmp1);
			if (tmp5 < 0)
				tmp5 = tmp5 + 255;
			seedHue = tmp5 > 255 ? tmp5 - 255 : tmp5;
		} else
			seedHue = seedSat = 0;
		return (seedHue << 8 | seedLum) << 8 | seedSat;
	}

	/**
	 * A value of 0 returns seedColor untouched. Positive values tint towards white, e.g. lum 100
	 * with 0.5 gives 127.5 + 50 = 177, and negative values shade towards black, e.g. -0.25 gives
	 * 75. Results are clamped to 0 to 255, while hue and saturation are kept.
	 */
	public static int adjustLuminance(double value, int seedColor) {
		if (0.0d != value) {
			final int hsl = rgbToHsl(seedColor);
			final int hue = (0xFF0000 & hsl) >> 16;
			final int lum = (0xFF00 & hsl) >> 8;
			final int sat = 0xFF & hsl;

			int newLum;
			if (value >= 0)
				newLum = (int) ((255 - (255 * (1.0d - value)))
						+ ((1.0d - value) * lum));
			else
				newLum = (int) ((value + 1.0d) * lum);

			if (newLum > 255)
				newLum = 255;
			if (newLum < 0)
				newLum = 0;

			return hslToRgb(hue, newLum, sat);
		}
		return seedColor;
	}

	private static int max(int num1, int num2) {
		return num1 > num2 ? num1 : num2;
	}

	private static int min(int num1, int num2) {
		return num1 < num2 ? num1 : num2;
	}

}
