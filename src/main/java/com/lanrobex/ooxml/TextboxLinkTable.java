/*
 * A PLC table whose items are 6-byte TextboxLink records. Reading delegates to the TextboxLink
 * stream constructor, and writing emits the three shorts in the same order. toString walks the
 * stored CPs and prints each one with the record findByKey returns for it.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class TextboxLinkTable extends PlcTable {

	@Override
	protected final int writeItem(StreamWriter output, Object item) throws IOException {
		TextboxLink bk = (TextboxLink) item;
		output.writeShort(bk.itxbxs);
		output.writeShort(bk.dcpDepend);
		output.writeShort(bk.flag);
		// The returned byte count matches elementSize.
		return 6;
	}

	@Override
	protected final Object readItem(CachedStreamReader r) throws IOException {
		return new TextboxLink(r);
	}

	/**
	 * Appends the CP and the item to their lists side by side and returns the new item's index,
	 * which is 0 for the first item.
	 */
	public final int addItem(int cp, TextboxLink bookmark) {
		entries.add(cp);
		items.add(bookmark);
		return items.size() - 1;
	}

	public final boolean isEmpty() {
		return items.isEmpty();
	}

	public TextboxLinkTable() {

	}

	public TextboxLinkTable(CachedStreamReader reader, int length) throws IOException {
		super(reader, length);
	}

	@Override
	public final String toString() {
		final StringBuilder builder = new StringBuilder();
		for (int i = 0; i < entries.size() - 1; i++) {
			int id = entries.get(i);
			builder.append("CP: ");
			builder.append(id);

			final TextboxLink bk = (TextboxLink) findByKey(id);
			if (bk != null) {
				builder.append("TBKD: ");
				builder.append(bk.toString());
				builder.append("\n");
			}

		}
		return builder.toString();
	}

	@Override
	public final int elementSize() {
		return 6;
	}

}
