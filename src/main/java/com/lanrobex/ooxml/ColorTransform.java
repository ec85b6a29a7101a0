/*
 * Base for colour transforms on packed ARGB ints; subclasses map channels 0..255 onto a 0..100000
 * scale and convert between gamma and linear light with exponent 2.2. clone delegates to copy.
 */
package com.lanrobex.ooxml;

public abstract class ColorTransform implements Cloneable {

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public abstract int transform(int color);

	public abstract ColorTransform copy() throws CloneNotSupportedException;

	protected static int toChannel(double val) {
		return (int) Math.round((val * 0xFF) / 100000.0);
	}

	// LINEAR = COLOR ^ (2.2)
	protected final double toLinear(int gamma) {
		return Math.pow(channelToScale(gamma) / 100000, 2.2) * 100000.0;
	}

	// GAMMA = COLOR ^ (1/2.2)
	protected final int toGamma(double linear) {
		return toChannel(Math.pow(linear / 100000, 1 / 2.2) * 100000.0);
	}

	/**
	 * 255 maps to 100000 and 0 to 0.
	 */
	protected static double channelToScale(int i) {
		return ((float) i) * 100000.0f / 255.0;
	}

}
