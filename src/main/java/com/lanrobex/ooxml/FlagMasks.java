package com.lanrobex.ooxml;

/** Makes {@link FlagMask}s. */
public final class FlagMasks {
	private FlagMasks() {
	}

	public static FlagMask of(int mask) {
		return new FlagMask(mask);
	}
}
