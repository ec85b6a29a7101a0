package com.lanrobex.ooxml;

import android.graphics.Color;

public final class AlphaModifier extends ColorTransform {
	@Override
	public ColorTransform copy() throws CloneNotSupportedException {
		return new AlphaModifier((int) amount);
	}

	private int amount;

	public AlphaModifier(int amount) {
		this.amount = amount;
	}

	@Override
	public int transform(int color) {
		// amount / 1000 is integer division. So 50000 adds 0.5, while 999 adds nothing.
		float alpha = Color.alpha(color) / 255f + amount / 1000 / 100f;
		alpha = alpha > 1 ? 1 : alpha;
		return Color.argb((int) (Color.alpha(color) * alpha), Color.red(color),
				Color.green(color), (int) Color.blue(color));
	}

}
