/*
 * Converts between RGB with 0..255 channels and HslColorF, whose hue is in degrees and whose
 * saturation and lightness are in 0..255. Both directions return null for a null input and clamp
 * their results to these ranges.
 */
package com.lanrobex.ooxml;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

public final class HslConverter {

	@CheckForNull
	public static final HslColorF rgbToHsl(@Nullable final RgbColor3 color) {
		if (color == null)
			return null;
		float h, s, l;
		final float min = Math.min(color.red, Math.min(color.blue, color.green));
		final float max = Math.max(color.red, Math.max(color.blue, color.green));
		final float delta = max - min;
		final float sum = max + min;
		// Lightness is the mean of the largest and smallest channel. Saturation scales the spread
		// by 256 and divides it by their sum when lightness is below 128, or by 512 minus their
		// sum otherwise.
		l = (sum) / 2.0f;
		if (delta == 0)
			s = 0.0f;
		else {
			if (l < 128) {
				s = 256 * delta / (sum);
			} else {
				s = 256 * delta / (512 - max - min);
			}
		}
		if (delta == 0)
			h = 0;
		else {
			final float r = (max - color.red) * 360.0f / 6.0f + delta * 360 / 2;
			final float g = (max - color.green) * 360.0f / 6.0f + delta * 360 / 2;
			final float b = (max - color.blue) * 360.0f / 6.0f + delta * 360 / 2;

			final float h2 = (r) / delta;
			final float h4 = (g) / delta;
			final float h6 = (b) / delta;

			// For example, pure red (255, 0, 0) has delta 255, h2 = 180 and h4 = h6 = 240, so red
			// being largest gives a hue of 240 - 240 = 0. Here l = 127.5 and s = 256, which is
			// clamped to 255.
			if (color.red == max)
				h = h6 - h4;
			else if (color.green == max)
				h = 120.0f + h2 - h6;
			else if (color.blue == max)
				h = 240.0f + h4 - h2;
			else
				h = 0.0f;

			if (h < 0)
				h += 360;
			if (h >= 360)
				h -= 360;

			if (l >= 256)
				l = 255;
			if (s >= 256)
				s = 255;
		}
		return (new HslColorF(h, s, l));
	}

	@CheckForNull
	public final static RgbColor3 hslToRgb(@Nullable final HslColorF color) {
		if (color == null)
			return null;
		float m1, m2, r, g, b;

		final float h = color.hue;
		final float s = color.saturation;
		final float l = color.lightness;

		if (s == 0) {
			r = g = b = l;
		} else {
			if (l < 128) {
				m2 = (l * (256 + s)) / 256f;
			} else {
				m2 = l + s - l * s / 256f;
			}
			// m2 is rounded when above 255 and forced to 255 when above 254. For example, hue 0,
			// saturation 255 and lightness 127.5 give m2 of about 254.5, so m2 = 255 and m1 = 0,
			// which yields red (255, 0, 0).
			if (m2 > 255) {
				m2 = Math.round(m2);
			}
			if (m2 > 254) {
				m2 = 255;
			}
			m1 = 2 * l - m2;
			r = hueToComponent(m1, m2, h + 120.0f);
			g = hueToComponent(m1, m2, h);
			b = hueToComponent(m1, m2, h - 120.0f);
		}
		if (r < 0)
			r = 0;
		if (r > 255)
			r = 255;
		if (g < 0)
			g = 0;
		if (g > 255)
			g = 255;
		if (b < 0)
			b = 0;
		if (b > 255)
			b = 255;

		return (new RgbColor3(Math.round(r), Math.round(g), Math.round(b)));
	}

	/**
	 * Wraps the hue into 0..360 once. The component then ramps from m1 to m2 over 0..60, holds m2
	 * up to 180, ramps back down to 240, and stays at m1 beyond that.
	 */
	private static float hueToComponent(final float m1, final float m2, float rm1) {
		if (rm1 < 0) {
			rm1 += 360;
		}
		if (rm1 >= 360) {
			rm1 -= 360;
		}
		if (rm1 < 60) {
			return m1 + (m2 - m1) * rm1 / 60.0f;
		} else if (rm1 < 180) {
			return m2;
		} else if (rm1 < 240) {
			return (m1 + (m2 - m1) * (240 - rm1) / 60.0f);
		} else {
			return m1;
		}
	}
}
