/*
 * Shifts a color's alpha by a fixed offset, clamped to fully transparent or fully opaque, and
 * leaves red, green and blue unchanged.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class AlphaOffColorFilter extends AbstractColorFilter
{
	private int amount;

	public AlphaOffColorFilter(int amount)
	{
		this.amount = amount;
	}

	@Override
	public final int transform(int color)
	{
		float a = (float) Color.alpha(color) / 255F;
		// Integer division truncates first: amount 25500 becomes 25, giving an offset of 0.25.
		float offset = amount / 1000 / 100F;
		float aMod = a + offset;
		if (aMod < 0F)
			aMod = 0F;
		else if (aMod > 1.0f)
			aMod = 1.0f;
		aMod *= 255F;
		return Color.argb((int) aMod, Color.red(color), Color.green(color), Color.blue(color));
	}
}
