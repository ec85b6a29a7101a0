/*
 * Parses one page loaded by BlockBuffer: a count, then count + 1 positions from byte 0, then count
 * values after them. After that it tracks in cursor which interval a position falls in. load must
 * run before seek, since seek searches the offsets that load fills.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * A 512-byte page holding up to 101 entries: the positions, one value for each interval
 * between them, and the entry count in the last byte.
 */
public final class IndexedPlc extends BlockBuffer {
	public int count;
	public int cursor;

	public int[] offsets;
	public short[] values;

	public ByteArrayReader reader;
	public CharacterSprmReader context;

	public IndexedPlc(final CharMap cr) {
		this.offsets = new int[102];
		this.values = new short[101];
		this.reader = new ByteArrayReader();
		this.context = new CharacterSprmReader(cr);
	}

	@Override
	public final void load(final CachedStreamReader reader, final int posAbs) throws IOException {
		super.load(reader, posAbs);
		this.count = ByteUtil.readShort(this.data, 511);
		// A count outside 1 to 101 cannot fit the fixed arrays of 102 offsets and 101 values, so
		// the page is rejected as corrupt.
		if (this.count <= 0 || this.count > 101) {
			throw new CorruptFileException();
		}
		for (int i = 0; i < this.count + 1; ++i) {
			this.offsets[i] = ByteUtil.readInt(this.data, i * 4);
		}
		// Values start right after the last position; with count 3 that is byte (3 + 1) * 4 = 16.
		final int ofsValue = (this.count + 1) * 4;
		for (int i = 0; i < this.count; ++i) {
			this.values[i] = ByteUtil.readShort(this.data, ofsValue + i);
		}
		// Cursor 1 selects the first interval, offsets[0] to offsets[1].
		this.cursor = 1;
	}

	/**
	 * Aims to keep offsets[cursor - 1] <= offset < offsets[cursor]. It returns at once when offset
	 * already lies in the current interval; otherwise it searches the first count positions.
	 */
	public final void seek(final int offset) {
		if (this.cursor == 0) {
			if (offset < this.offsets[this.cursor] && offset >= this.offsets[this.offsets.length - 1]) {
				return;
			}
			final int ret = IntArrays.binarySearch(this.offsets, offset, 0, this.count);
			// An exact hit means offset starts the interval at ret, so cursor moves one past it to
			// keep offsets[cursor - 1] equal to offset.
			if (this.offsets[ret] == offset) {
				this.cursor = ret + 1;
			} else {
				this.cursor = ret;
			}
		} else if (this.cursor > 0 && this.cursor <= this.offsets.length - 1) {
			if (offset < this.offsets[this.cursor] && offset >= this.offsets[this.cursor - 1]) {
				return;
			}
			final int ret = IntArrays.binarySearch(this.offsets, offset, 0, this.count);
			if (this.offsets[ret] == offset) {
				this.cursor = ret + 1;
			} else {
				this.cursor = ret;
			}
		}
	}
}
