package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * a:tint: moves each linear channel toward white; amount is the share of the colour that stays
 * (100000 leaves it unchanged, 0 gives white). Alpha is kept.
 */
public class TintTransform extends ColorTransform {
	private final int amount;

	public TintTransform(int amount) {
		this.amount = amount;
	}
	@Override
	public ColorTransform copy() {
		return new TintTransform(amount);
	}
	@Override
	public int transform(int color) {
		if (amount < 0 || amount > 100000) {
			return color;
		}
		double factor = amount / 100000.0;
		return Color.argb(Color.alpha(color), tint(Color.red(color), factor), tint(Color.green(color), factor),
				tint(Color.blue(color), factor));
	}
	private int tint(int channel, double factor) {
		return toGamma(100000.0 - (100000.0 - toLinear(channel)) * factor);
	}
}
