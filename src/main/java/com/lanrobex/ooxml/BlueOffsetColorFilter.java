/*
 * Adds an offset, clamped to ±100000, to blue in linear light, clamps the sum to 0..100000 and
 * gamma-encodes it back.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class BlueOffsetColorFilter extends AbstractColorFilter
{
	private double offset;

	public BlueOffsetColorFilter(int offset)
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
		double blue = toLinear(Color.blue(color));

		// An offset of -100000 drives any blue to 0, and +100000 drives any blue to 255.
		blue += offset;
		if (blue < 0f)
		{
			blue = 0f;
		} else if (blue > 100000)
		{
			blue = 100000;
		}
		int b = toGamma(blue);
		return Color.argb(Color.alpha(color), Color.red(color), Color.green(color), b);
	}
}
