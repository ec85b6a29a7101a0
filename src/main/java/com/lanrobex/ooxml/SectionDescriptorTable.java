/*
 * Keeps positions in entries and one 12-byte SectionDescriptor per interval in items, either read
 * from a stream or built up with addEntry.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class SectionDescriptorTable extends PlcTable<SectionDescriptor> {
	/**
	 * The leading position 0 lets each addEntry append the end position of a new item, and
	 * updateLast can then move that final position.
	 */
	public SectionDescriptorTable() {
		// first entry
		entries.add(0);
	}
	
	public SectionDescriptorTable(CachedStreamReader reader, int count) throws IOException {
		super(reader, count);
	}
	
	@Override
	protected final synchronized SectionDescriptor readItem(CachedStreamReader reader) throws IOException {
		return new SectionDescriptor(reader);
	}
	
	@Override
	protected final synchronized int writeItem(StreamWriter writer, SectionDescriptor entry) throws IOException {
		// The fields are written as short, int, short and int, which adds up to the 12 bytes
		// elementSize reports; first and third are truncated to 16 bits.
		writer.writeShort((short) entry.first);
		writer.writeInt(entry.second);
		writer.writeShort((short) entry.third);
		writer.writeInt(entry.fourth);
		return 12;
	}

	@Override
	public final int elementSize() {
		return 12;
	}
	
	public final void addEntry(int offset1, int offset2) {
		entries.add(offset1);
		SectionDescriptor entry = new SectionDescriptor(offset2);
		items.add(entry);
	}
	
	public final void updateLast(int offset) {
		entries.set(entries.size() - 1, offset);
	}
}
