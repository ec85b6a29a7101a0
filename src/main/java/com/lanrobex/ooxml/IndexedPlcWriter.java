/*
 * Accumulates positions and values for one 512-byte page. size counts the bytes committed and
 * lastPosition marks the top of the free space. hasRoom is asked before adding, and flush lays the
 * arrays into data. reset clears both the buffer and the counters for the next page.
 */
package com.lanrobex.ooxml;

import junit.framework.Assert;

/**
 * Builds a 512-byte page of positions and interval values, with the entry count in its last byte.
 */
public final class IndexedPlcWriter extends BlockBuffer {

	public int lastPosition;
	public int count;
	public int size;
	public int flags;
	public int[] offsets;
	public short[] values;

	public IndexedPlcWriter() {
		this.offsets = new int[102];
		this.values = new short[101];
		this.initFields();
	}

	public final boolean hasRoom(final int dataLength) {
		if (dataLength == 0) {
			// An entry with no data costs 5 bytes: its 4-byte position plus 1 value byte.
			return this.size + 5 < 512;
		}
		// Data would sit below lastPosition; when lastPosition - (dataLength + 1) is odd, one more
		// byte is reserved. Starting at 511 with dataLength 10, 500 is even, so 5 + 10 + 5 + 1 =
		// 21 is checked against 512.
		if ((this.lastPosition - (dataLength + 1) & 0x1) == 0x0) {
			return this.size + dataLength + 5 + 1 < 512;
		}
		return this.size + dataLength + 5 + 1 + 1 < 512;
	}

	public final int offsetAt(final int index) {
		Checks.checkArgument(index <= this.count);
		return this.offsets[index];
	}

	private void initFields() {
		this.lastPosition = 511;
		this.count = 0;
		this.size = 5;
		this.flags = 0;
	}

	@Override
	public final void reset() {
		super.reset();
		this.initFields();
	}

	public final void flush() {
		// flush needs at least one entry.
		Assert.assertTrue(this.count != 0);
		this.data[511] = (byte) (this.count & 0xFF);
		for (int i = 0; i < this.count + 1; ++i) {
			ByteUtil.writeInt(this.data, i * 4, this.offsets[i]);
		}
		final int ofsValue = (this.count + 1) * 4;
		for (int i = 0; i < this.count; ++i) {
			final int n = i * 1;
			// Each value is halved and stored in one byte, so values above 511 lose their high
			// bits.
			this.data[ofsValue + n] = (byte) (this.values[i] / 2 & 0xFF);
		}
	}
}
