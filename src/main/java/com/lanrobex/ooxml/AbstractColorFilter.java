/*
 * Base for filters that map one ARGB color int to another; helpers convert channel bytes to a
 * 0..100000 scale and apply a 2.2 gamma round trip.
 */
package com.lanrobex.ooxml;

public abstract class AbstractColorFilter
{
	protected static int scaleToByte(double c)
	{
		return (int) Math.round(c * 255f / 100000f);
	}

	protected final double toLinear(int color)
	{
		return Math.pow(byteToPercent(color) / 100000f, 2.2) * 100000f;
	}

	protected final int toGamma(double color)
	{
		// inverse gamma, 1 / 2.2
		return scaleToByte(Math.pow(color / 100000f, 0.45454545454545453) * 100000f);
	}

	protected static double byteToPercent(int c)
	{
		return c * 100000f / 255.0;
	}

	public abstract int transform(int color);
}
