/*
 * Pairs the positions in entries with a fixed-size array of 16-bit values that is written after
 * them.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class ShortArrayRecord extends PlcBase {
	short[] values;
	
	public ShortArrayRecord(int size) {
		values = new short[size];
	}
	
	public ShortArrayRecord(CachedStreamReader reader, int size) throws IOException {
		super(reader, size);
		// The array is sized by lastIndex(), and that many shorts are read after the base data.
		int count = lastIndex();
		values = new short[count];
		for (int i = 0; i < count; i++) {
			values[i] = reader.readShort();
		}
	}
	
	/**
	 * The value lands in the slot matching its position's index. Once positions outnumber slots,
	 * an AssertionError is thrown after the position has already been added.
	 */
	public final void addValue(int offset, short value) {
		entries.add(offset);
		if (entries.size() > values.length) throw new AssertionError();
		values[entries.size() - 1] = value;
	}

	public final void addIndex(int position) {
		entries.add(position);
	}
	
	@Override
	public final int write(StreamWriter writer) throws IOException {
		int written = super.write(writer);
		for (int i = 0; i < values.length; i++) {
			writer.writeShort(values[i]);
		}
		
		// Every slot is written, including ones never filled, so the byte count is the base's
		// count plus 2 per slot.
		return written + values.length * 2;
	}

	@Override
	public final int elementSize() {
		return 2;
	}
}
