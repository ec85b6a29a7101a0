package com.lanrobex.ooxml;

/** Makes {@link BitMask}s. */
public final class BitMasks {
	private BitMasks() {
	}

	public static BitMask forMask(int mask) {
		return new BitMask(mask);
	}
}
