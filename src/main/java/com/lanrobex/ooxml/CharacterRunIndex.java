package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.Arrays;

public final class CharacterRunIndex {
	public RunDescriptor[] entries;

	/**
	 * Sorted offsets searched by findIndex.
	 */
	public int[] offsets;

	public CharacterRunIndex() {

	}

	/**
	 * Reads from a stream.
	 * 
	 * @param r
	 * @throws IOException
	 */
	public CharacterRunIndex(CachedStreamReader r) throws IOException {
		final int count = (r.readInt() - 4) / 12;

		if (count <= 0) {
			throw new CorruptFileException();
		}

		/**
		 * Read the offsets, then the entries.
		 */
		entries = new RunDescriptor[count];
		offsets = new int[count + 1];
		for (int i = 0; i < count + 1; i++) {
			offsets[i] = r.readInt();
		}

		for (int i = 0; i < count; i++) {
			final RunDescriptor rd = new RunDescriptor(r);
			entries[i] = rd;
		}
	}

	public final int findIndex(int cp) {
		int pos = Arrays.binarySearch(this.offsets, cp);
		if (pos < 0) {
			pos = -pos - 2;
		}
		return pos;
	}
}
