/*
 * Adds an offset, clamped to ±100000, to green in linear light, clamps the sum to 0..100000 and
 * gamma-encodes it back.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class GreenOffsetColorFilter extends AbstractColorFilter
{
	private double offset;

	public GreenOffsetColorFilter(int offset)
	{
		this.offset = offset;
		if (this.offset < -100000f)
		{
			this.offset = -100000f;
		} else if (offset > 100000)
		{
			this.offset = 100000;
		}
	}

	@Override
	public final int transform(int color)
	{
		double green = toLinear(Color.green(color));

		// An offset of -100000 drives any green to 0, and +100000 drives any green to 255.
		green += offset;
		if (green < 0f)
		{
			green = 0f;
		} else if (green > 100000)
		{
			green = 100000;
		}
		int g = toGamma(green);
		return Color.argb(Color.alpha(color), Color.red(color), g, Color.blue(color));
	}
}
