package com.lanrobex.ooxml;

import android.graphics.Color;

/** Gamma (true: inverse gamma) shift of each colour channel; alpha kept. */
public class GammaColorFilter extends AbstractColorFilter {
	private final boolean inverse;

	public GammaColorFilter() {
		this(false);
	}

	public GammaColorFilter(boolean inverse) {
		this.inverse = inverse;
	}

	@Override
	public int transform(int color) {
		return Color.argb(Color.alpha(color), channel(Color.red(color)), channel(Color.green(color)), channel(Color.blue(color)));
	}

	private int channel(int c) {
		return inverse ? scaleToByte(toLinear(c)) : toGamma(byteToPercent(c));
	}
}
