package com.lanrobex.ooxml;

/** Makes {@link BitMask}s. */
public final class BitMaskFactory {
	private BitMaskFactory() {
	}

	public static BitMask of(int mask) {
		return new BitMask(mask);
	}

	public static BitMask forMask(int mask) {
		return new BitMask(mask);
	}

	public static BitMask create(int mask) {
		return new BitMask(mask);
	}
}
