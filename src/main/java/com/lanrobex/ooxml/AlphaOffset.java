/*
 * Shifts the alpha channel of an ARGB color by an offset and keeps the other channels as they are.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class AlphaOffset extends ColorTransform {
	@Override
	public ColorTransform copy() throws CloneNotSupportedException {
		return new AlphaOffset(amount);
	}

	private int amount;

	public AlphaOffset(int amount) {
		this.amount = amount;
	}

	@Override
	public int transform(int color) {
		// amount 50000 gives 50000 / 1000 = 50, then 0.5, so an alpha of 0.2 becomes 0.7 before
		// being clamped to 0..1.
		float alpha = Color.alpha(color) / 255f + amount / 1000 / 100f;
		alpha = alpha < 0 ? 0 : alpha;
		alpha = alpha > 1 ? 1 : alpha;
		return Color.argb((int)(alpha * 255), Color.red(color), Color.green(color),
				Color.blue(color));
	}
}
