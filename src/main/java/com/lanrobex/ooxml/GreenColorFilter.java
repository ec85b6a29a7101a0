package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * Sets green to a fixed level clamped to 0..100000, keeping alpha, red and blue.
 */
public final class GreenColorFilter extends AbstractColorFilter
{
	private double level;

	public GreenColorFilter(int level)
	{
		this.level = level;
		if (this.level < 0)
		{
			this.level = 0;
		} else if (level > 100000)
		{
			this.level = 100000;
		}
	}

	@Override
	public final int transform(int color)
	{
		// The level is gamma-encoded, so level 50000 yields green 186, not 128.
		int green = toGamma(level);
		return Color.argb(Color.alpha(color), Color.red(color), green, Color.blue(color));
	}
}
