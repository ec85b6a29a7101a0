/*
 * Reads a header of 65535, a record count and the constant 10. It then reads count 16-byte
 * records, each holding 0, 256, a value and four skipped bytes, and keeps the values. Any other
 * constant ends reading with an AssertionError.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * A table of integer values, each read from a fixed-format record.
 */
public final class IntArrayTable {

	int[] values;

	public IntArrayTable(final CachedStreamReader reader) throws IOException {
		final int n = reader.readInt32();
		if (n != 65535) {
			throw new AssertionError();
		}
		int size;
		if (n == 65535) {
			size = reader.readInt32();
			// The count is capped at 16380 records.
			if (size > 16380) {
				throw new AssertionError();
			}
		} else {
			size = n;
		}
		if (reader.readInt32() != 10) {
			throw new AssertionError();
		}
		this.values = new int[size];
		for (int i = 0; i < size; ++i) {
			if (reader.readInt32() != 0) {
				throw new AssertionError();
			}
			if (reader.readInt32() != 256) {
				throw new AssertionError();
			}
			this.values[i] = reader.readInt();
			// Skips the last four bytes of each 16-byte record.
			reader.seek(StreamWriter.SeekOrigin.current, 4L);
		}
	}

	/**
	 * Any index outside 0 to length - 1 throws AssertionError.
	 */
	public final int get(final int index) {
		if (this.values == null) {
			throw new AssertionError();
		}
		if (index < 0) {
			throw new AssertionError();
		}
		if (index >= this.values.length) {
			throw new AssertionError();
		}
		return (index >= 0 && index < this.values.length) ? this.values[index] : -1;
	}

}
