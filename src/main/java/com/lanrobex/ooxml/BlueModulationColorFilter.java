/*
 * Scales blue by factor/100000 in linear light, then gamma-encodes it back; other channels stay.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class BlueModulationColorFilter extends AbstractColorFilter
{
	private double factor;

	public BlueModulationColorFilter(int factor)
	{
		this.factor = factor;
	}

	@Override
	public final int transform(int color)
	{
		double blue = toLinear(Color.blue(color));
		// Factor 50000 on blue 255: linear 100000 becomes 50000, which is encoded back as 186.
		blue *= factor;
		blue /= 100000f;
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
