package com.lanrobex.ooxml;

/** One or more bits of a flags byte. */
public class FlagMask {
	private final int mask;

	public FlagMask(int mask) {
		this.mask = mask;
	}

	/** The flags with the bits set or cleared. */
	public byte setBit(byte flags, boolean on) {
		return (byte) (on ? flags | mask : flags & ~mask);
	}
}
