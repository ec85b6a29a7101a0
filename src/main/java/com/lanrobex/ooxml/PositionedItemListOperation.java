package com.lanrobex.ooxml;

public final class PositionedItemListOperation extends
		PositionedSerializableList<ChildSequence> {

	public PositionedItemListOperation(int start, int count) {
		super(start, count);
	}

	@Override
	public final void insertInto(PositionalList<ChildSequence> sequence) {
		// An empty list neither inserts nor shifts the range.
		final int last = items.size();
		// the first item goes back at the last recorded offset
		if (last > 0) {
			sequence.insertAt(items.get(0), offsets.get(last - 1));
			// The shift runs after the single insert.
			super.insertInto(sequence);
		}
	}
}
