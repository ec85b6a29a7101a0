package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * a:shade: scales each linear channel toward black; amount is the share of the colour that stays
 * (100000 leaves it unchanged, 0 gives black). Alpha is kept.
 */
public class ShadeTransform extends ColorTransform {
	private final int amount;

	public ShadeTransform(int amount) {
		this.amount = amount;
	}
	@Override
	public ColorTransform copy() {
		return new ShadeTransform(amount);
	}
	@Override
	public int transform(int color) {
		if (amount < 0 || amount > 100000) {
			return color;
		}
		double factor = amount / 100000.0;
		return Color.argb(Color.alpha(color), toGamma(toLinear(Color.red(color)) * factor),
				toGamma(toLinear(Color.green(color)) * factor), toGamma(toLinear(Color.blue(color)) * factor));
	}
}
