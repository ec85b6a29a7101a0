/*
 * Describes a list-like record with a size, three extra bytes and up to nine level entries. It is
 * built either from element properties, with key 800 giving the size and keys from 804 giving
 * levels, or by reading a fixed header from a stream. equals compares every field, including the
 * entries array element by element.
 */
package com.lanrobex.ooxml;

import android.util.SparseIntArray;

import java.io.IOException;
import java.util.Arrays;

public final class ChunkHeader {
	public int size;
	public int extra1;
	public int extra2;
	public byte count;
	public byte[] data;

	public ListOverrideLevel[] entries;

	public ChunkHeader(ElementProperties props, SparseIntArray lists, TableStyle2 styles) {
		this.data = new byte[3];
		
		IntProperty length = (IntProperty) props.get(800);
		
		// Key 800 is required; without it construction fails.
		if (length == null) {
			throw new AssertionError();
		}
		
		this.size = length.getValue();
		this.count = 0;
		
		this.entries = new ListOverrideLevel[9];
		// Levels come from consecutive keys 804 to 812 and stop at the first missing key, so count
		// is the length of that leading run. For example, keys 804 and 805 present with 806 absent
		// give count 2 and leave entries[2] to entries[8] null.
		for (int i = 0; i < this.entries.length; i++) {
			ElementWrapper entry = (ElementWrapper) props.get(804 + i);
			
			if (entry == null)
				break;
			
			this.count++;
			this.entries[i] = new ListOverrideLevel(i, entry.getProperties(), lists, styles);			
		}		
	}

	public ChunkHeader(CachedStreamReader reader) throws IOException {
		this.data = new byte[3];
		
		this.size = reader.readInt();
		this.extra1 = reader.readInt();
		this.extra2 = reader.readInt();
		this.count = reader.readByte();
		
		// count is a signed byte, so a stored value above 127 reads as negative and is rejected by
		// the same check.
		if (this.count < 0 || this.count > 9) {
			throw new IOException("Invalid entry count: " + this.count);
		}
		
		reader.read(this.data);
		// The array is sized to count but its slots stay null here.
		this.entries = new ListOverrideLevel[this.count];
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof ChunkHeader))
			return false;

		ChunkHeader other = (ChunkHeader) o;
		return other.count == this.count && other.size == this.size && other.extra1 == this.extra1 && other.extra2 == this.extra2 && Arrays.equals(other.data, this.data) && Arrays.equals(other.entries, this.entries);
	}
}
