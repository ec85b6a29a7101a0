/*
 * Stores pairs of ints flat in one array, with pair pos at indices pos * 2 and pos * 2 + 1. It is
 * filled either from a stream, led by a short count of pairs, or sized by version with all pairs
 * zero for callers to set.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.Serializable;

/**
 * A table of integer pairs whose size depends on the file version.
 */
public final class VersionMap implements Serializable {
	int[] pairs;

	public VersionMap(final CachedStreamReader fileReader) throws IOException {
		final short count = fileReader.readShort();
		// The count is a signed short, so a negative value fails the allocation with
		// NegativeArraySizeException.
		this.pairs = new int[count * 2];
		for (int i = 0; i < count; ++i) {
			final int first = fileReader.readInt();
			final int second = fileReader.readInt();
			this.pairs[i * 2] = first;
			this.pairs[i * 2 + 1] = second;
		}
	}

	public VersionMap(final FileInformationBlock2.FibVersion type) {
		switch (type) {
			case word97: {
				// 186 ints are 93 pairs; the later versions give 108, 136, 164 and 183 pairs.
				this.pairs = new int[186];
				break;
			}
			case word2000: {
				this.pairs = new int[216];
				break;
			}
			case word2002: {
				this.pairs = new int[272];
				break;
			}
			case word2003: {
				this.pairs = new int[328];
				break;
			}
			case word2007: {
				this.pairs = new int[366];
				break;
			}
			default: {
				// Any version without a case is rejected.
				throw new IllegalArgumentException("Unknow Version : " + type);
			}
		}
	}

	public final int first(final int pos) {
		// A pos past the last pair throws ArrayIndexOutOfBoundsException.
		return this.pairs[pos * 2];
	}

	public final void setFirst(final int pos, final int value) {
		this.pairs[pos * 2] = value;
	}

	public final int second(final int pos) {
		return this.pairs[pos * 2 + 1];
	}

	public final void setSecond(final int pos, final int value) {
		this.pairs[pos * 2 + 1] = value;
	}
}
