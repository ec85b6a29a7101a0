/*
 * Holds interval boundaries in starts and one value per interval in ends, and reads and writes
 * them as 32-bit ints with starts first. The read path and add both keep starts one longer than
 * ends, which find relies on to map a position to its interval.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * A table of start positions followed by one end value for each interval between them.
 */
public final class DualPlc {

	public IntList starts;
	public IntList ends;

	public DualPlc(final int offset) {
		this.starts = new IntList();
		this.starts.add(offset);
		this.ends = new IntList();
	}

	public DualPlc(final CachedStreamReader fileReader, final int tableSize) throws IOException {
		// Each interval costs a start plus an end (8 bytes), plus one trailing start. A 28-byte
		// table gives n = 3, so 4 starts and 3 ends are read.
		final int n = (tableSize - 4) / 8;
		this.starts = new IntList(n + 1);
		this.ends = new IntList(n);
		for (int i = 0; i < n + 1; ++i) {
			this.starts.add(fileReader.readInt());
		}
		for (int i = 0; i < n; ++i) {
			this.ends.add(fileReader.readInt());
		}
	}

	public final int write(final StreamWriter writer) throws IOException {
		for (int i = 0; i < this.starts.size(); ++i) {
			writer.writeInt(this.starts.get(i));
		}
		for (int i = 0; i < this.ends.size(); ++i) {
			writer.writeInt(this.ends.get(i));
		}
		// Returns the bytes written, four per value.
		return (this.starts.size() + this.ends.size()) * 4;
	}

	/**
	 * offset2 becomes the value of the interval that ends at the new boundary offset1.
	 */
	public final void add(final int offset1, final int offset2) {
		this.starts.add(offset1);
		this.ends.add(offset2);
	}

	public final int find(final int offset) {
		// Linear scan; returns -1 when offset is below the first start or at or past the last one.
		for (int i = 0; i < this.starts.size() - 1; ++i) {
			if (this.starts.get(i) <= offset && offset < this.starts.get(i + 1)) {
				return i;
			}
		}
		return -1;
	}

}
