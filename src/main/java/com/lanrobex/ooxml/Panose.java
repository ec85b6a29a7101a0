/*
 * Wraps a ten-byte PANOSE array as a property value that compares equal to another Panose byte by
 * byte.
 */
package com.lanrobex.ooxml;

import java.util.Arrays;

import javax.annotation.Nonnull;

import junit.framework.Assert;

public final class Panose extends PropertyValue {
	private byte[] panose;

	/**
	 * @param panose 10 bytes panose.
	 */
	public Panose(@Nonnull byte[] panose) {
		// Assert rejects null or any other length with an AssertionFailedError; the array is kept,
		// not copied, and getPanose returns that same array.
		Assert.assertNotNull(panose);
		Assert.assertEquals(panose.length, 10);
		this.panose = panose;
	}

	@Nonnull
	public final byte[] getPanose() {
		return panose;
	}

	@Override
	public final boolean isEqualTo(final PropertyValue propertyValue) {
		if (propertyValue instanceof Panose) {
			Panose value = (Panose) propertyValue;
			if (panose.length != value.panose.length)
				return false;
			for (int i = 0; i < panose.length; ++i) {
				if (panose[i] != value.panose[i])
					return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public final String toString() {
		return "PANOSE(" + Arrays.toString(panose) + ")";
	}
}
