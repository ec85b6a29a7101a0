package com.lanrobex.ooxml;

/** A group of bits in an int (or byte) field: reads and writes the value under the mask. */
public class BitMask {
	private final int mask;
	private final int shift;

	public BitMask(int mask) {
		this.mask = mask;
		this.shift = mask == 0 ? 0 : Integer.numberOfTrailingZeros(mask);
	}

	/** The value of the bits, shifted down. */
	public int get(int holder) {
		return (holder & mask) >>> shift;
	}

	public int extract(int holder) {
		return get(holder);
	}

	/** Whether any of the bits is set. */
	public boolean isSet(int holder) {
		return (holder & mask) != 0;
	}

	/** The holder with all the bits set or cleared. */
	public int set(int holder, boolean flag) {
		return flag ? holder | mask : holder & ~mask;
	}

	public byte set(byte holder, boolean flag) {
		return (byte) set((int) holder, flag);
	}

	/** The holder with the bits replaced by {@code value}. */
	public int set(int holder, int value) {
		return (holder & ~mask) | ((value << shift) & mask);
	}

	public byte setBoolean(byte holder, boolean flag) {
		return set(holder, flag);
	}

	public byte setValue(byte holder, short value) {
		return (byte) set((int) holder, (int) value);
	}
}
