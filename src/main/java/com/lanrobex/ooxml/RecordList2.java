package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public final class RecordList2 {

	protected final List items = new ArrayList();

	public RecordList2() {
	}

	public RecordList2(RecordInput recordInput) {
		this();
		for (int i = 0, n = recordInput.readUShort(); i < n; ++i) {
			final CellRange2 item = new CellRange2(recordInput);
			this.items.add(item);
		}
	}

	public final int size() {
		return this.items.size();
	}

	public final void add(CellRange2 item) {
		this.items.add(item);
	}

	public final CellRange2 get(int index) {
		return (CellRange2) this.items.get(index);
	}

	public final int getByteSize() {
		return byteSizeOf(this.items.size());
	}

	public final void write(RecordOutput recordOutput) {
		final int nbItems = this.items.size();
		recordOutput.writeShort(nbItems);
		for (int i = 0; i < nbItems; ++i) {
			CellRange2 item = (CellRange2) this
					.items.get(i);
			item.write(recordOutput);
		}
	}

	public final RecordList2 copy() {
		final RecordList2 copy = new RecordList2();
		for (int i = 0, n = this.items.size(); i < n; ++i) {
			final CellRange2 item = (CellRange2) this.items.get(i);
			copy.add(item.copy());
		}
		return copy;
	}

	public static int byteSizeOf(int nbItems) {
		final int itemsByteSize = 8 * nbItems;
		final int listByteSize = 2 + itemsByteSize;
		return listByteSize;
	}
}
