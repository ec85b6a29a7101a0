package com.lanrobex.ooxml;

import android.graphics.Color;

/**
 * a:alpha: sets the opacity to amount / 100000 (100000 is opaque), replacing the colour's own alpha.
 */
public class AlphaTransform extends ColorTransform {
	private final int amount;

	public AlphaTransform(int amount) {
		this.amount = amount;
	}
	public int getAlpha() {
		return amount;
	}
	public int getAmount() {
		return amount;
	}
	@Override
	public ColorTransform copy() {
		return new AlphaTransform(amount);
	}
	@Override
	public int transform(int color) {
		int alpha = Math.max(0, Math.min(100000, amount));
		return Color.argb(toChannel(alpha), Color.red(color), Color.green(color), Color.blue(color));
	}
}
