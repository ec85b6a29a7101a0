/*
 * Replaces the hue of a color by round-tripping its RGB through HSL with only the hue set; alpha
 * is carried over.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class HueColorFilter extends AbstractColorFilter
{
	private int degrees;

	public HueColorFilter(int degrees)
	{
		this.degrees = degrees;
		if (this.degrees < 0)
			this.degrees = 0;
		else if (this.degrees > 360 * 60000)
			this.degrees = 360 * 60000;
	}

	@Override
	public final int transform(int color)
	{
		HslColorF hsl = HslConverter.rgbToHsl(new RgbColor3(Color.red(color), Color.green(color),
				Color.blue(color)));
		// Degrees are in 60000ths, clamped to 0..21600000, so 7200000 sets hue 120.
		hsl.setHue(degrees / 60000F);

		RgbColor3 rgb = HslConverter.hslToRgb(hsl);
		return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
	}
}
