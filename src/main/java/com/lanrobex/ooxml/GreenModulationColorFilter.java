/*
 * Scales green by factor/100000 in linear light, then gamma-encodes it back; other channels stay.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class GreenModulationColorFilter extends AbstractColorFilter
{
	private double factor;

	public GreenModulationColorFilter(int factor)
	{
		this.factor = factor;
	}

	@Override
	public final int transform(int color)
	{
		double green = toLinear(Color.green(color));
		// Factor 50000 on green 255: linear 100000 becomes 50000, which is encoded back as 186.
		green *= factor;
		green /= 100000f;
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
