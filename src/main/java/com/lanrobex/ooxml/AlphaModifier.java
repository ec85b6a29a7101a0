/*
 * Scales the alpha channel of an ARGB color by a fixed factor; red, green and blue pass through
 * unchanged.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class AlphaModifier extends ColorTransform {
	@Override
	public ColorTransform copy() throws CloneNotSupportedException {
		return new AlphaModifier(amount);
	}

	private int amount;

	public AlphaModifier(int amount) {
		this.amount = amount;
	}

	@Override
	public int transform(int color) {
		// amount is in thousandths of a percent. So 50000 scales alpha by 0.5.
		float alpha = amount / 100000f;
		// Caps the factor at 1, so amount 150000 keeps alpha as it is instead of raising it.
		alpha = alpha > 1 ? 1 : alpha;
		return Color.argb((int) (Color.alpha(color) * alpha), Color.red(color),
				Color.green(color), Color.blue(color));
	}

}
