/*
 * A list of MergedCellRange items that reads and writes as an unsigned 16-bit count followed by
 * each item in order. byteSizeOf gives that layout's length.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public final class CellRangeList {

	protected final List items = new ArrayList();

	public CellRangeList() {
	}

	public CellRangeList(RecordInput recordInput) {
		this();
		// The count is read once at loop start and then drives how many items are parsed.
		for (int i = 0, n = recordInput.readUShort(); i < n; ++i) {
			final MergedCellRange item = new MergedCellRange(recordInput);
			this.items.add(item);
		}
	}

	public final int size() {
		return this.items.size();
	}

	public final void add(MergedCellRange item) {
		this.items.add(item);
	}

	public final MergedCellRange get(int index) {
		return (MergedCellRange) this.items.get(index);
	}

	public final int getByteSize() {
		return byteSizeOf(this.items.size());
	}

	public final void write(RecordOutput recordOutput) {
		final int nbItems = this.items.size();
		recordOutput.writeShort(nbItems);
		for (int i = 0; i < nbItems; ++i) {
			MergedCellRange item = (MergedCellRange) this
					.items.get(i);
			item.write(recordOutput);
		}
	}

	public final CellRangeList copy() {
		final CellRangeList copy = new CellRangeList();
		for (int i = 0, n = this.items.size(); i < n; ++i) {
			final MergedCellRange item = (MergedCellRange) this.items.get(i);
			// Each item goes through its own copy() rather than sharing the list.
			copy.add(item.copy());
		}
		return copy;
	}

	public static int byteSizeOf(int nbItems) {
		// 8 bytes per item plus 2 for the count; for example, 3 items give 2 + 24 = 26 bytes.
		final int itemsByteSize = 8 * nbItems;
		final int listByteSize = 2 + itemsByteSize;
		return listByteSize;
	}
}
