package com.lanrobex.ooxml;

import android.graphics.Color;

/** Gamma (true: inverse gamma) shift of each colour channel; alpha kept. */
public class GammaColorTransform extends ColorTransform {
	private final boolean inverse;

	public GammaColorTransform() {
		this(false);
	}

	public GammaColorTransform(boolean inverse) {
		this.inverse = inverse;
	}

	@Override
	public final ColorTransform copy() throws CloneNotSupportedException {
		return new GammaColorTransform(inverse);
	}

	@Override
	public final int transform(int color) {
		return Color.argb(Color.alpha(color), channel(Color.red(color)), channel(Color.green(color)), channel(Color.blue(color)));
	}

	private int channel(int c) {
		return inverse ? toChannel(toLinear(c)) : toGamma(channelToScale(c));
	}
}
