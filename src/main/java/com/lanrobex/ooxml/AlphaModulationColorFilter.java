package com.lanrobex.ooxml;

import android.graphics.Color;

public final class AlphaModulationColorFilter extends AbstractColorFilter
{
	private int amount;

	public AlphaModulationColorFilter(int amount)
	{
		this.amount = amount;
	}

	@Override
	public final int transform(int color)
	{
		float a = (float) (Color.alpha(color));
		// Amount is in thousandths of a percent, so amount 50000 gives a factor of 0.5.
		float aMod = amount / 100000F;
		// Only the upper bound is clamped here.
		if (aMod > 1.0f)
			aMod = 1.0f;
		a = a * aMod;
		return Color.argb((int) a, Color.red(color), Color.green(color), Color.blue(color));
	}
}
